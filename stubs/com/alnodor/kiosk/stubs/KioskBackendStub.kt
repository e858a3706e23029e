/*
 * Stand-in for the kiosk's own backend (REST + JSON), which cannot be had here: every call the app
 * makes (../shared/backend-protocol.md), answered from state held in memory and seeded from
 * stubs/backend-seed.json (one masjid, its causes, campaigns, quotes and ads, one registered kiosk,
 * the app version). Calls do their work on that state: causes are added, deactivated and reordered,
 * settings and the PIN stored and checked, payment intents created, captured and cancelled, and so
 * on. Licence and billing stay in force: POST /kiosk/activate (the licence server's call) always
 * refuses, and billing stays unpaid unless code among the tests sets [billingPaid].
 * Base URL: "http://127.0.0.1:<port>/api"; GET /health sits outside /api.
 */
package com.alnodor.kiosk.stubs

import org.json.JSONArray
import org.json.JSONObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class KioskBackendStub(
    seed: File = File("stubs/backend-seed.json"),
    /** The APK that app-version offers; null = a small zip the stub writes itself. */
    apk: File? = null,
) : StubHttpServer() {
    private val state = JSONObject(seed.readText())
    val masjid: JSONObject = state.getJSONObject("masjid")
    /** The registered kiosk: token, device id, PIN and settings; factory reset clears the registration. */
    val kiosk: JSONObject = state.getJSONObject("kiosk")
    val causes: JSONArray = state.getJSONArray("causes")
    val campaigns: JSONArray = state.getJSONArray("campaigns")
    val appVersion: JSONObject = state.getJSONObject("appVersion")

    /** Only tests set this; nothing in the stub or its seed does. */
    @Volatile var billingPaid = false

    // What arrived, for tests to check.
    val heartbeats = mutableListOf<JSONObject>()
    val connectionTokens = mutableListOf<String>()
    val paymentIntents = linkedMapOf<String, JSONObject>()
    val setupIntents = linkedMapOf<String, JSONObject>()
    val subscriptions = linkedMapOf<String, JSONObject>()
    val activationAttempts = mutableListOf<JSONObject>()
    val billingCheckouts = mutableListOf<JSONObject>()

    private val apkFile: File = apk ?: File.createTempFile("kiosk-update", ".apk").apply {
        deleteOnExit()
        ZipOutputStream(outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write("kiosk app ${appVersion.optString("versionName")}".toByteArray())
            zip.closeEntry()
        }
    }
    private val apkSha256: String = MessageDigest.getInstance("SHA-256").digest(apkFile.readBytes())
        .joinToString("") { "%02x".format(it) }
    private var nextId = 1

    override fun baseUrl() = "$origin/api"

    @Synchronized
    override fun answer(call: StubCall): StubReply = with(call) {
        when {
            on("GET", "health", "/") -> ok("status" to "ok")
            method == "GET" && path.startsWith("/media/") -> StubReply(200, png(path), "image/png")

            // public, per masjid
            on("GET", "causes/public/*") -> ok("masjid" to publicMasjid(args[0]), "causes" to JSONArray(
                causes.objects().sortedBy { it.optInt("displayOrder") }))
            on("GET", "campaigns/public/*") -> ok("masjid" to publicMasjid(args[0]), "campaigns" to JSONArray(
                campaigns.objects().sortedBy { it.optInt("displayOrder") }.map(::campaignView)))
            on("GET", "quotes/public/*") -> publicMasjid(args[0]).let { ok("success" to true, "quotes" to state.getJSONArray("quotes")) }
            on("GET", "ads/public/*") -> publicMasjid(args[0]).let { StubReply(state.getJSONObject("ads")) }

            // terminal and donations
            on("GET", "donations/terminal/*/config") -> slug(args[0]).let { StubReply(terminalConfig()) }
            on("POST", "masjids/public/*/connection-token") -> slug(args[0]).let {
                val token = "pst_local_${UUID.randomUUID()}".also { connectionTokens += it }
                terminalConfig().put("connection_token", token).let { StubReply(it) }
            }
            on("POST", "donations/create-terminal-payment-intent") -> createPaymentIntent(body)
            on("POST", "donations/terminal/*/capture") -> capture(intent(args[0], body.getString("payment_intent_id")))
            on("POST", "donations/terminal/*/cancel") -> intent(args[0], body.getString("payment_intent_id")).let {
                if (it.getString("status") == "succeeded") throw Refusal(400, "This payment is already captured")
                StubReply(it.put("status", "canceled"))
            }
            on("POST", "donations/terminal/*/payment-intent/*/receipt") -> intent(args[0], args[1]).let {
                it.put("receipt", JSONObject().put("email", body.optString("email")).put("phone", body.optString("phone")))
                ok("success" to true)
            }
            on("POST", "donations/terminal/*/setup-intent") -> slug(args[0]).let {
                val si = JSONObject().put("setupIntentId", "seti_local_${nextId++}")
                    .put("clientSecret", "seti_secret_${UUID.randomUUID()}").put("customerId", "cus_local_${nextId++}")
                    .put("name", body.optString("name")).put("email", body.optString("email")).put("status", "requires_payment_method")
                setupIntents[si.getString("setupIntentId")] = si
                StubReply(si)
            }
            on("POST", "donations/terminal/*/setup-intent/*/cancel") -> slug(args[0]).let {
                val si = setupIntents[args[1]] ?: throw Refusal(404, "No such setup intent")
                StubReply(si.put("status", "canceled"))
            }
            on("POST", "donations/terminal/*/subscribe") -> subscribe(args[0], body)

            // the kiosk device
            on("POST", "kiosk/activate") -> {
                activationAttempts += body
                StubReply(JSONObject().put("success", false).put("outcome", "refused")
                    .put("error", "This activation code was not accepted."), 403)
            }
            on("GET", "kiosk/app-version") -> StubReply(JSONObject(appVersion.toString())
                .put("apkUrl", "${baseUrl()}/kiosk/app.apk").put("sha256", "sha256:$apkSha256"))
            on("GET", "kiosk/app.apk") -> StubReply(200, apkFile.readBytes(), "application/vnd.android.package-archive")
            on("POST", "kiosk/verify-pin") -> authorized(call).let {
                val pin = kiosk.optString("adminPin")
                ok("success" to (pin.isNotEmpty() && pin == body.optString("pin").trim()))
            }
            on("POST", "kiosk/devices/*/heartbeat") -> authorized(call).let {
                if (args[0] != kiosk.optString("deviceId")) throw Refusal(404, "Unknown device")
                val now = Instant.now().toString()
                heartbeats += JSONObject().put("deviceId", args[0]).put("appVersion", body.optString("appVersion")).put("at", now)
                kiosk.put("lastSeenAt", now)
                ok("success" to true)
            }
            on("POST", "kiosk/factory-reset") -> authorized(call).let {
                for (key in listOf("kioskToken", "deviceId", "adminPin", "readerSerial", "readerModel")) kiosk.remove(key)
                kiosk.put("activationStatus", "reset").put("updatedAt", Instant.now().toString())
                ok("success" to true)
            }
            on("GET", "kiosk/session") -> authorized(call).let { StubReply(session()) }
            on("PATCH", "kiosk/settings") -> authorized(call).let { updateSettings(body) }
            on("POST", "kiosk/billing-checkout") -> authorized(call).let {
                val id = "cs_local_${nextId++}"
                val billing = masjid.getJSONObject("billing")
                billingCheckouts += JSONObject().put("id", id).put("at", Instant.now().toString())
                ok("checkoutUrl" to "$origin/billing/checkout/$id", "invoiceAmount" to billing.getDouble("invoiceAmount"),
                    "currency" to billing.getString("currency"))
            }
            else -> throw Refusal(404, "Unknown endpoint $method $path")
        }
    }

    private fun ok(vararg pairs: Pair<String, Any?>) = StubReply(JSONObject().apply { pairs.forEach { put(it.first, it.second) } })

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun slug(slug: String) {
        if (slug != masjid.getString("slug")) throw Refusal(404, "Masjid not found")
    }

    private fun publicMasjid(slug: String): JSONObject {
        slug(slug)
        return JSONObject().put("slug", slug).put("name", masjid.getString("name"))
    }

    private fun authorized(call: StubCall) {
        val token = kiosk.optString("kioskToken")
        if (token.isEmpty() || call.header("x-kiosk-token") != token) throw Refusal(401, "This kiosk is not registered")
    }

    private fun terminalConfig() = JSONObject().put("locationId", masjid.getString("locationId"))
        .put("currency", masjid.getString("currency")).put("simulatedReader", masjid.optBoolean("simulatedReader"))

    private fun campaignView(c: JSONObject): JSONObject = JSONObject(c.toString()).apply {
        val ends = c.optString("endsOn").takeIf { it.isNotBlank() && it != "null" }
        put("daysLeft", ends?.let { maxOf(0L, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(it))) } ?: JSONObject.NULL)
    }

    /** The cause or campaign a donation body names; a general donation names none. */
    private fun fund(body: JSONObject): JSONObject? = when {
        body.has("campaignId") -> campaigns.objects().firstOrNull { it.getString("id") == body.getString("campaignId") && it.optString("status") == "active" }
            ?: throw Refusal(400, "Unknown campaign")
        body.has("causeId") -> causes.objects().firstOrNull { it.getString("id") == body.getString("causeId") && it.optBoolean("isActive") }
            ?: throw Refusal(400, "Unknown cause")
        body.optString("fundType") == "general" -> null
        else -> throw Refusal(400, "A cause, campaign or general fund is required")
    }

    private fun createPaymentIntent(body: JSONObject): StubReply {
        slug(body.getString("masjidSlug"))
        val cents = Math.round(body.getDouble("amount") * 100)
        if (cents < 50) throw Refusal(400, "Amount must be at least 0.50")
        if (body.getString("paymentMethodType") != "card_present") throw Refusal(400, "Only card_present is taken")
        val fund = fund(body)
        val id = "pi_local_${nextId++}"
        val pi = JSONObject().put("id", id).put("client_secret", "${id}_secret_${UUID.randomUUID()}")
            .put("amount", cents).put("currency", body.optString("currency", masjid.getString("currency")))
            .put("status", "requires_payment_method").put("fundId", fund?.getString("id") ?: "general")
            .put("donorEmail", body.optString("donorEmail")).put("donorName", body.optString("donorName"))
        paymentIntents[id] = pi
        return ok("payment_intent" to pi)
    }

    private fun intent(slug: String, id: String): JSONObject {
        slug(slug)
        return paymentIntents[id] ?: throw Refusal(404, "No such payment intent")
    }

    private fun capture(pi: JSONObject): StubReply {
        when (pi.getString("status")) {
            "succeeded" -> return StubReply(pi)
            "canceled" -> throw Refusal(400, "This payment intent was canceled")
        }
        pi.put("status", "succeeded")
        val major = pi.getLong("amount") / 100.0
        causes.objects().firstOrNull { it.getString("id") == pi.getString("fundId") }?.let {
            it.put("currentAmount", it.optDouble("currentAmount", 0.0) + major)
        }
        campaigns.objects().firstOrNull { it.getString("id") == pi.getString("fundId") }?.let {
            it.put("raisedAmount", it.optDouble("raisedAmount", 0.0) + major).put("donorCount", it.optInt("donorCount") + 1)
            val donors = it.optJSONArray("recentDonors")?.objects().orEmpty()
            val donor = JSONObject().put("name", pi.optString("donorName")).put("amount", major)
            it.put("recentDonors", JSONArray((listOf(donor) + donors).take(5)))
        }
        return StubReply(pi)
    }

    private fun subscribe(slug: String, body: JSONObject): StubReply {
        slug(slug)
        val si = setupIntents[body.getString("setupIntentId")] ?: throw Refusal(404, "No such setup intent")
        if (si.getString("customerId") != body.getString("customerId")) throw Refusal(400, "Customer does not match the setup intent")
        if (si.getString("status") == "canceled") throw Refusal(400, "This setup intent was canceled")
        if (body.getString("interval") !in listOf("month", "year")) throw Refusal(400, "Interval must be month or year")
        if (body.getLong("amount") < 50) throw Refusal(400, "Amount must be at least 0.50")
        val fund = fund(body)
        val id = "sub_local_${nextId++}"
        si.put("status", "succeeded")
        subscriptions[id] = JSONObject(body.toString()).put("subscriptionId", id).put("fundId", fund?.getString("id") ?: "general")
        return ok("subscriptionId" to id)
    }

    private fun session(): JSONObject {
        val billing = if (billingPaid) "active" else "unpaid"
        val address = masjid.getJSONObject("address")
        val about = JSONObject().put("masjidName", masjid.getString("name")).put("masjidSlug", masjid.getString("slug"))
            .put("billingStatus", billing).put("kiosksLicensed", masjid.optInt("kiosksLicensed"))
        for (key in listOf("activationCode", "activationStatus", "deviceCode", "activatedAt", "updatedAt", "lastSeenAt",
            "tabletManufacturer", "tabletModel", "tabletSerial", "readerModel", "readerSerial")) about.put(key, kiosk.opt(key))
        return JSONObject()
            .put("pinIsSet", kiosk.optString("adminPin").isNotEmpty())
            .put("prayerBarEnabled", kiosk.optBoolean("prayerBarEnabled", true))
            .put("hideCampaigns", kiosk.optBoolean("hideCampaigns"))
            .put("quickGiveEnabled", kiosk.optBoolean("quickGiveEnabled", true))
            .put("quickDonationAmounts", masjid.getJSONArray("quickDonationAmounts"))
            .put("quickDonationLabel", masjid.optString("quickDonationLabel"))
            .put("billingStatus", billing)
            .put("masjidActive", masjid.optBoolean("active", true))
            .put("isPaused", kiosk.optBoolean("isPaused"))
            .put("pausedReason", kiosk.optString("pausedReason"))
            .put("address", JSONObject().put("city", address.optString("city")).put("country", address.optString("country")))
            .put("about", about)
    }

    private fun updateSettings(body: JSONObject): StubReply {
        if (body.has("adminPin")) {
            val pin = body.getString("adminPin").trim()
            if (pin.length !in 4..6 || !pin.all { it in '0'..'9' }) throw Refusal(400, "The PIN must be 4 to 6 digits")
            kiosk.put("adminPin", pin)
        }
        for (key in listOf("prayerBarEnabled", "quickGiveEnabled")) if (body.has(key)) kiosk.put(key, body.getBoolean(key))
        for (key in listOf("readerSerial", "readerModel")) if (body.has(key)) kiosk.put(key, body.getString(key))
        for (key in listOf("notificationEmail", "notificationPhone")) if (body.has(key)) masjid.put(key, body.getString(key))
        body.optJSONObject("address")?.let { a ->
            val stored = masjid.getJSONObject("address")
            a.keys().forEach { key -> stored.put(key, a.getString(key)) }
        }
        body.optString("newCauseTitle").trim().takeIf { it.isNotEmpty() }?.let { title ->
            if (causes.objects().any { it.optBoolean("isActive") && it.getString("title").equals(title, true) })
                throw Refusal(409, "A cause with that title already exists")
            causes.put(JSONObject().put("id", "cause-${nextId++}").put("title", title).put("description", JSONObject.NULL)
                .put("icon", "💝").put("color", "#FFD700").put("goalAmount", JSONObject.NULL).put("currentAmount", 0)
                .put("displayOrder", (causes.objects().maxOfOrNull { it.optInt("displayOrder") } ?: 0) + 1)
                .put("isActive", true).put("fullBackground", false).put("showDonorNames", true))
        }
        if (body.has("deactivateCauseId")) {
            val cause = causes.objects().firstOrNull { it.getString("id") == body.getString("deactivateCauseId") }
                ?: throw Refusal(404, "No such cause")
            cause.put("isActive", false)
        }
        body.optJSONArray("causeOrder")?.let { order ->
            val byId = causes.objects().associateBy { it.getString("id") }
            val ids = (0 until order.length()).map { order.getString(it) }
            if (ids.any { it !in byId }) throw Refusal(400, "The order names an unknown cause")
            ids.forEachIndexed { i, id -> byId.getValue(id).put("displayOrder", i + 1) }
            // Causes the order leaves out keep their relative order after the named ones.
            (byId.keys - ids.toSet()).map(byId::getValue).sortedBy { it.optInt("displayOrder") }
                .forEachIndexed { i, c -> c.put("displayOrder", ids.size + i + 1) }
        }
        kiosk.put("updatedAt", Instant.now().toString())
        return StubReply(session().put("success", true))
    }

    /** A plain image of one colour (from the path) for the media URLs of the seed's ads and campaigns. */
    private fun png(path: String): ByteArray {
        val image = BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(path.hashCode() or 0x404040 and 0xFFFFFF)
        g.fillRect(0, 0, 600, 300)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
