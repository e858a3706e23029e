package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so a plan decodes even when type, count or interval
 * is omitted.
 */
@Serializable
data class InstallmentPlanDetails(
    /**
     * The type of installment plan.
     */
    val type: InstallmentPlanType? = null,

    /**
     * The number of installment payments.
     */
    val count: Int? = null,

    /**
     * The interval between installment payments.
     */
    val interval: InstallmentPlanInterval? = null
) : java.io.Serializable
