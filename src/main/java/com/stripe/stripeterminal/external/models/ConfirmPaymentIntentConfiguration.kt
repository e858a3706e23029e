package com.stripe.stripeterminal.external.models

/**
 * Configurable options for confirming a PaymentIntent.
 *
 * @property returnUrl a url that is used to redirect customers after completing certain payment methods e.g. Klarna, iDEAL
 * @property surcharge parameters for a surcharge that can be applied to a PaymentIntent
 */
public data class ConfirmPaymentIntentConfiguration private constructor(
    public val returnUrl: String? = null,
    public val surcharge: SurchargeConfiguration? = null,
) {

    /**
     * Builder class for [ConfirmPaymentIntentConfiguration].
     */
    public class Builder {

        /**
         * Fields are read-only from outside and change only through the setters, so a built
         * configuration reflects exactly the setter calls made. Both fields default to null, and
         * build() passes null through unchanged.
         */
        public var returnUrl: String? = null
            private set
        /**
         * Setting null again clears a surcharge set earlier, because the setter accepts null and
         * stores it as given.
         */
        public var surcharge: SurchargeConfiguration? = null
            private set

        /**
         * Sets a url that is used to redirect customers after completing certain payment methods e.g. Klarna, iDEAL
         */
        public fun setReturnUrl(value: String?): Builder = apply { this.returnUrl = value }

        /**
         * Sets parameters for a surcharge that can be applied to a PaymentIntent
         */
        public fun setSurcharge(value: SurchargeConfiguration?): Builder = apply { this.surcharge = value }

        /**
         * Returns a new instance of [ConfirmPaymentIntentConfiguration].
         */
        public fun build(): ConfirmPaymentIntentConfiguration = ConfirmPaymentIntentConfiguration(
            returnUrl = returnUrl,
            surcharge = surcharge,
        )
    }
}
