package com.alnodor.kiosk.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.data.SponsorSpot
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.terminal.ConnectionPhase
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.terminal.KioskTerminalController
import com.alnodor.kiosk.terminal.PaymentFailure
import com.alnodor.kiosk.terminal.PaymentFailureKind
import com.alnodor.kiosk.terminal.PaymentFailureMapper
import com.alnodor.kiosk.ui.screens.FaithQuote
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KioskViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The single Stripe Terminal controller for this process.
     */
    val terminal: KioskTerminalController =
        (application as GRTReceiptsApplication).terminal

    /**
     * The in-flight payment coroutine; cancelled when the donor goes back to the amount
     * screen or a new payment starts.
     */
    private var paymentJob: Job? = null

    private val _state = MutableStateFlow(
        KioskState(
            tablet = TabletSessionStore.get(application),
        ),
    )
    val state: StateFlow<KioskState> = _state

    /** Reader readiness. */
    val readerSnapshot: StateFlow<KioskReaderSnapshot> = terminal.snapshot

    /**
     * Go back to the amount screen: stop the payment coroutine, cancel collection on the
     * reader and clear the error message.
     */
    fun goBackToAmount() {
        viewModelScope.launch {
            paymentJob?.cancel()
            // Collection on the reader is cancelled after the coroutine, so the reader is stopped
            // even if the coroutine was already waiting on it.
            terminal.cancelCollection(true)
            _state.update { it.copy(screen = KioskScreen.AMOUNT, isCancelling = false, errorMessage = null) }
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
        val cause = s.selectedCause ?: return
        paymentJob?.cancel()
        // Only one payment coroutine runs at a time; starting a new one cancels the previous job
        // first.
        paymentJob = viewModelScope.launch {
            // Show the card screen while the reader gets ready.
            _state.update { it.copy(screen = KioskScreen.CARD) }
            val attempt = runCatching {
                // The call gets the snapshot taken before launch, so later edits to amount,
                // frequency or donor fields do not change this charge.
                terminal.collectDonation(
                    amountCents = chargeCents(s),
                    currency = "usd",
                    causeId = cause.id,
                    causeTitle = cause.title,
                    category = cause.kind.name.lowercase(),
                    frequency = s.frequency,
                    recurringCycles = s.recurringCycles,
                    donorName = s.donorName,
                    donorEmail = s.donorEmail,
                    onReaderReady = { _state.update { st -> st.copy(screen = KioskScreen.PROCESSING) } },
                )
            }

            attempt.onSuccess { receiptId ->
                val cents = chargeCents(s)
                val causeId = s.selectedCause?.id
                if (causeId != null) {
                    // Optimistic bump of the cause's live total and recent donors list.
                    val name = s.donorName.ifBlank { "Anonymous" }
                    // A null cause counts as showing names; only an explicit false hides them.
                    val hideName = s.selectedCause?.showDonorNames == false
                    // The update lambda works on the current state st, so changes made since the
                    // snapshot s are kept.
                    _state.update { st ->
                        val bonus = st.liveRaisedBonus.toMutableMap()
                        // The bonus is keyed by cause id and grows with each success, e.g. 500
                        // then 1500 cents gives 2000 for that cause.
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
                        isCancelling = false,
                        receiptId = receiptId,
                        lastChargeCents = cents,
                    )
                }
            }

            val failure = attempt.exceptionOrNull()
            if (failure != null) {
                // Rethrowing cancellation lets a cancelled paymentJob stop here, without it being
                // mapped and shown as a payment failure.
                if (failure is CancellationException) throw failure
                val mapped = mapFailure(failure)
                // This runs before the CANCELLED check, so the controller handles every mapped
                // failure, cancelled or not.
                terminal.reuseOrClearAfterFailure(mapped)
                // A cancelled payment is not an error; leave the screen as it is.
                if (mapped.kind == PaymentFailureKind.CANCELLED) return@launch
                // The screen is read after collection ends, because onReaderReady may have moved
                // it from CARD to PROCESSING meanwhile.
                if (_state.value.screen == KioskScreen.PROCESSING) {
                    _state.update {
                        it.copy(screen = KioskScreen.ERROR, isCancelling = false, errorMessage = mapped.message)
                    }
                } else {
                    // Back to the card screen with the error shown.
                    _state.update {
                        it.copy(screen = KioskScreen.CARD, isCancelling = false, errorMessage = mapped.message)
                    }
                    // This is launched in viewModelScope rather than inside paymentJob, so
                    // cancelling this payment job does not stop it.
                    viewModelScope.launch { resumeAfterFailure() }
                }
            }
        }
    }

    private fun mapFailure(err: Throwable): PaymentFailure =
        if (err is TerminalException) {
            PaymentFailureMapper.map(
                err.errorCode.name,
                PaymentFailureMapper.parseStatus(err.paymentIntent?.status?.name),
                err.errorMessage,
            )
        } else {
            // A failure that is not a TerminalException carries no error code or intent status, so
            // only its message, or a default one, is mapped.
            PaymentFailureMapper.map(null, null, err.message ?: "Donation failed. Please try again.")
        }

    private fun readerNotReadyMessage(): String {
        val snapshot = readerSnapshot.value
        return when {
            // Low battery comes first, so it is shown even while updating or reconnecting.
            snapshot.lowBattery -> "Reader battery is low. Plug the M2 in, then try again."
            snapshot.phase == ConnectionPhase.UPDATING -> "Reader is installing an update. Please wait."
            snapshot.phase == ConnectionPhase.RECONNECTING -> "Reader is reconnecting. Please wait a moment."
            else -> snapshot.statusMessage.ifBlank { "Card reader is not ready." }
        }
    }

    private data class Funds(
        val causes: List<Cause>,
        val campaigns: List<Cause>,
        val sponsors: List<SponsorSpot>,
        val quotes: List<FaithQuote>?,
    )

    private data class TabletIdentity(
        val serial: String,
        val manufacturer: String,
        val model: String,
    )
}
