/*
 * Records the health-log stage in which a non-card payment method waits for user action, using the
 * shared StageEventLogHelper under the stage name NonCardPaymentMethodActionRequired. openLog
 * starts the stage by storing the event in the non_card_payment_method_action_required field.
 * closeLog ends it once the next state is known. It derives the result and failure reason from
 * that state and the collection data, and tags them with the selected method and completion
 * method.
 */
package com.stripe.paymentcollection.metrics.qr

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.paymentcollection.CancelReason
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.PaymentCollectionState
import com.stripe.paymentcollection.metrics.EndToEndEventLogger
import com.stripe.paymentcollection.metrics.LatencyCategory
import com.stripe.paymentcollection.metrics.NonCardPaymentMethodActionRequiredFailureReason
import com.stripe.paymentcollection.metrics.Result
import com.stripe.paymentcollection.metrics.StageEventLogHelper
import com.stripe.paymentcollection.metrics.addEnumTag
import com.stripe.paymentcollection.metrics.toOutcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.StageScope
import com.stripe.transaction.NonCardPaymentMethodCompletedAttempt

/**
 * The stage name and the USER_ACTION latency category are fixed, so only the loggers and the
 * factory differ between instances.
 */
class NonCardPaymentMethodActionRequiredLogger(
    logger: HealthLogger<PaymentCollectionDomain, PaymentCollectionDomain.Builder, StageScope, StageScope.Builder>,
    endToEventLogger: EndToEndEventLogger,
    loggerFactory: LoggerFactory
) : StageEventLogHelper<PaymentCollectionDomain, PaymentCollectionDomain.Builder, StageScope, StageScope.Builder>(
    logger,
    "NonCardPaymentMethodActionRequired",
    endToEventLogger,
    loggerFactory,
    LatencyCategory.USER_ACTION
) {
    fun openLog() = openLogHelper { event ->
        non_card_payment_method_action_required = event
    }

    fun closeLog(
        data: PaymentCollectionData,
        nextState: PaymentCollectionState
    ) = closeLogHelper(data) { tagMap ->
        val completionMethod =
            (data.chargeAttempt as? NonCardPaymentMethodCompletedAttempt)?.completionMethod

        // Checks run in order, so FINISHED counts as success even if data.isTimedOut is set, and a
        // timeout is reported as TIMEOUT even when the next state is CANCEL.
        val (result, failureReason) = when {
            nextState == PaymentCollectionState.FINISHED -> Result.SUCCESS to null
            data.isTimedOut -> Result.FAILURE to NonCardPaymentMethodActionRequiredFailureReason.TIMEOUT
            nextState == PaymentCollectionState.CANCEL -> {
                // This when has no else branch, so it must cover null and each CancelReason
                // constant, and a new constant stops compilation here.
                Result.FAILURE to when (data.cancelReason) {
                    null -> NonCardPaymentMethodActionRequiredFailureReason.UNKNOWN
                    CancelReason.MERCHANT_CANCELLED -> NonCardPaymentMethodActionRequiredFailureReason.MERCHANT_CANCELLED
                    CancelReason.HARDWARE_CANCELLED -> NonCardPaymentMethodActionRequiredFailureReason.HARDWARE_CANCELLED
                    CancelReason.CUSTOMER_CANCELLED -> NonCardPaymentMethodActionRequiredFailureReason.CUSTOMER_CANCELLED
                }
            }
            else -> Result.FAILURE to NonCardPaymentMethodActionRequiredFailureReason.UNKNOWN
        }

        tagMap.addEnumTag(data.selectedNonCardPaymentMethod)
        // On success failureReason is null and is still passed to addEnumTag.
        tagMap.addEnumTag(failureReason)
        // The tag is set only for a NonCardPaymentMethodCompletedAttempt with a non-null
        // completionMethod; otherwise the key is absent.
        completionMethod?.let { tagMap["CompletionMethod"] = it.name }

        // The lambda returns the outcome paired with the filled tag map to closeLogHelper.
        result.toOutcome() to tagMap
    }
}
