/*
 * Exposes one private SharedPreferences file as typed read/write properties. Each getter supplies
 * a fallback when the key is missing, and each setter writes in the background with apply().
 * Several setters clean up the value before storing it, so reads return a consistent form.
 * clearMasjid resets the masjid-specific keys, while backend, prayer API, display toggles and
 * Wi-Fi values survive.
 */
package com.alnodor.kiosk.data

import android.content.Context
import android.content.SharedPreferences
import com.alnodor.kiosk.setup.SetupFlow

/** Persisted tablet settings. */
class AppSettings(context: Context) {

    /**
     * Every property reads and writes this one file, so any code that opens the same name sees the
     * same values.
     */
    private val prefs = context.getSharedPreferences("alnodor_kiosk", Context.MODE_PRIVATE)

    /**
     * This runs each time an AppSettings is constructed, before any property can be read, so those
     * keys never outlive the first instance.
     */
    init {
        // Remove legacy credential keys left by older builds.
        prefs.edit().remove("pos_api_key").remove("mf_token").apply()
    }

    var backendBaseUrl: String
        get() = prefs.getString(KEY_BACKEND, DEFAULT_BACKEND)!!.trimEnd('/')
        set(value) = prefs.edit().putString(KEY_BACKEND, value.trim().trimEnd('/')).apply()

    /** Base URL of the prayer-times API (PrayerTimesClient adds /v1/timingsByCity). */
    var prayerApiUrl: String
        get() = prefs.getString(KEY_PRAYER_API, DEFAULT_PRAYER_API)!!.trimEnd('/')
        set(value) = prefs.edit().putString(KEY_PRAYER_API, value.trim().trimEnd('/')).apply()

    /**
     * This value is stored exactly as given, unlike the trimmed city and country.
     */
    var masjidName: String
        get() = prefs.getString(KEY_MASJID_NAME, "Your Masjid") ?: "Your Masjid"
        set(value) = prefs.edit().putString(KEY_MASJID_NAME, value).apply()

    /**
     * The slug is trimmed and lowercased on write, so " Al-Noor " is stored as "al-noor"; reads
     * return it unchanged.
     */
    var masjidSlug: String
        get() = prefs.getString(KEY_MASJID_SLUG, "") ?: ""
        set(value) = prefs.edit().putString(KEY_MASJID_SLUG, value.trim().lowercase()).apply()

    /** City for prayer times. */
    var prayerCity: String
        get() = prefs.getString(KEY_PRAYER_CITY, DEFAULT_PRAYER_CITY) ?: DEFAULT_PRAYER_CITY
        set(value) = prefs.edit().putString(KEY_PRAYER_CITY, value.trim()).apply()

    /** Country for prayer times; optional. */
    var prayerCountry: String
        get() = prefs.getString(KEY_PRAYER_COUNTRY, DEFAULT_PRAYER_COUNTRY) ?: DEFAULT_PRAYER_COUNTRY
        set(value) = prefs.edit().putString(KEY_PRAYER_COUNTRY, value.trim()).apply()

    /**
     * Each boolean defaults to false, so a fresh install shows the prayer bar, campaigns and
     * quick-give, and does not use the simulated reader.
     */
    var useSimulatedReader: Boolean
        get() = prefs.getBoolean(KEY_SIMULATED, false)
        set(value) = prefs.edit().putBoolean(KEY_SIMULATED, value).apply()

    var hidePrayerBar: Boolean
        get() = prefs.getBoolean(KEY_HIDE_PRAYER, false)
        set(value) = prefs.edit().putBoolean(KEY_HIDE_PRAYER, value).apply()

    /** When true, hide campaigns. */
    var hideCampaigns: Boolean
        get() = prefs.getBoolean(KEY_HIDE_CAMPAIGNS, false)
        set(value) = prefs.edit().putBoolean(KEY_HIDE_CAMPAIGNS, value).apply()

    var hideQuickGive: Boolean
        get() = prefs.getBoolean(KEY_HIDE_QUICK_GIVE, false)
        set(value) = prefs.edit().putBoolean(KEY_HIDE_QUICK_GIVE, value).apply()

    /** Set when a local PIN change still has to be synced. */
    var pinNeedsSync: Boolean
        get() = prefs.getBoolean(KEY_PIN_NEEDS_SYNC, false)
        set(value) = prefs.edit().putBoolean(KEY_PIN_NEEDS_SYNC, value).apply()

    /** Admin PIN, normalized through SetupFlow on read and write. */
    var adminPin: String
        get() = SetupFlow.usableAdminPin(prefs.getString(KEY_ADMIN_PIN, ""))
        set(value) = prefs.edit().putString(KEY_ADMIN_PIN, SetupFlow.usableAdminPin(value)).apply()

    /**
     * The token and device id are stored verbatim and read back as an empty string when unset.
     */
    var kioskToken: String
        get() = prefs.getString(KEY_KIOSK_TOKEN, "") ?: ""
        set(value) = prefs.edit().putString(KEY_KIOSK_TOKEN, value).apply()

    var deviceId: String
        get() = prefs.getString(KEY_DEVICE_ID, "") ?: ""
        set(value) = prefs.edit().putString(KEY_DEVICE_ID, value).apply()

    var aboutCache: String
        get() = prefs.getString(KEY_ABOUT, "") ?: ""
        set(value) = prefs.edit().putString(KEY_ABOUT, value).apply()

    /** Last saved WiFi network. */
    var savedWifiSsid: String
        get() = prefs.getString(KEY_WIFI_SSID, "") ?: ""
        set(value) = prefs.edit().putString(KEY_WIFI_SSID, value).apply()

    var savedWifiPassword: String
        get() = prefs.getString(KEY_WIFI_PASSWORD, "") ?: ""
        set(value) = prefs.edit().putString(KEY_WIFI_PASSWORD, value).apply()

    /**
     * All removals go into one editor and one apply(). Afterwards the getters fall back to "Your
     * Masjid", "Houston", an empty slug, country, token, device id and about cache, pinNeedsSync
     * false, and whatever usableAdminPin returns for "".
     */
    fun clearMasjid() {
        prefs.edit()
            .remove(KEY_MASJID_NAME)
            .remove(KEY_MASJID_SLUG)
            .remove(KEY_PRAYER_CITY)
            .remove(KEY_PRAYER_COUNTRY)
            .remove(KEY_ADMIN_PIN)
            .remove(KEY_PIN_NEEDS_SYNC)
            .remove(KEY_KIOSK_TOKEN)
            .remove(KEY_DEVICE_ID)
            .remove(KEY_ABOUT)
            .apply()
    }

    companion object {
        const val PRODUCTION_BACKEND = "https://api.donation-service.example/api"

        /** Localhost backend, reachable only from this device. */
        const val LOCAL_BACKEND = "http://127.0.0.1:4000/api"

        /**
         * The backend getter falls back to this value, so pointing it at LOCAL_BACKEND changes
         * which server every fresh install uses.
         */
        const val DEFAULT_BACKEND = PRODUCTION_BACKEND

        const val DEFAULT_PRAYER_API = "https://api.aladhan.com"

        const val DEFAULT_PRAYER_CITY = "Houston"
        /**
         * An empty country is a valid default; only the city is required for prayer times.
         */
        const val DEFAULT_PRAYER_COUNTRY = ""

        /**
         * These strings are the keys actually persisted, so renaming one orphans values already
         * saved. The non-private keys can be used outside this class.
         */
        private const val KEY_BACKEND = "backend_url"
        const val KEY_PRAYER_API = "prayer_api_url"
        private const val KEY_MASJID_NAME = "masjid_name"
        private const val KEY_MASJID_SLUG = "masjid_slug"
        private const val KEY_SIMULATED = "use_simulated_reader"
        private const val KEY_HIDE_PRAYER = "hide_prayer_bar"
        private const val KEY_HIDE_CAMPAIGNS = "hide_campaigns"
        private const val KEY_HIDE_QUICK_GIVE = "hide_quick_give"
        private const val KEY_PIN_NEEDS_SYNC = "pin_needs_sync"
        private const val KEY_ADMIN_PIN = "admin_pin"
        private const val KEY_KIOSK_TOKEN = "kiosk_token"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_ABOUT = "kiosk_about"
        private const val KEY_PRAYER_CITY = "prayer_city"
        private const val KEY_PRAYER_COUNTRY = "prayer_country"
        const val KEY_WIFI_SSID = "wifi_ssid"
        const val KEY_WIFI_PASSWORD = "wifi_password"
    }
}
