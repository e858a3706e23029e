/*
 * Turns the reader's payment-intent callback into a coroutine result: success resumes with the
 * PaymentIntent, and failure resumes by throwing the TerminalException.
 */
package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class RetrievedPaymentIntentCallback(
    private val cont: CancellableContinuation<PaymentIntent>,
) : PaymentIntentCallback {
    override fun onSuccess(p: PaymentIntent) {
        // Only an active continuation is resumed, so late callbacks after cancellation are
        // dropped.
        if (cont.isActive) cont.resume(p)
    }

    override fun onFailure(e: TerminalException) {
        if (cont.isActive) cont.resumeWithException(e)
    }
}
