package com.alnodor.kiosk.setup

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.update.KioskAppInstaller
import com.alnodor.kiosk.wifi.addPersistentWifiSuggestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Wi-Fi suggestion, the boot receiver, the hand-off to the installer and the About columns. */
@RunWith(RobolectricTestRunner::class)
class SetupJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun suggestedSsids() =
        app.getSystemService(WifiManager::class.java)!!.networkSuggestions.map { it.ssid }

    @Test
    fun wifiChoiceIsSuggested() {
        assertTrue(addPersistentWifiSuggestion(app, "Masjid-Guest", "salaam1234"))
        assertEquals(listOf("Masjid-Guest"), suggestedSsids())
    }

    @Test
    fun bootReceiverSuggestsTheSavedNetwork() {
        AppSettings(app).apply { savedWifiSsid = "Masjid-Office"; savedWifiPassword = "office5678" }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Masjid-Office"), suggestedSsids())
    }

    @Test
    fun installerOpensForTheDownloadedApk() {
        val apk = File(app.cacheDir, "kiosk-update.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        KioskAppInstaller.install(app, apk)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/vnd.android.package-archive", started.type)
        assertEquals("content", started.data?.scheme)
    }

    @Test
    fun aboutColumns() {
        val columns = KioskAbout.columns(
            KioskAboutServer(masjidName = "Masjid Al-Noor", kiosksLicensed = 1, billingStatus = "past_due"),
            KioskAboutLocal(masjidSlug = "al-noor-houston", activated = true, apiHealthy = true, readerModel = "STRIPE_M2", simulated = true),
        )
        assertEquals(AboutRow("Masjid", "Masjid Al-Noor · al-noor-houston"), columns.activation.first())
        assertTrue(AboutRow("Billing", "Past due") in columns.activation)
        assertTrue(AboutRow("Reader", "Stripe Reader M2 (simulated)") in columns.device)
        assertNull(columns.apiUnreachableNote)
    }
}
