/*
 * Fetches a masjid's donation causes, campaigns, quotes and sponsor ads from a backend, keyed by
 * the slug in AppSettings, and turns the JSON into Cause, FaithQuote and SponsorSpot values.
 * causes() and campaigns() both go through fetchList, which throws on failure and writes the
 * masjid name it receives back into settings. Each of the two keeps its own in-memory list and
 * timestamp, and invalidate() clears both. quotes() and sponsors() swallow every failure instead
 * of throwing. Money strings become cents, and relative media paths get the backend origin in
 * front of them.
 */
package com.alnodor.kiosk.data

import androidx.compose.ui.graphics.Color
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.data.models.FundKind
import com.alnodor.kiosk.ui.screens.FaithQuote
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches active causes and campaigns from the backend → GET {backendBaseUrl}/causes/public/{masjid_slug}
 * Public, read-only — no auth header. Parses money strings into cents, caches in-memory. */
class CausesClient(
    private val settings: AppSettings,
    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build(),
) {
    private val causesCacheTtlMs = 300_000L       // 5 min
    private val campaignCacheTtlMs = 60_000L      // 1 min
    /**
     * A null list means nothing is cached; a list is reused only while its own timestamp is
     * younger than its TTL.
     */
    private var cachedCauses: List<Cause>? = null
    private var cachedCampaigns: List<Cause>? = null
    private var cacheTime = 0L
    private var campaignCacheTime = 0L

    /** Quotes for the masjid — GET {backendBaseUrl}/quotes/public/:slug. Null on any failure. */
    fun quotes(): List<FaithQuote>? {
        val slug = settings.masjidSlug
        // A blank slug returns null without a request, whereas fetchList throws in the same case.
        if (slug.isBlank()) return null
        // Network, HTTP and JSON errors all turn into null through getOrNull.
        return runCatching {
            val req = Request.Builder()
                .url("${settings.backendBaseUrl}/quotes/public/$slug")
                .header("Accept", "application/json")
                .get().build()
            http.newCall(req).execute().use { resp ->
                val raw = resp.body?.string().orEmpty()
                // return@use leaves only the use block, so the whole call yields null while the
                // response is still closed.
                if (!resp.isSuccessful) return@use null
                val root = runCatching { JSONObject(raw) }.getOrNull() ?: return@use null
                if (!root.optBoolean("success", false)) return@use null
                // A successful response without a "quotes" array gives an empty list, which is
                // distinct from the null returned on failure.
                val arr = root.optJSONArray("quotes") ?: return@use emptyList()
                (0 until arr.length()).mapNotNull { i ->
                    val q = arr.optJSONObject(i) ?: return@mapNotNull null
                    // The literal text "null" is rejected along with blanks, so JSON nulls do not
                    // become quotes.
                    val title = q.optString("title").takeUnless { it.isBlank() || it == "null" }
                    val ref = q.optString("reference").takeUnless { it.isBlank() || it == "null" }
                    // A quote that lacks either a title or a reference is dropped rather than
                    // shown half-filled.
                    if (title != null && ref != null) FaithQuote(title, ref) else null
                }
            }
        }.getOrNull()
    }

    /** Active sponsor ads — GET {backendBaseUrl}/ads/public/:slug. Empty on any failure. */
    fun sponsors(): List<SponsorSpot> {
        val slug = settings.masjidSlug
        if (slug.isBlank()) return emptyList()
        return runCatching {
            val req = Request.Builder()
                .url("${settings.backendBaseUrl}/ads/public/$slug")
                .header("Accept", "application/json")
                .get().build()
            http.newCall(req).execute().use { resp ->
                val raw = resp.body?.string().orEmpty()
                // resolveMedia(...).orEmpty() can give a blank URL, which sponsorSpot then
                // discards.
                if (!resp.isSuccessful) emptyList()
                else parseSponsorAds(raw) { resolveMedia(it).orEmpty() }
            }
        }.getOrElse { emptyList() }
    }

    /** Drop the cache so the next causes()/campaigns() hit the network. */
    fun invalidate() { cachedCauses = null; cachedCampaigns = null; cacheTime = 0L; campaignCacheTime = 0L }

    /** Active donation causes, sorted by displayOrder, cached up to `causesCacheTtlMs`. */
    fun causes(): List<Cause> {
        val now = System.currentTimeMillis()
        // Causes and campaigns each track the age of their own cache.
        cachedCauses?.let { if (now - cacheTime < causesCacheTtlMs) return it }

        // An IOException or JSONException from fetchList propagates to the caller, and a stale
        // cached list is then left in place but not returned.
        val list = fetchList("/causes/public", "causes") { c ->
            // Only active causes
            if (!c.optBoolean("isActive", true)) return@fetchList null
            // goalAmount stays null when absent, while currentAmount defaults to 0. An icon path
            // starting with "/" is made absolute, and otherwise the emoji is used. Missing
            // displayOrder is 99, so such causes sort last. For example, a goalAmount of "250.5"
            // becomes 25050.
            Cause(
                id = c.getString("id"),
                title = c.getString("title"),
                description = c.optString("description").takeIf { it.isNotBlank() && it != "null" },
                icon = c.optString("icon").takeIf { it.isNotBlank() }
                    // normalize a stored relative path to an absolute URL
                    ?.let { if (it.startsWith("/")) resolveMedia(it) ?: "💝" else it }
                    ?: "💝",
                color = parseColor(c.optString("color", "#FFD700")),
                goalAmount = moneyToCents(c.optString("goalAmount")),
                currentAmount = moneyToCents(c.optString("currentAmount")) ?: 0L,
                displayOrder = c.optInt("displayOrder", 99),
                kind = FundKind.CAUSE,
                fullBackground = c.optBoolean("fullBackground", false),
                showDonorNames = c.optBoolean("showDonorNames", true),
            )
        }.sortedBy { it.displayOrder }
        // now was taken before the request, so the TTL counts from the start of the fetch.
        cachedCauses = list; cacheTime = now
        return list
    }

    /** Active one-time campaigns. Cached up to `campaignCacheTtlMs`. Featured first, then by displayOrder. */
    fun campaigns(): List<Cause> {
        val now = System.currentTimeMillis()
        cachedCampaigns?.let { if (now - campaignCacheTime < campaignCacheTtlMs) return it }

        // Only the exact status "active" passes; a missing status reads as "" and is dropped.
        val list = fetchList("/campaigns/public", "campaigns") { c ->
            if (c.optString("status") != "active") return@fetchList null
            // donorCount prefers the flat field, then _count.donations, then 0. daysLeft is null
            // when the key is missing or null. A missing progress stays NaN and becomes null.
            Cause(
                id = c.getString("id"),
                title = c.getString("title"),
                description = c.optString("description").takeIf { it.isNotBlank() && it != "null" },
                icon = c.optString("icon").takeIf { it.isNotBlank() } ?: "🎯",
                color = parseColor(c.optString("color", "#2E7D32")),
                goalAmount = moneyToCents(c.optString("goalAmount")),
                currentAmount = moneyToCents(c.optString("raisedAmount")) ?: 0L,
                displayOrder = c.optInt("displayOrder", 99),
                kind = FundKind.CAMPAIGN,
                donorCount = c.optInt("donorCount", c.optJSONObject("_count")?.optInt("donations") ?: 0),
                featured = c.optBoolean("isFeatured", false),
                daysLeft = if (c.isNull("daysLeft")) null else c.optInt("daysLeft"),
                shareCount = c.optInt("shareCount", 0),
                progressRatio = c.optDouble("progress", Double.NaN).takeIf { !it.isNaN() }?.toFloat(),
                // null when the campaign has no image
                bannerUrl = resolveMedia(c.firstImageUrl()),
                recentDonors = parseDonors(c),
            )
        }.sortedWith(compareByDescending<Cause> { it.featured }.thenBy { it.displayOrder })
        // Sorting descending on a Boolean puts featured campaigns first, and ties are then ordered
        // by ascending displayOrder.
        cachedCampaigns = list; campaignCacheTime = now
        return list
    }

    /** Shared GET + masjid-name capture + JSONObject→Cause mapping. */
    private fun fetchList(
        path: String,
        arrayKey: String,
        map: (JSONObject) -> Cause?,
    ): List<Cause> {
        val slug = settings.masjidSlug
        // The thrown IOException reaches the callers of causes() and campaigns(), which do not
        // catch it.
        if (slug.isBlank()) throw IOException("masjid_slug is not set")
        val req = Request.Builder()
            .url("${settings.backendBaseUrl}$path/$slug")
            .header("Accept", "application/json")
            .get().build()
        return http.newCall(req).execute().use { resp ->
            val raw = resp.body?.string().orEmpty()
            // The exception message carries the status code and the raw body.
            if (!resp.isSuccessful) throw IOException("MasjidFundly $path ${resp.code}: $raw")
            // A malformed body, a missing array or a non-object element throws here. The masjid
            // name is saved before the array is read, so it can update even when parsing later
            // fails.
            val root = JSONObject(raw)
            // remember the masjid's name reported by the backend
            root.optJSONObject("masjid")?.optString("name")
                ?.takeIf { it.isNotBlank() }?.let { settings.masjidName = it }
            val arr = root.getJSONArray(arrayKey)
            (0 until arr.length()).mapNotNull { map(arr.getJSONObject(it)) }
        }
    }

    // ── Parsing helpers ───────────────────────────────────────────────────────────

    /** Absolute URLs pass through; paths starting with `/` are prefixed with the backend origin
     *  (base URL without a trailing `/api`). Null/blank → null. */
    private fun resolveMedia(raw: String?): String? {
        // Null, empty and whitespace-only input all return null.
        if (raw.isNullOrBlank()) return null
        if (!raw.startsWith("/")) return raw
        // A base URL ending in "/api/" first loses the trailing slash and then "/api", so
        // "/uploads/a.png" is appended to the bare origin.
        val origin = settings.backendBaseUrl.trimEnd('/').removeSuffix("/api")
        return origin + raw
    }

    /** Best-effort hero image from a campaign: flat columns first, then `images[]` (strings or
     *  `{url|src}` objects). */
    private fun JSONObject.firstImageUrl(): String? {
        // bannerUrl wins over imageUrl, and both win over the images array.
        for (k in listOf("bannerUrl", "imageUrl")) {
            optString(k).takeIf { it.isNotBlank() && it != "null" }?.let { return it }
        }
        val arr = optJSONArray("images") ?: return null
        if (arr.length() == 0) return null
        // Only the first array element is looked at. For objects, "url" is tried before "src".
        return when (val first = arr.opt(0)) {
            is String -> first.takeIf { it.isNotBlank() && it != "null" }
            is JSONObject -> first.optString("url").ifBlank { first.optString("src") }
                .takeIf { it.isNotBlank() && it != "null" }
            else -> null
        }
    }

    /**
     * Returns recent donors as (name, amountCents) pairs. Blank names become "Anonymous";
     * entries without a parsable amount are skipped.
     */
    private fun parseDonors(c: JSONObject): List<Pair<String, Long>> {
        val arr = c.optJSONArray("recentDonors") ?: return emptyList()
        return (0 until arr.length()).mapNotNull { i ->
            val d = arr.optJSONObject(i) ?: return@mapNotNull null
            // Blank or missing names still keep the donation.
            val name = d.optString("name").takeIf { it.isNotBlank() } ?: "Anonymous"
            // A donor whose amount cannot be parsed is skipped entirely rather than shown as zero.
            val cents = moneyToCents(d.optString("amount")) ?: return@mapNotNull null
            name to cents
        }
    }

    /**
     * Any string that parseColor rejects, including an empty one, falls back to one fixed colour
     * instead of throwing. This also applies to campaigns, whose default string differs.
     */
    private fun parseColor(hex: String): Color = runCatching {
        Color(android.graphics.Color.parseColor(hex))
    }.getOrElse { Color(0xFFFFD700) }

    /** "123.45" → 12345 cents. null/invalid → null. */
    private fun moneyToCents(raw: String?): Long? {
        val s = raw?.trim().orEmpty()
        // The text "null" is treated like a missing value.
        if (s.isEmpty() || s == "null") return null
        val d = s.toDoubleOrNull() ?: return null
        // Math.rint rounds halves to even, so "0.125" gives 12 and "19.999" gives 2000. Negative
        // amounts pass through.
        return Math.rint(d * 100.0).toLong()
    }
}

/** [resolve] turns a raw media URL into a loadable one. */
internal fun sponsorSpot(
    businessName: String,
    imageUrl: String?,
    cardImageUrl: String?,
    tallImageUrl: String?,
    slot: String,
    altText: String?,
    resolve: (String) -> String = { it },
): SponsorSpot? {
    // An ad without a business name is never shown.
    if (businessName.isBlank()) return null
    val clean = { s: String? -> s?.takeIf { it.isNotBlank() && it != "null" } }
    val imageRaw = clean(imageUrl)
    // For slot "tall" with only imageUrl set, card stays null and tallRaw takes imageUrl. For any
    // other slot, card takes imageUrl and tall stays null.
    val cardRaw = clean(cardImageUrl)
        ?: if (slot == "tall") null else imageRaw // fallback only for non-tall rows
    val tallRaw = clean(tallImageUrl) ?: if (slot == "tall") imageRaw else null
    // Values that resolve to blank are dropped, so a failed resolve cannot produce an empty URL.
    val card = cardRaw?.let(resolve)?.takeIf { it.isNotBlank() }
    val tallUrl = tallRaw?.let(resolve)?.takeIf { it.isNotBlank() }
    // The main image prefers the card URL and falls back to the tall one. With neither, the ad is
    // skipped.
    val full = card ?: tallUrl ?: return null
    return SponsorSpot(
        businessName = businessName,
        imageUrl = full,
        altText = altText?.takeIf { it.isNotBlank() && it != "null" } ?: "Sponsored by $businessName",
        cardImageUrl = card,
        tallImageUrl = tallUrl,
    )
}

/**
 * Parse a sponsor-ads response body into sponsor spots; [resolve] defaults to identity.
 */
fun parseSponsorAds(
    body: String,
    resolve: (String) -> String = { it },
): List<SponsorSpot> {
    // An unparsable body yields no ads rather than an error.
    val root = runCatching { JSONObject(body) }.getOrNull() ?: return emptyList()
    // The "enabled" flag must be present and true; if it is absent, nothing is shown.
    if (!root.optBoolean("enabled", false)) return emptyList()
    val arr = root.optJSONArray("ads") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            // Entries that are not JSON objects are skipped.
            val ad = arr.optJSONObject(i) ?: continue
            // When sponsorSpot returns null, continue skips the add call, so rejected ads never
            // reach the list.
            add(
                sponsorSpot(
                    businessName = ad.optString("businessName"),
                    imageUrl = sponsorUrl(ad, "imageUrl"),
                    cardImageUrl = sponsorUrl(ad, "cardImageUrl"),
                    tallImageUrl = sponsorUrl(ad, "tallImageUrl"),
                    slot = ad.optString("slot"),
                    altText = ad.optString("altText"),
                    resolve = resolve,
                ) ?: continue,
            )
        }
    }
}

private fun sponsorUrl(ad: JSONObject, key: String): String? {
    // Blank values and the text "null" both become null before sponsorSpot cleans them again.
    val s = ad.optString(key)
    return if (s.isBlank() || s == "null") null else s
}
