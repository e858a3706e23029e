/*
 * Fetches a city's prayer times from an HTTP JSON service and builds a PrayerSchedule from them.
 * fetch normalizes the location and then makes two blocking requests in sequence: one for the
 * server's current day and one for the next civil date, which supplies the upcoming Fajr. fetchDay
 * builds the URL and checks the HTTP status, parseDay checks the payload code and builds the
 * labels, and parseSlot turns each local "H:mm" time into epoch milliseconds. Any HTTP, status or
 * parse failure is thrown to the caller.
 */
package com.alnodor.kiosk.data

import com.alnodor.kiosk.data.models.PrayerSchedule
import com.alnodor.kiosk.data.models.PrayerSlot
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class PrayerTimesClient(
    private val settings: AppSettings,
    private val http: OkHttpClient = OkHttpClient.Builder()
        .followRedirects(true)
        .followSslRedirects(true)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build(),
) {
    /** [city]/[country] are normalized by [PrayerTimesPolicy]. */
    fun fetch(
        city: String = DEFAULT_CITY,
        country: String = DEFAULT_COUNTRY,
    ): PrayerSchedule {
        val safeCity = PrayerTimesPolicy.cityName(city)
        val safeCountry = PrayerTimesPolicy.countryCode(country)
        // Passing no date lets the server choose the day. Its reported gregorian date then anchors
        // the second request, so "tomorrow" follows the server's calendar rather than the device
        // clock.
        val today = fetchDay(date = null, city = safeCity, country = safeCountry)
        // Tomorrow's Fajr is the upcoming one after midnight.
        val tomorrow = fetchDay(
            date = today.civilDate.plusDays(1),
            city = safeCity,
            country = safeCountry,
        )
        // Only Fajr is taken from tomorrow's response; the labels and slots all come from today.
        return today.schedule.copy(nextFajrMs = tomorrow.fajrMs, cityLabel = safeCity)
    }

    /**
     * Keeps the civil date so fetch can request the next day, and keeps Fajr's epoch time so it
     * can be copied into today's schedule.
     */
    private data class ParsedDay(val civilDate: LocalDate, val fajrMs: Long, val schedule: PrayerSchedule)

    private fun fetchDay(date: LocalDate?, city: String, country: String): ParsedDay {
        val segment = date?.format(DATE_PATH)
        /**
         * toHttpUrl throws IllegalArgumentException if the configured base plus path is not a
         * valid HTTP URL; a given date becomes one extra "dd-MM-yyyy" path segment.
         */
        val url = (settings.prayerApiUrl + PATH).toHttpUrl().newBuilder()
            .apply { if (segment != null) addPathSegment(segment) }
            .addQueryParameter("city", city)
            .addQueryParameter("country", country)
            .addQueryParameter("method", METHOD_ISNA)
            .build()

        val request = Request.Builder().url(url).header("Accept", "application/json").get().build()
        http.newCall(request).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            // The body is read before the status check so a failing response's text appears in the
            // exception, and use closes the response on both paths.
            if (!resp.isSuccessful) throw IOException("Prayer times ${resp.code}: $text")
            return parseDay(text, city)
        }
    }

    private fun parseDay(json: String, city: String): ParsedDay {
        val root = JSONObject(json)
        // The payload carries its own code, and anything but 200 is rejected even after a
        // successful HTTP status.
        if (root.optInt("code") != 200) {
            throw IOException("Prayer times: ${root.optString("status", "unknown error")}")
        }
        val data = root.getJSONObject("data")
        val timings = data.getJSONObject("timings")

        val date = data.getJSONObject("date")
        val hijri = date.getJSONObject("hijri")
        val gregorian = date.getJSONObject("gregorian")
        val meta = data.optJSONObject("meta")
        // A missing meta object or a blank timezone falls back to the device zone; an unknown zone
        // id makes ZoneId.of throw.
        val timezone = meta?.optString("timezone")
            ?.takeIf { it.isNotBlank() }
            ?: ZoneId.systemDefault().id
        val zone = ZoneId.of(timezone)
        val civilDate = LocalDate.parse(gregorian.getString("date"), DATE_PATH)

        val slots = listOf(
            parseSlot(timings, civilDate, zone, "Fajr", "Fajr"),
            parseSlot(
                timings,
                civilDate,
                zone,
                "Sunrise",
                "Sunrise",
                showMarker = false,
            ),
            parseSlot(timings, civilDate, zone, "Dhuhr", "Dhuhr"),
            parseSlot(timings, civilDate, zone, "Asr", "Asr"),
            parseSlot(timings, civilDate, zone, "Maghrib", "Maghrib"),
            parseSlot(timings, civilDate, zone, "Isha", "Isha"),
        )

        // Leading zeros are dropped for display, so "07" becomes "7"; ifBlank restores the raw
        // value if it was all zeros.
        val hijriDay = hijri.optString("day").trimStart('0').ifBlank { hijri.optString("day") }
        val hijriMonthEn = hijri.getJSONObject("month").optString("en")
        val hijriMonthAr = hijri.getJSONObject("month").optString("ar")
        val hijriYear = hijri.optString("year")
        val weekdayAr = hijri.optJSONObject("weekday")?.optString("ar").orEmpty()
        val weekdayEn = gregorian.optJSONObject("weekday")?.optString("en").orEmpty()

        val gregorianMonthEn = gregorian.getJSONObject("month").optString("en")
        val gregorianDay = gregorian.optString("day").trimStart('0').ifBlank { gregorian.optString("day") }

        // Blank parts of the Arabic date are filtered out before joining, so a missing weekday
        // leaves no doubled space.
        return ParsedDay(
            civilDate = civilDate,
            fajrMs = slots.first { it.name == "Fajr" }.epochMs,
            schedule = PrayerSchedule(
                hijriLabel = "$hijriDay $hijriMonthEn $hijriYear AH",
                hijriArabicWeekday = weekdayAr,
                hijriArabicDate = listOf(
                    weekdayAr,
                    hijriDay.toArabicDigits(),
                    hijriMonthAr,
                    hijriYear.toArabicDigits(),
                ).filter { it.isNotBlank() }.joinToString(" "),
                gregorianLabel = "$weekdayEn, $gregorianMonthEn $gregorianDay",
                slots = slots,
                nextFajrMs = 0L, // filled after the tomorrow fetch
                zoneId = timezone,
                cityLabel = city,
            ),
        )
    }

    private fun parseSlot(
        obj: JSONObject,
        date: LocalDate,
        zone: ZoneId,
        name: String,
        key: String,
        showMarker: Boolean = true,
    ): PrayerSlot {
        // Text after the first space is discarded, so "05:12 (CDT)" parses as 05:12.
        val time = LocalTime.parse(obj.getString(key).substringBefore(" ").trim(), TIME)
        val zdt = date.atTime(time).atZone(zone)
        return PrayerSlot(name, zdt.toInstant().toEpochMilli(), showMarker)
    }

    companion object {
        const val DEFAULT_CITY = PrayerTimesPolicy.DEFAULT_CITY
        const val DEFAULT_COUNTRY = PrayerTimesPolicy.DEFAULT_COUNTRY

        private const val PATH = "/v1/timingsByCity"
        private const val METHOD_ISNA = "2" // ISNA

        private val DATE_PATH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm")

        /**
         * Each ASCII digit is shifted by a fixed code-point offset and every other character is
         * copied unchanged, so "12" keeps its length and order.
         */
        private fun String.toArabicDigits(): String = buildString {
            this@toArabicDigits.forEach { ch ->
                append(if (ch in '0'..'9') (ch.code + 1584).toChar() else ch)
            }
        }
    }
}
