package com.stripe.stripeterminal.external.models

/**
 * A [CollectSetupIntentConfiguration] recipe to use when collecting a setup intent payment method.
 */
data class CollectSetupIntentConfiguration private constructor(
  val customerCancellation: CustomerCancellation,
  val motoConfiguration: MotoConfiguration?,
  val collectionReason: CollectionReason = CollectionReason.SAVE_CARD,
  val allowRedisplay: AllowRedisplay
) {

  /**
   * Indicates why the card needed to be collected.
   */
  enum class CollectionReason {
    /**
     * The payment method is being collected so that it can be saved.
     */
    SAVE_CARD,

    /**
     * The payment method is being collected so that it can be verified.
     */
    VERIFY
  }

  /**
   * Builder to construct a [CollectSetupIntentConfiguration].
   *
   * @property allowRedisplay Allows future merchant opt-in to showing this payment method
   * at post payment screens.
   */
  class Builder(val allowRedisplay: AllowRedisplay) {
    /**
     * Stays null unless set, so a built configuration carries no MOTO settings by default; passing
     * null later clears an earlier value.
     */
    var motoConfiguration: MotoConfiguration? = null
      private set
    /**
     * Defaults to ENABLE_IF_AVAILABLE when the setter is never called.
     */
    var customerCancellation: CustomerCancellation = CustomerCancellation.ENABLE_IF_AVAILABLE
      private set
    /**
     * Mirrors the constructor default, so a builder that never sets a reason builds with
     * SAVE_CARD.
     */
    var collectionReason: CollectionReason = CollectionReason.SAVE_CARD
      private set

    /**
     * Sets whether Mail-Order and Telephone-Order payments are allowed.
     *
     * @return This builder, to facilitate chaining calls to it.
     */
    fun setMotoConfiguration(motoConfiguration: MotoConfiguration?) = apply {
      this.motoConfiguration = motoConfiguration
    }

    /**
     * Sets whether the payment can be cancelled on the reader by the customer.
     *
     * @return This builder, to facilitate chaining calls to it.
     */
    fun setCustomerCancellation(value: CustomerCancellation) = apply { this.customerCancellation = value }

    /**
     * Sets why the card is being collected.
     *
     * @return This builder, to facilitate chaining calls to it.
     */
    fun setCollectionReason(collectionReason: CollectionReason) = apply {
      // Calling this again replaces the earlier value, so the last call wins at build time.
      this.collectionReason = collectionReason
    }

    /**
     * Builds a [CollectSetupIntentConfiguration] with the values supplied to this builder.
     *
     * @return A new [CollectSetupIntentConfiguration] instance.
     */
    fun build() = CollectSetupIntentConfiguration(
      customerCancellation,
      motoConfiguration,
      collectionReason,
      allowRedisplay
    )
  }
}
