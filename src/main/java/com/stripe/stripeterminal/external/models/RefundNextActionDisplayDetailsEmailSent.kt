package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Details about when the email is sent to the linked email for the customer to complete their
 * interac refund.
 */
@Serializable
data class RefundNextActionDisplayDetailsEmailSent(
    /**
     * When the email was sent.
     */
    val emailSentAt: Long,

    /**
     * The email address the email was sent to.
     */
    val emailSentTo: String,
) : java.io.Serializable {
    // The email address is masked so it never shows up in logs.
    override fun toString(): String {
        // Uses the fixed placeholder "██" in place of the address, so the mask never reveals the
        // address's length or any of its characters.
        return "RefundNextActionDisplayDetailsEmailSent(emailSentAt=$emailSentAt, emailSentTo=\u2588\u2588)"
    }
}
