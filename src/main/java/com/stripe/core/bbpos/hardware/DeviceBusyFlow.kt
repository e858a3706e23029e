/*
 * Turns a Unit signal flow into a DeviceBusy event flow: collecting it collects the upstream
 * through DeviceBusyCollector, so each upstream emission arrives as one DeviceBusy.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceBusyFlow(
    private val upstream: Flow<Unit>
) : Flow<ReaderInfoSdkEvent.DeviceBusy> {
    override suspend fun collect(
        collector: FlowCollector<ReaderInfoSdkEvent.DeviceBusy>
    ) {
        upstream.collect(DeviceBusyCollector(collector))
    }
}
