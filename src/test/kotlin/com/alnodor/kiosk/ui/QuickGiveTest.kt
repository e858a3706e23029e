package com.alnodor.kiosk.ui

import com.alnodor.kiosk.KioskRun
import org.junit.Assert.assertTrue
import org.junit.Test

/** A quick-give chip with no reader ready: the error screen, then back home. */
class QuickGiveTest : KioskRun() {
    @Test
    fun quickGiveWithoutAReaderShowsTheErrorScreen() {
        activate(billingPaid = true)
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("Quick give", 20_000))
        ui.click("$25")
        assertTrue(ui.texts().toString(), ui.waitFor("Start Over"))
        ui.click("Start Over")
        assertTrue(ui.texts().toString(), ui.waitFor("Choose a cause"))
    }
}
