/*
 * Supplies Stripe Terminal connection tokens by blocking on the suspending backend request, then
 * reporting the secret or a wrapped failure through the SDK callback.
 */
package com.alnodor.kiosk.terminal

import android.util.Log
import com.alnodor.kiosk.data.BackendClient
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import kotlinx.coroutines.runBlocking

class BackendTokenProvider(
    private val backend: BackendClient,
) : ConnectionTokenProvider {
    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        try {
            // runBlocking bridges the suspend call to the SDK's callback API, so the calling
            // thread waits until the request finishes.
            val secret = runBlocking { backend.connectionToken() }
            callback.onSuccess(secret)
        } catch (err: Exception) {
            Log.e("KioskToken", "token failed", err)
            // Any exception reaches the SDK as a ConnectionTokenException that keeps the original
            // cause.
            callback.onFailure(ConnectionTokenException("Cannot fetch connection token", err))
        }
    }
}
