/*
 * Logs the application-selection stage as a health-log stage through StageEventLogHelper, named
 * "ApplicationSelection" and counted as user-action latency. openLog starts the stage event and
 * stores it in application_selection. closeLog ends the stage. It judges the result from the next
 * payment-collection state and from data.shouldAutoSelectApplication, and returns an outcome plus
 * enum tags to the helper.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.paymentcollection.CancelReason
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.PaymentCollectionState
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.StageScope

class ApplicationSelectionLogger(
    logger: HealthLogger<PaymentCollectionDomain, PaymentCollectionDomain.Builder, StageScope, StageScope.Builder>,
    endToEndEventLogger: EndToEndEventLogger,
    loggerFactory: LoggerFactory
) :
    StageEventLogHelper<PaymentCollectionDomain, PaymentCollectionDomain.Builder, StageScope, StageScope.Builder>(
        logger, "ApplicationSelection", endToEndEventLogger, loggerFactory, LatencyCategory.USER_ACTION
    ) {

    fun openLog() = openLogHelper { event ->
        application_selection = event
    }

    /**
     * The action type is AUTOMATIC when the application was auto-selected and CUSTOMER_INPUT
     * otherwise. The lambda's last expression is the outcome paired with the tag map.
     */
    fun closeLog(data: PaymentCollectionData, nextState: PaymentCollectionState) = closeLogHelper(data) { tagMap ->
        val actionType = if (data.shouldAutoSelectApplication) ActionType.AUTOMATIC else ActionType.CUSTOMER_INPUT

        // Success here means the flow moved on to LANGUAGE_SELECTION. For example, CANCEL with
        // CancelReason.HARDWARE_CANCELLED yields FAILURE with HARDWARE_CANCELLED.
        val (result, applicationSelectionFailureReason) = when (nextState) {
            PaymentCollectionState.LANGUAGE_SELECTION -> Result.SUCCESS to null

            PaymentCollectionState.CANCEL -> {
                // A cancel with no recorded reason maps to UNKNOWN. Each of the three cancel
                // reasons maps to the failure reason of the same name.
                Result.FAILURE to when (data.cancelReason) {
                    null -> ApplicationSelectionFailureReason.UNKNOWN
                    CancelReason.MERCHANT_CANCELLED -> ApplicationSelectionFailureReason.MERCHANT_CANCELLED
                    CancelReason.HARDWARE_CANCELLED -> ApplicationSelectionFailureReason.HARDWARE_CANCELLED
                    CancelReason.CUSTOMER_CANCELLED -> ApplicationSelectionFailureReason.CUSTOMER_CANCELLED
                }
            }

            PaymentCollectionState.PREPARE_TO_COLLECT_AGAIN -> {
                Result.FAILURE to ApplicationSelectionFailureReason.COLLECTION_FAILURE
            }

            else -> {
                Result.FAILURE to ApplicationSelectionFailureReason.UNKNOWN
            }
        }

        actionType?.let { tagMap.addEnumTag(it) }
        // The failure-reason tag is added only when a reason exists, which is never the case on
        // success.
        applicationSelectionFailureReason?.let { tagMap.addEnumTag(it) }
        result.toOutcome() to tagMap
    }
}
