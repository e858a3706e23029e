/*
 * Models the outcome of fetching a connection token as a sealed hierarchy: one success case
 * carrying the token string, and failure cases that each wrap the caught throwable with a fixed
 * message. Execution, interruption and timeout failures share an "implicit" error base. The
 * provider's ConnectionTokenException and any other throwable extend the error base directly.
 * toResultLogString maps each concrete case to a short label for logging.
 */
package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.stripeterminal.external.models.ConnectionTokenException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.TimeoutCancellationException

internal sealed interface FetchConnectionTokenResult {
    // a successful fetch of a connection token
    class FetchConnectionTokenResultSuccess(
        val token: String
    ) : FetchConnectionTokenResult

    /**
     * Each concrete subclass supplies its own fixed message, so callers can read throwable and
     * message without matching on the exact case.
     */
    sealed class FetchConnectionTokenResultError(
        val throwable: Throwable,
        val message: String
    ) : FetchConnectionTokenResult

    /**
     * Narrows the cause to Exception and passes that same object up as throwable, so exception and
     * throwable are always identical.
     */
    sealed class FetchConnectionTokenResultImplicitError(
        val exception: Exception,
        message: String
    ) : FetchConnectionTokenResultError(exception, message)

    class FetchConnectionTokenResultExecutionException(
        executionException: ExecutionException
    ) : FetchConnectionTokenResultImplicitError(executionException, "Execution error while fetching connection token")

    class FetchConnectionTokenResultInterruptedException(
        interruptedException: InterruptedException
    ) : FetchConnectionTokenResultImplicitError(interruptedException, "Fetching connection token was interrupted")

    /**
     * Keeps the provider exception as a typed field as well; it is the same object passed up as
     * throwable.
     */
    class FetchConnectionTokenResultConnectionTokenException(
        val connectionTokenException: ConnectionTokenException
    ) : FetchConnectionTokenResultError(connectionTokenException, "Error retrieving connection token")

    class FetchConnectionTokenResultTimeoutCancellationException(
        timeoutCancellationException: TimeoutCancellationException
    ) : FetchConnectionTokenResultImplicitError(timeoutCancellationException, "Timed out waiting for connection token")

    /**
     * Accepts any Throwable, not just Exception, so this catch-all can also hold Errors.
     */
    class FetchConnectionTokenResultUnhandledException(
        throwable: Throwable
    ) : FetchConnectionTokenResultError(throwable, "Unexpected error while fetching connection token")

    /**
     * Returns a short label describing this result for logging.
     */
    fun toResultLogString(): String {
        /**
         * No else branch is needed because the hierarchy is sealed and the two abstract error
         * bases cannot be instantiated; adding a concrete subclass makes this when fail to compile
         * until it gets a label.
         */
        return when (this) {
            is FetchConnectionTokenResultSuccess -> "SUCCESS"
            is FetchConnectionTokenResultConnectionTokenException -> "PROVIDER_EXCEPTION"
            is FetchConnectionTokenResultExecutionException -> "EXECUTION_EXCEPTION"
            is FetchConnectionTokenResultInterruptedException -> "INTERRUPTED"
            is FetchConnectionTokenResultTimeoutCancellationException -> "TIMEOUT"
            is FetchConnectionTokenResultUnhandledException -> "UNHANDLED_EXCEPTION"
        }
    }
}
