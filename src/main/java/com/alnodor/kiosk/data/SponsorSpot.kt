package com.alnodor.kiosk.data

/**
 * View model for a single sponsor-board entry. The screen renders either the
 * sponsor's full ad ([imageUrl]) or a business card built from the
 * name + [cardImageUrl] (logo/photo).
 */
data class SponsorSpot(
    val businessName: String,
    /** The full ad image, also the fallback for every slot. */
    val imageUrl: String,
    val altText: String,
    /** Image shown on the business card, if any. */
    val cardImageUrl: String? = null,
    /**
     * Optional taller creative for tall slots. When null the slot uses [imageUrl].
     */
    val tallImageUrl: String? = null,
) {
    /** Image to display for a slot whose aspect ratio is [tall] (taller than wide). */
    fun imageFor(tall: Boolean): String =
        (if (tall) tallImageUrl else cardImageUrl) ?: imageUrl
}
