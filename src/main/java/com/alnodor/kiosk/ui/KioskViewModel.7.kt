package com.alnodor.kiosk.ui

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.CausesClient
import com.alnodor.kiosk.data.PrayerTimesPolicy
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.data.models.FundKind
import com.alnodor.kiosk.terminal.KioskTerminalController
import com.alnodor.kiosk.ui.screens.nextFaithQuote
import com.alnodor.kiosk.ui.theme.brandCyan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = AppSettings(application)
    private val causesClient = CausesClient(settings)
    private val terminal = KioskTerminalController(application.applicationContext, settings)

    private val _state = MutableStateFlow(KioskState())
    /**
     * One slot that keeps only the newest signal: several reload requests made while a fetch runs
     * collapse into one wake-up, and tryEmit never suspends.
     */
    private val prayerReload = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun deactivateCause(id: String) {
        viewModelScope.launch { deactivateCauseBody(id, this@KioskViewModel) }
    }


    fun addCause(title: String) {
        viewModelScope.launch { addCauseBody(title, this@KioskViewModel) }
    }

    fun moveCause(id: String, direction: Int) {
        val currentCauses = _state.value.causes
        val from = currentCauses.indexOfFirst { it.id == id }
        val to = from + direction
        // A cause not in the list, or a step past either end, leaves the order unchanged. With
        // four causes, moving index 3 by +1 gives 4 and returns.
        if (from < 0 || to < 0 || to >= currentCauses.size) return
        val reordered = currentCauses.toMutableList()
        // Removing first and then inserting at the target index swaps neighbours for a step of ±1:
        // index 1 with +1 lands at 2.
        reordered.add(to, reordered.removeAt(from))
        val causeIds = JSONArray(reordered.map { it.id })
        viewModelScope.launch { saveCauseOrder(causeIds, this@KioskViewModel) }
    }

        private fun rememberReaderInventory() {
        viewModelScope.launch {
            var previous = ""
            readerSnapshot
                .collect(readerInventoryCollector(previous, this@KioskViewModel, this))
        }
    }

    private fun tabletIdentity(): TabletIdentity {
        val vendor = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        // Tried in order: the two serial properties, then ANDROID_ID, then a fixed fallback, so
        // stableId is never null.
        val stableId = systemProperty("ro.serialno")
            ?: systemProperty("ro.boot.serialno")
            ?: Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown-tablet"
        return TabletIdentity(stableId = stableId, vendor = vendor, model = model)
    }

    private fun systemProperty(key: String): String? = runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
    }.getOrNull()?.trim()?.takeIf { it.isNotBlank() && !it.equals("unknown", ignoreCase = true) }

    private fun requestPrayerTimes() {
        prayerReload.tryEmit(Unit)
    }

    private fun loadPrayerTimes() {
        viewModelScope.launch {
            // Loops for the lifetime of viewModelScope; a failed load keeps the previous schedule
            // in state and only changes the wait that follows.
            while (true) {
                val loadResult = runCatching {
                    withContext(Dispatchers.IO) { loadPrayerSchedule(this@KioskViewModel) }
                }
                loadResult.onSuccess { schedule -> _state.update { it.copy(prayerSchedule = schedule) } }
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
        causesClient.invalidate()
        loadCauses()
    }

    fun loadCauses() {
        viewModelScope.launch {
            _state.update { it.copy(loading = true) }
            runCatching { withContext(Dispatchers.IO) { fetchFunds(this@KioskViewModel) } }
                .onSuccess { funds ->
                    val liveCauses = funds.causes
                    val campaigns = funds.campaigns
                    val sponsoredCarousel = funds.sponsors
                    val campaignsById = campaigns.associateBy { it.id }
                    _state.update { current ->
                        val nextRecent = campaigns.associate { cause ->
                            if (!cause.showDonorNames) return@associate cause.id to emptyList()
                            val previous = current.recentDonors[cause.id].orEmpty()
                            // Earlier names come first and repeats are dropped, so only the ten
                            // oldest known names survive. Ten held plus three new still gives ten,
                            // and the new ones are cut.
                            val merged = (previous + cause.recentDonors).distinct().take(10)
                            cause.id to merged
                        }
                        val quotes = funds.quotes
                        // A null quotes payload keeps the quotes already held, and quotesSynced
                        // stays true once any fetch has sent quotes.
                        val nextQuotes = quotes ?: current.faithQuotes
                        val nextCurrentQuote = if (quotes != null) {
                            nextFaithQuote(quotes, current.faithQuote, current.quotesSynced)
                        } else {
                            current.faithQuote ?: nextFaithQuote(null)
                        }
                        current.copy(
                            causes = liveCauses,
                            campaigns = campaigns,
                            sponsors = sponsoredCarousel,
                            loading = false,
                            pendingRaised = emptyMap(),
                            recentDonors = nextRecent,
                            faithQuotes = nextQuotes,
                            quotesSynced = quotes != null || current.quotesSynced,
                            faithQuote = nextCurrentQuote,
                        )
                    }
                }
                .onFailure {
                    // On failure only the spinner is cleared; the causes shown before stay in
                    // place.
                    _state.update { it.copy(loading = false) }
                }
        }
    }

    fun selectCause(cause: Cause) {
        // Resets the amount so a value entered for an earlier cause never carries over.
        _state.update { it.copy(cause = cause, amountCents = 0L, screen = KioskScreen.AMOUNT) }
    }

    /** One-tap flow: go straight to a General Donation of a preset amount. */
    fun quickPay(amountCents: Long) {
        val cause = Cause("general", "General Donation", null, "💝", brandCyan, null, 0L, 0, FundKind.CAUSE)
        _state.update {
            // Clears options left from an earlier donation so the quick amount is charged once,
            // without fees or a name.
            it.copy(cause = cause, amountCents = amountCents, coverFees = false, frequency = Frequency.ONCE, quantity = 1, firstName = "", lastName = "", error = null)
        }
        // A payment intent is prefetched only when a kiosk token is set; the card screen opens
        // either way.
        if (settings.kioskToken.isNotBlank()) {
            terminal.prefetchPaymentIntent(
                amountCents = amountCents,
                currency = "usd",
                causeId = cause.id,
                causeTitle = cause.title,
                firstName = "",
                lastName = "",
                frequency = "general",
            )
        }
        goToCard()
    }
}
