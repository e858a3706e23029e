package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Thread-safe tracker for SDK-initiated cancellations.
 *
 * @see withSdkCancellationOrigin for usage
 */
internal class CancellationOriginTracker {
    private val sdkCancellationRequested = AtomicBoolean(false)

    fun requestSdkCancellation() {
        sdkCancellationRequested.set(true)
    }

    /**
     * The flag stays set until this is called, so an SDK request left uncleared would turn a later
     * reader cancellation into CANCELED as well.
     */
    fun clearSdkCancellationRequest() {
        sdkCancellationRequested.set(false)
    }

    fun isSdkCancellationRequested(): Boolean = sdkCancellationRequested.get()
}

/**
 * If the cancellation was requested by the SDK client, ensures the exception sets the error code
 * for a cancellation intended by the user.
 */
internal fun TerminalException.withSdkCancellationOrigin(
    cancellationOrigin: CancellationOriginTracker,
): TerminalException = if (
    cancellationOrigin.isSdkCancellationRequested() &&
    this.errorCode == TerminalErrorCode.CANCELED_BY_READER
) {
    // Only a reader-side cancellation is rewritten, and only while the SDK request flag is set, so
    // other error codes pass through untouched.
    TerminalException(
        TerminalErrorCode.CANCELED,
        "Transaction is cancelled by the user.",
        cause,
        apiError,
    )
} else {
    this
}
