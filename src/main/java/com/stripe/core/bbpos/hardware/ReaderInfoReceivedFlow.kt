/*
 * Maps ReaderInfo values into ReaderInfoReceived events lazily: nothing runs until collect, which
 * collects upstream through ReaderInfoReceivedCollector, so each value arrives wrapped, in
 * upstream order, and upstream errors propagate.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.reactive.ReaderInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReaderInfoReceivedFlow(
    private val upstream: Flow<ReaderInfo>
) : Flow<ReaderInfoSdkEvent.ReaderInfoReceived> {
    override suspend fun collect(
        collector: FlowCollector<ReaderInfoSdkEvent.ReaderInfoReceived>
    ) {
        upstream.collect(ReaderInfoReceivedCollector(collector))
    }
}
