/*
 * Records card-choice-selection health metrics as timed events for three phases of a payment
 * collection: application selection, payment confirmation and transaction completion. Each public
 * open or close call goes through processIfNeeded, which does nothing unless card choice selection
 * is enabled in the data, and then starts or ends a timer kept in one of three mutable fields.
 * Closing a timer derives a result code from the collection data and attaches tags for the local
 * payment method flow, the contact state and the failure reason. The application-selection timer
 * remembers which selection path started it. That type outlives its own timer and is cleared only
 * when the transaction-completion metric closes, so the transaction tags can still report it.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.canSelectApplication
import com.stripe.hardware.paymentcollection.isCardChoiceSelectionEnabled
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.UserPaymentConfirmationStatus
import com.stripe.paymentcollection.hasSelectedApplication
import com.stripe.paymentcollection.isContactTransaction
import com.stripe.paymentcollection.metrics.DefaultEndToEndEventLogger.Companion.getCollectionFailureReason
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Keeps at most one running timer per metric type, and the DurationProvider supplies the expected
 * duration handed to each timer start.
 */
internal class DefaultCardChoiceSelectionLogger(
    private val componentHealthLogger: ComponentHealthLogger,
    private val durationProvider: DurationProvider,
) : CardChoiceSelectionLogger {
    /**
     * Uses the companion defaults: two minutes for application selection, two minutes for payment
     * confirmation and five minutes for the whole transaction.
     */
    constructor(componentHealthLogger: ComponentHealthLogger) : this(
        componentHealthLogger,
        DurationProvider(
            applicationSelectionDuration = EXPECTED_APPLICATION_SELECTION_DURATION,
            paymentConfirmationDuration = EXPECTED_PAYMENT_CONFIRMATION_DURATION,
            transactionCompletionDuration = EXPECTED_TRANSACTION_DURATION,
        ),
    )

    /**
     * Non-null only between an application-selection open that produced an event name and the
     * matching close.
     */
    private var applicationSelectionMetricTimer: ComponentHealthMetricTimer? =
        null
    /**
     * Set on every application-selection open, even when no timer starts (INVALID), and cleared
     * only by the transaction-completed close.
     */
    private var applicationSelectionType: ApplicationSelectionType? = null
    private var paymentConfirmationMetricTimer: ComponentHealthMetricTimer? =
        null
    private var transactionCompletedMetricTimer: ComponentHealthMetricTimer? =
        null

    override fun openApplicationSelectionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.APPLICATION_SELECTION,
            stage = MetricStage.OPEN,
            data = data,
        )
    }

    override fun closeApplicationSelectionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.APPLICATION_SELECTION,
            stage = MetricStage.CLOSE,
            data = data,
        )
    }

    override fun openTransactionCompletionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.TRANSACTION_COMPLETED,
            stage = MetricStage.OPEN,
            data = data,
        )
    }

    /**
     * Ends all three metrics in a fixed order. The transaction close runs last because it clears
     * applicationSelectionType, and the application-selection close needs that type to end its
     * timer. A timer already ended is null here, so ending it again does nothing.
     */
    override fun closeTransactionCompletionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.PAYMENT_CONFIRMATION,
            stage = MetricStage.CLOSE,
            data = data,
        )
        processIfNeeded(
            type = MetricType.APPLICATION_SELECTION,
            stage = MetricStage.CLOSE,
            data = data,
        )
        processIfNeeded(
            type = MetricType.TRANSACTION_COMPLETED,
            stage = MetricStage.CLOSE,
            data = data,
        )
    }

    override fun openPaymentConfirmationLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.PAYMENT_CONFIRMATION,
            stage = MetricStage.OPEN,
            data = data,
        )
    }

    override fun closePaymentConfirmationLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.PAYMENT_CONFIRMATION,
            stage = MetricStage.CLOSE,
            data = data,
        )
    }

    private fun processIfNeeded(
        type: MetricType,
        stage: MetricStage,
        data: PaymentCollectionData,
    ) {
        // This gate also means getApplicationSelectionType is only ever reached with card choice
        // selection enabled.
        if (!data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled()) {
            return
        }

        when (stage) {
            MetricStage.OPEN -> processMetricOpen(type, data)
            MetricStage.CLOSE -> processMetricClose(type, data)
        }
    }

    private fun processMetricOpen(
        type: MetricType,
        data: PaymentCollectionData,
    ) {
        when (type) {
            MetricType.APPLICATION_SELECTION -> {
                // If the same selection path is opened again, the running timer keeps going. If
                // the path differs, a new timer and type replace the stored ones.
                if (hasActiveApplicationSelectionTimer(data)) {
                    return
                }
                // Example: INVALID maps to no event name, so the timer stays null while the type
                // is stored as INVALID. A later close then finds a type but no timer, and logs
                // nothing.
                val type = getApplicationSelectionType(data)
                applicationSelectionType = type
                applicationSelectionMetricTimer =
                    type?.getEventName()?.let { eventName ->
                        componentHealthLogger.startTimer(
                            scope = CardChoiceSelection::class.java,
                            eventName = eventName,
                            expectedDuration = durationProvider.applicationSelectionDuration,
                            null,
                        )
                    }
            }

            MetricType.PAYMENT_CONFIRMATION -> {
                // Each open starts a fresh timer and overwrites any timer already held in this
                // field.
                paymentConfirmationMetricTimer =
                    componentHealthLogger.startTimer(
                        scope = CardChoiceSelection::class.java,
                        eventName = CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION,
                        expectedDuration = durationProvider.paymentConfirmationDuration,
                        null,
                    )
            }

            MetricType.TRANSACTION_COMPLETED -> {
                transactionCompletedMetricTimer =
                    componentHealthLogger.startTimer(
                        scope = CardChoiceSelection::class.java,
                        eventName = CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED,
                        expectedDuration = durationProvider.transactionCompletionDuration,
                        null,
                    )
            }
        }
    }

    /**
     * "Active" means a timer exists and the current data would still choose the same selection
     * path that started it.
     */
    private fun hasActiveApplicationSelectionTimer(data: PaymentCollectionData): Boolean =
        applicationSelectionMetricTimer != null &&
            getApplicationSelectionType(data) == applicationSelectionType

    private fun processMetricClose(
        type: MetricType,
        data: PaymentCollectionData,
    ) {
        when (type) {
            MetricType.APPLICATION_SELECTION -> {
                // The close is skipped when no open ever recorded a type. The type is kept after
                // this close for the transaction tags.
                applicationSelectionType?.let { type ->
                    val code = data.toResultCode { data -> isApplicationSelectionSuccessful(data, type) }
                    applicationSelectionMetricTimer?.end(
                        resultCode = code,
                        tags = data.toApplicationSelectionTagMap(code.toResult()),
                    )
                    applicationSelectionMetricTimer = null
                }
            }

            MetricType.PAYMENT_CONFIRMATION -> {
                // Confirmation counts as successful when the user completed it or asked to select
                // an application.
                val code = data.toResultCode { data -> isPaymentConfirmationCompleted(data) }
                paymentConfirmationMetricTimer?.end(
                    resultCode = code,
                    tags = data.toPaymentConfirmationTagMap(code.toResult()),
                )
                paymentConfirmationMetricTimer = null
            }

            MetricType.TRANSACTION_COMPLETED -> {
                // Only PaymentCollectionResultType.SUCCESS counts as success. Every other result
                // type, null included, becomes FAILURE.
                val transactionResult = getTransactionResult(data)
                transactionCompletedMetricTimer?.end(
                    resultCode =
                        data.toResultCode { transactionResult == Result.SUCCESS },
                    tags = data.toTransactionResultTagMap(transactionResult),
                )
                transactionCompletedMetricTimer = null
                // Clearing the type lets the next collection's application-selection open start a
                // timer instead of being treated as already active.
                applicationSelectionType = null
            }
        }
    }

    /**
     * The checks run in order, so the success predicate wins over everything else. Example:
     * cancelled data with a selected application still ends as SUCCESS. Data that is not cancelled
     * or timed out but has a hardwareTransactionResult becomes a merchant integration error.
     * Anything left over is an unknown error.
     */
    private fun PaymentCollectionData.toResultCode(success: (PaymentCollectionData) -> Boolean) =
        when {
            success(this) -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
            isCancelled -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
            isTimedOut -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT
            hardwareTransactionResult != null ->
                ComponentHealthResultCodes.COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR

            else -> ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
        }

    /**
     * RESULT becomes an empty string whenever getCollectionFailureReason returns null.
     */
    private fun PaymentCollectionData.toApplicationSelectionTagMap(result: Result) =
        mapOf(
            LPM_FLOW to getLPMFlow(),
            CONTACT to isContactTransaction().toString(),
            RESULT to getCollectionFailureReason(this, result)?.name.orEmpty(),
        )

    private fun PaymentCollectionData.toPaymentConfirmationTagMap(result: Result) =
        mapOf(
            LPM_FLOW to getLPMFlow(),
            TYPE to userPaymentConfirmationStatus.toString(),
            RESULT to getCollectionFailureReason(this, result)?.name.orEmpty(),
        )

    /**
     * PAYMENT_CONFIRMATION is "true" for any confirmation status other than NotRequested.
     * SELECTION_TYPE is empty when no application-selection open ran for this collection.
     */
    private fun PaymentCollectionData.toTransactionResultTagMap(result: Result) =
        mapOf(
            LPM_FLOW to getLPMFlow(),
            CONTACT to isContactTransaction().toString(),
            SELECTED to hasSelectedApplication().toString(),
            SELECTION_TYPE to applicationSelectionType?.name.orEmpty(),
            PAYMENT_CONFIRMATION to
                (this.userPaymentConfirmationStatus != UserPaymentConfirmationStatus.NotRequested).toString(),
            RESULT to getCollectionFailureReason(this, result)?.name.orEmpty(),
        )

    /**
     * The first match wins. Example: data with a ChangeApplication confirmation and a
     * ReselectApplication PIN status yields PAYMENT_CONFIRMATION, not PIN. CHOICE applies when
     * selection is enabled but canSelectApplication is false. MANUAL applies when no application
     * has been selected yet. Data that has already selected an application and matches no earlier
     * case is INVALID.
     */
    private fun getApplicationSelectionType(data: PaymentCollectionData): ApplicationSelectionType {
        val type =
            if (data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled() &&
                !data.cardChoiceSelectionStatus.canSelectApplication()
            ) {
                ApplicationSelectionType.CHOICE
            } else if (data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ChangeApplication ||
                data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested
            ) {
                ApplicationSelectionType.PAYMENT_CONFIRMATION
            } else if (data.pinEntryStatus is PinEntryStatus.ReselectApplication) {
                ApplicationSelectionType.PIN
            } else if (!data.hasSelectedApplication()) {
                ApplicationSelectionType.MANUAL
            } else {
                ApplicationSelectionType.INVALID
            }
        return type
    }

    /**
     * INVALID has no event, so processMetricOpen starts no timer for it.
     */
    private fun ApplicationSelectionType.getEventName(): CardChoiceSelection? =
        when (this) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
            ApplicationSelectionType.CHOICE -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
            ApplicationSelectionType.PIN -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
            ApplicationSelectionType.MANUAL -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
            ApplicationSelectionType.INVALID -> null
        }

    /**
     * For each real selection path, success simply means an application index has been recorded.
     * The path only decides whether this is evaluated at all.
     */
    private fun isApplicationSelectionSuccessful(
        data: PaymentCollectionData,
        applicationSelectionType: ApplicationSelectionType,
    ) =
        when (applicationSelectionType) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION,
            ApplicationSelectionType.CHOICE,
            ApplicationSelectionType.PIN,
            ApplicationSelectionType.MANUAL,
            -> data.selectedApplicationIndex != null

            ApplicationSelectionType.INVALID -> false
        }

    private fun isPaymentConfirmationCompleted(data: PaymentCollectionData): Boolean =
        data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested ||
            data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Completed

    private fun getTransactionResult(data: PaymentCollectionData) =
        when (data.collectionResultType) {
            PaymentCollectionResultType.SUCCESS -> Result.SUCCESS
            else -> Result.FAILURE
        }

    /**
     * Girocard is checked first, so data with both flags set is tagged "girocard".
     */
    private fun PaymentCollectionData.getLPMFlow(): String =
        when {
            sposGirocardEnabled -> GIROCARD
            sposCartesBancairesEnabled -> CB
            else -> UNKNOWN
        }

    /**
     * Collapses every non-success code, including cancelled and timeout, into FAILURE for the tag
     * builders.
     */
    private fun ComponentHealthResultCodes.toResult(): Result =
        when (this) {
            ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS -> Result.SUCCESS
            else -> Result.FAILURE
        }

    /**
     * Selects which of the three timer fields an open or close acts on.
     */
    private enum class MetricType {
        APPLICATION_SELECTION,
        PAYMENT_CONFIRMATION,
        TRANSACTION_COMPLETED,
    }

    private enum class MetricStage {
        OPEN,
        CLOSE,
    }

    /**
     * Which path led to application selection. It picks the event name and is reported in the
     * transaction tags by name.
     */
    private enum class ApplicationSelectionType {
        PAYMENT_CONFIRMATION,
        CHOICE,
        PIN,
        MANUAL,
        INVALID,
    }

    /**
     * Holds the expected durations passed to startTimer for each metric type.
     */
    internal class DurationProvider(
        val applicationSelectionDuration: Duration,
        val paymentConfirmationDuration: Duration,
        val transactionCompletionDuration: Duration,
    )

    /**
     * The expected-duration defaults, the tag keys used in the tag maps, and the values of the
     * lpm_flow tag.
     */
    companion object {
        val EXPECTED_APPLICATION_SELECTION_DURATION: Duration = 2.toDuration(DurationUnit.MINUTES)
        val EXPECTED_PAYMENT_CONFIRMATION_DURATION: Duration = 2.toDuration(DurationUnit.MINUTES)
        val EXPECTED_TRANSACTION_DURATION: Duration = 5.toDuration(DurationUnit.MINUTES)
        internal const val RESULT = "result"
        internal const val LPM_FLOW = "lpm_flow"
        internal const val CONTACT = "contact"
        internal const val TYPE = "type"
        internal const val SELECTED = "selected"
        internal const val PAYMENT_CONFIRMATION = "confirmation"
        internal const val SELECTION_TYPE = "selection_type"
        internal const val GIROCARD = "girocard"
        internal const val CB = "cb"
        internal const val UNKNOWN = "unknown"
    }
}
