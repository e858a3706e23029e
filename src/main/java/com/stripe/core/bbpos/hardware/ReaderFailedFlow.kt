/*
 * Maps ReaderException values into ReaderFailed events lazily: nothing runs until collect, which
 * collects upstream through ReaderFailedCollector, so every exception arrives wrapped and upstream
 * errors propagate.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.status.ReaderException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReaderFailedFlow(
    private val upstream: Flow<ReaderException>
) : Flow<ReaderInfoSdkEvent.ReaderFailed> {
    override suspend fun collect(
        collector: FlowCollector<ReaderInfoSdkEvent.ReaderFailed>
    ) {
        upstream.collect(ReaderFailedCollector(collector))
    }
}
