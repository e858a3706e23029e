package com.stripe.stripeterminal.external.models

/**
 * Parameters for a confirming a refund.
 * Build this object with [ConfirmRefundParameters.Builder].
 */
@SdkExperimental
public class ConfirmRefundParameters private constructor(builder: Builder) {
    /**
     * Every value is copied from the builder once, at construction, so changing the builder after
     * build() leaves this instance untouched.
     */
    public val paymentIntentId: String = builder.paymentIntentId
    @Transient
    public val clientSecret: String = builder.clientSecret
    public val amount: Long? = builder.amount
    public val reason: RefundReason? = builder.reason
    @Transient
    public val metadata: Map<String, String>? = builder.metadata
    public val reverseTransfer: Boolean? = builder.reverseTransfer
    public val refundApplicationFee: Boolean? = builder.refundApplicationFee
    @Transient
    public val instructionsEmail: String? = builder.instructionsEmail

    /**
     * Builder class for [ConfirmRefundParameters].
     *
     * @param paymentIntentId The ID of the PaymentIntent to refund.
     * @param clientSecret The client secret of the PaymentIntent to refund.
     */
    public class Builder(
        internal val paymentIntentId: String,
        internal val clientSecret: String
    ) {
        /**
         * Blank input fails fast here, when the builder is created, not in build(). For example, a
         * client secret of "  " throws IllegalArgumentException before any setter runs.
         */
        init {
            if (paymentIntentId.isBlank()) {
                throw IllegalArgumentException("PaymentIntent ID cannot be blank.")
            }
            if (clientSecret.isBlank()) {
                throw IllegalArgumentException("PaymentIntent client secret cannot be blank.")
            }
        }

        /**
         * Null means the option was not set. The amount setter takes a non-null Long but does not
         * check its sign or whether it is zero.
         */
        internal var amount: Long? = null
        internal var reason: RefundReason? = null
        internal var metadata: Map<String, String>? = null
        /**
         * Both flags stay null unless set, which keeps "not given" separate from an explicit
         * false.
         */
        internal var reverseTransfer: Boolean? = null
        internal var refundApplicationFee: Boolean? = null
        internal var instructionsEmail: String? = null

        /**
         * An positive integer representing how much of this charge to refund. Defaults to the full
         * amount remaining on the charge.
         */
        @SdkExperimental
        public fun setAmount(amount: Long): Builder = apply { this.amount = amount }

        /**
         * The reason for the refund.
         */
        @SdkExperimental
        public fun setReason(reason: RefundReason?): Builder = apply { this.reason = reason }

        /**
         * Set of key-value pairs that you can attach to an object. This can be useful for storing
         * additional information about the object in a structured format.
         */
        @SdkExperimental
        public fun setMetadata(metadata: Map<String, String>?): Builder =
            apply { this.metadata = metadata }

        /**
         * Boolean indicating whether the transfer should be reversed when refunding
         * this charge. The transfer will be reversed proportionally to the amount being refunded
         * (either the entire or partial amount).
         *
         * A transfer can be reversed only by the application that created the charge.
         */
        @SdkExperimental
        public fun setReverseTransfer(reverseTransfer: Boolean): Builder =
            apply { this.reverseTransfer = reverseTransfer }

        /**
         * Boolean indicating whether the application fee should be refunded when
         * refunding this charge. If a full charge refund is given, the full
         * application fee will be refunded. Otherwise, the application fee
         * will be refunded in an amount proportional to the amount of
         * the charge refunded.
         *
         * An application fee can be refunded only by the application that created
         * the charge.
         */
        @SdkExperimental
        public fun setRefundApplicationFee(refundApplicationFee: Boolean): Builder =
            apply { this.refundApplicationFee = refundApplicationFee }

        /**
         * Stripe will automatically send a refund receipt to the customer's email
         * address associated with the provided payment method.
         *
         * In test mode, receipts will not actually be sent.
         */
        @SdkExperimental
        public fun setInstructionsEmail(instructionsEmail: String?): Builder =
            apply { this.instructionsEmail = instructionsEmail }

        /**
         * Returns a new instance of [ConfirmRefundParameters].
         */
        public fun build(): ConfirmRefundParameters = ConfirmRefundParameters(this)
    }
}
