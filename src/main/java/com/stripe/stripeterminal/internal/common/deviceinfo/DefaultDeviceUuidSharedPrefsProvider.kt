package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.Context
import android.content.SharedPreferences

/**
 * Provides the [SharedPreferences] used to persist device data such as the "Device UUID".
 */
internal class DefaultDeviceUuidSharedPrefsProvider(private val context: Context) :
    DeviceUuidSharedPrefsProvider {

    /**
     * Opened lazily on first get(), so constructing the provider does no disk access; later calls
     * return the same instance.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            SHARED_PREFS,
            Context.MODE_PRIVATE
        )
    }

    override fun get(): SharedPreferences = sharedPrefs

    private companion object {
        /**
         * Changing this name points at a new file and loses every value already stored, such as
         * the Device UUID.
         */
        private const val SHARED_PREFS = "stripe_terminal_shared_prefs"
    }
}
