package com.stripe.core.bbpos.hardware.api

/**
 * Outcomes of waiting for the cardholder to confirm a surcharge.
 */
internal enum class SurchargeConsentResult {
    UNKNOWN,
    WAITING_FOR_CONFIRMATION,
    CONFIRMED,
    CANCELED_FROM_KEYPAD,
    TIMEOUT,

    /**
     * ICC card was removed while waiting for a confirmation event, or ICC was inserted
     * while waiting for the Start EMV event.
     */
    ICC_REMOVED,

    /**
     * An unexpected state was reached while waiting for a confirmation event.
     */
    INVALID_STATE,
    /**
     * Canceled by the application, as distinct from a cancel on the keypad.
     */
    CANCELED_FROM_APP,

    /**
     * Trying to start a payment with surcharge while the reader is already
     * in surcharge confirmation mode.
     */
    SURCHARGE_CONFIRMED_AND_RESTART_NOT_ALLOWED
}
