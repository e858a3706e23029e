package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment-method specific information.
 */
@Serializable
data class PaymentMethodDetails(
  val type: PaymentMethodType? = null,

  @SerialName("card")
  val cardDetails: CardDetails? = null,

  @SerialName("cardPresent")
  val cardPresentDetails: Charge.CardPresent? = null,

  @SerialName("interacPresent")
  val interacPresentDetails: Charge.CardPresent? = null,

  @SerialName("wechatPay")
  val wechatPayDetails: WechatPayDetails? = null,

  @SerialName("affirm")
  val affirmDetails: AffirmDetails? = null,

  @SerialName("demoPay")
  internal val demoPayDetails: DemoPayDetails? = null,

  @SerialName("klarna")
  val klarnaDetails: KlarnaDetails? = null,

  @SerialName("paynow")
  val paynowDetails: PaynowDetails? = null,

  @SerialName("paypay")
  val paypayDetails: PaypayDetails? = null,

  @SerialName("giftCard")
  val giftCardDetails: GiftCardDetails? = null,

  @SerialName("swish")
  val swishDetails: SwishDetails? = null,
) : java.io.Serializable
