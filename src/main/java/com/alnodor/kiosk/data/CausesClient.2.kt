package com.alnodor.kiosk.data

import org.json.JSONObject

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
    // A blank business name drops the ad entirely, since the alt text and the spot's name both
    // depend on it.
    if (businessName.isBlank()) return null
    // The literal string "null" counts as missing, because optString renders JSON null as that
    // text.
    val clean = { s: String? -> s?.takeIf { it.isNotBlank() && it != "null" } }
    val imu = clean(imageUrl)
    val cardRaw = clean(cardImageUrl)
        ?: if (slot == "tall") null else imu // fallback only for non-tall rows
    val tallRaw = clean(tallImageUrl) ?: if (slot == "tall") imu else null
    val card = cardRaw?.let(resolve)?.takeIf { it.isNotBlank() }
    val tallUrl = tallRaw?.let(resolve)?.takeIf { it.isNotBlank() }
    // An ad with neither a usable card nor a usable tall URL after resolving is dropped; the card
    // is preferred as the main image.
    val full = card ?: tallUrl ?: return null
    return SponsorSpot(
        name = businessName,
        imageUrl = full,
        alt = altText?.takeIf { it.isNotBlank() && it != "null" } ?: "Sponsored by $businessName",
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
    // Malformed JSON, a false or absent "enabled" flag, or a missing "ads" array all yield an
    // empty list rather than an error.
    val root = runCatching { JSONObject(body) }.getOrNull() ?: return emptyList()
    if (!root.optBoolean("enabled", false)) return emptyList()
    val arr = root.optJSONArray("ads") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            // Non-object entries and ads rejected by sponsorSpot are skipped; the remaining ads
            // keep their order.
            val ad = arr.optJSONObject(i) ?: continue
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
    val s = ad.optString(key)
    return if (s.isBlank() || s == "null") null else s
}
