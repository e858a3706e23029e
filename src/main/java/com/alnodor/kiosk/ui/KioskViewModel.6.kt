package com.alnodor.kiosk.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.CausesClient
import com.alnodor.kiosk.setup.SetupFlow
import com.alnodor.kiosk.setup.SetupStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    val settings = AppSettings(application)
    private val causesClient = CausesClient(settings)

    private val _state = MutableStateFlow(KioskState(
        masjid = settings.masjid,
        totalRaised = settings.totalRaised,
        hidePrayerBar = settings.hidePrayerBar,
        hideCampaigns = settings.hideCampaigns,
        hideQuickGive = settings.hideQuickGive,
    ))
    /**
     * This is a read-only view of the same flow. Changes go through _state.
     */
    private val state: StateFlow<KioskState> = _state

    // Tells the server about the reset when the tablet is linked, then wipes the
    // local setup and returns to the setup screen even if the server call failed.
    fun factoryReset() {
        viewModelScope.launch {
            var notice: String? = null
            // An unlinked tablet has nothing to tell the server, so it skips the remote call and
            // shows no notice.
            if (settings.kioskToken.isNotBlank()) {
                val cleared = runCatching {
                    withContext(Dispatchers.IO) { clearTabletRemote() }
                }.isSuccess
                if (!cleared) {
                    notice = "This tablet was cleared. Set it up again when the internet is back."
                }
            }
            // The masjid is cleared before prayer times are requested, so that request runs
            // against the wiped settings.
            settings.clearMasjid()
            causesClient.invalidate()
            requestPrayerTimes()
            // Builds a fresh state rather than copying, so every field not listed here goes back
            // to its KioskState default. Only the reader, connectivity and permission status and
            // the three hide flags carry over.
            _state.update { current ->
                KioskState(
                    message = notice,
                    readerStatus = current.readerStatus,
                    readerConnected = current.readerConnected,
                    internetConnected = current.internetConnected,
                    apiHealthy = current.apiHealthy,
                    permissionsReady = current.permissionsReady,
                    locationEnabled = current.locationEnabled,
                    bluetoothEnabled = current.bluetoothEnabled,
                    screen = KioskScreen.SETUP,
                    setupInProgress = true,
                    setupStep = SetupStep.WIFI,
                    hidePrayerBar = settings.hidePrayerBar,
                    hideCampaigns = settings.hideCampaigns,
                    hideQuickGive = settings.hideQuickGive,
                )
            }
        }
    }

    fun closeSettings() {
        _state.update { it.copy(screen = KioskScreen.CATEGORIES, message = null) }
        // Funds are reloaded every time the categories screen comes back.
        refreshFunds()
    }

    fun setHidePrayerBar(hide: Boolean) {
        settings.hidePrayerBar = hide
        _state.update { it.copy(hidePrayerBar = hide) }
        // The local value and state are already updated. The server is told only when the tablet
        // is linked, and any failure is swallowed, so the local choice stands.
        if (settings.kioskToken.isBlank()) return
        viewModelScope.launch { runCatching { withContext(Dispatchers.IO) { setHidePrayerBarRemote(hide) } } }
    }

    fun setHideCampaigns(hide: Boolean) {
        settings.hideCampaigns = hide
        _state.update { it.copy(hideCampaigns = hide) }
    }

    fun setHideQuickGive(hide: Boolean) {
        settings.hideQuickGive = hide
        _state.update { it.copy(hideQuickGive = hide) }
        // The server is told only when the tablet is linked. A failed push is ignored and the
        // local setting is kept.
        if (settings.kioskToken.isBlank()) return
        viewModelScope.launch { runCatching { withContext(Dispatchers.IO) { setHideQuickGiveRemote(hide) } } }
    }

    // Saves the new PIN and reports the outcome on the settings screen.
    fun changeAdminPin(candidate: String) {
        // On rejection nothing is stored and the earlier PIN stays in force.
        if (!saveAdminPin(candidate)) {
            _state.update { it.copy(message = "Use a 4 to 6 digit PIN.") }
            return
        }
        _state.update {
            it.copy(
                message = null,
                adminPinMessage = "Saved on this tablet.",
            )
        }
    }

    // Stores an accepted PIN locally and, when the tablet is linked, starts pushing
    // it to the masjid. Returns false when the candidate is not a usable PIN.
    fun saveAdminPin(candidate: String): Boolean {
        val pin = SetupFlow.usableAdminPin(candidate)
        // An empty result means the candidate was rejected.
        if (pin.isEmpty()) return false
        settings.adminPin = pin
        // A PIN is only marked as pending when the tablet is linked. An unlinked tablet keeps it
        // locally with no pending upload.
        settings.pinNeedsSync = settings.kioskToken.isNotBlank()
        if (settings.pinNeedsSync) uploadAdminPin()
        return true
    }

    // Pushes the saved PIN to the masjid. The pending flag is cleared only on
    // success and only if the PIN did not change while the upload was running.
    private fun uploadAdminPin() {
        // The PIN is read before the coroutine starts, so the later comparison checks the value
        // that was actually sent against whatever is saved when the upload finishes.
        val pin = settings.adminPin
        if (!settings.pinNeedsSync || pin.isEmpty() || settings.kioskToken.isBlank()) return
        viewModelScope.launch {
            val synced = runCatching { withContext(Dispatchers.IO) { savePinOnMasjid(pin) } }.isSuccess
            if (synced && settings.adminPin == pin) {
                settings.pinNeedsSync = false
                _state.update { it.copy(message = null, adminPinMessage = "Saved on this tablet and the masjid.") }
            } else {
                _state.update {
                    it.copy(adminPinMessage = "Saved on this tablet. It will reach the masjid when the internet is back.")
                }
            }
        }
    }

    // Checks an entered PIN against the saved one.
    fun adminPinMatches(entered: String): Boolean = SetupFlow.pinAccepted(settings.adminPin, entered)

    fun saveMasjidContact(email: String, phone: String, street: String, city: String, stateName: String, zip: String, country: String) {
        viewModelScope.launch { saveMasjidContactRemote(email, phone, street, city, stateName, zip, country) }
    }
}
