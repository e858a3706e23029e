package com.alnodor.kiosk.ui.theme

import androidx.compose.ui.graphics.Color

// Fondos — negros intensos con tinte navy
val Background   = Color(0xFF0A1628)   // Negro profundo
/**
 * Background, Surface and SurfaceHigh step lighter in that order. Keep that order so elevated
 * layers stay visible over lower ones.
 */
val Surface      = Color(0xFF132038)   // Superficie principal
val SurfaceHigh  = Color(0xFF1A2D4A)   // Superficie elevada
val Border       = Color(0xFF1E3A5F)   // Borde sutil

// Azules — identidad de marca
val BrandCyan    = Color(0xFF00BEF4)   // Cyan eléctrico (acento principal)
val BrandBlue    = Color(0xFF1565C0)   // Azul profundo
val BrandNavy    = Color(0xFF0D47A1)   // Azul marino
val BrandTeal    = Color(0xFF00ACC1)   // Cyan suave
val BrandGreen   = Color(0xFF26A69A)   // Verde azulado (acento secundario)

// Dorado
val GoldPrimary  = Color(0xFFFFB300)   // Dorado principal
val GoldDim      = Color(0xFFF9A825)   // Dorado atenuado
/**
 * 0x33 alpha is 51/255, about 20% opacity of GoldPrimary. Keep the RGB equal to GoldPrimary so the
 * faint tint matches its solid colour.
 */
val GoldFaint    = Color(0x33FFB300)   // Dorado transparente 20%

// Colores de botón principal
val ButtonGold        = Color(0xFFC48A00)
val ButtonGoldDeep    = Color(0xFFA87400)
val ButtonCyan        = Color(0xFF0077A3)

// Texto
val TextPrimary  = Color(0xFFFFFFFF)   // Blanco puro
val TextSecond   = Color(0xFF90CAF9)   // Azul claro
val TextHint     = Color(0xFF42627E)   // Hint sutil

// Estado
val Success      = Color(0xFF4CAF50)
/**
 * Uses the same 0x33 (about 20%) alpha as GoldFaint. The RGB matches Success, so it reads as a
 * tint of it.
 */
val SuccessFaint = Color(0x334CAF50)
val Error        = Color(0xFFEF5350)
/**
 * Faint tint of Error, using the same 0x33 alpha and the same RGB.
 */
val ErrorFaint   = Color(0x33EF5350)
