package com.alnodor.kiosk.terminal

import android.util.Log
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resolves the discover continuation with the latest readers, on success or failure. */
private class DiscoverCallback(
    private val cont: CancellableContinuation<List<Reader>>,
    private val controller: KioskTerminalController,
    private val transport: Transport,
) : Callback {
    /**
     * Resumes with the controller's current reader list, which may be empty if nothing was found.
     */
    override fun onSuccess() {
        if (cont.isActive) cont.resume(controller.latestReaders)
    }

    /**
     * Discovery failure is not thrown, so callers must treat an empty list as possibly a failed
     * discovery rather than no readers.
     */
    override fun onFailure(e: TerminalException) {
        // Log but still resume with whatever readers were found.
        Log.w("KioskTerminal", "discover $transport failed: ${e.errorMessage}")
        if (cont.isActive) cont.resume(controller.latestReaders)
    }
}
