/*
 * Normalizes the city and country for prayer-time requests and chooses the delay before the next
 * fetch.
 */
package com.alnodor.kiosk.data

import java.util.Locale

internal object PrayerTimesPolicy {
    const val DEFAULT_CITY = "Houston"
    const val DEFAULT_COUNTRY = "US"
    const val REFRESH_MS = 30 * 60 * 1000L
    const val RETRY_MS = 15_000L

    fun cityName(raw: String): String = raw.trim().ifBlank { DEFAULT_CITY }

    /**
     * US aliases and empty input become "US", and Canada aliases become "CA"; any other value is
     * only trimmed and keeps its case.
     */
    fun countryCode(raw: String): String =
        when (raw.trim().lowercase(Locale.ROOT)) {
            "us", "usa", "united states", "united states of america", "" ->
                DEFAULT_COUNTRY
            "ca", "canada" -> "CA"
            else -> raw.trim()
        }

    fun nextFetchDelayMs(succeeded: Boolean): Long =
        if (succeeded) REFRESH_MS else RETRY_MS
}
