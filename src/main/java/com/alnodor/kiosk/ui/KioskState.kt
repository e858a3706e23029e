/*
 * Holds the kiosk screen's whole state as one immutable snapshot. It covers the current screen,
 * loaded causes and sponsors, and the donor's selection and contact details. It also carries
 * payment results, device and connectivity status, layout options, update and PIN prompts, prayer
 * and quote content, and enforcement flags. Every field has a default, so KioskState() is a
 * complete starting state on SPLASH. Changes are made with the data class copy, altering only the
 * named fields.
 */
package com.alnodor.kiosk.ui

import com.alnodor.kiosk.data.SponsorSpot
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.data.models.PrayerSchedule
import com.alnodor.kiosk.setup.KioskAboutServer
import com.alnodor.kiosk.setup.SetupStep
import com.alnodor.kiosk.ui.screens.FaithQuote

/**
 * The defaults assume internet, location and Bluetooth are available, but the reader is not
 * connected, the API is not healthy and permissions are not ready. The selection starts empty,
 * with selectedCause null and both amounts 0. Frequency starts as ONCE, while recurringCycles
 * already holds 12.
 */
data class KioskState(
    val screen: KioskScreen = KioskScreen.SPLASH,

    // Causes
    val causes: List<Cause> = emptyList(),
    val campaigns: List<Cause> = emptyList(),
    val sponsors: List<SponsorSpot> = emptyList(),
    val causesLoading: Boolean = false,
    val liveRaisedBonus: Map<String, Long> = emptyMap(),
    val recentDonors: Map<String, List<Pair<String, Long>>> = emptyMap(),

    // Selection / donor info
    val selectedCause: Cause? = null,
    val selectedAmount: Long = 0,
    val coverProcessingFee: Boolean = false,
    val frequency: Frequency = Frequency.ONCE,
    val recurringCycles: Int = 12,
    val donorName: String = "",
    val donorEmail: String = "",

    // Processing
    val isProcessing: Boolean = false,
    val lastError: String? = null,
    val capturedPaymentId: String? = null,
    val capturedAmount: Long = 0,

    // Status
    val readerStatus: String = "Connecting…",
    val readerConnected: Boolean = false,
    val internetConnected: Boolean = true,
    val apiHealthy: Boolean = false,
    val permissionsReady: Boolean = false,
    val locationEnabled: Boolean = true,
    val bluetoothEnabled: Boolean = true,
    val pastSplash: Boolean = false,
    val setupStep: SetupStep = SetupStep.WIFI,

    // Layout settings
    val hidePrayerBar: Boolean = false,
    val hideCampaigns: Boolean = false,
    val hideQuickGive: Boolean = false,
    val quickDonationAmounts: List<Long> = listOf(1000, 2000, 3000, 5000, 10000, 20000, 25000),
    val quickDonationLabel: String = "Tap any amount",

    // Update flow
    val updateBlocked: Boolean = false,
    val billingUrl: String? = null,
    val pinPrompt: Boolean = false,
    val pinMessage: String? = null,
    val updateBusy: Boolean = false,
    val updateMessage: String? = null,

    val about: KioskAboutServer = KioskAboutServer(),
    val prayer: PrayerSchedule? = null,
    val faithQuotes: List<FaithQuote>? = null,
    val quotesSynced: Boolean = false,
    val faithQuote: FaithQuote? = null,

    // Enforcement
    val billingBlocked: Boolean = false,
    val devicePaused: Boolean = false,
    val devicePausedReason: String? = null
)
