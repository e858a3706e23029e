/*
 * Confirms a refund that was already collected, as the second cancelable step of a refund flow.
 * executeIfNotCanceled requires a connected reader, marks the status manager as processing and
 * turns off cancelability. It then asks the proxy resource repository to confirm the refund, using
 * the adapter's collectible payment and a hook that passes authorization-response TLV data back to
 * the adapter. The returned Refund goes to onSuccess, which logs it, ends the payment flow and
 * hands it to the RefundCallback. Null refund parameters raise UNEXPECTED_OPERATION.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.refund

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.models.ProcessRefundParameters
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.TransactionRepository

internal class ConfirmRefundOperation(
    callback: RefundCallback,
    private val adapter: Adapter,
    private val transactionRepository: TransactionRepository,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val statusManager: TerminalStatusManager,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val refundParameters: ProcessRefundParameters?
) : CancelableOperation<RefundCallback>(callback) {

    override val adapterType get() = adapter.adapterType()
    override val cancelableOperationContext: CancelableOperationContext?
        get() = transactionRepository.cancelableOperationContext
    /**
     * Used when a cancel arrives after cancelability has been switched off for the network call.
     */
    override val cannotCurrentlyBeCanceledMessage: String
        get() = "Cannot cancel this operation while it is waiting for a network response"

    override fun executeIfNotCanceled() {
        statusManager.requireConnectedReader()

        statusManager.processing()
        // With null parameters nothing is sent, and the throw below reports that no refund was
        // collected.
        refundParameters?.let {
            // Cancelability is cleared before the request goes out, so a cancel cannot interrupt
            // the confirmation once it is in flight.
            setIsCurrentlyCancelable(false)
            // confirmRefund returns the Refund directly, so its result is passed straight to
            // onSuccess; the lambda lets the repository hand TLV data from the authorization
            // response back to the adapter.
            onSuccess(
                proxyResourceRepository.confirmRefund(
                    refundParameters,
                    adapter.collectiblePayment(),
                    { tlvBlob -> adapter.handleAuthResponse(tlvBlob) },
                    adapter
                )
            )
        } ?: throw TerminalException(
            errorCode = TerminalErrorCode.UNEXPECTED_OPERATION,
            errorMessage = "No refund has been collected yet"
        )
    }

    override fun sdkRequest() = SdkRequest.confirmRefund()

    /**
     * Unlike the collect step, the base failure handling runs before the payment flow is ended.
     */
    override fun onFailure(e: TerminalException) {
        super.onFailure(e)
        statusManager.endPaymentFlow()
    }

    override fun startCancel(callback: Callback) {
        super.startCancel(callback)

        // Covers a cancel that arrives before the operation started, or one that arrives while
        // cancelability is still on; otherwise only the base startCancel runs.
        if ((!started && canceled) || canCurrentlyBeCancelled()) {
            // If we have not started yet, or are within a canceling window,
            // we can cancel the sdk operation.
            proxyResourceRepository.cancelConfirmRefund(object : Callback {
                override fun onSuccess() {
                    // Remote adapters skip the local collect cancel; the payment flow is ended for
                    // every adapter type.
                    if (adapterType != AdapterType.REMOTE) {
                        adapter.cancelCollectPaymentMethod()
                    }
                    statusManager.endPaymentFlow()
                    onCancelSuccess()
                }

                // A failed cancel is reported to the cancel caller and leaves the payment flow
                // running.
                override fun onFailure(e: TerminalException) {
                    onCancelFailure(e)
                }
            })
        }
    }

    /**
     * Logs the refund through the base class, resets the status and only then gives the refund to
     * the caller.
     */
    fun onSuccess(refund: Refund) {
        super.onSuccess(SdkResponse.success(refund))
        statusManager.endPaymentFlow()
        callback.onSuccess(refund)
    }
}
