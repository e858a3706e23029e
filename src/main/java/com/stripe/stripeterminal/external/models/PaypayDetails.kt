package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Contains details about payments with the PayPay payment method.
 *
 * @property reader The Reader used to process the PayPay payment.
 * @property location The Location used to process the PayPay payment.
 */
@Serializable
data class PaypayDetails constructor(
    val reader: String? = null,
    val location: String? = null
) : java.io.Serializable
