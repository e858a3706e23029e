/*
 * Hides a cause by sending its id to the backend settings on the IO dispatcher, then refreshes
 * funds when the call succeeds.
 */
package com.alnodor.kiosk.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun deactivateCause(id: String, model: KioskViewModel) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            model.backend.updateSettings(JSONObject().put("deactivateCauseId", id))
        }
    }
    if (result.isSuccess) {
        model.refreshFunds()
    } else {
        // The error is not rethrown; its message, or a fixed fallback, goes into lastError for the
        // UI.
        model._state.update { s ->
            s.copy(lastError = result.exceptionOrNull()?.message ?: "Could not hide that cause")
        }
    }
}
