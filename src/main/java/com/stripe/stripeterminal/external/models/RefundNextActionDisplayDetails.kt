package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 *  Represents a next action with information that can be displayed to your users.
 */

@Serializable
data class RefundNextActionDisplayDetails(
    /**
     * Details about when the email is sent to the linked email for the customer to complete their
     * interac refund.
     */
    val emailSent: RefundNextActionDisplayDetailsEmailSent,
    /**
     *  It is returned to you so that it can be shared with your users.
     */
    val expiresAt: Long
) : java.io.Serializable
