package com.alnodor.kiosk.setup

/** One nearby Wi‑Fi network. A higher `level` means a stronger signal. */
data class WifiChoice(val ssid: String, val secured: Boolean, val level: Int)
