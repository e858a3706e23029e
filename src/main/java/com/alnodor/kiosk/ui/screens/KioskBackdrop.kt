package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.alnodor.kiosk.ui.theme.Background
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.Surface

/**
 * Full-screen navy backdrop behind the donor screens. [glow] lifts the centre with a brand-navy
 * wash, used where the reader is the focus (the card screen).
 */
@Composable
fun KioskBackdrop(glow: Boolean = false, content: @Composable BoxScope.() -> Unit) {
    val brush = if (glow) Brush.radialGradient(listOf(BrandNavy, Background))
    else Brush.verticalGradient(listOf(Surface, Background))
    Box(Modifier.fillMaxSize().background(brush).padding(bottom = 12.dp), content = content)
}
