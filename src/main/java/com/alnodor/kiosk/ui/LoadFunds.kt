package com.alnodor.kiosk.ui

// Lists fall back to empty on failure; quotes fall back to null.
suspend fun loadFunds(model: KioskViewModel): KioskViewModel.Funds {
    // Each of the four requests fails independently, so one failed list never blanks the others.
    return KioskViewModel.Funds(
        causes = runCatching { model.causesClient.causes() }.getOrDefault(emptyList()),
        campaigns = runCatching { model.causesClient.campaigns() }.getOrDefault(emptyList()),
        sponsors = runCatching { model.causesClient.sponsors() }.getOrDefault(emptyList()),
        quotes = runCatching { model.causesClient.quotes() }.getOrNull(),
    )
}
