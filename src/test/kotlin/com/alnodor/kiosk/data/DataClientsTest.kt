package com.alnodor.kiosk.data

import com.alnodor.kiosk.setup.AppUpdate
import com.alnodor.kiosk.stubs.KioskBackendStub
import com.alnodor.kiosk.stubs.PrayerTimesStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The data clients against the stub backend and the stub prayer-times API. */
@RunWith(RobolectricTestRunner::class)
class DataClientsTest {
    private val backend = KioskBackendStub()
    private val prayer = PrayerTimesStub()
    private lateinit var settings: AppSettings
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        settings = AppSettings(RuntimeEnvironment.getApplication())
        settings.backendBaseUrl = backend.start() + "/"
        settings.prayerApiUrl = prayer.start() + "/"
        settings.masjidSlug = backend.masjid.getString("slug")
        settings.kioskToken = backend.kiosk.getString("kioskToken")
        settings.deviceId = backend.kiosk.getString("deviceId")
        client = BackendClient(settings)
    }

    @After
    fun tearDown() { backend.stop(); prayer.stop() }

    @Test
    fun trailingSlashIsTrimmed() {
        assertFalse(settings.backendBaseUrl.endsWith("/"))
        assertFalse(settings.prayerApiUrl.endsWith("/"))
        assertEquals("${backend.origin}/api/kiosk/app.apk", AppUpdate.resolveApkUrl(settings.backendBaseUrl + "/", "/kiosk/app.apk"))
    }

    @Test
    fun configAndCancelCollection() {
        val config = client.config()
        assertEquals(backend.masjid.getString("locationId"), config.locationId)
        assertTrue(config.simulatedReader)
        val pi = client.createPaymentIntent(2500, "usd", "cause-general", "General Fund")
        assertEquals(2500L, backend.paymentIntents.getValue(pi.id).getLong("amount"))
        client.cancelCollection(pi.id, null)
        assertEquals("canceled", backend.paymentIntents.getValue(pi.id).getString("status"))
    }

    @Test
    fun activationIsRefusedWithItsMessage() {
        val result = client.activate("ALN-4821-7730", "SERIAL", "Maker", "Model")
        assertFalse(result.success)
        assertNotNull(result.error)
    }

    @Test
    fun updateDownloadPassesItsHashCheck() {
        val release = client.fetchAppRelease()
        val apk = File.createTempFile("kiosk-update", ".apk").apply { deleteOnExit() }
        var progress = 0
        client.downloadApk(release.apkUrl!!, apk) { progress = it }
        val hash = AppUpdate.sha256(apk)
        assertEquals(64, hash.length)
        assertTrue(AppUpdate.hashMatches(hash, release.sha256))
        assertEquals(100, progress)
    }

    @Test
    fun causesCampaignsQuotesAndAds() {
        val causes = CausesClient(settings)
        val list = causes.causes()
        assertTrue(list.isNotEmpty())
        assertEquals(list.sortedBy { it.displayOrder }, list)
        assertEquals(backend.masjid.getString("name"), settings.masjidName)
        causes.campaigns().forEach { assertTrue(it.currentAmount >= 0) }
        assertNotNull(causes.quotes())
        causes.sponsors().forEach { assertTrue(it.imageUrl.isNotBlank()) }
    }

    @Test
    fun prayerTimesComeFromTheSetting() {
        val schedule = PrayerTimesClient(settings).fetch("Houston", "US")
        assertEquals(listOf("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"), schedule.slots.map { it.name })
        assertEquals("Houston", schedule.cityLabel)
        assertTrue(schedule.nextFajrMs > schedule.slots.first().epochMs)
        assertEquals(2, prayer.requests.size)
    }
}
