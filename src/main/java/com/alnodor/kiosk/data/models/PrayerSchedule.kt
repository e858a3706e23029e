package com.alnodor.kiosk.data.models

data class PrayerSchedule(
    val hijriLabel: String,
    val hijriArabicWeekday: String,
    val hijriArabicDate: String = "",
    val gregorianLabel: String,
    val slots: List<PrayerSlot>,
    val nextFajrMs: Long,
    val zoneId: String,
    val cityLabel: String,
) {
    /**
     * Returns the first prayer slot later than nowMs; when none remain today, falls back to a Fajr
     * slot at nextFajrMs.
     */
    fun nextPrayer(nowMs: Long): PrayerSlot =
        slots.firstOrNull { it.isPrayer && it.epochMs > nowMs }
            ?: PrayerSlot(name = "Fajr", epochMs = nextFajrMs)

    /**
     * Returns null before the first prayer of the day; non-prayer slots never count.
     */
    fun currentPrayerName(nowMs: Long): String? =
        slots.lastOrNull { it.isPrayer && it.epochMs <= nowMs }?.name

    /**
     * Slots to render. The slot named like the next prayer gets that
     * prayer's time, so once today's prayers are over the Fajr row
     * shows the next Fajr.
     */
    fun displaySlots(nowMs: Long): List<PrayerSlot> {
        val authoritative = nextPrayer(nowMs)
        return slots.map { slot ->
            if (slot.name == authoritative.name && authoritative.epochMs != slot.epochMs) {
                slot.copy(epochMs = authoritative.epochMs)
            } else slot
        }
    }
}
