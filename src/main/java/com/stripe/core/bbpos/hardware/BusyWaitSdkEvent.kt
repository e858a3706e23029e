/*
 * Wraps a received reader-info SDK event as the busy-wait outcome that carries that event.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

private suspend fun busyWaitSdkEvent(
    value: ReaderInfoSdkEvent
): DefaultReaderInfoFetcher.BusyWaitOutcome =
    DefaultReaderInfoFetcher.BusyWaitOutcome.SdkEvent(value)
