/*
 * Builds one dark Material 3 color scheme from the shared palette constants and wraps any content
 * in a MaterialTheme that uses it together with KioskTypography.
 */
package com.alnodor.kiosk.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not set here, such as onSecondary or tertiary, keep the darkColorScheme defaults rather
 * than palette colors.
 */
private val DarkColors = darkColorScheme(
    // Primary
    primary               = BrandCyan,
    onPrimary             = Background,
    primaryContainer      = BrandBlue,
    // Secondary
    secondary             = GoldPrimary,
    // Error
    error                 = Error,
    // Backgrounds
    background            = Background,
    onBackground          = TextPrimary,
    surface               = Surface,
    onSurface             = TextPrimary,
    surfaceVariant        = SurfaceHigh,
    onSurfaceVariant      = TextSecond,
    // Outline
    outline               = Border
)

@Composable
fun KioskTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = DarkColors,
        typography  = KioskTypography,
        content     = content
    )
}
