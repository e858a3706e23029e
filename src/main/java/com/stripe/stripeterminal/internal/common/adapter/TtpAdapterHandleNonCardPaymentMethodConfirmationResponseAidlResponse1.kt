/*
 * Private suspend extension on TtpClient that passes NonCardPaymentMethodData to
 * handleNonCardPaymentMethodConfirmationResponse and returns the client's
 * TtpHandleNonCardPaymentMethodConfirmationResponse unchanged.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.common.TtpClient
import com.stripe.transaction.NonCardPaymentMethodData

private suspend fun TtpClient.handleNonCardPaymentMethodConfirmationResponseAidlResponse1(
    data: NonCardPaymentMethodData
): TtpHandleNonCardPaymentMethodConfirmationResponse {
    return handleNonCardPaymentMethodConfirmationResponse(data)
}
