/*
 * Suspends until the channel delivers its first reader-info SDK event and returns that event
 * unchanged; receive throws if the channel is closed first.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

import kotlinx.coroutines.channels.ReceiveChannel

private suspend fun awaitInitialSdkEvent(
    channel: ReceiveChannel<ReaderInfoSdkEvent>
): ReaderInfoSdkEvent = channel.receive()
