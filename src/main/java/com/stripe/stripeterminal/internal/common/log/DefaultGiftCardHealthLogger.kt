package com.stripe.stripeterminal.internal.common.log

import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardCreationException
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.toGiftCardOperationFailureReason
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.PendingTimer
import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Default implementation of [GiftCardHealthLogger] that records gift-card operation metrics
 * using the [discreteLogger] (for failures) and [stageLogger] (for latency timers).
 */
internal class DefaultGiftCardHealthLogger(
    private val discreteLogger: HealthLogger<
        GiftCardDomain,
        GiftCardDomain.Builder,
        DiscreteScope,
        DiscreteScope.Builder>,
    private val stageLogger: HealthLogger<
        GiftCardDomain,
        GiftCardDomain.Builder,
        StageScope,
        StageScope.Builder>,
) : GiftCardHealthLogger {

    override fun operationStarted(): PendingTimer? {
        return stageLogger.startTimer { duration ->
            end_to_end_duration = duration
        }
    }

    override fun operationSucceeded(
        timer: PendingTimer?,
        operationType: GiftCardOperationType,
        giftCardBrand: GiftCardBrand,
    ) {
        val tags = tags(
            operationType = operationType,
            reason = null,
            serverErrorCode = null,
            giftCardBrand = giftCardBrand
        )
        stageLogger.endTimer(timer, Outcome.Ok, tags)
    }

    override fun operationFailed(
        timer: PendingTimer?,
        operationType: GiftCardOperationType,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand,
    ) {
        val serverErrorCode = serverErrorCodeFor(exception)
        // The reason is derived independently of the server error code, so a failure can carry a
        // known reason tag while its server code comes from deeper in the cause chain.
        val reason = failureReasonFor(exception)
        val tags = tags(
            operationType = operationType,
            reason = reason,
            serverErrorCode = serverErrorCode,
            giftCardBrand = giftCardBrand,
        )

        // Every failure, cancellations included, bumps operation_error with the full tags; the
        // unexpected-error counter below is a separate, narrower signal.
        discreteLogger.incrementCounter(
            tags = tags,
        ) { value ->
            operation_error = value
        }
        unexpectedError(
            operationType = operationType,
            serverErrorCode = serverErrorCode,
            exception = exception,
            giftCardBrand = giftCardBrand,
        )
        // Cancellation reasons end the timer as Outcome.Canceled so they do not count against the
        // outcome quality metric; all other reasons end as GenericError.
        endFailureTimer(timer, tags, reason.toOutcome())
    }

    /**
     * Logs an unexpected error counter if one should be emitted for this failure.
     *
     * An unexpected error is reported either when no server error code is available or when the
     * server error code is one we do not recognize.
     * Errors that surface as [TerminalErrorCode.CANCELED] are never logged.
     */
    private fun unexpectedError(
        operationType: GiftCardOperationType,
        serverErrorCode: String?,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand,
    ) {
        val unexpectedErrorTags = unexpectedErrorTags(
            operationType = operationType,
            serverErrorCode = serverErrorCode,
            exception = exception,
            giftCardBrand = giftCardBrand,
        ) ?: return
        discreteLogger.incrementCounter(
            tags = unexpectedErrorTags,
        ) { value ->
            unexpected_error = value
        }
    }

    /**
     * Returns the tags to log for a failure that should emit an unexpected error counter, or null
     * if no unexpected error counter should be emitted for [exception].
     */
    private fun unexpectedErrorTags(
        operationType: GiftCardOperationType,
        serverErrorCode: String?,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand,
    ): Map<String, String>? {
        // Cancellations do not emit an unexpected error counter.
        if (exception.errorCode == TerminalErrorCode.CANCELED) return null

        // A known server code means the failure is expected and returns null; only unrecognized
        // codes, or no code at all, produce the unexpected counter.
        return if (serverErrorCode != null) {
            unknownServerErrorCodeTags(
                operationType = operationType,
                serverErrorCode = serverErrorCode,
                exception = exception,
                giftCardBrand = giftCardBrand,
            )
        } else {
            // No server error code: tag with the terminal exception details instead.
            terminalExceptionTags(operationType, exception, giftCardBrand)
        }
    }

    /**
     * Returns tags for an unknown server error code, or null if [serverErrorCode] is a known
     * gift-card server error code.
     */
    private fun unknownServerErrorCodeTags(
        operationType: GiftCardOperationType,
        serverErrorCode: String,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand,
    ): Map<String, String>? {
        // A recognized code maps to a failure reason, so no unexpected counter is emitted for it.
        if (!isUnknownGiftCardServerErrorCode(serverErrorCode)) return null
        return terminalExceptionTags(operationType, exception, giftCardBrand) +
            (UNKNOWN_SERVER_ERROR_CODE_TAG to serverErrorCode)
    }

    /**
     * Builds the unexpected error tags for a failed gift-card operation, carrying the error
     * code of [exception] and the class name of its direct cause, if any.
     */
    private fun terminalExceptionTags(
        operationType: GiftCardOperationType,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand,
    ): Map<String, String> {
        // The base tags deliberately omit reason and server code; the unknown code, if any, is
        // added by the caller under its own tag.
        return tags(
            operationType = operationType,
            reason = null,
            serverErrorCode = null,
            giftCardBrand = giftCardBrand,
        ) + mapOf(
            TERMINAL_EXCEPTION_CODE_TAG to exception.errorCode.toLogString(),
        ).let { tags ->
            // Only the causing throwable's class simple name is carried through.
            val causeClassName = exception.cause?.javaClass?.simpleName
            // A TerminalException with no cause gets only the error code tag.
            if (causeClassName != null) {
                tags + (TERMINAL_EXCEPTION_CAUSE_TAG to causeClassName)
            } else {
                tags
            }
        }
    }

    private fun endFailureTimer(
        timer: PendingTimer?,
        tags: Map<String, String>,
        outcome: Outcome = Outcome.GenericError,
    ) {
        stageLogger.endTimer(timer, outcome, tags)
    }

    override fun networkCallStarted(
        operationType: GiftCardOperationType,
        giftCardBrand: GiftCardBrand,
    ): PendingTimer? {
        return stageLogger.startTimer(
            tags = tags(
                operationType = operationType,
                reason = null,
                serverErrorCode = null,
                giftCardBrand = giftCardBrand,
            ),
        ) { duration ->
            network_call_duration = duration
        }
    }

    override fun networkCallCompleted(
        timer: PendingTimer?,
        operationType: GiftCardOperationType,
        outcome: Outcome,
        giftCardBrand: GiftCardBrand,
    ) {
        stageLogger.endTimer(
            pendingTimer = timer,
            outcome = outcome,
            tags = tags(
                operationType = operationType,
                reason = null,
                serverErrorCode = null,
                giftCardBrand = giftCardBrand,
            ),
        )
    }

    /**
     * Builds the metric tags shared across all gift-card operation logs.
     */
    private fun tags(
        operationType: GiftCardOperationType,
        reason: GiftCardOperationFailureReason?,
        serverErrorCode: String?,
        giftCardBrand: GiftCardBrand,
    ) = mutableMapOf(
        GIFT_CARD_OPERATION_TYPE_TAG to operationType.name,
        GIFT_CARD_BRAND_TAG to giftCardBrand.name,
    ).apply {
        if (reason != null) {
            put(FAILURE_REASON_TAG, reason.name)
        }
        if (serverErrorCode != null) {
            put(SERVER_ERROR_CODE_TAG, serverErrorCode)
        }
    }

    /**
     * Maps a [GiftCardOperationFailureReason] to an [Outcome], in order to set the outcome
     * quality metric on the timer appropriately.
     * Everything is mapped to [Outcome.GenericError] except for cancelled to [Outcome.Canceled].
     */
    private fun GiftCardOperationFailureReason.toOutcome(): Outcome = when (this) {
        // Both hardware and merchant cancellation map to Canceled, although failureReasonFor
        // itself only produces MERCHANT_CANCELLED.
        GiftCardOperationFailureReason.HARDWARE_CANCELLED,
        GiftCardOperationFailureReason.MERCHANT_CANCELLED,
            -> Outcome.Canceled
        else -> Outcome.GenericError
    }

    /**
     * Maps a [TerminalException] to a [GiftCardOperationFailureReason].
     *
     * @param exception The [TerminalException] to map to a [GiftCardOperationFailureReason].
     *
     * @return The [GiftCardOperationFailureReason]
     */
    private fun failureReasonFor(
        exception: TerminalException,
    ): GiftCardOperationFailureReason {
        // Order matters: a GiftCardCreationException cause wins even over a CANCELED error code,
        // and cancellation wins over any decline code.
        return when {
            // A custom exception can be bubbled here: GiftCardCreationException
            exception.cause is GiftCardCreationException -> {
                GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED
            }

            exception.errorCode == TerminalErrorCode.CANCELED -> {
                GiftCardOperationFailureReason.MERCHANT_CANCELLED
            }

            else -> {
                // Unlike serverErrorCodeFor, this reads only the top-level apiError and does not
                // walk the cause chain, so a decline code found only in a nested cause yields
                // UNKNOWN here.
                val reason = exception.apiError?.declineCode.toGiftCardOperationFailureReason()
                reason ?: GiftCardOperationFailureReason.UNKNOWN
            }
        }
    }

    /**
     * Extracts the server-side error code from the [TerminalException], if available.
     *
     * @param exception The [TerminalException] to extract the server error code from.
     *
     * @return The server error code, if available
     */
    private fun serverErrorCodeFor(exception: TerminalException): String? {
        // Prefer the decline code directly on the exception.
        exception.apiError?.declineCode?.let { return it }

        // Otherwise, try to find a TerminalException in the cause chain that contains an API error.
        return terminalExceptionCauseFor(exception.cause)?.apiError?.declineCode
    }

    /**
     * Walks the chain of [throwable]'s causes looking for the first instance
     * of [TerminalException].
     *
     * @param throwable The [Throwable] whose cause chain should be walked.
     *
     * @return The first [TerminalException] found in the [throwable]'s cause chain, or null if none exists.
     */
    private fun terminalExceptionCauseFor(throwable: Throwable?): TerminalException? {
        // Recursion stops at the first TerminalException, even if that one has no apiError, so
        // deeper TerminalExceptions are not consulted.
        return when (throwable) {
            null -> null
            is TerminalException -> throwable
            else -> terminalExceptionCauseFor(throwable.cause)
        }
    }

    /**
     * Returns true if [serverErrorCode] is an unrecognized Stripe Gift Cards server error code.
     */
    private fun isUnknownGiftCardServerErrorCode(serverErrorCode: String?): Boolean {
        // Null returns false, so a missing code is never counted as unknown here; that case is
        // handled by unexpectedErrorTags.
        return serverErrorCode != null && serverErrorCode.toGiftCardOperationFailureReason() == null
    }

    private companion object {
        const val GIFT_CARD_OPERATION_TYPE_TAG = "GiftCardOperationType"
        const val GIFT_CARD_BRAND_TAG = "GiftCardBrand"
        const val FAILURE_REASON_TAG = "FailureReason"
        const val SERVER_ERROR_CODE_TAG = "ServerErrorCode"
        const val UNKNOWN_SERVER_ERROR_CODE_TAG = "UnknownServerErrorCode"
        const val TERMINAL_EXCEPTION_CODE_TAG = "TerminalExceptionCode"
        const val TERMINAL_EXCEPTION_CAUSE_TAG = "TerminalExceptionCause"
    }
}
