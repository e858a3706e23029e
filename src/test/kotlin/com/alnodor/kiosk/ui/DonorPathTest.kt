package com.alnodor.kiosk.ui

import androidx.test.core.app.ApplicationProvider
import com.alnodor.kiosk.KioskApplication
import com.alnodor.kiosk.KioskRun
import com.alnodor.kiosk.Ui
import com.alnodor.kiosk.terminal.ConnectionPhase
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** A donor's path from the home screen, on a kiosk behind activation; one test a class, as each needs a fresh Terminal. */
abstract class DonorRun : KioskRun() {
    /**
     * No card reader can connect here (it needs Stripe's servers): Terminal is initialised as the
     * controller does, and a connected reader stands in through the controller's reader snapshot,
     * as the SDK's callbacks would set it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readerConnected() {
        val terminal = ApplicationProvider.getApplicationContext<KioskApplication>().terminal
        terminal.initializeIfNeeded()
        val field = terminal.javaClass.getDeclaredField("_snapshot").apply { isAccessible = true }
        (field.get(terminal) as MutableStateFlow<KioskReaderSnapshot>).value =
            KioskReaderSnapshot(phase = ConnectionPhase.CONNECTED, readerModel = "STRIPE_M2", simulated = true, canCollect = true)
    }

    protected fun home(): Ui {
        activate(billingPaid = true)
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("Zakat", 20_000))
        readerConnected()
        ui.click("Zakat")
        return ui
    }
}

class DonorPathTest : DonorRun() {
    @Test
    fun presetOneTimeGiftRunsToTheReaderAndShowsTheSdkFailure() {
        val ui = home()
        ui.click("$100")
        ui.click("DONATE NOW")
        assertTrue(ui.texts().toString(), ui.waitFor("Review donation"))
        ui.click("PAY")
        // The backend's intent is created for the gift, then the SDK's call fails without Stripe's
        // servers, and the card screen shows that failure.
        assertTrue(ui.texts().toString(), ui.waitFor("Could not connect to Stripe", 30_000))
        assertTrue(backend.paymentIntents.values.any { it.getLong("amount") == 10_000L })
        ui.screenshot(File("target/donor-card.png"))
    }
}

class DonorMonthlyGiftTest : DonorRun() {
    @Test
    fun typedMonthlyGiftReachesTheConfirmScreen() {
        val ui = home()
        ui.click("Monthly")
        ui.click("Other")
        for (key in listOf("4", "2")) ui.click(key)
        ui.click("DONATE NOW")
        assertTrue(ui.texts().toString(), ui.waitFor("Review donation"))
        assertTrue(ui.texts().toString(), ui.has("$42") && ui.has("Monthly"))
    }
}
