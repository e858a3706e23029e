package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.MutableReaderInfoFetcher
import com.stripe.hardware.reactive.ReaderInfo
import com.stripe.hardware.reactive.ReaderInfoFetcher
import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.hardware.status.ReaderException
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.selects.select

/**
 * Implementation of [ReaderInfoFetcher] that requests [ReaderInfo] from the reader and keeps the
 * last successfully retrieved [ReaderInfo] in memory.
 *
 * Note: Concurrent callers of [fetchReaderInfo] wait on the same in-flight [ReaderInfo] fetch to
 * be completed.
 */
internal class DefaultReaderInfoFetcher(
    private val readerInfoController: ReaderInfoController,
    private val readerStatusListener: ReactiveReaderStatusListener,
    private val readerInfoHealthLogger: ReaderInfoHealthLogger,
    private val scope: CoroutineScope
) : ReaderInfoFetcher, CacheClearingReaderInfoFetcher, MutableReaderInfoFetcher {
    private var inFlightFetch: Deferred<Result<ReaderInfo>>? = null
    private val inFlightFetchLock = Any()

    // Holds the last successfully retrieved ReaderInfo.
    private val _readerInfo = MutableStateFlow<ReaderInfo?>(null)
    override val readerInfo: StateFlow<ReaderInfo?> = _readerInfo.asStateFlow()

    /**
     * Updates the buzzer volume of the cached [ReaderInfo], if there is one.
     */
    override fun updateCachedBuzzerVolume(volume: Int) {
        _readerInfo.update { it?.copy(currentBuzzerVolume = volume) }
    }

    override suspend fun fetchReaderInfo(): Result<ReaderInfo> {
        return synchronized(inFlightFetchLock) {
            // Only the first caller starts a fetch. Later callers reuse the stored Deferred, so
            // concurrent callers all get the same Result from a single reader request. The fetch
            // runs in the injected scope, so cancelling one caller does not cancel the shared
            // fetch.
            inFlightFetch ?: scope.async { performFetchReaderInfo() }.also { fetch ->
                inFlightFetch = fetch
                // The completion handler clears the slot once the fetch finishes, which lets the
                // next call start a fresh fetch instead of receiving a stale Result.
                fetch.invokeOnCompletion { clearInFlightFetch(fetch) }
            }
        }.await()
    }

    private fun clearInFlightFetch(fetch: Deferred<Result<ReaderInfo>>) {
        synchronized(inFlightFetchLock) {
            // The identity check ensures that a late completion of an older fetch never clears a
            // newer fetch that has since been stored.
            if (inFlightFetch === fetch) {
                inFlightFetch = null
            }
        }
    }

    /**
     * Requests Reader Info and suspends until a full Reader Status Info is received from the
     * reader.
     */
    private suspend fun performFetchReaderInfo(): Result<ReaderInfo> = coroutineScope {
        // Listen for reader info, reader exception and device busy events together, since they
        // may arrive in any order relative to the request.
        val events = merge(
            readerStatusListener.readerInfoFlow.map { ReaderInfoSdkEvent.ReaderInfoReceived(it) },
            readerStatusListener.readerExceptionFlow.map { ReaderInfoSdkEvent.ReaderFailed(it) },
            readerStatusListener.readerDeviceBusyFlow.map { ReaderInfoSdkEvent.DeviceBusy },
        ).produceIn(this@coroutineScope)

        // Subscribing to the three event flows before sending the request means a reply that
        // arrives immediately after the request is not missed. The yield() lets the produceIn
        // coroutine start collecting first.
        try {
            yield()
            // Call to requestReaderInfo() may throw, in which case the fetch fails right away.
            requestReaderInfo().onFailure { return@coroutineScope Result.failure(it) }

            val result = withTimeoutOrNull(MAX_FETCH_DURATION) {
                val firstEvent = awaitInitialSdkEvent(events)

                if (firstEvent != null) {
                    processSdkEvents(
                        scope = this,
                        firstEvent = firstEvent,
                        events = events,
                    )
                } else {
                    fetchTimeoutFailure()
                }
            }
            // A null result here means MAX_FETCH_DURATION expired, and that can only happen while
            // DeviceBusy events are still being waited out. A silent reader ends earlier, through
            // FETCH_TIMEOUT and fetchTimeoutFailure, so this case is reported as a busy failure.
            result ?: deviceBusyTimeoutFailure()
        } finally {
            events.cancel()
        }
    }

    /**
     * Returns the first event received, or `null` if none arrives within [FETCH_TIMEOUT].
     */
    private suspend fun awaitInitialSdkEvent(
        events: ReceiveChannel<ReaderInfoSdkEvent>
    ): ReaderInfoSdkEvent? {
        return withTimeoutOrNull(FETCH_TIMEOUT) {
            events.receive()
        }
    }

    /**
     * Returns [Result.success] if a [ReaderInfo] is returned or [Result.failure] otherwise.
     *
     * [ReaderInfoSdkEvent.DeviceBusy] is retried up to [MAX_DEVICE_BUSY_RETRIES] times, each after
     * [DEVICE_BUSY_RETRY_DELAY], while other events keep being consumed in the meantime.
     */
    private suspend fun processSdkEvents(
        scope: CoroutineScope,
        firstEvent: ReaderInfoSdkEvent,
        events: ReceiveChannel<ReaderInfoSdkEvent>
    ): Result<ReaderInfo> {
        // At most 15 retries of about 1 second each fit within the 20-second MAX_FETCH_DURATION.
        var remainingRetries = MAX_DEVICE_BUSY_RETRIES
        var retryDelayTimer: Deferred<Unit>? = null

        try {
            var event: ReaderInfoSdkEvent = firstEvent
            while (true) {
                when (event) {
                    is ReaderInfoSdkEvent.ReaderInfoReceived -> {
                        return readerInfoSuccess(event.readerInfo)
                    }

                    is ReaderInfoSdkEvent.ReaderFailed -> {
                        return Result.failure(event.exception)
                    }

                    ReaderInfoSdkEvent.DeviceBusy -> {
                        // Once the retries are used up, just keep waiting for the next event.
                        if (remainingRetries != 0) {
                            // A timer that is already running is kept, so an event that arrives
                            // during the delay does not restart the wait. The retry still fires
                            // one DEVICE_BUSY_RETRY_DELAY after the first busy event.
                            if (retryDelayTimer == null) {
                                retryDelayTimer = scope.async { delay(DEVICE_BUSY_RETRY_DELAY) }
                            }
                            when (val outcome = awaitBusyWaitOutcome(events, retryDelayTimer)) {
                                BusyWaitOutcome.RetryDelayElapsed -> {
                                    remainingRetries--
                                    requestReaderInfo().onFailure { return Result.failure(it) }
                                    // Setting the timer to null lets the next busy event start a
                                    // new delay. Without this, the finished timer would win the
                                    // select at once and retry with no delay.
                                    retryDelayTimer = null
                                }

                                is BusyWaitOutcome.SdkEvent -> {
                                    event = outcome.event
                                    continue
                                }
                            }
                        }
                    }
                }

                // This point is reached once the retries are used up, or after a retry request has
                // been sent. In both cases the loop waits for the next event, bounded only by
                // MAX_FETCH_DURATION.
                event = events.receive()
            }
        } finally {
            // Cancelling the pending timer is required; an unfinished async child would otherwise
            // keep the enclosing coroutineScope from completing.
            retryDelayTimer?.cancel()
        }
    }

    /**
     * Waits for either the next SDK event or the end of the retry delay, whichever comes first.
     */
    private suspend fun awaitBusyWaitOutcome(
        events: ReceiveChannel<ReaderInfoSdkEvent>,
        retryDelayTimer: Deferred<Unit>?
    ): BusyWaitOutcome = select {
        events.onReceive { event -> BusyWaitOutcome.SdkEvent(event) }
        // Without a timer, only the event clause is registered, and the select waits for the next
        // event alone.
        retryDelayTimer?.let { it.onAwait { BusyWaitOutcome.RetryDelayElapsed } }
    }

    private sealed interface ReaderInfoSdkEvent {
        data class ReaderInfoReceived(val readerInfo: ReaderInfo) : ReaderInfoSdkEvent

        data class ReaderFailed(val exception: ReaderException) : ReaderInfoSdkEvent

        data object DeviceBusy : ReaderInfoSdkEvent
    }

    private sealed interface BusyWaitOutcome {
        data class SdkEvent(val event: ReaderInfoSdkEvent) : BusyWaitOutcome

        data object RetryDelayElapsed : BusyWaitOutcome
    }

    private fun requestReaderInfo(): Result<Unit> {
        return runCatching {
            readerInfoController.requestReaderInfo()
        }
    }

    private fun readerInfoSuccess(readerInfo: ReaderInfo): Result<ReaderInfo> {
        // Only a successful fetch updates the cache; failures leave the cached value unchanged
        // here.
        _readerInfo.value = readerInfo
        return Result.success(readerInfo)
    }

    private fun fetchTimeoutFailure(): Result<ReaderInfo> {
        return Result.failure(
            TimeoutException("Timed out after ${FETCH_TIMEOUT.inWholeSeconds} seconds")
        )
    }

    private fun deviceBusyTimeoutFailure(): Result<ReaderInfo> {
        return Result.failure(ReaderInfoDeviceBusyException())
    }

    /**
     * Fetches [ReaderInfo], making up to [retries] attempts with a [RETRY_DELAY_MS] pause between
     * failed attempts.
     *
     * The cached [ReaderInfo] is cleared if the reader reports it is busy or if every attempt
     * fails.
     *
     * @param retries a number of attempts.
     */
    override suspend fun awaitRefreshWithRetryClearsCacheOnFailure(
        retries: Int
    ): Result<ReaderInfo> {
        // Makes retries - 1 attempts in this loop, with the final attempt below. For example,
        // retries = 3 gives two looped attempts, a pause only after the first, then the last
        // attempt. If retries is 1 or less, the loop body never runs and exactly one attempt is
        // made.
        repeat(retries - 1) { i ->
            fetchReaderInfoLoggingHealth().onSuccess {
                return Result.success(it)
            }.onFailure {
                // A busy reader ends the retry loop at once instead of spending further attempts,
                // each of which could last up to MAX_FETCH_DURATION.
                if (it !is ReaderInfoDeviceBusyException) {
                    // Back off between attempts, except before the final attempt.
                    if (i < retries - 2) {
                        delay(RETRY_DELAY_MS)
                    }
                } else {
                    // Clear the cached ReaderInfo when the reader is busy.
                    _readerInfo.value = null
                    return Result.failure(it)
                }
            }
        }
        return fetchReaderInfoLoggingHealth().onFailure {
            // Clear the cached ReaderInfo once all attempts have failed.
            _readerInfo.value = null
        }
    }

    /**
     * Used in [awaitRefreshWithRetryClearsCacheOnFailure]
     */
    private suspend fun fetchReaderInfoLoggingHealth(): Result<ReaderInfo> {
        // This calls performFetchReaderInfo directly, bypassing the shared in-flight fetch, so
        // that each attempt is timed and logged on its own.
        return measureTimedValue { performFetchReaderInfo() }
            .also { readerInfoHealthLogger.onEvent(ReaderInfoHealthLogger.Event.RequestReaderInfo(it)) }
            .value
    }

    companion object {
        const val MAX_DEVICE_BUSY_RETRIES = 15
        private const val RETRY_DELAY_MS = 500L
        val DEVICE_BUSY_RETRY_DELAY = 1.seconds
        val MAX_FETCH_DURATION = 20.seconds

        val FETCH_TIMEOUT = 5.seconds
    }
}
