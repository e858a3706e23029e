package com.alnodor.kiosk.ui

import org.json.JSONObject

// Pushes the prayer bar toggle to the backend settings; the backend stores
// "enabled", so the value sent is the inverse of hide.
internal fun KioskViewModel.updatePrayerBarSetting(hide: Boolean) = backend.updateSettings(JSONObject().put("prayerBarEnabled", !hide))
