package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains information about payment method-specific details for an individual SetupAttempt.
 */
@Serializable
data class SetupAttemptPaymentMethodDetails(
    /** The type of transaction-specific details of the payment method used in the SetupAttempt. */
    val type: PaymentMethodType? = null,
    /** Contains information about card payment-specific details for the SetupAttempt. */
    @SerialName("cardPresent")
    val cardPresentDetails: SetupAttemptCardPresentDetails? = null,
    /** Contains information about interac payment-specific details for the SetupAttempt. */
    @SerialName("interacPresent")
    val interacPresentDetails: SetupAttemptCardPresentDetails? = null
) : java.io.Serializable
