/*
 * Adapts a ReaderFailed event collector to accept ReaderException values, wrapping each incoming
 * exception in its own ReaderFailed event before passing it downstream.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.status.ReaderException

import kotlinx.coroutines.flow.FlowCollector

internal class ReaderFailedCollector(
    private val collector: FlowCollector<ReaderInfoSdkEvent.ReaderFailed>
) : FlowCollector<ReaderException> {
    override suspend fun emit(value: ReaderException) {
        collector.emit(ReaderInfoSdkEvent.ReaderFailed(value))
    }
}
