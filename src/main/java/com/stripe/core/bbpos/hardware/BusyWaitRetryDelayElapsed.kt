/*
 * Returns the busy-wait outcome meaning the retry delay has elapsed.
 */
package com.stripe.core.bbpos.hardware

private suspend fun busyWaitRetryDelayElapsed(): DefaultReaderInfoFetcher.BusyWaitOutcome =
    DefaultReaderInfoFetcher.BusyWaitOutcome.RetryDelayElapsed
