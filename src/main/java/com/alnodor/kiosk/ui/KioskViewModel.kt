package com.alnodor.kiosk.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.data.CausesClient
import com.alnodor.kiosk.data.PrayerTimesClient
import com.alnodor.kiosk.terminal.ConnectionPhase
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.terminal.KioskTerminalController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KioskViewModel(app: Application) : AndroidViewModel(app) {

    /** Set once an optional update install has been started for the current update offer. */
    private var autoUpdateStarted = false
    private var paymentJob: Job? = null

    val settings = AppSettings(app)
    internal val backend = BackendClient(settings)
    internal val causesClient = CausesClient(settings)
    internal val prayerClient = PrayerTimesClient()
    val terminal = KioskTerminalController(app, settings, backend)
    val readerSnapshot: StateFlow<KioskReaderSnapshot> =
        terminal.snapshot.stateIn(viewModelScope, SharingStarted.Eagerly, KioskReaderSnapshot())

    private val _state = MutableStateFlow(KioskState())
    val state: StateFlow<KioskState> = _state.asStateFlow()

    init {
        // The cached about text is applied before any loader starts, so the first state already
        // carries it.
        _state.update { it.copy(aboutServer = decodeAbout(settings.aboutCache)) }
        observeTerminal()
        loadCauses()
        loadPrayerTimes()
        pollApiHealth()
        startReaderWatchdog()
        rememberReaderInventory()
        startHeartbeat()
        startCampaignPoll()
    }

    /**
     * Declared after init, so this initializer runs only after every init call has returned; a
     * coroutine launched there on the main dispatcher that touches it early would see it still
     * null. The spare buffer slot lets one reload request be queued without suspending the sender.
     */
    private val prayerReload = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Background presence ping, once a minute. Best-effort: failures are ignored. */
    private fun startHeartbeat() {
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
                // The state is read without locking, so the screen may change just after this
                // check; a single extra refresh is harmless.
                if (_state.value.screen == KioskScreen.CATEGORIES) {
                    // Invalidating first makes loadCauses fetch again instead of reusing what the
                    // client already holds.
                    causesClient.invalidate()
                    loadCauses()
                }
            }
        }
    }

    override fun onCleared() {
        // The watcher was started in observeTerminal and is not bound to viewModelScope, so it has
        // to be stopped here.
        terminal.stopNetworkWatcher()
        super.onCleared()
    }

    private fun observeTerminal() {
        viewModelScope.launch {
            terminal.snapshot.collect { snap ->
                maybeInstallOptionalUpdate(snap)
            }
        }
        terminal.startNetworkWatcher()
    }

    /**
     * Auto-install an optional terminal update once, while connected to a reader
     * on the categories or splash screen. Required updates are never auto-installed.
     */
    private fun maybeInstallOptionalUpdate(snap: KioskReaderSnapshot) {
        val update = snap.update
        if (update == null) {
            // Clearing the flag when no update is offered lets a later offer be auto-installed
            // once again.
            autoUpdateStarted = false
            return
        }
        val idleScreen = _state.value.screen == KioskScreen.CATEGORIES ||
            _state.value.screen == KioskScreen.SPLASH
        // autoUpdateStarted is checked last so that one install per offer is started, even though
        // every snapshot emission re-runs this check.
        if (!update.required && snap.phase == ConnectionPhase.CONNECTED && idleScreen && !autoUpdateStarted) {
            autoUpdateStarted = true
            terminal.installOptionalUpdate()
        }
    }

    private fun hasInternet(): Boolean {
        // Each missing service, active network or capabilities object counts as offline.
        val cm = getApplication<Application>().getSystemService(ConnectivityManager::class.java)
            ?: return false
        val net = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(net) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
