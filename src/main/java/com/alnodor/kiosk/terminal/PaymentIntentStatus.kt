package com.alnodor.kiosk.terminal

/** PaymentIntent status parsed from a raw status string. */
enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD,
    REQUIRES_CONFIRMATION,
    REQUIRES_CAPTURE,
    SUCCEEDED,
    /**
     * Both "canceled" and "cancelled" parse to this value.
     */
    CANCELED,
    /**
     * Produced for any status string parseStatus does not recognise.
     */
    UNKNOWN
}
