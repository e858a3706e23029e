/*
 * Adapts the retrieve-payment-intent callback to a suspended coroutine, resuming it with the
 * fetched PaymentIntent or throwing the TerminalException at the await point.
 */
package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class PrefetchRetrievedCallback(
    private val cont: CancellableContinuation<PaymentIntent>,
) : PaymentIntentCallback {
    override fun onSuccess(p: PaymentIntent) {
        if (cont.isActive) cont.resume(p)
    }

    override fun onFailure(e: TerminalException) {
        // Failures surface as exceptions, so the awaiting caller must catch them.
        if (cont.isActive) cont.resumeWithException(e)
    }
}
