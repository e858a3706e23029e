/*
 * Defines the app's typography: a Nunito font family fetched at run time through the Google Play
 * services downloadable-fonts provider, and a Material 3 Typography scale in which every style it
 * sets uses that family. The provider is given the Play services authority, package and a
 * certificate array resource, which the font request uses to verify the provider before using its
 * fonts. KioskTheme passes KioskTypography to MaterialTheme, so any style resized or added here
 * applies wherever MaterialTheme.typography is read under that theme. Styles the scale leaves
 * unset, such as titleSmall and bodySmall, keep the Material defaults and so do not use Nunito.
 */
package com.alnodor.kiosk.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.sp

import com.alnodor.kiosk.R

// ─── Google Fonts Provider ────────────────────────────────────────────────────
private val provider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)

/**
 * The name must match the family name known to the fonts provider; a name it does not recognize
 * makes the download request fail for every weight below.
 */
private val nunitoFont = GoogleFont("Nunito")

/**
 * Registers six weights of the same downloaded font. When a TextStyle asks for a weight that is
 * not listed, for example Medium, Compose's font matching picks the nearest registered weight
 * instead. A new style with a distinct weight may therefore need its own entry here to render as
 * intended.
 */
val NunitoFamily = FontFamily(
    Font(nunitoFont, provider, FontWeight.Light),
    Font(nunitoFont, provider, FontWeight.Normal),
    Font(nunitoFont, provider, FontWeight.SemiBold),
    Font(nunitoFont, provider, FontWeight.Bold),
    Font(nunitoFont, provider, FontWeight.ExtraBold),
    Font(nunitoFont, provider, FontWeight.Black),
)

// ─── Escala tipográfica kiosco tablet KT ─────────────────────────────────────
val KioskTypography = Typography(

    // ── Grands displays ──────────────────────────────────────────────────────
    displayLarge = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Black,
        fontSize      = 56.sp,
        lineHeight    = 64.sp
    ),
    displayMedium = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.ExtraBold,
        fontSize      = 48.sp,
        lineHeight    = 56.sp
    ),
    displaySmall = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Bold,
        fontSize      = 40.sp,
        lineHeight    = 48.sp
    ),

    // ── Headlines ────────────────────────────────────────────────────────────
    headlineLarge = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Bold,
        fontSize      = 36.sp,
        lineHeight    = 44.sp
    ),
    headlineMedium = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Bold,
        fontSize      = 28.sp,
        lineHeight    = 36.sp
    ),
    headlineSmall = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.SemiBold,
        fontSize      = 24.sp,
        lineHeight    = 32.sp
    ),

    // ── Titles ───────────────────────────────────────────────────────────────
    titleLarge = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Bold,
        fontSize      = 22.sp,
        lineHeight    = 28.sp
    ),
    titleMedium = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.SemiBold,
        fontSize      = 18.sp,
        lineHeight    = 24.sp
    ),

    // ── Body ─────────────────────────────────────────────────────────────────
    bodyLarge = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Normal,
        fontSize      = 20.sp,
        lineHeight    = 28.sp
    ),
    bodyMedium = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Normal,
        fontSize      = 16.sp,
        lineHeight    = 24.sp
    ),

    // ── Labels ───────────────────────────────────────────────────────────────
    labelLarge = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Bold,
        fontSize      = 18.sp,
        letterSpacing = 1.sp
    ),
    labelMedium = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.SemiBold,
        fontSize      = 14.sp,
        letterSpacing = 0.5.sp
    ),
    labelSmall = TextStyle(
        fontFamily    = NunitoFamily,
        fontWeight    = FontWeight.Normal,
        fontSize      = 12.sp
    )
)
