/*
 * Lets a caller ask to cancel an external operation at any time and learn the outcome through a
 * separate cancellation callback. A cancel that arrives before the operation starts is only
 * recorded. execute then fails the main callback with CANCELED instead of running the work. A
 * cancel that arrives after start is either rejected at once or held until the operation settles.
 * At that point onSuccess reports CANCEL_FAILED, and onFailure reports success only for a CANCELED
 * error.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.models.AlreadyCompletedException
import com.stripe.transaction.CancelableOperationContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [TerminalRunnable] that can be canceled
 *
 * @param callback is used for all result callbacks associated with this operation
 */
internal abstract class CancelableOperation<CallbackType : ErrorCallback>(
    callback: CallbackType
) : ExternalOperation<CallbackType>(callback), TerminalCancelable {
    /**
     * Pending cancellation callback, stored by startCancel and cleared once resolved so that a
     * later outcome does not resolve it again.
     */
    private var cancellationCallback: Callback? = null

    private val currentlyCancelable = AtomicBoolean(true)

    protected open val allowCompleteCancellation = false

    var canceled = false

    abstract val cancelableOperationContext: CancelableOperationContext?

    abstract val adapterType: AdapterType

    protected open val cannotCurrentlyBeCanceledMessage: String =
        "Operation cannot currently be canceled"

    @Throws(TerminalException::class)
    override fun execute() {
        // run marks the operation started before it calls execute, so canceled can only be true if
        // startCancel arrived before that.
        val isCanceled = synchronized(stateLock) { canceled }
        if (isCanceled) {
            // Clears the session slot and resolves both callbacks without running the work; force
            // is needed because succeeded is still false.
            repository.operationInProgress = repository.nullOperation()
            logger.endOperation(SdkResponse.canceled(), identifier)
            callback.onFailure(TerminalException(TerminalErrorCode.CANCELED, "The operation was canceled"))
            onCancelSuccess(force = true)
        } else {
            executeIfNotCanceled()
        }
    }

    @Throws(TerminalException::class)
    abstract fun executeIfNotCanceled()

    override fun onSuccess(response: SdkResponse) {
        super.onSuccess(response)
        // Any cancel still pending here lost the race with completion.
        onCancelFailure(
            TerminalException(
                TerminalErrorCode.CANCEL_FAILED,
                "Operation completed before it could be canceled"
            )
        )
    }

    override fun onFailure(e: TerminalException) {
        super.onFailure(e)
        when (e.errorCode) {
            // Only a CANCELED error means the pending cancel took effect; any other failure is
            // passed to the cancellation callback as the reason the cancel failed.
            TerminalErrorCode.CANCELED -> onCancelSuccess(force = true)
            else -> onCancelFailure(e)
        }
    }

    override fun startCancel(callback: Callback) {
        cancellationCallback = callback
        val preemptivelyCanceled = synchronized(stateLock) {
            if (!started) {
                canceled = true
                true
            } else {
                false
            }
        }
        if (preemptivelyCanceled) {
            return
        }
        // Example: with allowCompleteCancellation false, a cancel after onSuccess has run fails
        // here at once; if neither branch rejects it, the callback waits for onSuccess or
        // onFailure.
        if (succeeded && !allowCompleteCancellation) {
            onCancelFailure(
                TerminalException(
                    TerminalErrorCode.CANCEL_FAILED,
                    "Operation completed before it could be canceled",
                    AlreadyCompletedException()
                )
            )
        } else if (!canCurrentlyBeCancelled()) {
            onCancelFailure(
                TerminalException(
                    TerminalErrorCode.CANCEL_FAILED,
                    cannotCurrentlyBeCanceledMessage
                )
            )
        }
    }

    fun onCancelSuccess(force: Boolean = false) {
        // Without force, the pending callback is resolved only after the operation has succeeded;
        // otherwise it stays stored.
        if (force || succeeded) {
            cancellationCallback?.onSuccess()
            cancellationCallback = null
        }
    }

    fun onCancelFailure(e: TerminalException) {
        cancellationCallback?.onFailure(e)
        cancellationCallback = null
    }

    protected fun setIsCurrentlyCancelable(isCancelable: Boolean) {
        currentlyCancelable.set(isCancelable)
        cancelableOperationContext?.setCurrentlyCancelable(isCancelable)
    }

    /**
     * Remote adapters count as cancelable whatever the flag says.
     */
    protected fun canCurrentlyBeCancelled() =
        currentlyCancelable.get() || adapterType == AdapterType.REMOTE

    internal companion object {
        const val OPERATION_PREEMPTED_MESSAGE: String =
            "Operation in progress wasn't completed before starting new operation"
    }
}
