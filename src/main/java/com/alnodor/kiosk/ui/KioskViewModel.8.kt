package com.alnodor.kiosk.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.terminal.KioskTerminalController
import com.alnodor.kiosk.ui.screens.nextFaithQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var terminal: KioskTerminalController
        private set
    private lateinit var settings: AppSettings
    private lateinit var _state: MutableStateFlow<KioskState>
    private lateinit var state: StateFlow<KioskState>
    private lateinit var readerSnapshot: StateFlow<KioskReaderSnapshot>
    private var paymentJob: Job? = null

    fun selectAmount(cents: Long) {
        _state.update { it.copy(selectedAmountCents = cents) }
        val current = _state.value
        val cause = current.selectedCause ?: return
        // Only one-time donations are prefetched, and only when a kiosk token is set, because the
        // prefetch goes to the backend.
        if (current.frequency != Frequency.ONCE || settings.kioskToken.isBlank()) return
        // The prefetched amount includes the fee when the donor covers it, so it matches what the
        // card screen will charge.
        val fee = if (current.coverProcessingFee) processingFeeCents(cents) else 0L
        terminal.prefetchPaymentIntent(
            amountCents = cents + fee,
            currency = "usd",
            categoryId = cause.id,
            categoryTitle = cause.title,
            donorEmail = current.donorEmail,
            donorName = current.donorName,
            kind = cause.kind.name.lowercase(),
        )
    }

    fun setFrequency(f: Frequency) {
        _state.update {
            // Reselecting the same frequency keeps the donor's cycle count; switching to another
            // one resets it to that frequency's default.
            val cycles = if (f == it.frequency) it.recurringCycles else defaultCycles(f)
            it.copy(frequency = f, recurringCycles = cycles)
        }
    }

    fun setRecurringCycles(cycles: Int) {
        // Cycle counts are clamped to 1..120, so 0 becomes 1 and 500 becomes 120.
        _state.update { it.copy(recurringCycles = cycles.coerceIn(1, 120)) }
    }

    fun setCoverProcessingFee(cover: Boolean) {
        _state.update { it.copy(coverProcessingFee = cover) }
    }

    /** Goes straight to the card screen to start collection. */
    fun goToConfirm() = goToCard()

    fun setDonorEmail(email: String) {
        // Changing the email clears receiptEmail so an old receipt address is not reused for the
        // new donor.
        _state.update { it.copy(donorEmail = email.trim(), receiptEmail = "") }
    }

    /**
     * Saves the donor's email (or phone) for the captured payment so a receipt
     * can be sent later. onDone reports whether saving worked.
     */
    fun sendReceiptContact(contact: String, onDone: (Boolean) -> Unit = {}) {
        // Without a captured payment there is nothing to attach the contact to, so this reports
        // failure at once instead of calling the API.
        val piId = _state.value.capturedPaymentId ?: run { onDone(false); return }
        val trimmed = contact.trim()
        if (trimmed.isBlank()) { onDone(false); return }
        // A contact containing '@' is sent as an email and anything else as a phone number;
        // exactly one of the two is non-empty.
        val email = if ('@' in trimmed) trimmed else ""
        val phone = if ('@' in trimmed) "" else trimmed
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    PrayerApi.saveReceiptContact(settings, piId, email = email, phone = phone)
                }
            }.onSuccess { _state.update { it.copy(donorEmail = trimmed) }; onDone(true) }
                .onFailure { onDone(false) }
        }
    }

    fun goToCard() {
        // The reader must be ready before leaving the current screen; otherwise an error screen is
        // shown and no payment is started.
        if (!readerSnapshot.value.readyToCollect) {
            _state.update {
                it.copy(
                    screen = KioskScreen.ERROR,
                    lastErrorMessage = readerNotReadyMessage(),
                )
            }
            return
        }
        _state.update {
            it.copy(
                screen = KioskScreen.CARD,
                lastErrorMessage = null,
            )
        }
        startPayment()
    }

    fun cancelPayment() {
        viewModelScope.launch {
            // The payment job is cancelled before the reader collection, so the job cannot react
            // to the cancelled collection by updating state.
            paymentJob?.cancel()
            terminal.cancelCollection(disconnect = true)
            _state.update {
                it.copy(
                    screen = KioskScreen.AMOUNT,
                    paymentBusy = false,
                    lastErrorMessage = null,
                )
            }
        }
    }

    fun retryPayment() {
        // Unlike goToCard, this keeps the current screen when the reader is not ready and only
        // sets the message.
        if (!readerSnapshot.value.readyToCollect) {
            _state.update {
                it.copy(
                    lastErrorMessage = readerNotReadyMessage(),
                )
            }
            return
        }
        _state.update {
            it.copy(
                screen = KioskScreen.CARD,
                lastErrorMessage = null,
            )
        }
        startPayment()
    }

    fun startOver() {
        viewModelScope.launch {
            paymentJob?.cancel()
            terminal.cancelCollection(disconnect = true)
            _state.update {
                // Builds a fresh state so donor choices and payment data are dropped, while the
                // catalog, connectivity, display flags and quotes carry over.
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
                    hasKioskToken = true,
                    hidePrayerBar = _state.value.hidePrayerBar,
                    hideCampaigns = _state.value.hideCampaigns,
                    prayer = _state.value.prayer,
                    faithQuotes = _state.value.faithQuotes,
                    quotesSynced = _state.value.quotesSynced,
                    rotationQuote = nextFaithQuote(_state.value.faithQuotes, null, _state.value.quotesSynced),
                )
            }
            // Funds are refreshed after the reset so the category screen shows current values.
            refreshFunds()
        }
    }
}
