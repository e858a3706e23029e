package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * The payment details used by Demo Readers to simulate a payment.
 *
 * @property reader Configure the behavior of the reader by providing a credit card number of a
 *    predefined test card (test mode only).
 * @property location The Stripe-readers API used by some Demo Readers introduces the notion of a Location.
 *    Once you create a [Location] (ex. via the Dashboard), you can use [SimulatorConfiguration] to
 *    simulate payment events at that Location.
 *    [See test a payment with a Demo Reader](https://stripe.com/terminal/readers/verifone-demo#test-a-payment)
 */
@Serializable
public data class DemoPayDetails(
    internal val reader: String? = null,
    internal val location: String? = null
) : java.io.Serializable
