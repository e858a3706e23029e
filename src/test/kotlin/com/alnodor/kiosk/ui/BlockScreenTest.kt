package com.alnodor.kiosk.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.alnodor.kiosk.KioskApplication
import com.alnodor.kiosk.KioskRun
import com.alnodor.kiosk.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** An unpaid invoice blocks the kiosk: the checkout QR, paying on this device and its error. */
class BlockScreenTest : KioskRun() {
    @Test
    fun unpaidKioskBlocksGivingAndOpensTheCheckout() {
        activate(billingPaid = false)
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("Service Unavailable", 20_000) && ui.waitFor("Zakat"))
        val vm = ViewModelProvider(MainActivity.instance!!.get()!!)[KioskViewModel::class.java]
        // The QR carries the checkout URL that the backend made for it.
        assertTrue(ui.texts().toString(), ui.waitFor("Billing QR"))
        assertEquals("${backend.origin}/billing/checkout/${backend.billingCheckouts.single().getString("id")}", vm.state.value.billingUrl)
        // A finger on a cause card under the block reaches nothing.
        ui.hold("Zakat", 50)
        assertEquals(KioskScreen.CATEGORIES, vm.state.value.screen)

        ui.click("Pay invoice on this device")
        ui.run(2_000)
        assertEquals(2, backend.billingCheckouts.size)
        val started = shadowOf(ApplicationProvider.getApplicationContext<KioskApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("${backend.origin}/billing/checkout/${backend.billingCheckouts.last().getString("id")}", started.dataString)

        backend.stop()
        ui.click("Pay invoice on this device")
        assertTrue(ui.texts().toString(), ui.waitFor("Could not open billing checkout."))
    }
}

/** A paused device's block offers no pay actions, even with the invoice unpaid. */
class PausedBlockTest : KioskRun() {
    @Test
    fun pausedDeviceShowsNoPayActions() {
        backend.kiosk.put("isPaused", true)
        activate(billingPaid = false)
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("Device Paused", 20_000))
        assertFalse(ui.has("Pay invoice on this device"))
    }
}
