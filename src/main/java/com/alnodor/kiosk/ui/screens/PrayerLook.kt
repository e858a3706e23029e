package com.alnodor.kiosk.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon + tone per prayer. */
private data class PrayerLook(val icon: ImageVector, val accent: Color, val wash: Color)
