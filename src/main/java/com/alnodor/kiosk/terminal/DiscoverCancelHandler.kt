/*
 * Cancels the discovery operation held in a shared, later-filled reference once invoked.
 */
package com.alnodor.kiosk.terminal

import com.stripe.stripeterminal.external.callable.Cancelable
import kotlin.jvm.internal.Ref

private class DiscoverCancelHandler(
    private val cancelable: Ref.ObjectRef<Cancelable?>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Skipped when no operation was stored yet.
        cancelable.element?.cancel(SilentCallback)
    }
}
