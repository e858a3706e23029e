package com.stripe.hardware.surchargeconsent

/** The result of a hardware surcharge consent request. */
enum class HardwareSurchargeConsentResult {
    /** The customer has confirmed the surcharge amount */
    CONFIRMED,
    /** The customer has canceled the payment from their keypad */
    CANCELED_FROM_KEYPAD,
    /** Timed out waiting for the customer to approve or deny the surcharge */
    TIMEOUT,
    /** An ICC card was pulled out of the reader before surcharge consent concluded. */
    ICC_REMOVED,
    /** The app canceled the payment from the UI. */
    CANCELED_FROM_APP,
    /** The session is in a state in which the surcharge can no longer be confirmed. */
    INVALID_STATE,
    /** You cannot _restart_ this action for this session */
    RESTART_NOT_ALLOWED,
    /** A fallback for any errors or statuses not recognized by the SDK */
    UNKNOWN,
}
