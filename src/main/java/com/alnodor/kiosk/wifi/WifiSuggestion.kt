package com.alnodor.kiosk.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion

/**
 * Registers [ssid] as a Wi-Fi network suggestion (Android 10+), which the system keeps across
 * reboots and auto-joins; a blank [passphrase] suggests an open network. Returns true when
 * WifiManager accepted it.
 */
fun addPersistentWifiSuggestion(context: Context, ssid: String, passphrase: String): Boolean {
    val wifi = context.applicationContext.getSystemService(WifiManager::class.java) ?: return false
    val suggestion = WifiNetworkSuggestion.Builder()
        .setSsid(ssid)
        .apply { if (passphrase.isNotBlank()) setWpa2Passphrase(passphrase) }
        .build()
    return wifi.addNetworkSuggestions(listOf(suggestion)) == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
}
