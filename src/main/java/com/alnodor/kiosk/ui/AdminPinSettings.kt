package com.alnodor.kiosk.ui

import org.json.JSONObject

// Pushes the admin PIN to the backend settings.
internal fun KioskViewModel.updateAdminPinSetting(pin: String) = backend.updateSettings(JSONObject().put("adminPin", pin))
