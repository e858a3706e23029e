package com.alnodor.kiosk.terminal

import android.content.Intent
import android.hardware.usb.UsbManager
import androidx.test.core.app.ApplicationProvider
import com.alnodor.kiosk.KioskApplication
import com.alnodor.kiosk.KioskRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Two USB attach events in a row: the newer connect cancels the older, which is no reader error. */
class UsbAttachTest : KioskRun() {
    @Test
    fun aCancelledConnectShowsNoReaderErrorAndTheConnectEndsInTheSdkFailure() {
        activate(billingPaid = true)
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("Zakat", 20_000))
        val app = ApplicationProvider.getApplicationContext<KioskApplication>()
        repeat(2) { app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)) }
        // Every error the reader shows on the way, until the simulated reader's connect fails for
        // want of Stripe's servers.
        val errors = mutableListOf<String>()
        repeat(200) {
            if (app.terminal.snapshot.value.phase != ConnectionPhase.DISCONNECTED) ui.run(50)
            app.terminal.snapshot.value.lastError?.let { errors += it }
        }
        assertFalse(errors.distinct().toString(), errors.any { it.contains("cancelled") })
        assertEquals("Could not connect to Stripe. Please retry.", app.terminal.snapshot.value.lastError)
    }
}
