/*
 * Saves the masjid's notification contacts and address to the backend and updates the local prayer
 * location, then records the result in the view model's last error.
 */
package com.alnodor.kiosk.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun saveMasjidContact(
    email: String,
    phone: String,
    city: String,
    model: KioskViewModel,
    country: String,
    street: String,
    stateName: String,
    zip: String,
) {
    val body = JSONObject()
    // A blank email or phone is left out of the body rather than sent empty.
    if (email.isNotBlank()) body.put("notificationEmail", email.trim())
    if (phone.isNotBlank()) body.put("notificationPhone", phone.trim())
    // City and country are stored and prayer times requested before the backend call, so they
    // still change if the save fails.
    if (city.isNotBlank()) model.settings.prayerCity = city.trim()
    if (country.isNotBlank()) model.settings.prayerCountry = country.trim()
    if (city.isNotBlank() || country.isNotBlank()) {
        model.requestPrayerTimes()
    }
    // State or zip alone adds no address; once any of street, city or country is set, all five
    // fields are sent, with blank ones as empty strings.
    if (street.isNotBlank() || city.isNotBlank() || country.isNotBlank()) {
        body.put(
            "address",
            JSONObject()
                .put("street", street.trim())
                .put("city", city.trim())
                .put("state", stateName.trim())
                .put("zip", zip.trim())
                .put("country", country.trim()),
        )
    }
    runCatching {
        withContext(Dispatchers.IO) {
            model.backend.updateSettings(body)
        }
    }.onSuccess {
        model._state.update { it.copy(lastError = null) }
    }.onFailure { error ->
        model._state.update {
            it.copy(lastError = error.message ?: "Could not save settings")
        }
    }
}
