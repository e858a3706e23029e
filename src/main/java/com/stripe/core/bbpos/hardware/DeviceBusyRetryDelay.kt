/*
 * Suspends the calling coroutine for the fetcher's device-busy retry interval.
 */
package com.stripe.core.bbpos.hardware

import kotlinx.coroutines.delay

internal class DeviceBusyRetryDelay {
    suspend operator fun invoke() {
        delay(DefaultReaderInfoFetcher.DEVICE_BUSY_RETRY_DELAY)
    }
}
