package com.alnodor.kiosk.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.setup.KioskAboutServer
import com.alnodor.kiosk.setup.SetupFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    // Admin flows
    fun finishSetup() {
        _state.update {
            it.copy(screen = KioskScreen.CATEGORIES, pinPromptError = null, setupStep = SetupFlow.afterConfirm())
        }
        if (_state.value.permissionsReady) {
            terminal.connectAutomatically()
        }
        refreshFunds()
    }

    fun openSettings() {
        viewModelScope.launch {
            if (getSettings().kioskToken.isNotBlank()) {
                // The session fetch runs on IO; the results are applied back on the caller's
                // dispatcher before the prompt is shown.
                val session = withContext(Dispatchers.IO) { openSettingsSession() }
                applyServerPin(session)
                applyServerPrayerBar(session)
                applyRemoteBlockState(session)
                rememberAbout(session)
            }
            // The prompt is shown even without a token or when the session returns null, which
            // leaves the appliers with nothing to do.
            _state.update { it.copy(pinPromptError = null, showPinPrompt = true) }
        }
    }

    fun dismissPinPrompt() {
        val current = _state.value
        val returnScreen =
            if (current.screen == KioskScreen.SETUP) {
                if (current.permissionsReady) {
                    terminal.connectAutomatically()
                }
                refreshFunds()
                KioskScreen.CATEGORIES
            } else {
                current.screen
            }
        _state.update { it.copy(showPinPrompt = false, pinPromptError = null, screen = returnScreen) }
    }

    private fun applyServerPin(response: JSONObject?) {
        if (response == null) return
        // A missing flag defaults to true, so an incomplete response never triggers the create-PIN
        // prompt.
        val pinIsSet = response.optBoolean("pinIsSet", true)
        // Only prompt to create a PIN if the server reports none is set AND no PIN is pending sync
        // or already stored locally.
        if (SetupFlow.shouldPromptForPinCreation(pinIsSet) && !settings.pinNeedsSync && settings.adminPin.isBlank()) {
            _state.update { it.copy(showPinPrompt = true) }
        }
    }

    private fun applyServerHideCampaigns(response: JSONObject?) {
        if (response == null) return
        // A missing key falls back to the stored value, so only an explicit change is written and
        // published.
        val hideCampaigns = response.optBoolean("hideCampaigns", settings.hideCampaigns)
        if (settings.hideCampaigns != hideCampaigns) {
            settings.hideCampaigns = hideCampaigns
            _state.update { it.copy(hideCampaigns = hideCampaigns) }
        }
    }

    private fun applyServerHideQuickGive(response: JSONObject?) {
        if (response == null) return
        val hideQuickGive = response.optBoolean("hideQuickGive", settings.hideQuickGive)
        if (settings.hideQuickGive != hideQuickGive) {
            settings.hideQuickGive = hideQuickGive
            _state.update { it.copy(hideQuickGive = hideQuickGive) }
        }

        val amountsArray = response.optJSONArray("quickDonationAmounts")
        if (amountsArray != null && amountsArray.length() > 0) {
            val cents = mutableListOf<Long>()
            for (i in 0 until amountsArray.length()) {
                val value = amountsArray.optDouble(i, -1.0)
                if (value > 0) {
                    // Amounts come as major units and are truncated to cents, so 2.5 becomes 250,
                    // while zero, negative and non-numeric entries are skipped.
                    cents.add((value * 100).toLong())
                }
            }
            // An array with no usable amount leaves the previous amounts in place and does not
            // clear them.
            if (cents.isNotEmpty()) {
                _state.update { it.copy(quickGiveAmounts = cents) }
            }
            // The label is read only when the server sent a non-empty amounts array.
            val label = response.optString("quickDonationLabel").takeIf { it.isNotBlank() }
            if (label != null) {
                _state.update { it.copy(quickGiveLabel = label) }
            }
        }
    }

    // Remote control from the server. A paused masjid or a paused device blocks payments.
    // A billing status other than "active" is only recorded as a lapse; it does not block giving.
    private fun applyRemoteBlockState(response: JSONObject?) {
        if (response == null) return
        // Only a value exactly equal to "active" counts as current, so a missing key is not a
        // lapse but an empty or differently cased status is.
        val subscriptionLapsed = response.optString("billingStatus", "active") != "active"
        val masjidActive = response.optBoolean("masjidActive", true)
        val devicePaused = response.optBoolean("isPaused", false)
        // A lapsed subscription is left out on purpose, so payments stay open until the masjid or
        // this device is paused.
        val paymentsBlocked = !masjidActive || devicePaused
        val blockMessage =
            when {
                // A masjid pause takes priority over a device pause, so its message wins when both
                // flags are set.
                !masjidActive -> "This masjid has been paused by Example Kiosk Co. Contact support@kiosk-provider.example."
                // A blank or missing reason falls back to the generic administrator text.
                devicePaused -> response.optString("pausedReason", "").takeIf { it.isNotBlank() }
                    ?: "This device has been paused by your administrator."
                else -> null
            }
        _state.update {
            it.copy(
                subscriptionLapsed = subscriptionLapsed,
                paymentsBlocked = paymentsBlocked,
                controlBlockMessage = blockMessage,
            )
        }
    }

    // The settings response may carry the masjid's prayer-bar switch, so apply it when we
    // open Settings.
    private fun applyServerPrayerBar(response: JSONObject?) {
        if (response == null) return
        // Without this check optBoolean would read a missing key as false and hide the bar, so an
        // absent key leaves the stored setting as it is.
        if (!response.has("prayerBarEnabled")) return
        val hidePrayerBar = !response.optBoolean("prayerBarEnabled")
        if (settings.hidePrayerBar != hidePrayerBar) {
            settings.hidePrayerBar = hidePrayerBar
            _state.update { it.copy(hidePrayerBar = hidePrayerBar) }
        }
    }

    private fun rememberAbout(response: JSONObject?) {
        val about = response?.optJSONObject("about") ?: return
        // The save time is stamped into the same JSON that gets cached, so the decoded value and
        // the stored copy carry the same savedAtMillis.
        about.put("savedAtMillis", System.currentTimeMillis())
        settings.aboutCache = about.toString()
        _state.update { it.copy(serverAbout = decodeAbout(about.toString())) }
    }

    private fun decodeAbout(raw: String?): KioskAboutServer {
        if (raw.isNullOrBlank()) return KioskAboutServer()
        // A corrupt cached string yields an empty KioskAboutServer and does not throw.
        val json = runCatching { JSONObject(raw) }.getOrNull() ?: return KioskAboutServer()
        return KioskAboutServer(
            masjidName = json.jsonText("masjidName"),
            masjidSlug = json.jsonText("masjidSlug"),
            billingStatus = json.jsonText("billingStatus"),
            kiosksLicensed = if (json.has("kiosksLicensed") && !json.isNull("kiosksLicensed")) json.optInt("kiosksLicensed", -1) else -1,
            activationCode = json.jsonText("activationCode"),
            activationStatus = json.jsonText("activationStatus"),
            deviceCode = json.jsonText("deviceCode"),
            activatedAt = json.jsonText("activatedAt"),
            updatedAt = json.jsonText("updatedAt"),
            lastSeenAt = json.jsonText("lastSeenAt"),
            tabletManufacturer = json.jsonText("tabletManufacturer"),
            tabletModel = json.jsonText("tabletModel"),
            tabletSerial = json.jsonText("tabletSerial"),
            readerModel = json.jsonText("readerModel"),
            readerSerial = json.jsonText("readerSerial"),
            savedAtMillis = json.optLong("savedAtMillis", 0),
        )
    }

    private fun JSONObject.jsonText(key: String): String =
        if (has(key) && !isNull(key)) optString(key, "").takeIf { it != "null" } ?: "" else ""

    fun unlockSettings(entered: String) {
        // With no stored PIN the first entry becomes the new PIN, and a rejected format keeps the
        // prompt open with an error.
        if (settings.adminPin.isBlank()) {
            if (!saveAdminPin(entered)) {
                _state.update { it.copy(pinPromptError = "Use a 4 to 6 digit PIN.") }
                return
            }
            proceedAfterPinUnlock()
            return
        }

        // Fast path: offline check against the PIN the admin already set.
        if (adminPinMatches(entered)) {
            proceedAfterPinUnlock()
            return
        }

        // Offline miss: before rejecting, check the just-typed PIN against the server.
        // A confirmed match re-saves the PIN locally.
        viewModelScope.launch {
            // The server is asked only after a local miss, so a correct cached PIN works offline.
            val serverOk = withContext(Dispatchers.IO) { verifyAdminPinWithServer(entered) }
            if (serverOk) {
                // The result of saving is ignored here because the server has already accepted
                // this PIN.
                saveAdminPin(entered) // update the local copy to the just-confirmed PIN
                proceedAfterPinUnlock()
            } else {
                _state.update { it.copy(pinPromptError = "That PIN does not match.") }
            }
        }
    }

    private fun proceedAfterPinUnlock() {
        // Unlocking from setup goes to the categories screen; otherwise it opens Settings.
        val nextScreen = if (_state.value.screen == KioskScreen.SETUP) KioskScreen.CATEGORIES else KioskScreen.SETTINGS
        _state.update {
            it.copy(showPinPrompt = false, pinPromptError = null, screen = nextScreen)
        }
        // Entering categories starts the reader link only when permissions are ready, the same
        // rule finishSetup and dismissPinPrompt apply.
        if (nextScreen == KioskScreen.CATEGORIES) {
            if (_state.value.permissionsReady) {
                terminal.connectAutomatically()
            }
            refreshFunds()
        } else {
            refreshAppUpdateOffer()
        }
    }

}
