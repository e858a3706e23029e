package com.alnodor.kiosk.ui

import com.alnodor.kiosk.KioskRun
import org.junit.Assert.assertTrue
import org.junit.Test

/** An admin's path: the hold on the masjid name, the PIN, every settings tab, one cause added. */
class AdminPathTest : KioskRun() {
    @Test
    fun pinOpensEveryTabAndAnAddedCauseReachesTheBackend() {
        activate()
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("Zakat", 20_000))
        ui.hold("Masjid Al-Noor")
        assertTrue(ui.texts().toString(), ui.waitFor("Admin PIN"))
        ui.type("PIN", "1111")
        ui.click("Unlock")
        assertTrue(ui.texts().toString(), ui.waitFor("That PIN does not match."))
        ui.type("1111", "4321")
        ui.click("Unlock")
        assertTrue(ui.texts().toString(), ui.waitFor("Factory reset"))
        for ((tab, shows) in listOf("Wi-Fi" to "Choose the masjid network.", "Masjid" to "Save contact", "PIN" to "New admin PIN", "Causes" to "New cause")) {
            ui.click(tab)
            assertTrue(ui.texts().toString(), ui.waitFor(shows))
        }
        ui.type("New cause", "Masjid Expansion")
        ui.click("Add")
        assertTrue(ui.texts().toString(), ui.waitFor("Masjid Expansion"))
        assertTrue((0 until backend.causes.length()).any { backend.causes.getJSONObject(it).getString("title") == "Masjid Expansion" })
    }
}
