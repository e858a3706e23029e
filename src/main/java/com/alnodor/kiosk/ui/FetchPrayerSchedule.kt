/*
 * Fetches the prayer schedule for the city and country stored in the model's settings.
 */
package com.alnodor.kiosk.ui

import com.alnodor.kiosk.data.models.PrayerSchedule

suspend fun fetchPrayerSchedule(model: KioskViewModel): PrayerSchedule {
    return model.prayerClient.fetch(model.settings.prayerCity, model.settings.prayerCountry)
}
