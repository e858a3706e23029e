package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a PaymentIntent can be reauthorized.
 */
@Serializable
enum class ReauthorizationStatus(val typeName: String) : java.io.Serializable {
    /**
     * A PaymentIntent can be reauthorized.
     */
    @SerialName("available")
    AVAILABLE("available"),

    /**
     * A PaymentIntent cannot be reauthorized.
     */
    @SerialName("unavailable")
    UNAVAILABLE("unavailable"),
    /**
     * This semicolon ends the constant list; constants added above it must keep the matching
     * SerialName and typeName strings.
     */
    ;
}
