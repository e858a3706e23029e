package com.alnodor.kiosk.ui

import com.alnodor.kiosk.KioskRun
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home screen shows what the view model prepares from the backend: sponsors and campaign details. */
class HomeBoardTest : KioskRun() {
    @Test
    fun homeShowsSponsorsAndCampaignDonors() {
        activate(billingPaid = true)
        val ui = launch()
        assertTrue(ui.texts().toString(), ui.waitFor("New Roof", 20_000))
        for (text in listOf("Crescent Halal Market", "Sponsored by Noor Dental", "212 donors", "days left", "Recent: Aisha K.")) {
            assertTrue(ui.texts().toString(), ui.has(text))
        }
    }
}
