/*
 * Maps the public ConfirmRefundParameters onto the RefundChargeRequest REST model field by field;
 * a null reason stays null and null metadata becomes an empty map.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.refund

import com.stripe.proto.api.rest.RefundChargeRequest
import com.stripe.stripeterminal.external.models.ConfirmRefundParameters
import com.stripe.stripeterminal.external.models.RefundReason

internal fun ConfirmRefundParameters.toRefundChargeRequest(): RefundChargeRequest {
    return RefundChargeRequest(
        reason = reason?.toApiValue(),
        refund_application_fee = refundApplicationFee,
        reverse_transfer = reverseTransfer,
        amount = amount,
        metadata = metadata.orEmpty(),
        payment_intent = paymentIntentId,
        client_secret = clientSecret,
        instructions_email = instructionsEmail
    )
}

/**
 * An exhaustive when expression gives each reason its lowercase snake-case API string, so a new
 * RefundReason value cannot compile without a branch here.
 */
private fun RefundReason.toApiValue(): String = when (this) {
    RefundReason.DUPLICATE -> "duplicate"
    RefundReason.FRAUDULENT -> "fraudulent"
    RefundReason.REQUESTED_BY_CUSTOMER -> "requested_by_customer"
}
