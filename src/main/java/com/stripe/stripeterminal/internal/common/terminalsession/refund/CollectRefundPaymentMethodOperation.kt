/*
 * Collects the card for a refund on the connected reader, as one cancelable step of a refund flow.
 * executeIfNotCanceled checks that a reader is connected and resolves the customer-cancellation
 * setting for the reader's device type. It then runs the permission and location checks, waits for
 * input, and hands the charge or PaymentIntent ids, client secret, amount and that setting to the
 * adapter's collectPaymentMethod. Cancellation and failure both end the payment flow on the status
 * manager, and cancellation also tells the adapter to stop collecting. Success reaches the
 * caller's Callback with no payload.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.refund

import com.stripe.currency.Amount
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.CollectRefundConfiguration
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.ProcessRefundParameters
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.RefundCollection
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkCustomerCancellationFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.getCustomerCancellationFlagOrDefault
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.stripeterminal.internal.common.validators.PermissionsValidator
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.TransactionRepository

internal class CollectRefundPaymentMethodOperation(
    override val refundParams: ProcessRefundParameters,
    val config: CollectRefundConfiguration,
    callback: Callback,
    private val adapter: Adapter,
    private val transactionRepository: TransactionRepository,
    private val statusManager: TerminalStatusManager,
    private val permissionsValidator: PermissionsValidator,
    private val locationValidator: LocationServicesValidator,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository
) : CancelableOperation<Callback>(callback), RefundCollection {
    /**
     * Read from the adapter on each access rather than stored.
     */
    override val adapterType: AdapterType get() = adapter.adapterType()
    /**
     * Cancellation state lives in the transaction repository, so this operation and the
     * transaction layer see the same context.
     */
    override val cancelableOperationContext: CancelableOperationContext?
        get() = transactionRepository.cancelableOperationContext

    override fun executeIfNotCanceled() {
        statusManager.requireConnectedReader()

        // Resolved once and used for both the feature check and the collection request below, so
        // the two always agree.
        val effectiveCustomerCancellationPolicy =
            getCustomerCancellationFlagOrDefault(statusManager.activeReader?.deviceType, config.customerCancellation)
        // A missing active reader's device type is passed as UNKNOWN rather than null.
        checkCustomerCancellationFeature(
            effectiveCustomerCancellationPolicy,
            statusManager.activeReader?.deviceType ?: DeviceType.UNKNOWN
        )

        // Both validators run before waitForInput, so a rejected permission or location check ends
        // the step before the reader is asked for a card.
        permissionsValidator.validateLocationBeforeOperation()
        locationValidator.validateLocationServices()

        // Wait for the card to be presented before collecting the refund payment method.
        statusManager.waitForInput()

        // The amount and currency from refundParams are combined into one Amount; no Refund exists
        // yet at this point.
        adapter.collectPaymentMethod(
            PaymentMethodCollectionType.Refund(
                refundParams.chargeId,
                refundParams.paymentIntentId,
                refundParams.clientSecret,
                Amount(refundParams.amount, refundParams.currency),
                effectiveCustomerCancellationPolicy
            )
        )
        // Success carries no refund, because the refund itself is produced later by the confirm
        // step.
        onSuccess(SdkResponse.success())
    }

    override fun sdkRequest() = SdkRequest.collectRefundPaymentMethod(refundParams)
    /**
     * The base class records the cancel first, then the adapter stops collecting and the flow
     * ends; onCancelSuccess is reported with no check on the adapter call's outcome.
     */
    override fun startCancel(callback: Callback) {
        super.startCancel(callback)
        adapter.cancelCollectPaymentMethod()
        statusManager.endPaymentFlow()
        onCancelSuccess()
    }

    /**
     * The payment flow is ended before the base class handles the failure, so the status is
     * already reset when the failure is passed on.
     */
    override fun onFailure(e: TerminalException) {
        statusManager.endPaymentFlow()
        super.onFailure(e)
    }

    /**
     * The no-argument overload notifies the base class first and then the caller's Callback.
     */
    override fun onSuccess() {
        super.onSuccess()
        this.callback.onSuccess()
    }
}
