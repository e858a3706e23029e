package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.Cancelable

/** Cancels the pending reader operation when the awaiting coroutine is cancelled. */
private class CollectOneTimeProcessedCanceller(
    private val cancelable: Cancelable,
) : (Throwable?) -> Unit {
    /**
     * Runs on cancellation; the reader's answer to this cancel is ignored.
     */
    override fun invoke(e: Throwable?) {
        cancelable.cancel(SilentCallback)
    }
}
