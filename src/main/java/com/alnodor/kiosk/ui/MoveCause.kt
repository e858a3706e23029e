/*
 * Sends a new cause order to the backend off the main thread. On success it refreshes funds, and
 * on failure it stores the error message in state.
 */
package com.alnodor.kiosk.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun moveCause(model: KioskViewModel, order: JSONArray) {
    val body = JSONObject().put("causeOrder", order)
    // A failed request is caught here and shows up as lastError instead of being thrown to the
    // caller.
    val result = runCatching {
        withContext(Dispatchers.IO) {
            updateCauseSettings(model, body)
        }
    }
    if (result.isSuccess) model.refreshFunds()
    result.exceptionOrNull()?.let { error ->
        model._state.update { it.copy(lastError = error.message ?: "Could not reorder causes") }
    }
}
