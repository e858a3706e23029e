package com.alnodor.kiosk.ui

// Asks the backend whether version code 11 is still the latest app release.
internal suspend fun appIsCurrent(model: KioskViewModel): Boolean =
    model.backend.appIsCurrent(11)
