/*
 * Creates a refund for a PaymentIntent through the resource repository, gated by a reader feature
 * flag. execute requires a connected reader and reads the overflow reader feature flags. Only when
 * enable_terminal_sdk_linked_refunds is true does it mark the status as processing and pass the
 * RefundChargeRequest to createLinkedRefund; otherwise it throws FEATURE_NOT_ENABLED_ON_ACCOUNT.
 * Both the success and failure paths end the payment flow. It extends ExternalOperation rather
 * than CancelableOperation, and it defines no cancel handling.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.refund

import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.api.rest.RefundChargeRequest
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.ExternalOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader

internal class CreateLinkedRefundOperation(
    private val request: RefundChargeRequest,
    callback: RefundCallback,
    private val resourceRepository: ResourceRepository,
    private val statusManager: TerminalStatusManager,
    private val featureFlagsProvider: ReaderFeatureFlagsProvider,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
) : ExternalOperation<RefundCallback>(callback) {

    override fun execute() {
        statusManager.requireConnectedReader()

        val overflowReaderFeatureFlags =
            featureFlagsProvider.getFeatureFlags().overflow_reader_feature_flags
        // Comparing with true treats a missing overflow flag set, or a null flag inside it, as
        // disabled.
        if (overflowReaderFeatureFlags?.enable_terminal_sdk_linked_refunds == true) {
            // Processing is set only on the enabled path, so the disabled path throws without
            // moving the status into processing.
            statusManager.processing()
            onSuccess(resourceRepository.createLinkedRefund(request))
        } else {
            throw TerminalException(
                errorCode = TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
                errorMessage = "Creating a Refund for a PaymentIntent using the Terminal SDK " +
                    "is not available for this account. " +
                    "To request access, please contact Stripe Support."
            )
        }
    }

    override fun sdkRequest() = SdkRequest.createLinkedRefund()

    /**
     * Resets the payment flow before the base class handles the failure, matching the collect
     * step's order.
     */
    override fun onFailure(e: TerminalException) {
        statusManager.endPaymentFlow()
        super.onFailure(e)
    }

    /**
     * The refund is logged through the base class, the flow is ended, and then the refund reaches
     * the caller.
     */
    fun onSuccess(refund: Refund) {
        super.onSuccess(SdkResponse.success(refund))
        statusManager.endPaymentFlow()
        callback.onSuccess(refund)
    }
}
