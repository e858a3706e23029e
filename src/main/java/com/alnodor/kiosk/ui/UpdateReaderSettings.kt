/*
 * Sends a settings JSON body to the backend and returns its JSON reply.
 */
package com.alnodor.kiosk.ui

import org.json.JSONObject

internal suspend fun updateReaderSettings(
    model: KioskViewModel,
    body: JSONObject,
): JSONObject = model.backend.updateSettings(body)
