/*
 * Wraps an operation's work with logging and error reporting: run logs the start with the request
 * and metadata, then calls execute, and any TerminalException thrown from execute goes through
 * onFailure.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse

internal abstract class ExternalOperation<CallbackType : ErrorCallback>(
    val callback: CallbackType
) : Operation() {

    override fun onFailure(e: TerminalException) {
        super.onFailure(e)

        exceptionHandler.handleException(e)

        logger.endOperation(SdkResponse.failure(e), identifier)

        // The user callback runs last, after the operation is settled, the session slot is cleared
        // and the failure is logged.
        callback.onFailure(e)
    }

    @Throws(TerminalException::class)
    override fun run() {
        super.run()
        logger.startOperation(sdkRequest().withAdditionalTags(getMetaData()), identifier)

        try {
            execute()
        } catch (e: TerminalException) {
            onFailure(e)
        }
    }

    /**
     * Implementations should call the callback if they support it
     */
    @Throws(TerminalException::class)
    abstract fun execute()

    abstract val exceptionHandler: TerminalOperationExceptionHandler

    abstract fun sdkRequest(): SdkRequest

    open val identifier: String = "sdk_operation"

    /**
     * Settles the operation and logs the response but does not call callback; execute
     * implementations do that.
     */
    open fun onSuccess(response: SdkResponse) {
        onSuccess()
        logger.endOperation(response, identifier)
    }
}
