/*
 * Lists the settings tabs, each paired with its display label.
 */
package com.alnodor.kiosk.ui.screens

internal enum class SettingsTab(val label: String) { DISPLAY("About"), WIFI("Wi-Fi"), CAUSES("Causes"), MASJID("Masjid"), PIN("PIN") }
