/*
 * Surcharge availability that works with both kotlinx and Java serialization.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurchargeStatus(
    val typeName: String
) : java.io.Serializable {
    /**
     * The serial name and typeName carry the same lowercase string.
     */
    @SerialName("available")
    AVAILABLE("available"),
    @SerialName("unavailable")
    UNAVAILABLE("unavailable");
}
