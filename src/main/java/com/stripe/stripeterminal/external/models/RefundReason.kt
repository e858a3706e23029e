package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reasons why you refund a charge.
 */
@Serializable
enum class RefundReason : java.io.Serializable {
    /**
     * When a refund is a duplicate of another refund.
     */
    @SerialName("duplicate")
    DUPLICATE,

    /**
     * When a refund is fraudulent.
     */
    @SerialName("fraudulent")
    FRAUDULENT,

    /**
     * When the customer requests the refund.
     */
    @SerialName("requested_by_customer")
    REQUESTED_BY_CUSTOMER;
}
