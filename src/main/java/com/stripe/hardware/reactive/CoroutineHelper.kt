package com.stripe.hardware.reactive

import java.util.concurrent.TimeoutException
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

/**
 * await the first value in a Flow after running block the first value can conflict with other
 * callers so this is only meant for calls where a single event is expected.
 */
internal suspend fun <T> Flow<T>.awaitFirstWithBlock(block: suspend () -> Unit): Result<T> =
    coroutineScope {
        // The result is held in a deferred so the collector can be started before block runs,
        // catching an event that block triggers.
        val resultDeferred = CompletableDeferred<Result<T>>()
        val getResultJob = launch {
            // a failing flow is delivered as a failed Result instead of being thrown
            resultDeferred.complete(
                runCatching { Result.success(first()) }.getOrElse { Result.failure(it) }
            )
        }
        // allow time for the flow collection to start
        yield()
        try {
            block()
        } catch (e: Throwable) {
            // Without cancelling, the collector would keep the scope waiting for a value that may
            // never come.
            getResultJob.cancel()
            return@coroutineScope Result.failure(e)
        }
        resultDeferred.await()
    }

/**
 * A timed-out wait yields a failed Result with TimeoutException rather than throwing.
 */
internal suspend fun <T> Flow<T>.awaitFirstWithBlockAndTimeout(
    timeout: Duration,
    block: () -> Unit,
): Result<T> = coroutineScope {
    val deferredResult = CompletableDeferred<Result<T>>()
    val getResultJob = launch {
        deferredResult.complete(
            withTimeoutOrNull(timeout) {
                runCatching { Result.success(first()) }.getOrElse { Result.failure(it) }
            } ?: Result.failure(TimeoutException())
        )
    }
    // allow time for the flow collection to start
    yield()
    try {
        block()
    } catch (e: Throwable) {
        // Without cancelling, the collector would keep the scope waiting until it receives a value
        // or the timeout passes.
        getResultJob.cancel()
        return@coroutineScope Result.failure(e)
    }
    deferredResult.await()
}
