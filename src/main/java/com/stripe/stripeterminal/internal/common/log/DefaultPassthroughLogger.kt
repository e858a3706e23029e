/*
 * Records health metrics for passthrough data collection. One stage timer spans the whole
 * collection, from collectionStarted to a success or failure call. A second timer spans the
 * network call. Failures also increment discrete counters. Both timers are kept in mutable fields,
 * so each end call uses whatever timer the last matching start call stored. NFC UID collections
 * also send a structured event for success, cancellation and non-cancel failure.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.PendingTimer
import com.stripe.loggingmodels.Outcome
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.PassthroughDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.StageScope
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NfcEvent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.transaction.PaymentMethodCollectionType

internal class DefaultPassthroughLogger(
    private val discreteLogger: HealthLogger<
        PassthroughDomain,
        PassthroughDomain.Builder,
        DiscreteScope,
        DiscreteScope.Builder
    >,
    private val stageLogger: HealthLogger<
        PassthroughDomain,
        PassthroughDomain.Builder,
        StageScope,
        StageScope.Builder
    >,
    private val structuredEventLogger: StructuredEventLogger,
) : PassthroughLogger {
    /**
     * Holds the timer from the most recent networkCallStarted. It is read by both
     * networkCallCompleted and collectionFailed, and nothing here sets it back to null.
     */
    private var networkTimer: PendingTimer? = null
    /**
     * End-to-end timer, replaced on each collectionStarted and ended by either the success path or
     * the failure path with different outcome and result tags.
     */
    private var timer: PendingTimer? = null

    override fun collectionStarted() {
        timer = stageLogger.startTimer { passthroughDuration ->
            end_to_end_duration = passthroughDuration
        }
    }

    override fun collectionSucceeded(
        adapterType: AdapterType,
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType
    ) {
        // The IntegrationType tag joins integrationType() and the adapter name with "_SDK_".
        // CollectDataType carries the passthrough type name.
        stageLogger.endTimer(
            pendingTimer = timer,
            outcome = Outcome.Ok,
            tags = mapOf(
                "IntegrationType" to integrationType() + "_SDK_" + adapterType.name,
                "CollectDataType" to passthroughType.name,
                "OperationResult" to "SUCCESS"
            )
        )

        logStructuredNfcUidEvent(
            passthroughType = passthroughType,
            result = NfcEvent.CollectionResult.COLLECTION_RESULT_SUCCESS,
        )
    }

    /**
     * Only the structured event is logged here. The end-to-end timer is not ended and no counter
     * is incremented.
     */
    override fun collectionCancelled(
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType
    ) {
        logStructuredNfcUidEvent(
            passthroughType = passthroughType,
            result = NfcEvent.CollectionResult.COLLECTION_RESULT_CANCELLED,
        )
    }

    override fun collectionFailed(
        adapterType: AdapterType,
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType,
        error: TerminalException
    ) {
        // The API code "terminal_reader_collected_data_invalid" goes to its own counter, which has
        // no tags. Every other failure counts as an unexpected error, tagged with the error code
        // name.
        if (error.apiError?.code == "terminal_reader_collected_data_invalid") {
            discreteLogger.incrementCounter { value ->
                invalid_collected_data = value
            }
        } else {
            discreteLogger.incrementCounter(
                tags = mapOf(
                    "error" to error.errorCode.name
                )
            ) { value ->
                unexpected_error = value
            }
        }
        val errOutcome = Outcome.TerminalError(error.errorCode)
        // If a network call was started, its timer is ended with the same failure outcome as the
        // collection. If none was started, it is skipped.
        networkTimer?.let {
            stageLogger.endTimer(it, outcome = errOutcome)
        }
        stageLogger.endTimer(
            pendingTimer = timer,
            outcome = errOutcome,
            tags = mapOf(
                "IntegrationType" to integrationType() + "_SDK_" + adapterType.name,
                "CollectDataType" to passthroughType.name,
                "OperationResult" to "FAILURE"
            )
        )

        // Canceled errors still end the timer and count as unexpected errors, but they send no
        // structured failure event.
        if (error.errorCode != TerminalErrorCode.CANCELED) {
            logStructuredNfcUidEvent(
                passthroughType = passthroughType,
                result = NfcEvent.CollectionResult.COLLECTION_RESULT_FAILURE,
            )
        }
    }

    private fun logStructuredNfcUidEvent(
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType,
        result: NfcEvent.CollectionResult,
    ) {
        // Only NFC_UID collections produce a structured event. Every other passthrough type logs
        // nothing here.
        if (passthroughType == PaymentMethodCollectionType.Passthrough.PassthroughType.NFC_UID) {
            structuredEventLogger.log(
                event = EventData(
                    nfc_event = NfcEvent(
                        collection_type = NfcEvent.CollectionType.COLLECTION_TYPE_NFC_UID,
                        collection_result = result
                    )
                ),
                loggerName = LOGGER_NAME
            )
        }
    }

    override fun networkCallStarted() {
        networkTimer = stageLogger.startTimer { networkDuration ->
            network_call_duration = networkDuration
        }
    }

    /**
     * Always ends with Ok. A network failure ends this timer only through collectionFailed.
     */
    override fun networkCallCompleted() {
        stageLogger.endTimer(
            pendingTimer = networkTimer,
            outcome = Outcome.Ok
        )
    }

    companion object {
        private const val LOGGER_NAME = "PassthroughLogger"
    }
}
