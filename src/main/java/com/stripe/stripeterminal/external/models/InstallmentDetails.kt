package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization accepts input missing any key; absent
 * availablePlans decodes as an empty list, not null.
 */
@Serializable
data class InstallmentDetails(
    /**
     * Whether the payment is being collected as an installment payment.
     */
    val enabled: Boolean? = null,

    /**
     * The available installment plans for the payment.
     */
    val availablePlans: List<InstallmentPlanDetails> = listOf(),

    /**
     * The selected installment plan for the payment.
     */
    val plan: InstallmentPlanDetails? = null
) : java.io.Serializable
