/*
 * Turns a failure raised during a gift card operation into three effects: a logged error, a
 * Failure result handed to the adapter, and a thrown TerminalException.
 * handleGiftCardOperationFailure picks the failure reason from the exception's kind and passes the
 * result to notifyGiftCardOperationResult. That function forwards it only to BBPOS or EMBEDDED
 * adapters. In every branch the adapter is notified before the throw, so dependent systems learn
 * of the failure even though the caller only sees the exception.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.giftcards.GIFT_CARD_LOGGING_TAG
import com.stripe.giftcards.GiftCardCreationException
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.toGiftCardOperationFailureReason
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.enum.AdapterType

/**
 * Notifies the handleGiftCardOperationResult callback of an operation to propagate the status
 * of the transaction to any dependent systems.
 *
 * Only BBPOS and EMBEDDED adapters are notified; for any other adapter this function does nothing.
 */
internal fun Adapter.notifyGiftCardOperationResult(operationResult: GiftCardOperationResult) {
    if (adapterType() == AdapterType.BBPOS || adapterType() == AdapterType.EMBEDDED) {
        handleGiftCardOperationResult(operationResult)
    }
}

/**
 * Declared to return Nothing because each branch logs, notifies and then throws, so it can sit at
 * the end of a catch block with no return value. For example, a GiftCardCreationException becomes
 * reason GIFT_CARD_CREATION_FAILED and is rethrown as DECLINED_BY_READER.
 */
internal fun Adapter.handleGiftCardOperationFailure(
    exception: Exception,
    operationType: GiftCardOperationType,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    logMessage: String,
    sdkErrorMessage: String,
): Nothing {
    // The branch order matters only if an exception type matches more than one case; the else
    // branch catches everything not matched above.
    when (exception) {
        is GiftCardCreationException -> {
            logger.e(
                logMessage,
                exception,
                GIFT_CARD_LOGGING_TAG,
                "operationType" to operationType,
            )
            val giftCardOperationFailureResult =
                GiftCardOperationResult.Failure(
                    reason = GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
                    operationType = operationType,
                )
            notifyGiftCardOperationResult(operationResult = giftCardOperationFailureResult)
            // Wraps the creation error so callers always receive a TerminalException; the original
            // stays reachable as the cause.
            throw TerminalException(
                errorCode = TerminalErrorCode.DECLINED_BY_READER,
                errorMessage = sdkErrorMessage,
                cause = exception,
            )
        }
        is TerminalException -> {
            logger.e(
                logMessage,
                exception,
                GIFT_CARD_LOGGING_TAG,
                "operationType" to operationType,
            )
            // Unlike the other branches, the reason comes from the API error's decline code
            // instead of a fixed value.
            val giftCardOperationFailureResult =
                exception.toGiftCardOperationFailureResult(operationType = operationType)
            notifyGiftCardOperationResult(operationResult = giftCardOperationFailureResult)
            // Rethrown unchanged, keeping its own error code and message; sdkErrorMessage is not
            // applied in this branch.
            throw exception
        }
        else -> {
            logger.e(
                logMessage,
                exception,
                GIFT_CARD_LOGGING_TAG,
                "operationType" to operationType,
            )
            val giftCardOperationFailureResult =
                GiftCardOperationResult.Failure(
                    reason = GiftCardOperationFailureReason.UNKNOWN,
                    operationType = operationType,
                )
            notifyGiftCardOperationResult(operationResult = giftCardOperationFailureResult)
            // Any other exception is reported with reason UNKNOWN and surfaced as
            // UNEXPECTED_SDK_ERROR carrying sdkErrorMessage.
            throw TerminalException(
                errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                errorMessage = sdkErrorMessage,
                cause = exception,
            )
        }
    }
}

private fun TerminalException.toGiftCardOperationFailureResult(
    operationType: GiftCardOperationType,
): GiftCardOperationResult.Failure {
    // With no apiError the decline code is null; whenever the mapping yields null, the reason
    // falls back to UNKNOWN.
    val reason =
        this.apiError?.declineCode.toGiftCardOperationFailureReason()
            ?: GiftCardOperationFailureReason.UNKNOWN

    val giftCardOperationFailureResult =
        GiftCardOperationResult.Failure(
            reason = reason,
            operationType = operationType,
        )
    return giftCardOperationFailureResult
}
