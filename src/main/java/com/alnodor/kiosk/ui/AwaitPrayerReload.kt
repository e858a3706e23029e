/*
 * Suspends until the view model's prayerReload flow emits its first value.
 */
package com.alnodor.kiosk.ui

import kotlinx.coroutines.flow.first

suspend fun awaitPrayerReload(model: KioskViewModel) {
    model.prayerReload.first()
}
