/*
 * Keeps the kiosk's screen and data in one KioskState StateFlow and moves it through the setup,
 * admin and donor flows. Construction starts long-running loops in viewModelScope. A health poll
 * checks the backend and, once linked, applies the server session's PIN status, display flags,
 * block state and prayer location. Beside it run a reader watchdog, a heartbeat, a causes poll and
 * a prayer-times loop that prayerReload can wake early. Donor actions lead from amount through
 * confirm and card to success or error, and startPayment keeps the single collection coroutine in
 * paymentJob. Admin changes are written to AppSettings before any backend call, so a failed push
 * still leaves the new local value in force.
 */
package com.alnodor.kiosk.ui

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.KioskApplication
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.data.CausesClient
import com.alnodor.kiosk.data.PrayerTimesClient
import com.alnodor.kiosk.data.PrayerTimesPolicy
import com.alnodor.kiosk.data.SponsorSpot
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.data.models.FundKind
import com.alnodor.kiosk.setup.KioskAboutLocal
import com.alnodor.kiosk.setup.KioskAboutServer
import com.alnodor.kiosk.setup.SetupFlow
import com.alnodor.kiosk.setup.SetupStep
import com.alnodor.kiosk.terminal.ConnectionPhase
import com.alnodor.kiosk.terminal.ConnectionWatchdogPolicy
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.terminal.KioskTerminalController
import com.alnodor.kiosk.terminal.PaymentFailure
import com.alnodor.kiosk.terminal.PaymentFailureKind
import com.alnodor.kiosk.terminal.PaymentFailureMapper
import com.alnodor.kiosk.ui.screens.FaithQuote
import com.alnodor.kiosk.ui.screens.nextFaithQuote
import com.alnodor.kiosk.ui.theme.BrandCyan
import com.alnodor.kiosk.update.KioskAppInstaller
import com.stripe.stripeterminal.external.models.TerminalException
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Owns no reader of its own: the Stripe Terminal controller comes from KioskApplication, so it
 * outlives this model, and onCleared only stops its network watcher.
 */
class KioskViewModel(application: Application) : AndroidViewModel(application) {

    /** Set once an optional update install has been started for the current update offer. */
    private var autoUpdateStarted = false

    /**
     * The in-flight payment coroutine; cancelled when the donor goes back to the amount
     * screen or a new payment starts.
     */
    private var paymentJob: Job? = null

    /** The in-flight fetch of the unpaid block's checkout URL, so concurrent session checks make one. */
    private var billingCheckoutJob: Job? = null

    /**
     * The persistent store that the flows read at the moment they need it. Values such as
     * kioskToken, adminPin and pinNeedsSync are not copied into state, so a write here is seen on
     * the next check.
     */
    val settings = AppSettings(application)
    /**
     * The backend, causes and prayer clients all share the same settings object, so a new token or
     * prayer city written after activation reaches their next request.
     */
    internal val backend = BackendClient(settings)
    internal val causesClient = CausesClient(settings)
    internal val prayerClient = PrayerTimesClient(settings)

    /**
     * The single Stripe Terminal controller for this process.
     */
    val terminal: KioskTerminalController =
        (application as KioskApplication).terminal

    /** Reader readiness. */
    val readerSnapshot: StateFlow<KioskReaderSnapshot> = terminal.snapshot

    /**
     * Internal so that collectors in this package can write it. Every write goes through update,
     * which reruns its lambda on the latest value, so the overlapping coroutines below do not lose
     * each other's changes.
     */
    internal val _state = MutableStateFlow(KioskState())
    val state: StateFlow<KioskState> = _state.asStateFlow()

    /**
     * A buffer of one with DROP_OLDEST means tryEmit never suspends or fails, and a burst of
     * reload requests collapses into one pending signal.
     */
    internal val prayerReload = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // The cached About data is decoded before any network call, so the About page shows the
        // last saved server copy from the start.
        _state.update { it.copy(about = decodeAbout(settings.aboutCache)) }
        // Start-up order: the snapshot collector and network watcher come first, then the
        // independent loops. The reader watchdog waits one retry interval before its first
        // attempt.
        observeTerminal()
        loadCauses()
        loadPrayerTimes()
        pollApiHealth()
        startReaderWatchdog()
        rememberReaderInventory()
        startHeartbeat()
        startCampaignPoll()
    }

    /** Background presence ping, once a minute. Best-effort: failures are ignored. */
    private fun startHeartbeat() {
        // The delay comes before the first ping, so the first heartbeat goes out a minute after
        // start. runCatching keeps a failed ping from ending the loop, while cancelling
        // viewModelScope still ends it at delay, which sits outside runCatching.
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(60_000)
                runCatching { backend.sendHeartbeat() }
            }
        }
    }

    /**
     * Periodically refresh the causes list (1-minute poll).
     * Only refreshes while we're on the CATEGORIES screen.
     */
    private fun startCampaignPoll() {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(60_000)
                // Other screens are skipped so the list does not change under a donor in the
                // middle of a gift. invalidate drops the client's cache so that loadCauses fetches
                // fresh data. loadCauses starts its own coroutine, so this loop does not wait for
                // it.
                if (_state.value.screen == KioskScreen.CATEGORIES) {
                    causesClient.invalidate()
                    loadCauses()
                }
            }
        }
    }

    override fun onCleared() {
        // Pairs with the startNetworkWatcher call in observeTerminal. The loops need no stopping
        // here because they end with viewModelScope.
        terminal.stopNetworkWatcher()
        super.onCleared()
    }

    private fun observeTerminal() {
        viewModelScope.launch {
            terminal.snapshot.collect(KioskSnapshotCollector(this@KioskViewModel))
        }
        // The watcher is started once per model, right after the snapshot collector is in place.
        terminal.startNetworkWatcher()
    }

    /**
     * Auto-install an optional terminal update once, while connected to a reader
     * on the categories or splash screen. Required updates are never auto-installed.
     */
    internal fun maybeInstallOptionalUpdate(snap: KioskReaderSnapshot) {
        // A null offer clears the flag, so the next offer gets one auto-install of its own. For
        // example, an optional offer that arrives on AMOUNT does nothing. When the donor is back
        // on CATEGORIES and a CONNECTED snapshot arrives, the install starts and the flag is set,
        // and later snapshots carrying the same offer are ignored.
        val update = snap.update
        if (update == null) {
            autoUpdateStarted = false
            return
        }
        val idleScreen = _state.value.screen == KioskScreen.CATEGORIES ||
            _state.value.screen == KioskScreen.SPLASH
        if (!update.required && snap.phase == ConnectionPhase.CONNECTED && idleScreen && !autoUpdateStarted) {
            autoUpdateStarted = true
            terminal.installOptionalUpdate()
        }
    }

    /**
     * Reports only whether the active network claims internet capability, not whether the backend
     * answers. A missing service, network or capability set counts as offline.
     */
    private fun hasInternet(): Boolean {
        val cm = getApplication<Application>().getSystemService(ConnectivityManager::class.java)
            ?: return false
        val net = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(net) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * One health round, shared by the poll loop, refreshConnection and forceRefresh. It returns
     * whether the backend answered healthy, and on the way it updates connectivity, the setup
     * step, session-driven settings, funds and the reader connection.
     */
    private suspend fun checkApiHealth(): Boolean {
        val internetReachable = hasInternet()
        // A thrown health call counts the same as an unhealthy answer.
        val healthy = withContext(Dispatchers.IO) { runCatching { backend.health() }.getOrDefault(false) }

        // Read before the update below so that the offline-to-online transition can be detected
        // near the end.
        val wasServerOnline = _state.value.apiHealthy
        _state.update {
            it.copy(
                internetConnected = internetReachable,
                apiHealthy = healthy,
            )
        }
        // While setup sits on the WIFI step, the first healthy round moves straight to UPDATE. A
        // failed or thrown build check sets updateBlocked, and finishUpdate then refuses to go on.
        if (healthy && _state.value.screen == KioskScreen.SETUP && _state.value.setupStep == SetupStep.WIFI) {
            // The tablet can only be claimed once the server accepts this app build.
            val mandatoryUpdateSatisfied = runCatching {
                withContext(Dispatchers.IO) { backend.appIsCurrent(11) }
            }.getOrDefault(false)
            _state.update {
                it.copy(
                    lastError = if (mandatoryUpdateSatisfied) null else "Install the latest kiosk app before this tablet can be claimed.",
                    setupStep = SetupStep.UPDATE,
                    updateBlocked = !mandatoryUpdateSatisfied,
                )
            }
        }

        // The session is fetched only once the tablet holds a kiosk token. Each apply step returns
        // at once on a null session, so a failed fetch changes nothing.
        if (healthy && settings.kioskToken.isNotBlank()) {
            val session = withContext(Dispatchers.IO) { backend.fetchSession() }
            // While a locally saved PIN is still waiting to sync, it is uploaded instead of
            // reading the server's PIN status, so the server's pinIsSet cannot prompt over a PIN
            // it has not yet received.
            if (settings.pinNeedsSync) uploadAdminPin() else applyServerPin(session)
            applyServerPrayerBar(session)
            applyServerHideCampaigns(session)
            applyServerHideQuickGive(session)
            applyRemoteBlockState(session)
            rememberAbout(session)
            val address = session?.optJSONObject("address")
            val remoteCity = address?.optString("city").orEmpty()
            val remoteCountry = address?.optString("country").orEmpty()
            // Computed before the writes below. Blank remote values never overwrite the stored
            // ones. For example, stored city A with a session city of A and a blank country gives
            // no change and no reload. A session city of B stores B and wakes the prayer loop.
            val changed = (remoteCity.isNotBlank() && remoteCity != settings.prayerCity) ||
                (remoteCountry.isNotBlank() && remoteCountry != settings.prayerCountry)
            if (remoteCity.isNotBlank()) settings.prayerCity = remoteCity
            if (remoteCountry.isNotBlank()) settings.prayerCountry = remoteCountry
            if (changed) requestPrayerTimes()
        }

        // Runs only on the round where the server comes back, not on every healthy poll, so funds
        // reload and the reader retry happen once per recovery.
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
                // A thrown round counts as unhealthy, and that result also picks the next delay
                // from nextHealthPollDelayMs.
                val healthy = runCatching { checkApiHealth() }.getOrDefault(false)
                delay(ConnectionWatchdogPolicy.nextHealthPollDelayMs(healthy))
            }
        }
    }

    private fun startReaderWatchdog() {
        viewModelScope.launch {
            // The first check waits a full retry interval. permissionsReady is read on every round
            // because the permission result arrives later through onPermissionsResolved.
            delay(ConnectionWatchdogPolicy.READER_RETRY_MS)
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
                delay(ConnectionWatchdogPolicy.READER_RETRY_MS)
            }
        }
    }

    fun refreshConnection() {
        viewModelScope.launch {
            // Health errors are ignored here. The reader is then retried under the same permission
            // and shouldRetryReader rules as the watchdog.
            runCatching { checkApiHealth() }
            if (!_state.value.permissionsReady) return@launch
            val terminalSnapshot = terminal.snapshot.value
            if (ConnectionWatchdogPolicy.shouldRetryReader(terminalSnapshot.phase, terminalSnapshot.connected)) {
                terminal.connectAutomatically()
            }
        }
    }

    fun onPermissionsResolved(ready: Boolean, locationEnabled: Boolean, bluetoothEnabled: Boolean) {
        // The flags are stored first, and a connect is tried at once rather than waiting for the
        // next watchdog round.
        _state.update {
            it.copy(
                permissionsReady = ready,
                locationEnabled = locationEnabled,
                bluetoothEnabled = bluetoothEnabled,
            )
        }
        val snap = terminal.snapshot.value
        if (ready && ConnectionWatchdogPolicy.shouldRetryReader(snap.phase, snap.connected)) {
            terminal.connectAutomatically()
        }
    }

    fun onUsbAttached() {
        terminal.onUsbDeviceAttached()
    }

    fun reconnect() {
        // The entry point for a tap on the reader status. readerTapShouldReconnect decides from
        // the phase alone whether the tap does anything.
        if (!ConnectionWatchdogPolicy.readerTapShouldReconnect(terminal.snapshot.value.phase)) return
        terminal.connectAutomatically()
    }

    fun openBillingCheckout(context: Context, onError: (String) -> Unit) {
        // A thrown call, a null result and a blank URL all end in the same onError message,
        // delivered on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching { backend.billingCheckout() }.getOrNull()
            val checkoutUrl = result?.checkoutUrl
            if (checkoutUrl.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    onError("Could not open billing checkout. Check your network and try again.")
                }
                return@launch
            }
            // The activity is started on the main thread; a tablet with no browser for it reports
            // the billing error.
            withContext(Dispatchers.Main) {
                runCatching { openCheckout(context, result) }.onFailure { reportBillingError(onError) }
            }
        }
    }

    fun forceRefresh() {
        viewModelScope.launch {
            // reconnect runs only when this health round came back healthy, and it still applies
            // its own phase check.
            if (checkApiHealth()) reconnect()
        }
    }

    fun onSplashDone() {
        // Any step other than HOME sends the tablet to setup at the WIFI step. The display flags
        // are copied from settings so that state matches the stored values once the splash ends.
        val step = SetupFlow.homeAfterSplash(settings.masjidSlug)
        _state.update {
            it.copy(
                screen = if (step == SetupStep.HOME) KioskScreen.CATEGORIES else KioskScreen.SETUP,
                pastSplash = true,
                setupStep = if (step == SetupStep.HOME) SetupStep.HOME else SetupStep.WIFI,
                hidePrayerBar = settings.hidePrayerBar,
                hideCampaigns = settings.hideCampaigns,
                hideQuickGive = settings.hideQuickGive,
            )
        }
        // The reader connect needs both a finished setup and granted permissions, while the funds
        // refresh needs a finished setup only.
        if (step == SetupStep.HOME && _state.value.permissionsReady) {
            terminal.connectAutomatically()
        }
        if (step == SetupStep.HOME) {
            refreshFunds()
        }
    }

    fun continueFromWifi() {
        // Checks the cached health flag first, then asks the backend off the main thread whether
        // this build is current; a thrown check counts as not ready and blocks the update step.
        if (!_state.value.apiHealthy) {
            _state.update { it.copy(lastError = "Connect to the internet before continuing.") }
            return
        }
        // Ends the same way as the health-round check: the step always becomes UPDATE, and
        // updateBlocked decides whether finishUpdate may leave it. The inner appIsCurrent call
        // takes the model, so it is a different function from the backend's.
        viewModelScope.launch {
            val updateReady = runCatching {
                withContext(Dispatchers.IO) { appIsCurrent(this@KioskViewModel) }
            }.getOrDefault(false)
            _state.update {
                it.copy(
                    lastError = if (updateReady) null else "Install the latest kiosk app before this tablet can be claimed.",
                    setupStep = SetupStep.UPDATE,
                    updateBlocked = !updateReady,
                )
            }
        }
    }

    fun finishUpdate() {
        // Blocks leaving the update step until a later check clears updateBlocked.
        if (_state.value.updateBlocked) return
        _state.update {
            it.copy(lastError = null, setupStep = SetupFlow.afterUpdate())
        }
    }

    fun submitActivation(code: String) {
        viewModelScope.launch {
            // The tablet identity is read on the calling thread, before the activation request
            // moves to IO.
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
                    requestPrayerTimes()
                    result.prayerBarEnabled?.let { settings.hidePrayerBar = !it }
                    refreshFunds()
                    _state.update {
                        it.copy(
                            lastError = null,
                            setupStep = SetupFlow.afterActivate(pairReaderNow = true),
                            hidePrayerBar = settings.hidePrayerBar,
                            billingUrl = null,
                            pinPrompt = SetupFlow.shouldPromptForPinCreation(result.pinIsSet),
                        )
                    }
                } else {
                    // A refused activation keeps the server's billingUrl in state for display. On
                    // success billingUrl is cleared instead. A thrown call shows its message, or
                    // the fallback text when the message is null.
                    _state.update {
                        it.copy(
                            lastError = result.error ?: "Activation failed",
                            billingUrl = result.billingUrl,
                        )
                    }
                }
            }.onFailure { e ->
                _state.update { it.copy(lastError = e.message ?: "Activation failed") }
            }
        }
    }

    fun skipReaderPairing() {
        // Same next step as a successful activation, but with reader pairing left for later.
        _state.update {
            it.copy(lastError = null, setupStep = SetupFlow.afterActivate(pairReaderNow = false))
        }
    }

    // Admin flows
    fun finishSetup() {
        // Leaves setup for the categories screen. The reader connects only when permissions are
        // granted, but funds always reload.
        _state.update {
            it.copy(screen = KioskScreen.CATEGORIES, pinMessage = null, setupStep = SetupFlow.afterConfirm())
        }
        if (_state.value.permissionsReady) {
            terminal.connectAutomatically()
        }
        refreshFunds()
    }

    fun openSettings() {
        // A linked tablet refreshes the PIN, prayer bar, block state and About data first. It does
        // not refresh the campaign or quick-give flags. The PIN prompt is then always raised,
        // whether or not the session fetch worked.
        viewModelScope.launch {
            if (settings.kioskToken.isNotBlank()) {
                val session = withContext(Dispatchers.IO) { openSettingsSession(this@KioskViewModel) }
                applyServerPin(session)
                applyServerPrayerBar(session)
                applyRemoteBlockState(session)
                rememberAbout(session)
            }
            _state.update { it.copy(pinMessage = null, pinPrompt = true) }
        }
    }

    fun dismissPinPrompt() {
        // Dismissing from setup works like finishing it: connect the reader if allowed, reload
        // funds, go to categories. From any other screen the prompt just closes and the screen
        // stays.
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
        _state.update { it.copy(pinPrompt = false, pinMessage = null, screen = returnScreen) }
    }

    private fun applyServerPin(response: JSONObject?) {
        if (response == null) return
        // A missing pinIsSet defaults to true, so a session without that key never raises the
        // prompt.
        val pinIsSet = response.optBoolean("pinIsSet", true)
        // Only prompt to create a PIN if the server reports none is set AND no PIN is pending sync
        // or already stored locally.
        if (SetupFlow.shouldPromptForPinCreation(pinIsSet) && !settings.pinNeedsSync && settings.adminPin.isBlank()) {
            _state.update { it.copy(pinPrompt = true) }
        }
    }

    private fun applyServerHideCampaigns(response: JSONObject?) {
        if (response == null) return
        // Defaulting to the stored value makes a missing key a no-op. State changes only when the
        // value really differs.
        val hideCampaigns = response.optBoolean("hideCampaigns", settings.hideCampaigns)
        if (settings.hideCampaigns != hideCampaigns) {
            settings.hideCampaigns = hideCampaigns
            _state.update { it.copy(hideCampaigns = hideCampaigns) }
        }
    }

    private fun applyServerHideQuickGive(response: JSONObject?) {
        if (response == null) return
        // The backend stores "enabled" (see updateQuickGiveSetting), so hide is its inverse.
        val hideQuickGive = !response.optBoolean("quickGiveEnabled", !settings.hideQuickGive)
        if (settings.hideQuickGive != hideQuickGive) {
            settings.hideQuickGive = hideQuickGive
            _state.update { it.copy(hideQuickGive = hideQuickGive) }
        }

        // Dollar amounts become cents, and non-numeric or non-positive entries are dropped through
        // the -1.0 default. For example, [5, 10.5, 0] gives [500, 1050]. An empty result keeps the
        // previous amounts. The label is read only inside this block, so a label sent without
        // amounts is ignored.
        val amountsArray = response.optJSONArray("quickDonationAmounts")
        if (amountsArray != null && amountsArray.length() > 0) {
            val cents = mutableListOf<Long>()
            for (i in 0 until amountsArray.length()) {
                val value = amountsArray.optDouble(i, -1.0)
                if (value > 0) {
                    cents.add((value * 100).toLong())
                }
            }
            if (cents.isNotEmpty()) {
                _state.update { it.copy(quickDonationAmounts = cents) }
            }
            val label = response.optString("quickDonationLabel").takeIf { it.isNotBlank() }
            if (label != null) {
                _state.update { it.copy(quickDonationLabel = label) }
            }
        }
    }

    // Remote control from the server. A paused masjid or a paused device blocks payments.
    // A billing status other than "active" is recorded as a lapse, which KioskBlockScreen shows as
    // the unpaid block.
    private fun applyRemoteBlockState(response: JSONObject?) {
        if (response == null) return
        // A missing billingStatus counts as active. For example, billingStatus "past_due" with
        // isPaused false gives billingBlocked true, devicePaused false and no message.
        val subscriptionLapsed = response.optString("billingStatus", "active") != "active"
        val masjidActive = response.optBoolean("masjidActive", true)
        val devicePaused = response.optBoolean("isPaused", false)
        // A lapsed subscription is kept apart (billingBlocked), so devicePaused means a pause only.
        val paymentsBlocked = !masjidActive || devicePaused
        // When both pauses apply, the masjid pause message wins. A device pause with a blank
        // pausedReason gets the generic text.
        val blockMessage =
            when {
                !masjidActive -> "This masjid has been paused by Example Kiosk Co. Contact support@kiosk-provider.example."
                devicePaused -> response.optString("pausedReason", "").takeIf { it.isNotBlank() }
                    ?: "This device has been paused by your administrator."
                else -> null
            }
        _state.update {
            it.copy(
                billingBlocked = subscriptionLapsed,
                devicePaused = paymentsBlocked,
                devicePausedReason = blockMessage,
            )
        }
        // The unpaid block's QR carries a checkout URL, fetched once while none is held.
        if (subscriptionLapsed && _state.value.billingUrl.isNullOrBlank() && billingCheckoutJob?.isActive != true) {
            // The job is kept so that overlapping health rounds start at most one fetch. A null
            // checkout leaves billingUrl null, and a later round tries again.
            billingCheckoutJob = viewModelScope.launch {
                val checkout = withContext(Dispatchers.IO) { backend.billingCheckout() }
                _state.update { it.copy(billingUrl = checkout?.checkoutUrl) }
            }
        }
    }

    // The settings response may carry the masjid's prayer-bar switch, so apply it when we
    // open Settings.
    private fun applyServerPrayerBar(response: JSONObject?) {
        if (response == null) return
        // The key check matters because optBoolean's own default is false, which would hide the
        // bar whenever the key is missing.
        if (!response.has("prayerBarEnabled")) return
        val hidePrayerBar = !response.optBoolean("prayerBarEnabled")
        if (settings.hidePrayerBar != hidePrayerBar) {
            settings.hidePrayerBar = hidePrayerBar
            _state.update { it.copy(hidePrayerBar = hidePrayerBar) }
        }
    }

    private fun rememberAbout(response: JSONObject?) {
        val about = response?.optJSONObject("about") ?: return
        // The save time is stamped into the JSON before caching, so decodeAbout recovers it from
        // the cache on later starts.
        about.put("savedAtMillis", System.currentTimeMillis())
        settings.aboutCache = about.toString()
        _state.update { it.copy(about = decodeAbout(about.toString())) }
    }

    /** The About page's local half, read live from this tablet, its settings and its reader. */
    fun aboutLocal(reader: KioskReaderSnapshot): KioskAboutLocal {
        val app = getApplication<Application>()
        // Reads live tablet and reader facts on each call rather than from state, apart from
        // apiHealthy. The battery percent is null when the property is unavailable or outside 0 to
        // 100. lockTaskPermitted is null when there is no DevicePolicyManager.
        val pkg = app.packageManager.getPackageInfo(app.packageName, 0)
        val battery = app.getSystemService(BatteryManager::class.java)
        return KioskAboutLocal(
            masjidName = settings.masjidName,
            masjidSlug = settings.masjidSlug,
            activated = settings.kioskToken.isNotBlank(),
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            androidRelease = Build.VERSION.RELEASE,
            appVersion = pkg.versionName.orEmpty(),
            versionCode = PackageInfoCompat.getLongVersionCode(pkg).toInt(),
            lockTaskPermitted = app.getSystemService(DevicePolicyManager::class.java)?.isLockTaskPermitted(app.packageName),
            batteryPercent = battery?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.takeIf { it in 0..100 },
            charging = battery?.isCharging == true,
            apiHealthy = _state.value.apiHealthy,
            readerModel = reader.readerModel.orEmpty(),
            readerSerial = reader.serialNumber.orEmpty(),
            readerStatus = reader.statusMessage,
            simulated = reader.simulated,
            readerKnown = reader.connected,
            readerUpdating = reader.phase == ConnectionPhase.UPDATING,
            readerUpdateRequired = reader.update?.required == true,
        )
    }

    private fun decodeAbout(raw: String?): KioskAboutServer {
        // Blank or unparsable input gives an all-default KioskAboutServer. kiosksLicensed is -1
        // when the key is missing or null.
        if (raw.isNullOrBlank()) return KioskAboutServer()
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
        // With no stored PIN, the first usable entry becomes the PIN and unlocks. An unusable
        // entry only shows the format message.
        if (settings.adminPin.isBlank()) {
            if (!saveAdminPin(entered)) {
                _state.update { it.copy(pinMessage = "Use a 4 to 6 digit PIN.") }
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
            val serverOk = withContext(Dispatchers.IO) { verifyPinWithServer(entered) }
            if (serverOk) {
                saveAdminPin(entered) // update the local copy to the just-confirmed PIN
                proceedAfterPinUnlock()
            } else {
                _state.update { it.copy(pinMessage = "That PIN does not match.") }
            }
        }
    }

    private fun proceedAfterPinUnlock() {
        // Unlocking from setup goes to the categories screen; otherwise it opens Settings.
        val nextScreen = if (_state.value.screen == KioskScreen.SETUP) KioskScreen.CATEGORIES else KioskScreen.SETTINGS
        _state.update {
            it.copy(pinPrompt = false, pinMessage = null, screen = nextScreen)
        }
        if (nextScreen == KioskScreen.CATEGORIES) {
            if (_state.value.permissionsReady) {
                terminal.connectAutomatically()
            }
            refreshFunds()
        } else {
            refreshAppUpdateOffer()
        }
    }

    /** Shows an update notice when the backend publishes a newer release than this build. */
    fun refreshAppUpdateOffer() {
        // A thrown or null release does nothing. The message is set only when updateAvailable says
        // the published versionCode is newer.
        viewModelScope.launch {
            val release = runCatching {
                withContext(Dispatchers.IO) {
                    loadAppRelease(this@KioskViewModel)
                }
            }.getOrNull() ?: return@launch
            if (SetupFlow.updateAvailable(11, release.versionCode)) {
                _state.update {
                    it.copy(
                        updateMessage = "Version ${release.versionName} is ready to install.",
                    )
                }
            }
        }
    }

    fun installAppUpdate() {
        // viewModelScope starts on Main.immediate, so updateBusy is set before this call returns
        // and a second tap is turned away. Every exit path below clears updateBusy and leaves a
        // message.
        if (_state.value.updateBusy) return
        viewModelScope.launch {
            _state.update {
                it.copy(
                    updateBusy = true,
                    updateMessage = "Checking for an update…",
                )
            }
            val release = runCatching {
                withContext(Dispatchers.IO) { loadAppRelease(this@KioskViewModel) }
            }.getOrNull()
            if (release == null) {
                _state.update { it.copy(updateBusy = false, updateMessage = "Could not reach the masjid to check for an update.") }
                return@launch
            }
            if (!SetupFlow.updateAvailable(11, release.versionCode)) {
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "This tablet is already on 1.0.10.",
                    )
                }
                return@launch
            }
            val apkUrl = release.apkUrl
            if (apkUrl.isNullOrBlank()) {
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "Version ${release.versionName} is published, but the install file is not ready.",
                    )
                }
                return@launch
            }

            val app = getApplication<Application>()
            // Without the unknown-sources grant, this opens that settings page for the app and
            // stops. The admin then taps Update app again.
            if (!app.packageManager.canRequestPackageInstalls()) {
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "Allow this kiosk to install updates, then tap Update app again.",
                    )
                }
                val intent = Intent(
                    "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:${app.packageName}"),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
                return@launch
            }
            // A fixed cache file, deleted after a failed download or a mismatch so that a partial
            // or wrong APK is not kept.
            val target = File(app.cacheDir, "kiosk-update.apk")
            val download = runCatching {
                withContext(Dispatchers.IO) {
                    downloadAppUpdate(this@KioskViewModel, apkUrl, target)
                }
            }
            if (download.isFailure) {
                target.delete()
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "The download did not finish. Try again when the internet is steady.",
                    )
                }
                return@launch
            }
            val verified = withContext(Dispatchers.IO) {
                appUpdateMatches(target, release)
            }
            if (!verified) {
                target.delete()
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "The download did not match the published app. Try again.",
                    )
                }
                return@launch
            }
            // A success here means only that the installer was opened. The install itself is
            // confirmed outside the app.
            val installed = runCatching { KioskAppInstaller.install(app, target) }
            _state.update {
                it.copy(
                    updateBusy = false,
                    updateMessage = if (installed.isSuccess) {
                        "Confirm the install. The masjid stays on this tablet."
                    } else {
                        "Android could not open the installer."
                    },
                )
            }
        }
    }

    // Tells the server about the reset when the tablet is linked, then wipes the
    // local setup and returns to the setup screen even if the server call failed.
    fun factoryReset() {
        // The notice is set only for a linked tablet whose server call failed. The inner
        // factoryReset call takes the model, so it is a different function, not this method again.
        viewModelScope.launch {
            var notice: String? = null
            if (settings.kioskToken.isNotBlank()) {
                val cleared = runCatching {
                    withContext(Dispatchers.IO) { factoryReset(this@KioskViewModel) }
                }.isSuccess
                if (!cleared) {
                    notice = "This tablet was cleared. Set it up again when the internet is back."
                }
            }
            settings.clearMasjid()
            // The causes cache is dropped and the prayer loop is woken after clearMasjid, so both
            // reload against the cleared settings.
            causesClient.invalidate()
            requestPrayerTimes()
            // A fresh state keeps only connectivity, reader and permission fields, plus display
            // flags read back from settings. Every donor and server field returns to its default.
            _state.update { current ->
                KioskState(
                    lastError = notice,
                    readerStatus = current.readerStatus,
                    readerConnected = current.readerConnected,
                    internetConnected = current.internetConnected,
                    apiHealthy = current.apiHealthy,
                    permissionsReady = current.permissionsReady,
                    locationEnabled = current.locationEnabled,
                    bluetoothEnabled = current.bluetoothEnabled,
                    screen = KioskScreen.SETUP,
                    setupStep = SetupStep.WIFI,
                    hidePrayerBar = settings.hidePrayerBar,
                    hideCampaigns = settings.hideCampaigns,
                    hideQuickGive = settings.hideQuickGive,
                )
            }
        }
    }

    fun closeSettings() {
        // Leaving settings always lands on categories with a fresh funds load.
        _state.update { it.copy(screen = KioskScreen.CATEGORIES, lastError = null) }
        refreshFunds()
    }

    fun setHidePrayerBar(hide: Boolean) {
        // The local value and state change first. The backend push happens only when the tablet is
        // linked, and its errors are ignored with no retry.
        settings.hidePrayerBar = hide
        _state.update { it.copy(hidePrayerBar = hide) }
        if (settings.kioskToken.isBlank()) return
        viewModelScope.launch { runCatching { withContext(Dispatchers.IO) { updatePrayerBarSetting(hide) } } }
    }

    fun setHideCampaigns(hide: Boolean) {
        // Local only: this flag is never pushed, but applyServerHideCampaigns may overwrite it
        // from the session.
        settings.hideCampaigns = hide
        _state.update { it.copy(hideCampaigns = hide) }
    }

    fun setHideQuickGive(hide: Boolean) {
        settings.hideQuickGive = hide
        _state.update { it.copy(hideQuickGive = hide) }
        if (settings.kioskToken.isBlank()) return
        viewModelScope.launch { runCatching { withContext(Dispatchers.IO) { updateQuickGiveSetting(hide) } } }
    }

    // Saves the new PIN and reports the outcome on the settings screen.
    fun changeAdminPin(candidate: String) {
        // An unusable PIN shows the format error. A saved one shows the local-only message, which
        // uploadAdminPin may replace when its sync finishes.
        if (!saveAdminPin(candidate)) {
            _state.update { it.copy(lastError = "Use a 4 to 6 digit PIN.") }
            return
        }
        _state.update {
            it.copy(
                lastError = null,
                pinMessage = "Saved on this tablet.",
            )
        }
    }

    // Stores an accepted PIN locally and, when the tablet is linked, starts pushing
    // it to the masjid. Returns false when the candidate is not a usable PIN.
    fun saveAdminPin(candidate: String): Boolean {
        // An empty result from usableAdminPin means the candidate is rejected. pinNeedsSync is
        // true only for a linked tablet, so an unlinked tablet keeps its PIN purely local.
        val pin = SetupFlow.usableAdminPin(candidate)
        if (pin.isEmpty()) return false
        settings.adminPin = pin
        settings.pinNeedsSync = settings.kioskToken.isNotBlank()
        if (settings.pinNeedsSync) uploadAdminPin()
        return true
    }

    // Pushes the saved PIN to the masjid. The pending flag is cleared only on
    // success and only if the PIN did not change while the upload was running.
    private fun uploadAdminPin() {
        // The PIN is captured before the upload starts. For example, if 1234 uploads but the admin
        // has changed to 5678 in the meantime, the flag stays set, and checkApiHealth uploads
        // again on a later round.
        val pin = settings.adminPin
        if (!settings.pinNeedsSync || pin.isEmpty() || settings.kioskToken.isBlank()) return
        viewModelScope.launch {
            val synced = runCatching { withContext(Dispatchers.IO) { updateAdminPinSetting(pin) } }.isSuccess
            if (synced && settings.adminPin == pin) {
                settings.pinNeedsSync = false
                _state.update { it.copy(lastError = null, pinMessage = "Saved on this tablet and the masjid.") }
            } else {
                _state.update {
                    it.copy(pinMessage = "Saved on this tablet. It will reach the masjid when the internet is back.")
                }
            }
        }
    }

    // Checks an entered PIN against the saved one.
    fun adminPinMatches(entered: String): Boolean = SetupFlow.pinAccepted(settings.adminPin, entered)

    fun saveMasjidContact(email: String, phone: String, street: String, city: String, stateName: String, zip: String, country: String) {
        viewModelScope.launch {
            // The inner call takes a model parameter, so it resolves to a different
            // saveMasjidContact, not back to this method.
            saveMasjidContact(
                email = email, phone = phone, city = city, model = this@KioskViewModel,
                country = country, street = street, stateName = stateName, zip = zip,
            )
        }
    }

    fun deactivateCause(id: String) {
        // Like saveMasjidContact, the extra model argument sends both of these calls to other
        // functions of the same name.
        viewModelScope.launch { deactivateCause(id, this@KioskViewModel) }
    }


    fun addCause(title: String) {
        viewModelScope.launch { addCause(title, this@KioskViewModel) }
    }

    fun moveCause(id: String, direction: Int) {
        val currentCauses = _state.value.causes
        // Builds the whole new id order and sends it, while local state keeps the old order until
        // the next load. For example, [A, B, C] with B moved by +1 gives from 1 and to 2. Removing
        // B leaves [A, C], and inserting it at 2 gives [A, C, B]. An unknown id or a move past
        // either end does nothing.
        val from = currentCauses.indexOfFirst { it.id == id }
        val to = from + direction
        if (from < 0 || to < 0 || to >= currentCauses.size) return
        val reordered = currentCauses.toMutableList()
        reordered.add(to, reordered.removeAt(from))
        val causeIds = JSONArray(reordered.map { it.id })
        viewModelScope.launch { moveCause(this@KioskViewModel, causeIds) }
    }

    private fun rememberReaderInventory() {
        viewModelScope.launch {
            // A mutable box handed to the collector, so one value can be kept across snapshots.
            val previous = Ref.ObjectRef<String?>()
            readerSnapshot
                .collect(ReaderInventoryCollector(previous, this@KioskViewModel, this))
        }
    }

    private fun tabletIdentity(): TabletIdentity {
        val vendor = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        // Tried in order: the serial property, the boot serial property, then ANDROID_ID, then a
        // fixed fallback. For example, both serial properties coming back blank leads to
        // ANDROID_ID.
        val stableId = systemProperty("ro.serialno")
            ?: systemProperty("ro.boot.serialno")
            ?: Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown-tablet"
        return TabletIdentity(serial = stableId, manufacturer = vendor, model = model)
    }

    /**
     * Read by reflection, so any failure yields null. Blank and "unknown" are also treated as
     * null, which lets the fallback chain go on.
     */
    private fun systemProperty(key: String): String? = runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
    }.getOrNull()?.trim()?.takeIf { it.isNotBlank() && !it.equals("unknown", ignoreCase = true) }

    internal fun requestPrayerTimes() {
        // Never suspends. It only signals the prayer loop to end its current wait.
        prayerReload.tryEmit(Unit)
    }

    private fun loadPrayerTimes() {
        viewModelScope.launch {
            while (true) {
                // A failed fetch is logged and the previous schedule stays in state.
                val loadResult = runCatching {
                    withContext(Dispatchers.IO) { fetchPrayerSchedule(this@KioskViewModel) }
                }
                loadResult.onSuccess { schedule -> _state.update { it.copy(prayer = schedule) } }
                loadResult.exceptionOrNull()?.let { throwable ->
                    Log.w("KioskPrayer", "prayer times failed: ${throwable.message}")
                }
                // Wait until the next scheduled fetch, or earlier if a reload is requested.
                withTimeoutOrNull(PrayerTimesPolicy.nextFetchDelayMs(loadResult.isSuccess)) {
                    awaitPrayerReload(this@KioskViewModel)
                }
            }
        }
    }

    fun refreshFunds() {
        // Drops the cached list so that loadCauses fetches fresh data.
        causesClient.invalidate()
        loadCauses()
    }

    fun loadCauses() {
        viewModelScope.launch {
            _state.update { it.copy(causesLoading = true) }
            // loadFunds takes the model, so this is a different call from the client's.
            runCatching { withContext(Dispatchers.IO) { loadFunds(this@KioskViewModel) } }
                .onSuccess { funds ->
                    val campaigns = funds.campaigns
                    val campaignsById = campaigns.associateBy { it.id }
                    // Donors per campaign are the previous list followed by the server's, with
                    // duplicates removed, capped at ten. For example, previous [(A,500)] and
                    // server [(A,500),(B,1000)] give [(A,500),(B,1000)]. Campaigns that hide names
                    // get an empty list, and entries for ids no longer among the campaigns are
                    // dropped.
                    _state.update { current ->
                        val nextRecent = campaigns.associate { cause ->
                            if (!cause.showDonorNames) return@associate cause.id to emptyList()
                            val previous = current.recentDonors[cause.id].orEmpty()
                            val merged = (previous + cause.recentDonors).distinct().take(10)
                            cause.id to merged
                        }
                        val quotes = funds.quotes
                        val nextQuotes = quotes ?: current.faithQuotes
                        // A null quote list keeps the old quotes and the current quote. A non-null
                        // list moves on to the next quote and marks quotes as synced.
                        val nextCurrentQuote = if (quotes != null) {
                            nextFaithQuote(quotes, current.faithQuote, current.quotesSynced)
                        } else {
                            current.faithQuote ?: nextFaithQuote(null)
                        }
                        current.copy(
                            causes = funds.causes,
                            campaigns = campaigns,
                            sponsors = funds.sponsors,
                            causesLoading = false,
                            liveRaisedBonus = emptyMap(),
                            recentDonors = nextRecent,
                            faithQuotes = nextQuotes,
                            quotesSynced = quotes != null || current.quotesSynced,
                            faithQuote = nextCurrentQuote,
                        )
                    }
                }
                .onFailure {
                    // A failed load only clears the spinner. Causes, campaigns and quotes keep
                    // their previous values.
                    _state.update { it.copy(causesLoading = false) }
                }
        }
    }

    fun selectCause(cause: Cause) {
        // Resets the amount to zero, so an amount from the previous cause never carries over.
        _state.update { it.copy(selectedCause = cause, selectedAmount = 0L, screen = KioskScreen.AMOUNT) }
    }

    /** One-tap flow: go straight to a General Donation of a preset amount. */
    fun quickPay(amountCents: Long) {
        // Uses a fixed general cause. The fee, frequency, donor name and error are reset, so
        // choices from the previous donor do not carry into the charge.
        val cause = Cause("general", "General Donation", null, "💝", BrandCyan, null, 0L, 0, FundKind.CAUSE)
        _state.update {
            it.copy(selectedCause = cause, selectedAmount = amountCents, coverProcessingFee = false, frequency = Frequency.ONCE, donorName = "", lastError = null)
        }
        // The intent is prefetched only for a linked tablet. goToCard still checks the reader and
        // may show ERROR instead.
        if (settings.kioskToken.isNotBlank()) {
            terminal.prefetchPaymentIntent(
                amountCents = amountCents,
                currency = "usd",
                causeId = cause.id,
                causeTitle = cause.title,
                donorName = "",
                donorEmail = "",
                fundType = "general",
            )
        }
        goToCard()
    }

    fun selectAmount(cents: Long) {
        _state.update { it.copy(selectedAmount = cents) }
        val current = _state.value
        val cause = current.selectedCause ?: return
        // Prefetches only for a one-time gift on a linked tablet with a cause selected. The
        // prefetched amount includes the fee when the donor covers it.
        if (current.frequency != Frequency.ONCE || settings.kioskToken.isBlank()) return
        val fee = if (current.coverProcessingFee) processingFeeCents(cents) else 0L
        terminal.prefetchPaymentIntent(
            amountCents = cents + fee,
            currency = "usd",
            causeId = cause.id,
            causeTitle = cause.title,
            donorEmail = current.donorEmail,
            donorName = current.donorName,
            fundType = cause.kind.name.lowercase(),
        )
    }

    fun setFrequency(f: Frequency) {
        _state.update {
            // Picking the same frequency again keeps the chosen cycle count. Switching resets it
            // to that frequency's default.
            val cycles = if (f == it.frequency) it.recurringCycles else defaultCycles(f)
            it.copy(frequency = f, recurringCycles = cycles)
        }
    }

    fun setRecurringCycles(cycles: Int) {
        // Clamped to 1..120. For example, 0 becomes 1 and 500 becomes 120.
        _state.update { it.copy(recurringCycles = cycles.coerceIn(1, 120)) }
    }

    fun setCoverProcessingFee(cover: Boolean) {
        _state.update { it.copy(coverProcessingFee = cover) }
    }

    /** Shows the confirm screen; its pay button goes on to the card screen. */
    fun goToConfirm() {
        _state.update { it.copy(screen = KioskScreen.CONFIRM, lastError = null) }
    }

    fun setDonorEmail(email: String) {
        _state.update { it.copy(donorEmail = email.trim()) }
    }

    /**
     * Saves the donor's email (or phone) for the captured payment so a receipt
     * can be sent later. onDone reports whether saving worked.
     */
    fun sendReceiptContact(contact: String, onDone: (Boolean) -> Unit = {}) {
        // No captured payment, or a blank contact, reports false at once with no network call.
        val piId = _state.value.capturedPaymentId ?: run { onDone(false); return }
        val trimmed = contact.trim()
        if (trimmed.isBlank()) { onDone(false); return }
        val email = if ('@' in trimmed) trimmed else ""
        val phone = if ('@' in trimmed) "" else trimmed
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    sendReceiptContact(this@KioskViewModel, piId, email = email, phone = phone)
                }
            }.onSuccess { _state.update { it.copy(donorEmail = trimmed) }; onDone(true) }
                .onFailure { onDone(false) }
        }
    }

    fun goToCard() {
        // A reader that is not ready goes to ERROR with a specific message, and payment does not
        // start.
        if (!readerSnapshot.value.readyToCollect) {
            _state.update {
                it.copy(
                    screen = KioskScreen.ERROR,
                    lastError = readerNotReadyMessage(),
                )
            }
            return
        }
        _state.update {
            it.copy(
                screen = KioskScreen.CARD,
                lastError = null,
            )
        }
        startPayment()
    }

    fun cancelPayment() {
        viewModelScope.launch {
            // The payment coroutine is cancelled before the reader collection, and
            // abandonOnBackend also drops the intent on the server. isProcessing is cleared as
            // well.
            paymentJob?.cancel()
            terminal.cancelCollection(abandonOnBackend = true)
            _state.update {
                it.copy(
                    screen = KioskScreen.AMOUNT,
                    isProcessing = false,
                    lastError = null,
                )
            }
        }
    }

    fun retryPayment() {
        // Unlike goToCard, a reader that is not ready leaves the screen as it is and only shows
        // the message.
        if (!readerSnapshot.value.readyToCollect) {
            _state.update {
                it.copy(
                    lastError = readerNotReadyMessage(),
                )
            }
            return
        }
        _state.update {
            it.copy(
                screen = KioskScreen.CARD,
                lastError = null,
            )
        }
        startPayment()
    }

    fun startOver() {
        viewModelScope.launch {
            paymentJob?.cancel()
            terminal.cancelCollection(abandonOnBackend = true)
            _state.update {
                // Builds a fresh state so donor choices and payment data are dropped, while the
                // catalog, connectivity, display flags, quotes and blocks carry over.
                KioskState(
                    screen = KioskScreen.CATEGORIES,
                    causes = _state.value.causes,
                    campaigns = _state.value.campaigns,
                    readerStatus = _state.value.readerStatus,
                    readerConnected = _state.value.readerConnected,
                    internetConnected = _state.value.internetConnected,
                    apiHealthy = _state.value.apiHealthy,
                    permissionsReady = _state.value.permissionsReady,
                    locationEnabled = _state.value.locationEnabled,
                    bluetoothEnabled = _state.value.bluetoothEnabled,
                    pastSplash = _state.value.pastSplash,
                    hidePrayerBar = _state.value.hidePrayerBar,
                    hideCampaigns = _state.value.hideCampaigns,
                    hideQuickGive = _state.value.hideQuickGive,
                    prayer = _state.value.prayer,
                    faithQuotes = _state.value.faithQuotes,
                    quotesSynced = _state.value.quotesSynced,
                    faithQuote = nextFaithQuote(_state.value.faithQuotes, null, _state.value.quotesSynced),
                    billingUrl = _state.value.billingUrl,
                    billingBlocked = _state.value.billingBlocked,
                    devicePaused = _state.value.devicePaused,
                    devicePausedReason = _state.value.devicePausedReason,
                )
            }
            // Funds reload after the reset, so the next donor sees fresh totals.
            refreshFunds()
        }
    }

    /**
     * Go back to the amount screen: stop the payment coroutine, cancel collection on the
     * reader and clear the error message.
     */
    fun goBackToAmount() {
        // Same order as cancelPayment, but isProcessing is left as it is.
        viewModelScope.launch {
            paymentJob?.cancel()
            terminal.cancelCollection(true)
            _state.update { it.copy(screen = KioskScreen.AMOUNT, lastError = null) }
        }
    }

    /**
     * Collects a donation for the selected cause on the card reader.
     *
     * Success adds the gift to the cause's live total (and its recent donors unless the cause
     * hides donor names) and shows SUCCESS. A cancelled payment changes nothing on screen;
     * other failures show ERROR if the reader was processing, else return to CARD with the
     * error message.
     */
    internal fun startPayment() {
        val s = _state.value
        // Without a selected cause there is nothing to charge, and the call returns.
        val cause = s.selectedCause ?: return
        // A paused masjid or device takes no payment; KioskBlockScreen stands in front instead.
        if (s.devicePaused) return
        // Cancels any earlier collection, so at most one payment coroutine is held in paymentJob.
        paymentJob?.cancel()
        paymentJob = viewModelScope.launch {
            // Show the card screen while the reader gets ready.
            _state.update { it.copy(screen = KioskScreen.CARD) }
            // The amount and donor details come from the state captured before launch, so edits
            // made during collection do not change the charge.
            val attempt = runCatching {
                terminal.collectDonation(
                    amountCents = s.chargeCents(),
                    currency = "usd",
                    causeId = cause.id,
                    causeTitle = cause.title,
                    fundType = cause.kind.name.lowercase(),
                    frequency = s.frequency,
                    recurringCycles = s.recurringCycles,
                    donorName = s.donorName,
                    donorEmail = s.donorEmail,
                    onProcessing = { _state.update { st -> st.copy(screen = KioskScreen.PROCESSING) } },
                )
            }

            // The returned id becomes capturedPaymentId, which sendReceiptContact needs. For
            // example, a bonus of 1000 for the cause plus a 2500 gift gives 3500.
            attempt.onSuccess { receiptId ->
                val cents = s.chargeCents()
                val causeId = s.selectedCause?.id
                if (causeId != null) {
                    // Optimistic bump of the cause's live total and recent donors list.
                    val name = s.donorName.ifBlank { "Anonymous" }
                    val hideName = s.selectedCause?.showDonorNames == false
                    _state.update { st ->
                        val bonus = st.liveRaisedBonus.toMutableMap()
                        bonus[causeId] = (bonus[causeId] ?: 0L) + cents
                        val donors = if (!hideName) {
                            val recent = st.recentDonors.toMutableMap()
                            // Newest first, at most ten entries.
                            recent[causeId] = listOf(name to cents) + (recent[causeId] ?: emptyList()).take(9)
                            recent
                        } else {
                            st.recentDonors
                        }
                        st.copy(liveRaisedBonus = bonus, recentDonors = donors)
                    }
                }
                _state.update { st ->
                    st.copy(
                        screen = KioskScreen.SUCCESS,
                        capturedPaymentId = receiptId,
                        capturedAmount = cents,
                    )
                }
            }

            val failure = attempt.exceptionOrNull()
            if (failure != null) {
                // runCatching also catches cancellation. Rethrowing it keeps the job cancelled,
                // and cancelPayment, goBackToAmount and startOver show no error.
                if (failure is CancellationException) throw failure
                val mapped = mapFailure(failure)
                // The terminal decides about the stored intent before any screen change, including
                // for a cancelled payment.
                terminal.reuseOrClearAfterFailure(mapped)
                // A cancelled payment is not an error; leave the screen as it is.
                if (mapped.kind == PaymentFailureKind.CANCELLED) return@launch
                // The screen is read after collection ends, because onProcessing may have moved
                // it from CARD to PROCESSING meanwhile.
                if (_state.value.screen == KioskScreen.PROCESSING) {
                    _state.update {
                        it.copy(screen = KioskScreen.ERROR, lastError = mapped.message)
                    }
                } else {
                    // Back to the card screen with the error shown.
                    _state.update {
                        it.copy(screen = KioskScreen.CARD, lastError = mapped.message)
                    }
                    // Launched in viewModelScope rather than in paymentJob, so cancelling
                    // paymentJob does not cancel it.
                    viewModelScope.launch { startPaymentWhenReady() }
                }
            }
        }
    }

    /**
     * Terminal errors supply their code, the payment intent status and their message. Any other
     * error maps with no code or status and a fallback message.
     */
    private fun mapFailure(err: Throwable): PaymentFailure =
        if (err is TerminalException) {
            PaymentFailureMapper.map(
                err.errorCode.name,
                PaymentFailureMapper.parseStatus(err.paymentIntent?.status?.name),
                err.errorMessage,
            )
        } else {
            PaymentFailureMapper.map(null, null, err.message ?: "Donation failed. Please try again.")
        }

    private fun readerNotReadyMessage(): String {
        val snapshot = readerSnapshot.value
        // Checked in order, so low battery wins even during an update. A blank status message
        // falls back to the generic text.
        return when {
            snapshot.lowBattery -> "Reader battery is low. Plug the M2 in, then try again."
            snapshot.phase == ConnectionPhase.UPDATING -> "Reader is installing an update. Please wait."
            snapshot.phase == ConnectionPhase.RECONNECTING -> "Reader is reconnecting. Please wait a moment."
            else -> snapshot.statusMessage.ifBlank { "Card reader is not ready." }
        }
    }

    /**
     * One load's result. A null quotes list means the load carried no quotes, and loadCauses then
     * keeps the ones it has.
     */
    data class Funds(
        val causes: List<Cause>,
        val campaigns: List<Cause>,
        val sponsors: List<SponsorSpot>,
        val quotes: List<FaithQuote>?,
    )

    /**
     * The tablet facts sent with an activation code, built by tabletIdentity.
     */
    internal data class TabletIdentity(
        val serial: String,
        val manufacturer: String,
        val model: String,
    )
}
