package com.alnodor.kiosk.ui

import com.alnodor.kiosk.KioskRun
import org.junit.Assert.assertTrue
import org.junit.Test

/** An admin's path: the hold on the masjid name, the PIN, every settings tab, then the About tab offline. */
class AdminPathTest : KioskRun() {
    @Test
    fun pinOpensEveryTabAndAnAddedCauseReachesTheBackend() {
        activate(billingPaid = true)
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
        // The About tab: the server's record and this tablet's own facts, in two columns.
        for (row in listOf("Masjid: Masjid Al-Noor · al-noor-houston", "Device code: ALN-K1", "App version: 1.0.10 · build 11", "API: Connected")) {
            assertTrue(ui.texts().toString(), ui.has(row))
        }
        backend.billingPaid = false
        assertTrue(ui.texts().toString(), ui.waitFor("Billing: Unpaid", 15_000))

        for ((tab, shows) in listOf("Wi-Fi" to "Choose the masjid network.", "Masjid" to "Save contact", "PIN" to "New admin PIN", "Causes" to "New cause")) {
            ui.click(tab)
            assertTrue(ui.texts().toString(), ui.waitFor(shows))
        }
        ui.type("New cause", "Masjid Expansion")
        ui.click("Add")
        assertTrue(ui.texts().toString(), ui.waitFor("Masjid Expansion"))
        assertTrue((0 until backend.causes.length()).any { backend.causes.getJSONObject(it).getString("title") == "Masjid Expansion" })
        // A refused PIN's message shows on the settings screen.
        ui.click("PIN")
        ui.type("New admin PIN", "12a")
        ui.click("Save PIN")
        assertTrue(ui.texts().toString(), ui.waitFor("Use a 4 to 6 digit PIN."))

        // With the API out of reach, About shows the copy saved on this tablet.
        backend.stop()
        ui.click("About")
        assertTrue(ui.texts().toString(), ui.waitFor("Showing the last copy saved on this tablet.", 15_000))
        assertTrue(ui.texts().toString(), ui.has("API: Offline"))
    }
}
