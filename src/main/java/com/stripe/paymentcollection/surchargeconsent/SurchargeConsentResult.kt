package com.stripe.paymentcollection.surchargeconsent

/**
 * Sealed, so a `when` over these results must cover every subtype or add an else branch. Adding a
 * subtype breaks such exhaustive `when` expressions.
 */
sealed class SurchargeConsentResult {
    data object Accepted : SurchargeConsentResult()

    /**
     * Produced when the app cancels the consent. This is distinct from Declined.
     */
    data object Canceled : SurchargeConsentResult()

    /**
     * Produced when the customer cancels on the reader keypad.
     */
    data object Declined : SurchargeConsentResult()

    data object Error : SurchargeConsentResult()

    data object Timeout : SurchargeConsentResult()

    data object Unknown : SurchargeConsentResult()

    /**
     * Result indicating that the consent was interrupted by the card being removed from the reader.
     */
    data object CardRemoved : SurchargeConsentResult()

    /**
     * Result indicating that the reader was not in a state that allows the consent to start.
     */
    data object InvalidState : SurchargeConsentResult()

    /**
     * Result indicating that the consent is not allowed to be restarted.
     */
    data object RestartNotAllowed : SurchargeConsentResult()
}
