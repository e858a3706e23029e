/*
 * Fetches the settings session, returning null instead of throwing when the request fails.
 */
package com.alnodor.kiosk.ui

import org.json.JSONObject

suspend fun openSettingsSession(model: KioskViewModel): JSONObject? =
    runCatching { model.backend.fetchSession() }.getOrNull()
