package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Details about the stripe terminal reader that was used to collect the details of the Swish transaction.
 *
 */
@Serializable
data class SwishDetails(
    /**
     * The device ID of the terminal reader used to trigger the Swish payment.
     */
    val reader: String? = null,

    /**
     * The location ID of the terminal reader used to trigger the Swish payment.
     */
    val location: String? = null,
) : java.io.Serializable
