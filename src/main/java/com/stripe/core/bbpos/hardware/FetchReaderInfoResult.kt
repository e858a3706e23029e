/*
 * Turns a channel of SDK events into a reader-info result, leaving the waiting, timeout and event
 * handling to the fetcher.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.ReaderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

internal class FetchReaderInfoResult(
    private val fetcher: DefaultReaderInfoFetcher,
    private val events: ReceiveChannel<DefaultReaderInfoFetcher.ReaderInfoSdkEvent>,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ReaderInfo> {
        val initial = fetcher.awaitInitialSdkEvent(events)
        // No first event counts as a timeout; otherwise that first event is passed on together
        // with the remaining channel.
        return if (initial == null) {
            fetcher.fetchTimeoutFailure()
        } else {
            fetcher.processSdkEvents(scope, initial, events)
        }
    }
}
