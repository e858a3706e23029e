package com.alnodor.kiosk.setup

/**
 * Removes system placeholders and hidden networks, keeps the strongest duplicate for each
 * visible name, and sorts the result strongest first.
 */
fun visibleNetworks(rows: List<WifiChoice>): List<WifiChoice> = rows
    .filter { it.ssid.isNotBlank() && !it.ssid.equals("<unknown ssid>", ignoreCase = true) }
    .groupBy { it.ssid }
    .map { (_, sameName) -> sameName.maxBy(WifiChoice::level) }
    .sortedByDescending(WifiChoice::level)
