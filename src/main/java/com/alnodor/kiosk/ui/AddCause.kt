/*
 * Adds a cause by posting its trimmed title to the backend settings on the IO dispatcher, then
 * refreshes funds when the call succeeds.
 */
package com.alnodor.kiosk.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun addCause(title: String, model: KioskViewModel) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            model.backend.updateSettings(JSONObject().put("newCauseTitle", title.trim()))
        }
    }
    if (result.isSuccess) {
        model.refreshFunds()
    } else {
        // Failure leaves funds untouched and stores the exception message in lastError, or a fixed
        // fallback when the message is null.
        model._state.update { s ->
            s.copy(lastError = result.exceptionOrNull()?.message ?: "Could not add that cause")
        }
    }
}
