package com.stripe.stripeterminal.internal.common.terminalsession.connect

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.connection.DisconnectReasonRepository
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.enum.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isMposDevice
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isShopifyDevice
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.ReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.cancelable
import com.stripe.stripeterminal.kotlinx.atomicfu.atomic
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.TransactionRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Reconnects to a previously connected reader, retrying up to [MAX_RECONNECT_ATTEMPTS] times.
 *
 * @param reader The reader to reconnect to
 * @param disconnectReason The reason the reader was previously disconnected
 * @param callback The callback to call once reconnection is successful or fails
 */
internal class ReconnectReaderOperation(
    private val reader: Reader,
    internal val disconnectReason: DisconnectReason,
    private val internalDisconnectReason: InternalDisconnectReason?,
    private val statusManager: TerminalStatusManager,
    private val adapter: Adapter,
    private val transactionRepository: TransactionRepository,
    private val readerSession: ReaderSession,
    private val disconnectReasonRepository: DisconnectReasonRepository,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    callback: Callback,
) : CancelableOperation<Callback>(callback) {
    override val adapterType: AdapterType
        get() = adapter.adapterType()
    override val cancelableOperationContext: CancelableOperationContext?
        get() = transactionRepository.cancelableOperationContext
    /**
     * Shared between the retry loop and notifyReaderDisconnected, which may run on another thread,
     * so all transitions go through this atomic.
     */
    private val reconnectionState =
        atomic<ReconnectionAttemptState>(ReconnectionAttemptState.AdapterReconnection)

    /**
     * Returns true if this reconnection was triggered by a software-initiated reader reboot
     * (either manual or security-triggered), which requires additional setup steps after
     * reconnection.
     */
    private val isReconnectingAfterReboot: Boolean
        get() = disconnectReason in setOf(
            DisconnectReason.REBOOT_REQUESTED,
            DisconnectReason.SECURITY_REBOOT,
        )

    /**
     * True when reconnection has finished, either successfully or with an error.
     */
    internal val isComplete: Boolean
        get() = when (reconnectionState.value) {
            is ReconnectionAttemptState.Succeeded,
            is ReconnectionAttemptState.Failed -> true
            ReconnectionAttemptState.AdapterReconnection,
            is ReconnectionAttemptState.DisconnectedDuringProcessing,
            ReconnectionAttemptState.PostReconnectionProcessing -> false
        }

    /**
     * Records a reader disconnect reported while reconnection is in progress.
     *
     * A disconnect during PostReconnectionProcessing is latched as DisconnectedDuringProcessing;
     * in any other state it is only logged.
     *
     * Thread-safe: Can be called concurrently with retry loop execution.
     *
     * @param reason The disconnect reason from the adapter
     */
    internal fun notifyReaderDisconnected(reason: DisconnectReason) {
        val state = reconnectionState

        // The CAS only latches from PostReconnectionProcessing, so a disconnect during adapter
        // reconnection, or after Succeeded or Failed, never overwrites the state; the retry loop
        // relies on this to tell a post-processing disconnect from the adapter's own failure.
        if (state.compareAndSet(
                ReconnectionAttemptState.PostReconnectionProcessing,
                ReconnectionAttemptState.DisconnectedDuringProcessing(reason),
            )
        ) {
            logger.d(
                "Reader disconnected during post-reconnection processing",
                "current_disconnect" to reason,
                "original_disconnect" to disconnectReason,
            )
        } else {
            logger.d(
                "Ignoring disconnect - adapter reconnection not yet complete",
                "disconnect_reason" to reason,
                "current_state" to state.value,
            )
        }
    }

    /**
     * Reports the reconnecting status first, with a cancelable, so callers can cancel while the
     * adapter reconnects.
     */
    override fun executeIfNotCanceled() {
        statusManager.reportReaderReconnecting(
            cancelReconnect = cancelable,
            disconnectReason = disconnectReason,
            internalDisconnectReason = internalDisconnectReason,
        )

        // Blocks the calling thread for the whole retry loop, including the 100 ms waits; the
        // outcome is handled synchronously below.
        val state = runBlocking {
            attemptReconnectionWithRetries()
        }

        when (state) {
            is ReconnectionAttemptState.Succeeded -> {
                logger.d("Retry loop succeeded, reporting success")
                onSuccess(reader = state.reader)
            }
            is ReconnectionAttemptState.Failed -> {
                logger.d("Retry loop failed, cleaning up and reporting failure")
                // Thrown rather than reported directly so the base operation routes it through its
                // exception handling, which is expected to end in onFailure.
                throw state.exception
            }
            else -> {
                // The retry loop only returns Succeeded or Failed, so any other state here is
                // treated as an SDK error.
                throw TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Unexpected state after retry loop: $state",
                )
            }
        }
    }

    /**
     * Attempts reader reconnection, retrying up to [MAX_RECONNECT_ATTEMPTS] times.
     *
     * After each attempt the state is inspected:
     * - DisconnectedDuringProcessing: retry, or fail once the last attempt is reached
     * - PostReconnectionProcessing: transition to Succeeded and return
     * - An exception fails the operation, unless reconnecting after a reboot and a disconnect
     *   was latched during post-processing, in which case the attempt is retried
     *
     * Thread-safe: The state can transition via notifyReaderDisconnected().
     *
     * @return ReconnectionAttemptState representing the outcome
     */
    private suspend fun attemptReconnectionWithRetries(): ReconnectionAttemptState {
        var attempt = 1
        var lastException: TerminalException? = null

        retryLoop@while (attempt <= MAX_RECONNECT_ATTEMPTS) {
            logger.d(
                "Attempting reconnection",
                "attempt" to attempt,
                "max_attempts" to MAX_RECONNECT_ATTEMPTS,
                "disconnect_reason" to disconnectReason,
            )

            // Reset at the start of every attempt so a DisconnectedDuringProcessing from the
            // previous attempt is not read as this attempt's outcome, and so startCancel is
            // allowed again while the adapter reconnects.
            reconnectionState.value = ReconnectionAttemptState.AdapterReconnection
            val reconnectedReader: Reader
            try {
                reconnectedReader = performReconnectionAttempt()
            } catch (e: TerminalException) {
                // Outside a reboot reconnect any exception is final, even if a disconnect was
                // latched; only reboot reconnects treat a disconnect-induced failure as retryable.
                if (!isReconnectingAfterReboot) {
                    lastException = e
                    break@retryLoop
                }

                // Let a pending disconnect notification arrive before inspecting the state.
                delay(100L)
                val state = reconnectionState.value
                // An exception with no latched disconnect is a genuine failure and ends the loop,
                // even during a reboot reconnect.
                if (state !is ReconnectionAttemptState.DisconnectedDuringProcessing) {
                    lastException = e
                    break@retryLoop
                }

                logger.d(
                    "Post-processing threw after disconnect during reboot reconnect",
                    "attempt" to attempt,
                    "error_code" to e.errorCode,
                    "disconnect_reason" to state.reason,
                )
                // On the last attempt this returns Failed with NOT_CONNECTED_TO_READER rather than
                // the caught exception, so the caller sees a disconnect error instead of whatever
                // post-processing threw.
                handleDisconnectDuringProcessing(attempt, state)?.let { return it }
                attempt++
                continue@retryLoop
            }

            // Let a pending disconnect notification arrive before inspecting the state.
            delay(100L)
            val state = reconnectionState.value
            logger.d(
                "Checking state after reconnection attempt",
                "attempt" to attempt,
                "state" to state,
            )

            when (state) {
                is ReconnectionAttemptState.DisconnectedDuringProcessing -> {
                    logger.d(
                        "Disconnect occurred during reconnection attempt",
                        "attempt" to attempt,
                        "disconnect_reason" to state.reason,
                    )
                    handleDisconnectDuringProcessing(attempt, state)?.let { return it }
                }
                ReconnectionAttemptState.PostReconnectionProcessing -> {
                    val successState = ReconnectionAttemptState.Succeeded(reconnectedReader)

                    // Only succeed if no disconnect was latched in the meantime.
                    if (reconnectionState.compareAndSet(ReconnectionAttemptState.PostReconnectionProcessing, successState)) {
                        logger.d(
                            "Reconnection attempt succeeded, returning success",
                            "attempt" to attempt,
                        )
                        return successState
                    }
                    logger.d(
                        "State changed during success transition, retrying",
                        "attempt" to attempt,
                        "new_state" to reconnectionState.value,
                    )
                }
                // performReconnectionAttempt always leaves the state at PostReconnectionProcessing
                // or later before returning, so seeing AdapterReconnection here means something
                // outside this loop reset it.
                ReconnectionAttemptState.AdapterReconnection -> {
                    val unexpectedState = TerminalException(
                        errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        errorMessage = "Unexpected state: AdapterReconnection after performReconnectionAttempt",
                    )
                    val failedState = ReconnectionAttemptState.Failed(unexpectedState)
                    reconnectionState.value = failedState
                    return failedState
                }
                is ReconnectionAttemptState.Succeeded,
                is ReconnectionAttemptState.Failed -> {
                    val unexpectedState = TerminalException(
                        errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        errorMessage = "Unexpected terminal state during retry loop: $state",
                    )
                    val failedState = ReconnectionAttemptState.Failed(unexpectedState)
                    reconnectionState.value = failedState
                    return failedState
                }
            }

            attempt++
        }

        // Reached only when the loop ran out of attempts without a break setting lastException;
        // each path that exhausts the attempts returns earlier, so this is a guard.
        if (lastException == null) {
            val unexpectedState = TerminalException(
                errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                errorMessage = "Unexpected: exited retry loop without returning",
            )
            val failedState = ReconnectionAttemptState.Failed(unexpectedState)
            reconnectionState.value = failedState
            return failedState
        }

        // Here attempt is the attempt that threw, since break skips the increment.
        logger.w(
            "Reconnection attempt failed with exception",
            "attempt" to attempt,
        )
        val failedState = ReconnectionAttemptState.Failed(lastException)
        reconnectionState.value = failedState
        return failedState
    }

    /**
     * Returns a Failed state once the last attempt has been reached, or null if another
     * attempt may be made.
     */
    private fun handleDisconnectDuringProcessing(
        attempt: Int,
        state: ReconnectionAttemptState.DisconnectedDuringProcessing,
    ): ReconnectionAttemptState.Failed? {
        // With MAX_RECONNECT_ATTEMPTS = 3, attempts 1 and 2 return null and retry; attempt 3
        // fails.
        if (attempt < MAX_RECONNECT_ATTEMPTS) {
            return null
        }
        logger.w(
            "Max reconnection attempts reached, failing operation",
            "max_attempts" to MAX_RECONNECT_ATTEMPTS,
            "disconnect_reason" to state.reason,
        )
        val failedState = ReconnectionAttemptState.Failed(
            TerminalException(
                errorCode = TerminalErrorCode.NOT_CONNECTED_TO_READER,
                errorMessage = "Reader disconnected during reconnection after $MAX_RECONNECT_ATTEMPTS attempts",
            ),
        )
        reconnectionState.value = failedState
        return failedState
    }

    /**
     * Performs one reconnection attempt, including adapter reconnection and post-processing.
     *
     * This method:
     * 1. Calls adapter.reconnectReader()
     * 2. Transitions to PostReconnectionProcessing state
     * 3. Performs post-reconnection setup (startSession, updates, etc.)
     *
     * A disconnect during post-processing is latched by notifyReaderDisconnected(); the caller
     * inspects the state afterwards to decide whether to retry.
     *
     * @throws TerminalException if adapter.reconnectReader() or post-processing fails
     */
    private fun performReconnectionAttempt(): Reader {
        val reconnectedReader = adapter.reconnectReader(reader)

        // Adapter reconnection succeeded, transition to post-processing phase
        reconnectionState.value = ReconnectionAttemptState.PostReconnectionProcessing

        // Post-reconnection setup (only for MPOS devices)
        if (reconnectedReader.deviceType.isMposDevice()) {
            // Restart the session only on physical Shopify devices.
            if (reconnectedReader.deviceType.isShopifyDevice() && !reconnectedReader.isSimulated) {
                // Simulated Shopify readers skip startSession.
                adapter.startSession(reconnectedReader)
            }

            // After a reboot, run the update handling again; otherwise reuse the cached update.
            if (isReconnectingAfterReboot) {
                // Don't start the update check on a reader that has already disconnected.
                if (reconnectionState.value is ReconnectionAttemptState.DisconnectedDuringProcessing) {
                    throw TerminalException(
                        errorCode = adapter.disconnectedDuringReconnectErrorCode(),
                        errorMessage = "Reader disconnected before post-reconnection update check started",
                    )
                }
                readerSession.handleMposDeviceUpdates(reconnectedReader)
            } else {
                // Carries the update already known on the previous reader over to the reconnected
                // one; a null availableUpdate leaves the reconnected reader's value unchanged.
                reader.availableUpdate?.let {
                    reconnectedReader.availableUpdate = it
                }
            }
        }

        return reconnectedReader
    }

    override fun sdkRequest(): SdkRequest =
        SdkRequest.Companion.reconnectReader(reader = reader)

    override fun startCancel(callback: Callback) {
        // The base class is told about the cancel first; success or failure of the cancel itself
        // is then reported through onCancelSuccess or onCancelFailure.
        super.startCancel(callback)

        try {
            // Cancellation is only possible while the adapter is still reconnecting; after that,
            // post-processing or a final state cannot be undone and the cancel is reported as
            // failed.
            if (reconnectionState.value != ReconnectionAttemptState.AdapterReconnection) {
                throw TerminalException(
                    TerminalErrorCode.CANCEL_FAILED,
                    "Too late to cancel reconnection",
                )
            }

            adapter.cancelReconnectReader()
            onCancelSuccess()
        } catch (e: TerminalException) {
            onCancelFailure(e)
        }
    }

    override fun onFailure(e: TerminalException) {
        logger.w(
            "ReconnectReaderOperation.onFailure called",
            "error_code" to e.errorCode,
            "error_message" to e.errorMessage,
            "current_state" to reconnectionState.value,
            "original_disconnect_reason" to disconnectReason,
        )
        // Explicitly clean up the reader session, then report the failed reconnection.
        readerSession.emergencyDisconnectReader(disconnectReason = disconnectReasonRepository.consumeDisconnectReason()) {
            statusManager.reportReaderReconnectFailed(
                disconnectReason = disconnectReason,
                internalDisconnectReason = internalDisconnectReason,
            )
        }
        // Called after the cleanup is started so the base failure handling runs after the session
        // teardown has been requested.
        super.onFailure(e)
    }

    fun onSuccess(reader: Reader) {
        statusManager.reportReaderReconnected(
            disconnectReason = disconnectReason,
            internalDisconnectReason = internalDisconnectReason,
        )

        // Done after the reconnected status is reported and before the success response, so the
        // simulated offline mode matches the reconnected reader when callers are notified.
        readerSession.synchronizeSimulatedOfflineMode(reader)

        onSuccess(SdkResponse.success(reader = reader))
        // Called after the SDK response is recorded.
        callback.onSuccess()
    }

    /**
     * Represents the state of a reconnection operation from the terminal's perspective.
     *
     * - AdapterReconnection: Adapter is actively reconnecting
     * - PostReconnectionProcessing: Adapter reconnection complete, terminal doing post-processing
     */
    private sealed interface ReconnectionAttemptState {
        /**
         * Adapter reconnection is in progress. This is the initial state and the state at the
         * start of each attempt.
         */
        object AdapterReconnection : ReconnectionAttemptState

        /**
         * Adapter reconnection is complete, now performing post-processing.
         *
         * This includes setting up the session and handling software updates.
         *
         * Disconnects reported in this state are latched as DisconnectedDuringProcessing.
         */
        object PostReconnectionProcessing : ReconnectionAttemptState

        /**
         * Disconnect occurred during post-processing.
         *
         * The current attempt cannot succeed; another attempt is made unless the last one
         * has been reached.
         */
        data class DisconnectedDuringProcessing(val reason: DisconnectReason) : ReconnectionAttemptState

        /** Reconnection succeeded */
        data class Succeeded(val reader: Reader) : ReconnectionAttemptState

        /** Reconnection failed */
        data class Failed(val exception: TerminalException) : ReconnectionAttemptState
    }

    companion object {
        private const val MAX_RECONNECT_ATTEMPTS = 3
    }
}
