/*
 * Sends the settings body to the backend and returns its JSON reply.
 */
package com.alnodor.kiosk.ui

import org.json.JSONObject

suspend fun updateCauseSettings(
    model: KioskViewModel,
    body: JSONObject,
): JSONObject {
    return model.backend.updateSettings(body)
}
