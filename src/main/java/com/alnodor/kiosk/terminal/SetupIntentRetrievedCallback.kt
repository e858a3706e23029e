/*
 * Connects a SetupIntent callback to a suspended coroutine, delivering the SetupIntent on success
 * and rethrowing the TerminalException on failure.
 */
package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.SetupIntentCallback
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class SetupIntentRetrievedCallback(
    private val cont: CancellableContinuation<SetupIntent>,
) : SetupIntentCallback {
    override fun onSuccess(s: SetupIntent) {
        if (cont.isActive) cont.resume(s)
    }

    override fun onFailure(e: TerminalException) {
        // Activity is checked first, so a callback that arrives after the waiter was cancelled has
        // no effect.
        if (cont.isActive) cont.resumeWithException(e)
    }
}
