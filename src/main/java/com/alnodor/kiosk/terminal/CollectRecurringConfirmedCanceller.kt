package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.Cancelable

/** Cancels the pending setup confirmation when the awaiting coroutine is cancelled. */
private class CollectRecurringConfirmedCanceller(
    private val c: Cancelable,
) : (Throwable?) -> Unit {
    /**
     * Invoked on coroutine cancellation; the cancel result is deliberately not observed.
     */
    override fun invoke(e: Throwable?) {
        c.cancel(SilentCallback)
    }
}
