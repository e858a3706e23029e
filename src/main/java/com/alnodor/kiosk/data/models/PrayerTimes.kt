/*
 * Turns epoch milliseconds into display text: a 12-hour clock time in a named zone, and an
 * hours:minutes:seconds countdown.
 */
package com.alnodor.kiosk.data.models

import java.time.Instant
import java.time.ZoneId

fun formatPrayerClock(epochMs: Long, zoneId: String): String {
    val zone = ZoneId.of(zoneId)
    val t = Instant.ofEpochMilli(epochMs).atZone(zone)
    val hh = t.hour
    val mm = t.minute
    val suffix = if (hh < 12) "AM" else "PM"
    // Hour 0 gives (11 % 12) + 1 = 12, and hour 13 gives 1.
    val hour12 = ((hh + 11) % 12) + 1
    return "%d:%02d %s".format(hour12, mm, suffix)
}

fun formatCountdown(remainingMs: Long): String {
    val total = (remainingMs / 1000).coerceAtLeast(0)
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    return "%02d:%02d:%02d".format(h, m, s)
}
