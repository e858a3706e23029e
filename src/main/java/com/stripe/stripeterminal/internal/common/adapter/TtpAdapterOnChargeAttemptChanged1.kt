/*
 * Private suspend extension that forwards a ChargeAttempt change to
 * TtpClient.onChargeAttemptChanged.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.common.TtpClient
import com.stripe.transaction.ChargeAttempt

private suspend fun TtpClient.onChargeAttemptChanged1(chargeAttempt: ChargeAttempt) {
    onChargeAttemptChanged(chargeAttempt)
}
