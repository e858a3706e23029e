package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

/** SDK Callback that ignores both success and failure. */
internal object SilentCallback : Callback {
    /**
     * Results are dropped on purpose, so failures reported here are never surfaced.
     */
    override fun onSuccess() {}
    override fun onFailure(e: TerminalException) {}
}
