package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.Cancelable

/** Cancels the pending setup collection when the awaiting coroutine is cancelled. */
private class CollectRecurringCollectedCanceller(
    private val c: Cancelable,
) : (Throwable?) -> Unit {
    /**
     * Called on coroutine cancellation; the outcome of the reader cancel is ignored.
     */
    override fun invoke(e: Throwable?) {
        c.cancel(SilentCallback)
    }
}
