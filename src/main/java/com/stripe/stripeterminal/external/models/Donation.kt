package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Parameters for a PaymentMethod that supports donations.
 *
 * @param amount A positive integer representing how the amount of this payment that is to be
 *     donated. Must be between 50% and 100% of the total amount of the payment.
 */
@Serializable
public data class Donation(
    val amount: Long? = null
) : java.io.Serializable
