/*
 * Bridges the reader's payment-intent callback into a suspended coroutine: a returned
 * PaymentIntent resumes it normally, and a TerminalException is thrown at the suspension point.
 */
package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class CollectOneTimeCallback(
    private val cont: CancellableContinuation<PaymentIntent>,
) : PaymentIntentCallback {
    override fun onSuccess(p: PaymentIntent) {
        // A continuation that is no longer active is left untouched.
        if (cont.isActive) cont.resume(p)
    }

    override fun onFailure(e: TerminalException) {
        if (cont.isActive) cont.resumeWithException(e)
    }
}
