package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the cancel-collection continuation once the reader reports back, success or failure. */
private class CancelCollectionCallback(
    private val cont: CancellableContinuation<Unit>,
) : Callback {
    /**
     * The isActive check skips resuming once the awaiting coroutine has been cancelled, since a
     * second resume would throw.
     */
    override fun onSuccess() {
        if (cont.isActive) cont.resume(Unit)
    }

    /**
     * Failure also resumes normally, so a rejected cancel never fails the caller.
     */
    override fun onFailure(e: TerminalException) {
        if (cont.isActive) cont.resume(Unit) // best-effort
    }
}
