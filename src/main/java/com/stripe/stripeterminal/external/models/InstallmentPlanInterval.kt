/*
 * Lists installment plan intervals for kotlinx and Java serialization.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InstallmentPlanInterval : java.io.Serializable {
    /**
     * Serialized as "month", not "MONTH".
     */
    @SerialName("month")
    MONTH,
}
