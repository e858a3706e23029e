package com.alnodor.kiosk.data.models

/** A named time of day; `isPrayer` marks the entries that count as prayers. */
data class PrayerSlot(
    val name: String,
    val epochMs: Long,
    val isPrayer: Boolean = true,
)
