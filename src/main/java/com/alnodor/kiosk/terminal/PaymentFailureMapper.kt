/*
 * Turns an error code, an optional PaymentIntent status and a raw message into a PaymentFailure
 * that carries a kind, the text to show and whether the same PaymentIntent may be reused. map
 * first decides whether the message can be shown or must be replaced by defaultMessage. A
 * card_present or Apple Pay text check then overrides everything else. Otherwise ordered substring
 * checks on the code, and then on the status, pick the kind. parseStatus never returns null, so
 * map's null-status case arises only when a caller passes null directly.
 */
package com.alnodor.kiosk.terminal

/**
 * Maps Stripe Terminal/backend payment failures to kiosk UI copy and reset policy.
 *
 * Hard rule: never show Stripe's generic `e.message` ("Something went wrong. Please try again.")
 * or confusing status dumps ("status of cancelled", "payment method could not be updated").
 */
object PaymentFailureMapper {

    fun map(
        errorCode: String?,
        paymentIntentStatus: PaymentIntentStatus?,
        message: String?
    ): PaymentFailure {
        // A null code becomes empty and matches no code check. Uppercasing lets lowercase codes
        // such as "card_declined" match the uppercase patterns.
        val code = (errorCode ?: "").uppercase()
        val text = message?.takeIf { it.isNotBlank() } ?: ""
        // A blank message counts as generic, and each phrase matches case-insensitively anywhere
        // in the text, so any message containing one is replaced.
        val messageLooksGeneric = text.isBlank() ||
            text.contains("something went wrong", ignoreCase = true) ||
            text.contains("status of cancelled", ignoreCase = true) ||
            text.contains("status of canceled", ignoreCase = true) ||
            text.contains("payment method could not be updated", ignoreCase = true) ||
            text.contains("In testmode, using a physical test card", ignoreCase = true) ||
            text.contains("designated amount ending values", ignoreCase = true)

        // The display text is chosen here, but the card_present branch below ignores it and
        // returns its own fixed text.
        val display = if (messageLooksGeneric) defaultMessage(code, paymentIntentStatus) else text

        // Apple Pay / card_present "cannot be saved" — not for monthly/yearly.
        if (text.contains("card_present", ignoreCase = true) ||
            text.contains("cannot be saved", ignoreCase = true) ||
            text.contains("cannot be saved for monthly", ignoreCase = true) ||
            text.contains("Apple Pay", ignoreCase = true)
        ) {
            // This check reads the raw message, not the code, and runs before the code checks. A
            // message mentioning Apple Pay therefore returns DECLINED with no intent reuse, even
            // when the code says CANCELED.
            return PaymentFailure(
                kind = PaymentFailureKind.DECLINED,
                message = "Apple Pay and some cards cannot be saved for monthly or yearly donations. " +
                    "Insert or tap a physical Visa, Mastercard, Amex, or Discover card — or donate once.",
                reusePaymentIntent = false
            )
        }

        // Branch order matters because the codes are substrings of each other. CANCELED_BY_READER
        // contains CANCELED, so it must come first, and DECLINED_BY_READER contains DECLINED, so
        // the retry branch must precede the declined branch. For example, "card_declined" misses
        // every earlier branch and lands on DECLINED.
        return when {
            code.contains("CANCELED_BY_READER") || code.contains("CANCELLED_BY_READER") ->
                PaymentFailure(
                    PaymentFailureKind.CANCELLED_BY_READER,
                    display,
                    reusePaymentIntent = true
                )

            code.contains("CANCELED") || code.contains("CANCELLED") ->
                PaymentFailure(
                    PaymentFailureKind.CANCELLED,
                    display,
                    reusePaymentIntent = true
                )

            // defaultMessage has no case for READER_BUSY, PIN_REQUIRED or REQUEST_TIMED_OUT, so
            // their text comes from the status. For example, READER_BUSY with a null status shows
            // "Payment not completed…".
            code.contains("CARD_READ") || code.contains("READER_BUSY") ||
                code.contains("CARD_ERROR") || code.contains("DECLINED_BY_READER") ||
                code.contains("PIN_REQUIRED") || code.contains("REQUEST_TIMED_OUT") ->
                PaymentFailure(
                    PaymentFailureKind.RETRY_SAME_INTENT,
                    display,
                    reusePaymentIntent = true
                )

            // A REQUIRES_PAYMENT_METHOD status alone, even with an empty code, is treated as a
            // decline.
            code.contains("DECLINED") || code.contains("CARD_DECLINED") ||
                paymentIntentStatus == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD ->
                PaymentFailure(
                    PaymentFailureKind.DECLINED,
                    display,
                    reusePaymentIntent = true
                )

            // Only here is a null status handled. UNKNOWN, REQUIRES_CAPTURE, SUCCEEDED and
            // CANCELED fall through to FAILED, which forbids reusing the intent.
            paymentIntentStatus == PaymentIntentStatus.REQUIRES_CONFIRMATION || paymentIntentStatus == null ->
                PaymentFailure(
                    PaymentFailureKind.RETRY_SAME_INTENT,
                    display,
                    reusePaymentIntent = true
                )

            else ->
                PaymentFailure(PaymentFailureKind.FAILED, display, reusePaymentIntent = false)
        }
    }

    /**
     * The match ignores case and accepts both cancel spellings. A null or unrecognised value gives
     * UNKNOWN.
     */
    fun parseStatus(raw: String?): PaymentIntentStatus = when (raw?.lowercase()) {
        "requires_payment_method" -> PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
        "requires_confirmation" -> PaymentIntentStatus.REQUIRES_CONFIRMATION
        "requires_capture" -> PaymentIntentStatus.REQUIRES_CAPTURE
        "canceled", "cancelled" -> PaymentIntentStatus.CANCELED
        "succeeded" -> PaymentIntentStatus.SUCCEEDED
        else -> PaymentIntentStatus.UNKNOWN
    }

    private fun defaultMessage(errorCode: String, status: PaymentIntentStatus?): String =
        when {
            // This check must precede the general cancel check, because CANCELED_BY_READER also
            // contains CANCELED.
            errorCode.contains("CANCELED_BY_READER") ->
                "The card was removed. Hold it steady on the reader until it beeps."

            errorCode.contains("CANCELED") || errorCode.contains("CANCELLED") ->
                "Donation cancelled. Tap the card again to retry."

            errorCode.contains("CARD_READ") || errorCode.contains("CARD_ERROR") ||
                errorCode.contains("DECLINED_BY_READER") ->
                "We couldn't read that card. Try tapping again or inserting it."

            errorCode.contains("DECLINED") || errorCode.contains("CARD_DECLINED") ||
                status == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD ->
                "Card declined. Please try a different card — you have not been charged."

            status == PaymentIntentStatus.REQUIRES_CONFIRMATION || status == null ->
                "Payment not completed. Tap or insert your card again — you will not be charged twice."

            else ->
                "That didn't go through. Please try again."
        }
}
