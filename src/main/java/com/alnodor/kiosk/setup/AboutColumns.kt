package com.alnodor.kiosk.setup

/** Two-column content for the About screen, with an optional note. */
data class AboutColumns(
    val kiosk: List<AboutRow>,
    val hardware: List<AboutRow>,
    val note: String?,
)
