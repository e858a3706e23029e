package com.alnodor.kiosk.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.setup.SetupStep
import com.alnodor.kiosk.terminal.ConnectionWatchdogPolicy
import com.alnodor.kiosk.terminal.KioskTerminalController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = AppSettings(application)
    internal val backend = BackendClient(settings)
    private val terminal: KioskTerminalController = KioskTerminalController(application, backend)
    internal val _state = MutableStateFlow(KioskState())

    private suspend fun checkApiHealth(): Boolean {
        val internetReachable = hasInternet()
        val healthy = withContext(Dispatchers.IO) { runCatching { backend.health() }.getOrDefault(false) }

        // Captured before the update below so the offline-to-online transition can be detected
        // after apiHealthy is overwritten with this poll's result.
        val wasServerOnline = _state.value.apiHealthy
        _state.update {
            it.copy(
                isPhoneConnected = internetReachable,
                apiHealthy = healthy,
            )
        }
        // Only fires while setup is on the WIFI step, so each later poll does not push the step
        // back to UPDATE once setup has moved on.
        if (healthy && _state.value.screen == KioskScreen.SETUP && _state.value.setupStep == SetupStep.WIFI) {
            // The tablet can only be claimed once the server accepts this app build.
            val mandatoryUpdateSatisfied = runCatching {
                withContext(Dispatchers.IO) { backend.appIsCurrent(11) }
            }.getOrDefault(false)
            _state.update {
                it.copy(
                    updateError = if (mandatoryUpdateSatisfied) null else "Install the latest kiosk app before this tablet can be claimed.",
                    setupStep = SetupStep.UPDATE,
                    updateRequired = !mandatoryUpdateSatisfied,
                )
            }
        }

        // A blank token means the tablet is not claimed yet, so there is no session to sync.
        if (healthy && settings.kioskToken.isNotBlank()) {
            val session = withContext(Dispatchers.IO) { backend.fetchSession() }
            // A locally changed PIN that is still pending upload wins over the server copy;
            // otherwise the server PIN overwrites the local one.
            if (settings.pinNeedsSync) uploadAdminPin() else applyServerPin(session)
            applyServerPrayerBar(session)
            applyServerHideCampaigns(session)
            applyServerHideQuickGive(session)
            applyRemoteBlockState(session)
            rememberAbout(session)
            val address = session?.optJSONObject("address")
            val remoteCity = address?.optString("city").orEmpty()
            val remoteCountry = address?.optString("country").orEmpty()
            // Blank remote values never count as a change and never clear the stored city or
            // country. Prayer times are refetched only when a non-blank value differs.
            val changed = (remoteCity.isNotBlank() && remoteCity != settings.prayerCity) ||
                (remoteCountry.isNotBlank() && remoteCountry != settings.prayerCountry)
            if (remoteCity.isNotBlank()) settings.prayerCity = remoteCity
            if (remoteCountry.isNotBlank()) settings.prayerCountry = remoteCountry
            if (changed) requestPrayerTimes()
        }

        // Funds refresh and reader reconnect run once per offline-to-online transition, not on
        // every healthy poll.
        if (healthy && !wasServerOnline) {
            refreshFunds()
            val terminalSnapshot = terminal.snapshot.value
            if (
                _state.value.permissionsReady &&
                ConnectionWatchdogPolicy.shouldRetryReader(terminalSnapshot.phase, terminalSnapshot.connected)
            ) {
                terminal.connectAutomatically()
            }
        }
        return healthy
    }

    private fun pollApiHealth() {
        viewModelScope.launch {
            while (true) {
                // An exception counts as unhealthy, so the loop keeps running and uses the
                // unhealthy delay.
                val healthy = runCatching { checkApiHealth() }.getOrDefault(false)
                val nextCheckDelay = ConnectionWatchdogPolicy.nextHealthPollDelayMs(healthy)
                delay(nextCheckDelay)
            }
        }
    }

    private fun startReaderWatchdog() {
        viewModelScope.launch {
            // The first check waits 5 s instead of running at once.
            delay(5_000)
            while (true) {
                if (_state.value.permissionsReady) {
                    val terminalSnapshot = terminal.snapshot.value
                    if (
                        ConnectionWatchdogPolicy.shouldRetryReader(
                            terminalSnapshot.phase,
                            terminalSnapshot.connected,
                        )
                    ) {
                        terminal.connectAutomatically()
                    }
                }
                delay(5_000)
            }
        }
    }

    fun refreshConnection() {
        viewModelScope.launch {
            runCatching { checkApiHealth() }
            // The health check runs even without permissions. Only the reader reconnect needs
            // them.
            if (!_state.value.permissionsReady) return@launch
            val terminalSnapshot = terminal.snapshot.value
            if (ConnectionWatchdogPolicy.shouldRetryReader(terminalSnapshot.phase, terminalSnapshot.connected)) {
                terminal.connectAutomatically()
            }
        }
    }
}
