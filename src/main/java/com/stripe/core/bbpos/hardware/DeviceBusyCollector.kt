/*
 * Adapts a DeviceBusy event collector to accept Unit signals, forwarding one DeviceBusy event per
 * Unit emitted into it.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceBusyCollector(
    private val collector: FlowCollector<ReaderInfoSdkEvent.DeviceBusy>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(ReaderInfoSdkEvent.DeviceBusy)
    }
}
