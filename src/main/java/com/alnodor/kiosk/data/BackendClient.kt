package com.alnodor.kiosk.data

import android.os.Build
import com.alnodor.kiosk.setup.AppUpdate
import com.alnodor.kiosk.terminal.BackendConfig
import com.alnodor.kiosk.terminal.BackendRetryPolicy
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Typed client for the backend endpoints the kiosk needs, e.g.:
 *
 *   GET  /donations/terminal/{slug}/config
 *   POST /masjids/public/{slug}/connection-token
 *   POST /donations/create-terminal-payment-intent
 */
class BackendClient(
    private val settings: AppSettings,
    private val http: OkHttpClient = defaultClient(),
) {
    private val base get() = settings.backendBaseUrl
    private val slug get() = settings.masjidSlug

    /** Fetch terminal config for this masjid (location id + currency + sim flag). */
    fun config(): BackendConfig {
        // Prefer the dedicated config endpoint; fall back to connection-token.
        val json = runCatching {
            JSONObject(execute(get("/donations/terminal/$slug/config")))
        }.getOrElse {
            JSONObject(execute(post("/masjids/public/$slug/connection-token")))
        }
        return BackendConfig(
            locationId = json.optString("locationId", ""),
            currency = json.optString("currency", "usd"),
            simulatedReader = json.optBoolean("simulatedReader", settings.useSimulatedReader),
        )
    }

    /** Mint a connection token (retries transient network failures). */
    suspend fun connectionToken(): String = retryOnNetwork(maxRetries = BackendRetryPolicy.TOKEN_MAX_RETRIES) {
        val json = JSONObject(execute(post("/masjids/public/$slug/connection-token")))
        json.getString("connection_token")
    }

    /** GET /health — backend reachability probe (not masjid-scoped). */
    fun health(): Boolean {
        return try {
            val url = base.removeSuffix("/api") + "/health"
            val req = Request.Builder().url(url).header("Accept", "application/json").get().build()
            http.newCall(req).execute().use { it.isSuccessful }
        } catch (e: Throwable) { false }
    }

    /** Create a Stripe PaymentIntent for this masjid (card_present). */
    fun createPaymentIntent(
        amountCents: Long,
        currency: String,
        causeId: String,
        causeTitle: String,
        donorEmail: String = "",
        donorName: String = "",
        fundType: String = "cause",
    ): CreatedPaymentIntent {
        val body = JSONObject()
            .put("masjidSlug", slug)
            .put("amount", amountCents / 100.0) // backend expects major units (cents/100)
            .put("currency", currency)
            .put("paymentMethodType", "card_present")
        // General donations omit causeId/campaignId.
        if (causeId == "general") {
            body.put("fundType", "general")
        } else if (fundType == "campaign") {
            body.put("campaignId", causeId)
        } else {
            body.put("causeId", causeId)
        }
        if (donorEmail.isNotBlank()) body.put("donorEmail", donorEmail.trim())
        if (donorName.isNotBlank()) body.put("donorName", donorName.trim())
        val json = JSONObject(execute(post("/donations/create-terminal-payment-intent", body)))
        val pi = json.getJSONObject("payment_intent")
        return CreatedPaymentIntent(
            id = pi.getString("id"),
            clientSecret = pi.optString("client_secret"),
            amount = pi.optLong("amount"),
            currency = pi.optString("currency", "usd"),
            status = pi.getString("status"),
        )
    }

    /** Capture a PaymentIntent server-side (retries transient failures). */
    suspend fun capturePaymentIntent(id: String): CreatedPaymentIntent = retryOnNetwork(maxRetries = BackendRetryPolicy.CAPTURE_MAX_RETRIES) {
        val body = JSONObject().put("payment_intent_id", id)
        val r = JSONObject(execute(post("/donations/terminal/$slug/capture", body)))
        CreatedPaymentIntent(
            id = r.getString("id"),
            clientSecret = "",
            amount = r.optLong("amount"),
            currency = r.optString("currency", "usd"),
            status = r.getString("status"),
        )
    }

    /** Tell the backend to cancel a PaymentIntent. */
    fun cancelPaymentIntent(id: String) {
        val body = JSONObject().put("payment_intent_id", id)
        runCatching { execute(post("/donations/terminal/$slug/cancel", body)) } // best-effort
    }

    /**
     * Best-effort backend cancel of payment/setup intents. Returns the setup cancel result, or null
     * when there is no setup id.
     */
    fun cancelCollection(paymentId: String?, setupIntentId: String?): Result<Unit>? {
        // The payment cancel result is discarded; only the setup cancel result is returned.
        paymentId?.let { id ->
            runCatching { cancelPaymentIntent(id) }
        }
        return setupIntentId?.let { id ->
            runCatching { cancelSetupIntent(id) }
        }
    }

    /** Best-effort backend cancel of the payment and setup intents; failures are ignored. */
    fun reuseFailureState(paymentId: String?, setupIntentId: String?) {
        // Each cancel is wrapped separately so a failed payment cancel still lets the setup cancel
        // run.
        paymentId?.let { id ->
            runCatching { cancelPaymentIntent(id) }
        }
        setupIntentId?.let { id ->
            runCatching { cancelSetupIntent(id) }
        }
    }

    /** Attach receipt contact details (email/phone) to a PaymentIntent. */
    fun attachReceiptContact(id: String, email: String = "", phone: String = "") {
        val body = JSONObject()
        if (email.trim().isNotBlank()) body.put("email", email.trim())
        if (phone.trim().isNotBlank()) body.put("phone", phone.trim())
        // Throws on non-2xx so the caller sees real failures.
        execute(post("/donations/terminal/$slug/payment-intent/$id/receipt", body))
    }

    /** Kiosk recurring: Stripe Customer + SetupIntent. */
    fun createSetupIntent(donorName: String?, donorEmail: String?): SetupIntentResult {
        val body = JSONObject()
        if (!donorName.isNullOrBlank()) body.put("name", donorName)
        if (!donorEmail.isNullOrBlank()) body.put("email", donorEmail)
        val json = JSONObject(execute(post("/donations/terminal/$slug/setup-intent", body)))
        return SetupIntentResult(
            setupIntentId = json.getString("setupIntentId"),
            clientSecret = json.getString("clientSecret"),
            customerId = json.getString("customerId"),
        )
    }

    /** Kiosk recurring: release an unconfirmed SetupIntent (best-effort). */
    fun cancelSetupIntent(id: String) {
        runCatching { execute(post("/donations/terminal/$slug/setup-intent/$id/cancel")) }
    }

    /** Kiosk recurring: create a Stripe Subscription off a confirmed SetupIntent. Returns subscriptionId. */
    fun createSubscription(
        customerId: String,
        setupIntentId: String,
        amountCents: Long,
        interval: String,
        causeId: String,
        causeTitle: String,
        cycles: Int,
        fundType: String = "cause",
    ): String {
        val body = JSONObject()
            .put("customerId", customerId)
            .put("setupIntentId", setupIntentId)
            .put("amount", amountCents)
            .put("interval", interval)
            .put("cycles", cycles)
            .put("causeTitle", causeTitle)
            .put("fundType", fundType)
        if (fundType == "campaign") body.put("campaignId", causeId) else body.put("causeId", causeId)
        val json = JSONObject(execute(post("/donations/terminal/$slug/subscribe", body)))
        return json.getString("subscriptionId")
    }

    private fun get(path: String): Request =
        Request.Builder().url(base + path).header("Accept", "application/json").get().build()

    private fun post(path: String, json: JSONObject? = null): Request {
        // Without a JSON payload an empty body is sent.
        val body = json?.toString()?.toRequestBody(JSON) ?: ByteArray(0).toRequestBody(null)
        return Request.Builder()
            .url(base + path)
            .header("Accept", "application/json")
            .post(body)
            .build()
    }

    private fun execute(request: Request): String {
        http.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // Surface the backend's error message when it sends one.
                val msg = runCatching {
                    JSONObject(text).let { it.optString("error").ifBlank { it.optString("message") } }
                }.getOrNull()?.takeIf { it.isNotBlank() } ?: "Backend ${response.code}"
                throw IOException(msg)
            }
            return text
        }
    }

    // Retry a block on transient network failures. Non-network errors still
    // propagate immediately; delays and transience come from BackendRetryPolicy.
    private suspend fun <T> retryOnNetwork(maxRetries: Int, block: () -> T): T {
        var attempt = 0
        while (true) {
            try {
                return block()
            } catch (e: IOException) {
                if (attempt >= maxRetries || !BackendRetryPolicy.isRetryable(e.message ?: "")) throw e
                delay(BackendRetryPolicy.delayMs(attempt))
                attempt++
            }
        }
    }

    /** Structured result of POST /kiosk/activate. */
    data class ActivationResult(
        val success: Boolean,
        val outcome: String,
        val error: String?,
        val billingUrl: String?,
        val slug: String?,
        val masjidName: String?,
        val kioskToken: String?,
        val deviceId: String?,
        val locationId: String?,
        val pinIsSet: Boolean,
        val addressCity: String?,
        val addressCountry: String?,
        val prayerBarEnabled: Boolean?,
    )

    /**
     * POST /kiosk/activate — redeem an activation code for this tablet.
     * Does not throw on a non-2xx response; it returns the structured outcome.
     */
    fun activate(
        code: String,
        tabletSerial: String,
        tabletManufacturer: String,
        tabletModel: String,
    ): ActivationResult {
        val body = JSONObject()
            .put("code", code.trim())
            .put("tabletSerial", tabletSerial)
            .put("tabletManufacturer", tabletManufacturer)
            .put("tabletModel", tabletModel)
        val request = post("/kiosk/activate", body)
        http.newCall(request).execute().use { response ->
            val json = runCatching { JSONObject(response.body?.string().orEmpty()) }.getOrNull()
            val masjid = json?.optJSONObject("masjid")
            val address = masjid?.optJSONObject("address")
            return ActivationResult(
                success = json?.optBoolean("success") ?: false,
                outcome = json?.optString("outcome").orEmpty(),
                error = json?.optString("error")?.takeIf { it.isNotBlank() },
                billingUrl = json?.optString("billingUrl")?.takeIf { it.isNotBlank() },
                slug = masjid?.optString("slug")?.takeIf { it.isNotBlank() },
                masjidName = masjid?.optString("name")?.takeIf { it.isNotBlank() },
                kioskToken = json?.optString("kioskToken")?.takeIf { it.isNotBlank() },
                deviceId = json?.optString("deviceId")?.takeIf { it.isNotBlank() },
                locationId = json?.optString("locationId")?.takeIf { it.isNotBlank() },
                pinIsSet = json?.optBoolean("pinIsSet", false) ?: false,
                addressCity = address?.optString("city")?.takeIf { it.isNotBlank() },
                addressCountry = address?.optString("country")?.takeIf { it.isNotBlank() },
                prayerBarEnabled = json?.let { if (it.has("prayerBarEnabled")) it.optBoolean("prayerBarEnabled") else null },
            )
        }
    }

    /** GET /kiosk/app-version — does the running APK satisfy the minimum? */
    fun appIsCurrent(versionCode: Int): Boolean {
        return versionCode >= JSONObject(execute(get("/kiosk/app-version")))
            .optInt("minimumVersionCode", 1)
    }

    /** Latest release advertised by the backend. [apkUrl] and [sha256] are optional; a download
     * is installed only when [sha256] is given and matches. */
    data class AppRelease(
        val versionCode: Int,
        val versionName: String,
        val apkUrl: String?,
        val sha256: String?,
    )

    fun fetchAppRelease(): AppRelease {
        val json = JSONObject(execute(get("/kiosk/app-version")))
        return AppRelease(
            versionCode = json.optInt("versionCode", json.optInt("minimumVersionCode", 1)),
            versionName = json.optString("versionName").ifBlank { "1.0.0" }
                .takeUnless { it == "null" } ?: "1.0.0",
            apkUrl = if (json.has("apkUrl") && !json.isNull("apkUrl"))
                json.optString("apkUrl").takeIf { it.isNotBlank() && it != "null" } else null,
            sha256 = if (json.has("sha256") && !json.isNull("sha256"))
                json.optString("sha256").takeIf { it.isNotBlank() && it != "null" } else null,
        )
    }

    /**
     * Download the APK to [dest], reporting 0–100 progress (only when the
     * server sends a Content-Length). Streams to disk and throws on non-2xx
     * or a missing body.
     */
    fun downloadApk(apkUrl: String, dest: File, onProgress: (Int) -> Unit) {
        val req = Request.Builder().url(AppUpdate.resolveApkUrl(base, apkUrl)).get().build()
        http.newBuilder().readTimeout(5, TimeUnit.MINUTES).build()
            .newCall(req).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Update download failed (${response.code})")
                val body = response.body ?: throw IOException("Update download was empty")
                val total = body.contentLength()   // -1 if the server didn't send one
                dest.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    dest.outputStream().use { out ->
                        val buf = ByteArray(8192)
                        var copied = 0L
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            copied += n
                            if (total > 0) onProgress(((copied * 100) / total).toInt().coerceIn(0, 100))
                        }
                    }
                }
            }
    }

    // ── Kiosk device auth (kioskToken) ───────────────────────────────────────

    /** POST /kiosk/verify-pin — check the PIN entered on the tablet. */
    fun verifyPinOnServer(pin: String): Boolean {
        if (settings.kioskToken.isBlank()) return false
        return runCatching {
            val body = JSONObject().put("pin", pin)
            val request = Request.Builder()
                .url(base + "/kiosk/verify-pin")
                .header("Accept", "application/json")
                .header("x-kiosk-token", settings.kioskToken)
                .post(body.toString().toRequestBody(JSON))
                .build()
            val json = JSONObject(execute(request))
            json.optBoolean("success", false)
        }.getOrDefault(false)
    }

    /**
     * Best-effort heartbeat to POST /kiosk/devices/{deviceId}/heartbeat,
     * reporting the device model and app version.
     */
    fun sendHeartbeat() {
        if (settings.kioskToken.isBlank() || settings.deviceId.isBlank()) return
        val body = JSONObject().put("appVersion", "${Build.MODEL}/1.0.10")
        val request = Request.Builder()
            .url(base + "/kiosk/devices/${settings.deviceId}/heartbeat")
            .header("Accept", "application/json")
            .header("x-kiosk-token", settings.kioskToken)
            .post(body.toString().toRequestBody(JSON))
            .build()
        runCatching { execute(request) }
    }

    /**
     * POST /kiosk/factory-reset — returns normally on success; throws with
     * the backend's error message otherwise.
     */
    fun factoryReset() {
        val request = Request.Builder()
            .url(base + "/kiosk/factory-reset")
            .header("Accept", "application/json")
            .header("x-kiosk-token", settings.kioskToken)
            .post("{}".toRequestBody(JSON))
            .build()
        val json = JSONObject(execute(request))
        if (!json.optBoolean("success")) {
            throw IOException(
                json.optString("error").ifBlank { "Could not reset this kiosk" },
            )
        }
    }

    /** GET /kiosk/session — returns the session JSON, or null on failure. */
    fun fetchSession(): JSONObject? {
        if (settings.kioskToken.isBlank()) return null
        val req = Request.Builder()
            .url(base + "/kiosk/session")
            .header("Accept", "application/json")
            .header("x-kiosk-token", settings.kioskToken)
            .get()
            .build()
        return runCatching { JSONObject(execute(req)) }.getOrNull()
    }

    /** PATCH /kiosk/settings — push local setting change to backend. */
    fun updateSettings(body: JSONObject): JSONObject {
        val req = Request.Builder()
            .url(base + "/kiosk/settings")
            .header("Accept", "application/json")
            .header("x-kiosk-token", settings.kioskToken)
            .patch(body.toString().toRequestBody(JSON))
            .build()
        return JSONObject(execute(req))
    }

    /** Response from POST /kiosk/billing-checkout (checkout URL for the QR). */
    data class BillingCheckout(
        val checkoutUrl: String,
        val invoiceAmount: Double,
        val currency: String,
    )

    /**
     * Create a billing Checkout session for this device. Returns null when the
     * kiosk isn't activated or on any failure.
     */
    fun billingCheckout(): BillingCheckout? {
        if (settings.kioskToken.isBlank()) return null
        val req = Request.Builder()
            .url(base + "/kiosk/billing-checkout")
            .header("Accept", "application/json")
            .header("x-kiosk-token", settings.kioskToken)
            .post("{}".toRequestBody(JSON))
            .build()
        return runCatching {
            val json = JSONObject(execute(req))
            BillingCheckout(
                checkoutUrl = json.getString("checkoutUrl"),
                invoiceAmount = json.optDouble("invoiceAmount", 0.0),
                currency = json.optString("currency", "usd"),
            )
        }.getOrNull()
    }

    data class CreatedPaymentIntent(
        val id: String,
        val clientSecret: String,
        val amount: Long,
        val currency: String,
        val status: String,
    )

    /** Recurring donation setup: Stripe Customer + SetupIntent. */
    data class SetupIntentResult(
        val setupIntentId: String,
        val clientSecret: String,
        val customerId: String,
    )

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Default OkHttpClient with connect/read/write timeouts. */
        fun defaultClient(): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()
    }
}
