package com.alnodor.kiosk.data.models

import androidx.compose.ui.graphics.Color

/** A single cause / campaign / special-fund tile. */
data class Cause(
    val id: String,
    val title: String,
    val description: String?,
    val icon: String, // Emoji
    val color: Color,
    val goalAmount: Long?,
    val currentAmount: Long,
    val displayOrder: Int,
    val kind: FundKind = FundKind.CAUSE,
    // Optional enrichment, defaulted when not available
    val donorCount: Int = 0,
    val featured: Boolean = false,
    val daysLeft: Int? = null,
    val shareCount: Int = 0,
    /** Progress 0f..1f, or null to compute from totals. */
    val progressRatio: Float? = null,
    /** Optional campaign image. */
    val bannerUrl: String? = null,
    /**
     * When true this is a full-bleed background-image tile: the creative fills
     * the tile face and content sits over it.
     */
    val fullBackground: Boolean = false,
    /** Whether donor names may be shown. */
    val showDonorNames: Boolean = true,
    /** Last few gifts as (name, amount) pairs for the "Recent gifts" feed. */
    val recentDonors: List<Pair<String, Long>> = emptyList(),
) {
    /** Amount still needed to reach goal (0 = goal reached), or null if no goal set. */
    val neededAmount: Long? get() = goalAmount?.let { (it - currentAmount).coerceAtLeast(0L) }
}
