package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A multicapture status.
 */
@Serializable
enum class MulticaptureStatus(val typeName: String) : java.io.Serializable {
    /** Applied when multicapture is available for this PaymentIntent. */
    @SerialName("available")
    AVAILABLE("available"),

    /**
     * The serial name and typeName carry the same wire string, so change both together.
     */
    @SerialName("unavailable")
    UNAVAILABLE("unavailable")
}
