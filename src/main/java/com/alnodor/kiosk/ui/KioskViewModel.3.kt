package com.alnodor.kiosk.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.setup.SetupFlow
import com.alnodor.kiosk.setup.SetupStep
import com.alnodor.kiosk.terminal.ConnectionWatchdogPolicy
import com.alnodor.kiosk.terminal.KioskTerminalController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    val settings = AppSettings(application)
    private val backend = BackendClient { settings.backendBaseUrl }

    /**
     * The controller is built before _state is initialised, so its callbacks touch _state lazily;
     * invoking onStatus or onRequestDonationTap during construction would find _state still null.
     */
    private val terminal = KioskTerminalController(
        context = application,
        settings = settings,
        backend = backend,
        onStatus = { status -> _state.update { it.copy(readerStatus = status) } },
        onDonated = { refreshFunds() },
        onRequestDonationTap = { amount ->
            synchronized(donationCompletion) {
                // Amount and request time are written together under the donationCompletion lock
                // so a reader holding the same lock never sees one updated without the other.
                pendingDonationAmount = amount
                donationRequestedAt = System.currentTimeMillis()
            }
            _state.update {
                it.copy(
                    donation = DonationState(
                        busy = true,
                        message = "Tap donation card now",
                    ),
                )
            }
        },
    )

    /**
     * Seeds a single "general" fund with a zero total so the fund list and selection are never
     * empty before refreshFunds returns.
     */
    private val _state = MutableStateFlow(
        KioskState(
            permissionsReady = true,
            screen = KioskScreen.SETUP,
            funds = listOf(FundInfo("general", "General", "Masjid fund", 0.0)),
            fund = "general",
            prayerAsrJuristic = settings.prayerAsrJuristic,
            qiblaLabel = settings.masjidName ?: "Saved masjid",
        ),
    )
    val state: StateFlow<KioskState> = _state

    fun onPermissionsResolved(ready: Boolean, locationEnabled: Boolean, bluetoothEnabled: Boolean) {
        _state.update {
            it.copy(
                permissionsReady = ready,
                locationEnabled = locationEnabled,
                bluetoothEnabled = bluetoothEnabled,
            )
        }
        // Reconnect is decided from the controller's current snapshot, and only once permissions
        // are ready; a false ready leaves the reader untouched.
        val snap = terminal.snapshot.value
        if (ready && ConnectionWatchdogPolicy.shouldRetryReader(snap.phase, snap.connected)) {
            terminal.connectAutomatically()
        }
    }

    fun onUsbAttached() {
        terminal.onUsbDeviceAttached()
    }

    fun reconnect() {
        // A tap only reconnects when the policy allows it for the current phase, so repeated taps
        // during a connection in progress do nothing.
        if (!ConnectionWatchdogPolicy.readerTapShouldReconnect(terminal.snapshot.value.phase)) return
        terminal.connectAutomatically()
    }

    fun openBillingCheckout(context: Context, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the backend is folded into a null result, so network failure and
            // a blank URL both reach the same error message.
            val result = runCatching { backend.billingCheckout() }.getOrNull()
            val checkoutUrl = result?.checkoutUrl
            if (checkoutUrl.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    onError("Could not open billing checkout. Check your network and try again.")
                }
                return@launch
            }
            // The activity is started on the main thread; FLAG_ACTIVITY_NEW_TASK lets a
            // non-activity context launch it.
            withContext(Dispatchers.Main) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(checkoutUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
    }

    fun forceRefresh() {
        viewModelScope.launch {
            if (checkApiHealth()) reconnect()
        }
    }

    fun onSplashDone() {
        val step = SetupFlow.homeAfterSplash(settings.masjidSlug)
        _state.update {
            it.copy(
                screen = if (step == SetupStep.HOME) KioskScreen.CATEGORIES else KioskScreen.SETUP,
                splashDone = true,
                setupStep = if (step == SetupStep.HOME) SetupStep.HOME else SetupStep.WIFI,
                hidePrayerBar = settings.hidePrayerBar,
                hideCampaigns = settings.hideCampaigns,
                hideQuickGive = settings.hideQuickGive,
            )
        }
        // Auto-connect needs both a finished setup and granted permissions; otherwise
        // onPermissionsResolved starts it later.
        if (step == SetupStep.HOME && _state.value.permissionsReady) {
            terminal.connectAutomatically()
        }
        if (step == SetupStep.HOME) {
            refreshFunds()
        }
    }

    fun continueFromWifi() {
        // Checks the cached health flag first, then re-checks it off the main thread; a thrown
        // check counts as not ready and blocks the update step.
        if (!_state.value.apiHealthy) {
            _state.update { it.copy(errorMessage = "Connect to the internet before continuing.") }
            return
        }
        viewModelScope.launch {
            val updateReady = runCatching {
                withContext(Dispatchers.IO) { checkApiHealth() }
            }.getOrDefault(false)
            _state.update {
                it.copy(
                    errorMessage = if (updateReady) null else "Install the latest kiosk app before this tablet can be claimed.",
                    setupStep = SetupStep.UPDATE,
                    updateBlocked = !updateReady,
                )
            }
        }
    }

    fun finishUpdate() {
        // While the update is blocked this is a no-op, so setup cannot pass the update step.
        if (_state.value.updateBlocked) return
        _state.update {
            it.copy(errorMessage = null, setupStep = SetupFlow.afterUpdate())
        }
    }

    fun submitActivation(code: String) {
        viewModelScope.launch {
            val tablet = tabletIdentity()
            runCatching {
                withContext(Dispatchers.IO) {
                    activateTablet(code, tablet)
                }
            }.onSuccess { result ->
                if (result.success && result.slug != null) {
                    settings.masjidSlug = result.slug
                    settings.masjidName = result.masjidName ?: settings.masjidName
                    result.kioskToken?.let { settings.kioskToken = it }
                    result.deviceId?.let { settings.deviceId = it }
                    result.addressCity?.let { settings.prayerCity = it }
                    result.addressCountry?.let { settings.prayerCountry = it }
                    // Runs after city and country are stored so the prayer-time request uses the
                    // new location.
                    requestPrayerTimes()
                    result.prayerBarEnabled?.let { settings.hidePrayerBar = !it }
                    // The base URL is set before refreshFunds, which reads it through the
                    // BackendClient lambda on each request.
                    settings.backendBaseUrl = "https://api.donation-kiosk.example/api"
                    refreshFunds()
                    _state.update {
                        it.copy(
                            errorMessage = null,
                            setupStep = SetupFlow.afterActivate(readerPaired = false),
                            hidePrayerBar = settings.hidePrayerBar,
                            billingUrl = null,
                            promptPinCreation = SetupFlow.shouldPromptForPinCreation(result.pinIsSet),
                        )
                    }
                } else {
                    // A failure keeps the current step and exposes any billing URL the backend
                    // returned.
                    _state.update {
                        it.copy(
                            errorMessage = result.error ?: "Activation failed",
                            billingUrl = result.billingUrl,
                        )
                    }
                }
            }.onFailure { e ->
                _state.update { it.copy(errorMessage = e.message ?: "Activation failed") }
            }
        }
    }

    fun skipReaderPairing() {
        _state.update {
            it.copy(errorMessage = null, setupStep = SetupFlow.afterActivate(readerPaired = false))
        }
    }
}
