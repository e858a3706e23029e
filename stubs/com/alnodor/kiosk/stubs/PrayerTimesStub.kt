/*
 * Stand-in for the public prayer-times API that PrayerTimesClient calls:
 * GET /v1/timingsByCity[/dd-MM-yyyy]?city=&country=&method=2, answered in the shape the client
 * reads. The times are computed for real (com.batoulapps.adhan, method 2 = ISNA = NORTH_AMERICA)
 * from the city's coordinates and time zone in stubs/prayer-cities.json, the Hijri date from
 * java.time's HijrahDate. An unknown city or method gets a 400 answer {"code": 400, ...}.
 * Base URL: "http://127.0.0.1:<port>".
 */
package com.alnodor.kiosk.stubs

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import org.json.JSONObject
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.util.Date
import java.util.Locale

class PrayerTimesStub(cities: File = File("stubs/prayer-cities.json")) : StubHttpServer() {
    private val table = JSONObject(cities.readText()).getJSONArray("cities")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** Every (city, country, date) asked for, for tests to check. */
    val requests = mutableListOf<String>()

    override fun baseUrl() = origin

    @Synchronized
    override fun answer(call: StubCall): StubReply = with(call) {
        val dated = on("GET", "timingsByCity/*", "/v1/")
        if (!dated && !on("GET", "timingsByCity", "/v1/")) return fail(404, "Not found")
        val city = query["city"].orEmpty().trim()
        val country = query["country"].orEmpty().trim()
        requests += "$city|$country|${if (dated) args[0] else "today"}"
        // Any method other than 2, including a missing method parameter, gets a 400 here, while
        // the public API also computes several other calculation methods.
        if (query["method"] != "2") return fail(400, "Only method 2 (ISNA) is computed here")
        // Cities are looked up only in the local JSON table, ignoring case, so a city absent from
        // that file gets a 400 even where the public API would find it.
        val row = table.firstOrNull { it.getString("city").equals(city, true) && it.getString("country").equals(country, true) }
            ?: return fail(400, "Unable to find city $city, $country")
        val zone = ZoneId.of(row.getString("timezone"))
        val date = if (dated) {
            runCatching { LocalDate.parse(args[0], DAY) }.getOrNull() ?: return fail(400, "Invalid date ${args[0]}")
        } else LocalDate.now(zone)
        val times = PrayerTimes(Coordinates(row.getDouble("latitude"), row.getDouble("longitude")),
            DateComponents(date.year, date.monthValue, date.dayOfMonth), CalculationMethod.NORTH_AMERICA.parameters)
        val hhmm = { d: Date -> d.toInstant().atZone(zone).format(TIME) }
        // Only these six times are filled in, while the public API's timings also include entries
        // such as Sunset, Imsak and Midnight.
        val timings = JSONObject().put("Fajr", hhmm(times.fajr)).put("Sunrise", hhmm(times.sunrise))
            .put("Dhuhr", hhmm(times.dhuhr)).put("Asr", hhmm(times.asr)).put("Maghrib", hhmm(times.maghrib))
            .put("Isha", hhmm(times.isha))
        val hijri = HijrahDate.from(date)
        val hMonth = hijri.get(ChronoField.MONTH_OF_YEAR)
        val weekday = date.dayOfWeek
        val data = JSONObject().put("timings", timings).put("date", JSONObject()
            .put("readable", date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)))
            .put("hijri", JSONObject()
                .put("date", "%02d-%02d-%d".format(hijri.get(ChronoField.DAY_OF_MONTH), hMonth, hijri.get(ChronoField.YEAR)))
                .put("day", "%02d".format(hijri.get(ChronoField.DAY_OF_MONTH)))
                .put("month", JSONObject().put("number", hMonth).put("en", HIJRI_EN[hMonth - 1]).put("ar", HIJRI_AR[hMonth - 1]))
                .put("year", hijri.get(ChronoField.YEAR).toString())
                .put("weekday", JSONObject().put("ar", WEEKDAY_AR[weekday.value - 1])))
            .put("gregorian", JSONObject()
                .put("date", date.format(DAY))
                .put("day", "%02d".format(date.dayOfMonth))
                .put("month", JSONObject().put("number", date.monthValue).put("en", date.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)))
                .put("year", date.year.toString())
                .put("weekday", JSONObject().put("en", weekday.getDisplayName(TextStyle.FULL, Locale.ENGLISH)))))
            .put("meta", JSONObject().put("latitude", row.getDouble("latitude")).put("longitude", row.getDouble("longitude"))
                .put("timezone", zone.id).put("method", JSONObject().put("id", 2).put("name", "Islamic Society of North America (ISNA)")))
        StubReply(JSONObject().put("code", 200).put("status", "OK").put("data", data))
    }

    private fun fail(code: Int, text: String) =
        StubReply(JSONObject().put("code", code).put("status", if (code == 404) "NOT_FOUND" else "BAD_REQUEST").put("data", text), code)

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val HIJRI_EN = listOf("Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani", "Jumada al-Ula", "Jumada al-Akhirah",
            "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah")
        val HIJRI_AR = listOf("محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى", "جمادى الآخرة",
            "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة")
        /** Monday first, as java.time's DayOfWeek. */
        val WEEKDAY_AR = listOf("الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت", "الأحد")
    }
}
