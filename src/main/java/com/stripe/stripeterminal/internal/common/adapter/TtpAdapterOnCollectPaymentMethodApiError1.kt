/*
 * Private suspend wrapper that calls TtpClient.onCollectPaymentMethodApiError with no arguments.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.common.TtpClient

private suspend fun TtpClient.onCollectPaymentMethodApiError1() {
    onCollectPaymentMethodApiError()
}
