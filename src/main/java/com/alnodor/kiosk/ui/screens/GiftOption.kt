package com.alnodor.kiosk.ui.screens

/** A gift amount in cents, with the impact text shown for it. */
internal data class GiftOption(val cents: Long, val impact: String)
