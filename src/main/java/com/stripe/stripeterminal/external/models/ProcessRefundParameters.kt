package com.stripe.stripeterminal.external.models

/**
 * Exactly one of chargeId and paymentIntentId is non-null, decided by which Builder subclass was
 * passed; any other Builder implementation leaves both null.
 */
class ProcessRefundParameters private constructor(builder: Builder) {

  /**
   * ID to the Charge object for which the refund was created.
   */
  val chargeId = (builder as? ByChargeId)?.id

  /**
   * ID to the PaymentIntent object for which the refund was created.
   */
  val paymentIntentId = (builder as? ByPaymentIntentId)?.id

  /**
   * A set of key/value pairs you can attach to a refund object.
   */
  @Transient val metadata = builder.metadata

  /**
   * An integer in the smallest currency unit (that is, 100 cents for $1.00,
   * or 1 for ¥1, Japanese Yen being a zero-decimal currency) representing the
   * amount to refund.
   */
  val amount = builder.amount

  /**
   * The currency of the refundable amount.
   */
  val currency = builder.currency

  /**
   * Boolean indicating whether the application fee should be refunded when refunding this charge.
   */
  val refundApplicationFee = builder.refundApplicationFee

  /**
   * Boolean indicating whether the transfer should be reversed when refunding this charge.
   * Defaults to false.
   */
  val reverseTransfer = builder.reverseTransfer

  /**
   * The client secret associated with the PaymentIntent, if a PaymentIntent ID is given
   * to this request.
   */
  val clientSecret = builder.clientSecret

  /**
   * Setters mutate and return the same builder, so calls can be chained; build() reads the
   * builder's current values, so later setter calls do not affect parameters already built.
   */
  interface Builder {
    val id: String
    val amount: Long
    val currency: String
    val clientSecret: String?

    var metadata: Map<String, String>?
    var reverseTransfer: Boolean
    var refundApplicationFee: Boolean

    fun setMetadata(value: Map<String, String>): Builder =
        apply { metadata = value }

    fun setReverseTransfer(value: Boolean): Builder =
        apply { reverseTransfer = value }

    fun setRefundApplicationFee(value: Boolean): Builder =
        apply { refundApplicationFee = value }

    fun build(): ProcessRefundParameters =
        ProcessRefundParameters(builder = this)
  }

  class ByChargeId(
    override val id: String,
    override val amount: Long,
    override val currency: String
  ) : Builder {

    /**
     * Only blank IDs are rejected; amount and currency are not checked here, so zero or negative
     * amounts pass through.
     */
    init {
      require(id.isNotBlank()) { "Charge ID cannot be blank." }
    }

    override var metadata: Map<String, String>? = null
    override var reverseTransfer: Boolean = false
    override var refundApplicationFee: Boolean = false
    /**
     * Refunds by charge never carry a client secret, so clientSecret on the built parameters is
     * null.
     */
    override val clientSecret: String? = null
  }

  class ByPaymentIntentId(
    override val id: String,
    override val clientSecret: String,
    override val amount: Long,
    override val currency: String
  ) : Builder {

    /**
     * Only the ID is validated; a blank clientSecret is still accepted.
     */
    init {
      require(id.isNotBlank()) { "Payment Intent ID cannot be blank." }
    }

    override var metadata: Map<String, String>? = null
    override var reverseTransfer: Boolean = false
    override var refundApplicationFee: Boolean = false
  }
}
