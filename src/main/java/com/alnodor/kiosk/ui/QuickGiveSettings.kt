package com.alnodor.kiosk.ui

import org.json.JSONObject

// Pushes the QuickGive toggle to the backend settings; the backend stores
// "enabled", so the value sent is the inverse of hide.
internal fun KioskViewModel.updateQuickGiveSetting(hide: Boolean) = backend.updateSettings(JSONObject().put("quickGiveEnabled", !hide))
