/*
 * Runs KioskViewModel under Robolectric against two in-process HTTP stubs, one for the kiosk
 * backend and one for prayer times. setUp starts both stubs and writes their URLs, plus the stub
 * kiosk's slug, token and device id, into the "alnodor_kiosk" preferences before any view model is
 * built; tearDown stops the stubs. runUntil alternates between sleeping the test thread, which
 * lets the stubs answer, and idling the paused main looper, which delivers posted results. The
 * first test depends on its own order of steps: loading, a payment that fails with no reader, the
 * PIN check, settings and cause edits, and finally a factory reset that clears the registration.
 */
package com.alnodor.kiosk.ui

import android.content.Context
import android.os.Looper
import com.alnodor.kiosk.KioskApplication
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.stubs.KioskBackendStub
import com.alnodor.kiosk.stubs.PrayerTimesStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The view model of a kiosk behind activation (preferences as after one) against the stub servers. */
@RunWith(RobolectricTestRunner::class)
class KioskViewModelTest {
    private val backend = KioskBackendStub()
    private val prayer = PrayerTimesStub()
    private lateinit var app: KioskApplication

    @Before
    fun setUp() {
        // The server's PIN differs from the local admin_pin ("1111"), so the test can tell a local
        // match from a match confirmed by the server.
        backend.kiosk.put("adminPin", "4321")
        app = RuntimeEnvironment.getApplication() as KioskApplication
        // The preferences are saved with commit, which is synchronous, so they are on disk before
        // a test constructs the view model.
        val prefs = app.getSharedPreferences("alnodor_kiosk", Context.MODE_PRIVATE).edit()
        prefs.putString("backend_url", backend.start())
        prefs.putString(AppSettings.KEY_PRAYER_API, prayer.start())
        prefs.putString("masjid_slug", backend.masjid.getString("slug"))
        prefs.putString("kiosk_token", backend.kiosk.getString("kioskToken"))
        prefs.putString("device_id", backend.kiosk.getString("deviceId"))
        prefs.putString("prayer_city", "Houston")
        prefs.putString("admin_pin", "1111")
        prefs.commit()
    }

    @After
    fun tearDown() {
        backend.stop()
        prayer.stop()
    }

    /** Lets the HTTP threads and the paused main looper run until [done] holds (at most [ms]). */
    private fun runUntil(ms: Long = 15_000, done: () -> Boolean): Boolean {
        // With the default ms of 15_000, the loop runs at most 300 rounds of 50 ms.
        var left = ms
        while (left > 0 && !done()) {
            Thread.sleep(50)
            // idleFor moves the paused main looper's clock forward by 50 ms and runs whatever is
            // due, so delayed posts also fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
        // done() is checked once more after the loop, so a condition that became true during the
        // last round still counts.
        return done()
    }

    @Test
    fun loadsStateAndAdminActionsReachTheBackend() {
        val vm = KioskViewModel(app)
        assertSame(app.terminal, vm.terminal)
        vm.onSplashDone()
        val s = { vm.state.value }
        assertEquals(KioskScreen.CATEGORIES, s().screen)
        assertTrue(s().pastSplash)
        assertTrue("causes", runUntil { s().causes.isNotEmpty() })
        assertTrue("prayer times", runUntil { s().prayer != null })
        assertTrue("session about", runUntil { s().about.masjidName == backend.masjid.getString("name") })
        assertTrue(s().apiHealthy)
        // This list must equal the quickDonationAmounts that the stub's session returns, in the
        // same order.
        assertEquals(listOf(1000L, 2500L, 5000L, 10000L), s().quickDonationAmounts)
        // The reader status reaches the state through KioskSnapshotCollector.
        assertEquals(vm.readerSnapshot.value.statusMessage, s().readerStatus)

        // The selection is what startPayment reads; without a reader the card step shows the error.
        vm.selectCause(s().causes.first())
        assertEquals(KioskScreen.AMOUNT, s().screen)
        assertSame(s().causes.first(), s().selectedCause)
        // quickPay replaces the chosen cause with the "general" fund and sets the amount to 2500.
        // With no reader connected, the screen is already ERROR when the next lines read it, with
        // no waiting.
        vm.quickPay(2500)
        assertEquals("general", s().selectedCause?.id)
        assertEquals(2500L, s().selectedAmount)
        assertEquals(KioskScreen.ERROR, s().screen)
        assertNotNull(s().lastError)
        vm.startOver()
        assertTrue(runUntil { s().screen == KioskScreen.CATEGORIES && s().selectedCause == null })
        assertTrue(s().pastSplash)

        // PIN: a local miss is checked on the server, then Settings opens.
        vm.openSettings()
        assertTrue(runUntil { s().pinPrompt })
        // "9999" matches neither the local PIN nor the server's, so the prompt stays open with a
        // message and the screen does not change.
        vm.unlockSettings("9999")
        assertTrue(runUntil { s().pinMessage != null })
        assertEquals(KioskScreen.CATEGORIES, s().screen)
        // "4321" does not match the local "1111", so it can open Settings only through the stub's
        // verify-pin answer.
        vm.unlockSettings("4321")
        assertTrue(runUntil { s().screen == KioskScreen.SETTINGS })
        assertFalse(s().pinPrompt)

        vm.setHidePrayerBar(true)
        vm.setHideQuickGive(true)
        // The result is checked on the stub's stored kiosk, so it shows that both toggles reached
        // the backend through the settings PATCH.
        assertTrue(runUntil { !backend.kiosk.optBoolean("prayerBarEnabled") && !backend.kiosk.optBoolean("quickGiveEnabled") })
        assertTrue(s().hidePrayerBar && s().hideQuickGive)

        vm.addCause("Roof Repair")
        assertTrue(runUntil { s().causes.any { it.title == "Roof Repair" } })
        val first = s().causes.first().id
        // Moving the first cause by +1 sends a new order to the stub, which renumbers
        // displayOrder, so the moved cause ends up second.
        vm.moveCause(first, +1)
        assertTrue(runUntil { s().causes[1].id == first })
        vm.deactivateCause(first)
        assertTrue(runUntil { s().causes.none { it.id == first } })

        // This runs last because the reset removes the kiosk token on both sides; any authorized
        // call after it would be refused.
        vm.factoryReset()
        assertTrue(runUntil { s().screen == KioskScreen.SETUP })
        assertEquals("", vm.settings.kioskToken)
        assertNotNull(s().setupStep)
    }

    @Test
    fun pausedDeviceStartsNoPayment() {
        // Paused is set before the view model exists, so its first session load already sees a
        // paused device.
        backend.kiosk.put("isPaused", true)
        val vm = KioskViewModel(app)
        vm.onSplashDone()
        assertTrue(runUntil { vm.state.value.devicePaused && vm.state.value.causes.isNotEmpty() })
        // Writing _state directly sets a cause and an amount without going through selectCause, so
        // the screen stays on CATEGORIES.
        vm._state.value = vm.state.value.copy(selectedCause = vm.state.value.causes.first(), selectedAmount = 1000)
        vm.startPayment()
        // The condition is always false, so this call simply lets the threads and the looper run
        // for one second; its result is ignored.
        runUntil(1_000) { false }
        assertEquals(KioskScreen.CATEGORIES, vm.state.value.screen)
    }
}
