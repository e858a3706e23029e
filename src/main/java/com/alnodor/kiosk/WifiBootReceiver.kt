/*
 * On BOOT_COMPLETED, reads the saved SSID and password from AppSettings and passes them to
 * addPersistentWifiSuggestion, then logs whatever it returns.
 */
package com.alnodor.kiosk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.wifi.addPersistentWifiSuggestion

/**
 * Re-registers the kiosk's saved-Wi-Fi network suggestion on every boot.
 *
 * Only fires when a non-blank SSID has been saved (`AppSettings
 * .savedWifiSsid`), and is skipped below Android 10.
 */
class WifiBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        // Network suggestions are an Android 10 (API 29) platform feature, so older releases
        // return before AppSettings is read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.d(TAG, "Android < 10 — skipping suggestion re-registration.")
            return
        }

        val settings = AppSettings(context)
        val ssid = settings.savedWifiSsid
        // A blank SSID, whitespace only included, counts as nothing saved.
        if (ssid.isBlank()) {
            Log.d(TAG, "No saved Wi-Fi SSID — nothing to re-register.")
            return
        }

        val added = addPersistentWifiSuggestion(
            context = context,
            ssid = ssid,
            passphrase = settings.savedWifiPassword,
        )
        // The result is only logged; a failed registration is not retried until the next boot.
        Log.i(TAG, "Boot Wi-Fi suggestion for \"$ssid\" re-registered: $added")
    }

    private companion object {
        const val TAG = "WifiBootReceiver"
    }
}
