/*
 * Models a payment method record that kotlinx.serialization decodes and encodes, and that
 * java.io.Serializable lets Java serialization carry too. Each payment type has its own optional
 * detail object, and the serial names map keys such as "cardPresent" onto the longer property
 * names. Both toString overrides print a fixed placeholder in place of sensitive values, so logged
 * instances never expose them.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so input missing any other key still decodes: details become null and
 * created becomes 0. Metadata defaults to an empty map but may still decode as null. The generated
 * equals, hashCode and copy still use every field, masked ones included. Interac present details
 * reuse the CardPresent type.
 */
@Serializable
data class PaymentMethod(
    val id: String,
    @SerialName("card")
    val cardDetails: CardDetails? = null,
    @SerialName("cardPresent")
    val cardPresentDetails: CardPresent? = null,
    val created: Long = 0,
    val customer: String? = null,
    val livemode: Boolean = false,
    val metadata: Map<String, String>? = hashMapOf(),
    val type: PaymentMethodType? = null,
    @SerialName("interacPresent")
    val interacPresentDetails: CardPresent? = null,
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
) : java.io.Serializable {

    // Metadata is masked in the string form.
    override fun toString(): String =
        "PaymentMethod(id=$id, cardDetails=$cardDetails, cardPresentDetails=$cardPresentDetails, " +
            "created=$created, customer=$customer, livemode=$livemode, metadata=\u2588\u2588, type=$type, " +
            "interacPresentDetails=$interacPresentDetails, wechatPayDetails=$wechatPayDetails, " +
            "affirmDetails=$affirmDetails, demoPayDetails=$demoPayDetails, klarnaDetails=$klarnaDetails, " +
            "paynowDetails=$paynowDetails, paypayDetails=$paypayDetails, giftCardDetails=$giftCardDetails, " +
            "swishDetails=$swishDetails)"

    /**
     * Every field is optional. preferredLocales defaults to an empty list rather than null, so
     * callers can iterate over it without a null check.
     */
    @Serializable
    data class CardPresent(
        val brand: String? = null,
        val brandProduct: String? = null,
        val cardholderName: String? = null,
        val country: String? = null,
        val description: String? = null,
        val expMonth: Int? = null,
        val expYear: Int? = null,
        val funding: String? = null,
        val iin: String? = null,
        val issuer: String? = null,
        val last4: String? = null,
        val networks: CardNetworks? = null,
        val preferredLocales: List<String> = emptyList(),
        val readMethod: String? = null,
        val wallet: Wallet? = null,
        val paymentAccountReference: String? = null,
    ) : java.io.Serializable {

        // Cardholder name, expiry and payment account reference are masked in the string form.
        override fun toString(): String =
            "CardPresent(brand=$brand, brandProduct=$brandProduct, cardholderName=\u2588\u2588, " +
                "country=$country, description=$description, expMonth=\u2588\u2588, expYear=\u2588\u2588, " +
                "funding=$funding, iin=$iin, issuer=$issuer, last4=$last4, networks=$networks, " +
                "preferredLocales=$preferredLocales, readMethod=$readMethod, wallet=$wallet, " +
                "paymentAccountReference=\u2588\u2588)"
    }
}
