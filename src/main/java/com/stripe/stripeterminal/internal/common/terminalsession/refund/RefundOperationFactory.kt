/*
 * Builds the refund operations and joins them into one cancelable refund flow.
 * processRefundOperation puts a collect step and a confirm step into a
 * CompositeOperation.Cancelable named "ProcessRefundOperation", and both steps get the same
 * refundParams. The collect step gets an internal callback that ignores success and forwards
 * failure to the caller's RefundCallback. A refund result therefore reaches the caller only from
 * the confirm step.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.refund

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.models.CollectRefundConfiguration
import com.stripe.stripeterminal.external.models.ProcessRefundParameters
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.CompositeOperation

internal interface RefundOperationFactory {
    fun collectRefundPaymentMethodOperation(
        refundParams: ProcessRefundParameters,
        config: CollectRefundConfiguration,
        callback: Callback
    ): CollectRefundPaymentMethodOperation
    /**
     * The parameters may be null; ConfirmRefundOperation then throws UNEXPECTED_OPERATION when it
     * runs.
     */
    fun confirmRefundOperation(refundParameters: ProcessRefundParameters?, callback: RefundCallback): ConfirmRefundOperation

    fun processRefundOperation(refundParams: ProcessRefundParameters, config: CollectRefundConfiguration, callback: RefundCallback): CompositeOperation.Cancelable {
        val collectRefundCallback = object : Callback {
            // The final result is reported by the confirm step.
            override fun onSuccess() {}

            override fun onFailure(e: TerminalException) {
                callback.onFailure(e)
            }
        }
        // Collect is listed before confirm, and confirm uses the refundParams passed here rather
        // than any output of the collect step.
        return CompositeOperation.Cancelable(
            listOf<CancelableOperation<*>>(
                collectRefundPaymentMethodOperation(
                    refundParams,
                    config,
                    collectRefundCallback
                ),
                confirmRefundOperation(refundParams, callback),
            ),
            "ProcessRefundOperation"
        )
    }
}
