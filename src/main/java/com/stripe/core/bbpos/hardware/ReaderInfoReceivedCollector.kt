/*
 * Adapts a ReaderInfoReceived event collector to accept ReaderInfo values, wrapping each incoming
 * value in its own ReaderInfoReceived event before passing it downstream in order.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.reactive.ReaderInfo

import kotlinx.coroutines.flow.FlowCollector

internal class ReaderInfoReceivedCollector(
    private val collector: FlowCollector<ReaderInfoSdkEvent.ReaderInfoReceived>
) : FlowCollector<ReaderInfo> {
    override suspend fun emit(value: ReaderInfo) {
        collector.emit(ReaderInfoSdkEvent.ReaderInfoReceived(value))
    }
}
