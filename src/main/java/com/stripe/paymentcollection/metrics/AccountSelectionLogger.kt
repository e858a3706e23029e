/*
 * Logs the account-selection stage as a health-log stage through StageEventLogHelper, under the
 * name "AccountSelection" and the user-action latency category. openLog starts the stage event and
 * stores it in the account_selection field. closeLog ends the stage and returns the outcome and
 * tags to the helper. The state the payment flow moves to next decides whether the outcome is a
 * success or a failure.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.paymentcollection.CancelReason
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.PaymentCollectionState
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.StageScope

class AccountSelectionLogger(
    logger: HealthLogger<PaymentCollectionDomain, PaymentCollectionDomain.Builder, StageScope, StageScope.Builder>,
    endToEventLogger: EndToEndEventLogger,
    loggerFactory: LoggerFactory
) :
    StageEventLogHelper<PaymentCollectionDomain, PaymentCollectionDomain.Builder, StageScope, StageScope.Builder>(
        logger, "AccountSelection", endToEventLogger, loggerFactory, LatencyCategory.USER_ACTION
    ) {

    fun openLog() = openLogHelper { event ->
        account_selection = event
    }

    /**
     * The lambda tags how the account was chosen: AUTOMATIC when data.shouldAutoSelectAccount is
     * set, else CUSTOMER_INPUT. It returns the outcome paired with the tag map.
     */
    fun closeLog(data: PaymentCollectionData, nextState: PaymentCollectionState) = closeLogHelper(data) { tagMap ->
        val actionType = if (data.shouldAutoSelectAccount) ActionType.AUTOMATIC else ActionType.CUSTOMER_INPUT

        // Only a move to PROCESSING counts as success. For example, CANCEL with a null
        // cancelReason gives FAILURE plus UNKNOWN.
        val (result, accountSelectionFailureReason) = when (nextState) {
            PaymentCollectionState.PROCESSING -> Result.SUCCESS to null

            PaymentCollectionState.CANCEL -> {
                // Because this when is used as a value, it must cover null and every CancelReason,
                // so any new reason needs a mapping here.
                Result.FAILURE to when (data.cancelReason) {
                    null -> AccountSelectionFailureReason.UNKNOWN
                    CancelReason.MERCHANT_CANCELLED -> AccountSelectionFailureReason.MERCHANT_CANCELLED
                    CancelReason.HARDWARE_CANCELLED -> AccountSelectionFailureReason.HARDWARE_CANCELLED
                    CancelReason.CUSTOMER_CANCELLED -> AccountSelectionFailureReason.CUSTOMER_CANCELLED
                }
            }

            PaymentCollectionState.PREPARE_TO_COLLECT_AGAIN -> {
                Result.FAILURE to AccountSelectionFailureReason.COLLECTION_FAILURE
            }

            else -> {
                Result.FAILURE to AccountSelectionFailureReason.UNKNOWN
            }
        }

        actionType?.let { tagMap.addEnumTag(it) }
        // The reason is null on success, so a successful close carries only the action-type tag.
        accountSelectionFailureReason?.let { tagMap.addEnumTag(it) }
        result.toOutcome() to tagMap
    }
}
