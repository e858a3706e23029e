/*
 * Runs a donation kiosk's card reader session with the Stripe Terminal SDK and keeps one
 * KioskReaderSnapshot state flow that the UI observes. Connecting goes from connectAutomatically
 * through connectInternal, discover and connect: USB readers are tried first and Bluetooth second,
 * and every SDK listener callback then rewrites the snapshot. Payments go from
 * prefetchPaymentIntent and collectDonation through the backend and the reader and back to the
 * backend for capture or subscription creation. The active* fields hold the one payment in
 * progress, so a retry with the same amount, donor email, cause and currency can reuse it.
 * cancelCollection and reuseOrClearAfterFailure release that payment.
 */
package com.alnodor.kiosk.terminal

import android.app.Application
import android.content.Context
import android.hardware.usb.UsbManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.ui.Frequency
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.SetupIntentCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.AllowRedisplay
import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.CollectPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration
import com.stripe.stripeterminal.external.models.ConfirmPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Bridges backend payment state and the Stripe M2 reader session. */
class KioskTerminalController(
    private val application: Application,
    private val settings: AppSettings,
    private val backend: BackendClient,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
) : MobileReaderListener, TerminalListener {
    /**
     * The single mutable source of reader state. Each update copies the previous snapshot, so any
     * field a callback does not name keeps its earlier value.
     */
    private val _snapshot = MutableStateFlow(KioskReaderSnapshot())
    val snapshot: StateFlow<KioskReaderSnapshot> = _snapshot.asStateFlow()

    /**
     * The coroutine that runs the current connect sequence. connectAutomatically cancels it only
     * when the phase shows no sequence in progress.
     */
    private var connectJob: Job? = null
    /**
     * The handle of the reader operation now collecting or confirming. awaitPaymentIntent and
     * awaitSetupIntent set it, their callbacks clear it, and cancelCollection uses it to stop the
     * reader.
     */
    private var paymentJob: Cancelable? = null

    /** Fires when the network returns — retries connecting if the last attempt failed while disconnected. */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Both checks must pass for a retry. If the phase is disconnected but no error is
        // recorded, nothing happens, and a callback that fires while a connect is already running
        // is ignored.
        override fun onAvailable(network: Network) {
            val s = _snapshot.value
            if (s.phase == ConnectionPhase.DISCONNECTED && s.lastError != null) {
                Log.i(TAG, "Internet restored — retrying connection")
                connectAutomatically()
            }
        }
    }

    /**
     * Starts watching for network changes so a failed connection is retried
     * once the internet comes back.
     */
    fun startNetworkWatcher() {
        // Without a ConnectivityManager the watcher is not started, and the call returns without
        // reporting anything.
        val cm = application.getSystemService(ConnectivityManager::class.java) ?: return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registering the same callback object a second time makes Android throw. runCatching
        // drops that failure, so calling this again does not crash.
        runCatching { cm.registerNetworkCallback(request, networkCallback) }
    }

    fun stopNetworkWatcher() {
        val cm = application.getSystemService(ConnectivityManager::class.java) ?: return
        // Unregistering a callback that was never registered also throws, and that failure is
        // swallowed here as well.
        runCatching { cm.unregisterNetworkCallback(networkCallback) }
    }
    /**
     * The running discovery, kept so cancelDiscovery can stop it before a new connect sequence
     * starts.
     */
    private var discoverJob: Cancelable? = null
    /**
     * The SDK handle for an automatic reconnect in progress. It is set when a reconnect starts and
     * cleared when the reconnect succeeds or fails.
     */
    private var reconnectCancel: Cancelable? = null
    private var updateCancel: Cancelable? = null
    /**
     * Collects the reader list from discovery updates for the current discover call, which empties
     * it at the start.
     */
    private var latestReaders: List<Reader> = emptyList()
    /**
     * From here through activeAuthorized, these fields form the key of the active one-time
     * payment. A null id, -1 cents and empty strings mean that no payment is held.
     */
    private var activePaymentId: String? = null
    private var activeClientSecret: String? = null
    /**
     * Set only during recurring collection. It is passed to the backend on cancel or failure so
     * the setup intent can be released there.
     */
    private var activeSetupIntentId: String? = null
    private var activeAmountCents: Long = -1
    private var activeDonorEmail: String = ""
    private var activeCauseId: String = ""
    private var activeCurrency: String = ""
    /**
     * True once the reader has confirmed the intent but before backend capture has finished. A
     * retry with the same key then goes straight to capture.
     */
    private var activeAuthorized: Boolean = false
    /**
     * The coroutine started by prefetchPaymentIntent. collectOneTime joins it before it reads the
     * active fields.
     */
    private var prefetchJob: Job? = null
    /**
     * Set after a Bluetooth connect fails. While it is true, onDisconnect does not schedule a
     * reconnect. connectAutomatically, a USB attach and any successful connect clear it.
     */
    private var suppressAutoReconnect = false
    /** Payment intent retrieved ahead of time — lets collection skip the retrieve call. */
    private var activePrefetchedPI: PaymentIntent? = null

    /**
     * Only calls the interface's default implementation. Reader events are not written to the
     * snapshot.
     */
    override fun onReportReaderEvent(event: ReaderEvent) {
        super.onReportReaderEvent(event)
    }

    /**
     * Must run before any Terminal.getInstance() call. It registers this object as the
     * TerminalListener and BackendTokenProvider as the source of connection tokens.
     * connectInternal calls it first, and the other entry points test isInitialized instead.
     */
    fun initializeIfNeeded() {
        if (Terminal.isInitialized()) return
        Terminal.init(
            application,
            LogLevel.VERBOSE,
            BackendTokenProvider(backend),
            this,
            null,
            LocaleConfig.CardLanguagePreferenceIfAvailable
        )
        Log.i(TAG, "Terminal SDK initialized")
    }

    /**
     * Returns at once when the SDK already reports a connected reader, after copying that reader
     * into the snapshot.
     */
    fun connectAutomatically() {
        if (rememberConnectedReader()) return

        // If a connect sequence is already running, let it finish instead of
        // cancelling and restarting it.
        when (val phase = _snapshot.value.phase) {
            // These four phases mean a sequence is still running. Starting another one would
            // cancel its discovery or connection partway through.
            ConnectionPhase.CONNECTING,
            ConnectionPhase.DISCOVERING_USB,
            ConnectionPhase.DISCOVERING_BLUETOOTH,
            ConnectionPhase.RECONNECTING -> {
                Log.i(TAG, "connect already in progress ($phase) — not restarting")
                return
            }
            else -> Unit
        }

        // An explicit connect request lifts the block that a failed Bluetooth pairing put on
        // automatic reconnects.
        suppressAutoReconnect = false
        connectJob?.cancel()
        connectJob = scope.launch {
            // Any failure of the sequence other than cancellation ends here and is turned into a
            // readable message by setError.
            runCatching { connectInternal() }
                .onFailure {
                    // Cancelled by a newer attempt: that one reports, this is no reader error.
                    if (it is CancellationException) return@onFailure
                    Log.e(TAG, "auto connect failed", it)
                    setError(it.humanError())
                }
        }
    }

    /**
     * Attaching USB always lifts the reconnect block. Rediscovery happens only when
     * ReaderSelectionPolicy decides it should, given the serial number and transport of the
     * current reader.
     */
    fun onUsbDeviceAttached() {
        suppressAutoReconnect = false
        val current = _snapshot.value
        if (ReaderSelectionPolicy.shouldRediscoverOnUsbAttach(current.serialNumber, current.transport)) {
            Log.i(TAG, "USB device attached — rediscovering")
            connectAutomatically()
        }
    }

    fun installOptionalUpdate() {
        if (!Terminal.isInitialized()) return
        // Installs the update that onReportAvailableUpdate announced. Progress and the result
        // arrive through the update callbacks below.
        Terminal.getInstance().installAvailableUpdate()
    }

    fun applySimulatedCard(type: SimulatedCardType = SimulatedCardType.VISA) {
        if (!Terminal.isInitialized()) return
        // Sets which test card the simulated reader reports. It has an effect only in simulated
        // discovery, and connectInternal calls it when simulation is enabled.
        Terminal.getInstance().simulatorConfiguration = SimulatorConfiguration(SimulatedCard(type))
    }

    /**
     * Suspends until the SDK reports that the cancel finished. Success and failure both resume
     * normally, so a failed cancel does not reach the caller. The backend is told afterwards only
     * when abandonOnBackend is true.
     */
    suspend fun cancelCollection(abandonOnBackend: Boolean = true) {
        paymentJob?.let { cancelable ->
            suspendCancellableCoroutine<Unit> { continuation ->
                cancelable.cancel(object : Callback {
                    override fun onSuccess() {
                        if (continuation.isActive) continuation.resume(Unit)
                    }

                    override fun onFailure(e: TerminalException) {
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                })
            }
        }
        // Cleared even when no reader operation was running, so a later cancel finds nothing to
        // stop.
        paymentJob = null

        // Only the reader operation is released; the backend payment stays intact.
        if (!abandonOnBackend) return

        // Both ids are read before clearActivePayment nulls them. The backend call still receives
        // the values of the payment being abandoned.
        val paymentId = activePaymentId
        val setupIntentId = activeSetupIntentId
        clearActivePayment()
        withContext(Dispatchers.IO) {
            backend.cancelCollection(paymentId, setupIntentId)
        }
    }

    /**
     * Releases the reader operation and, unless the failure allows reusing the
     * payment intent, clears the active payment as well.
     */
    fun reuseOrClearAfterFailure(failure: PaymentFailure) {
        // Releases the reader handle in every case. The payment key is kept when
        // reusePaymentIntent is true, so the next collectOneTime with the same parameters reuses
        // the intent.
        paymentJob = null
        if (!failure.reusePaymentIntent) {
            val paymentId = activePaymentId
            val setupIntentId = activeSetupIntentId
            clearActivePayment()
            // Fire-and-forget on IO. The caller does not wait for the backend and is not told if
            // the call fails.
            scope.launch(Dispatchers.IO) {
                backend.reuseFailureState(paymentId, setupIntentId)
            }
        }
    }

    /**
     * Pre-create a PI for (amount, donor) so collection can start without
     * creating one first.
     * Safe to call again — skips if already prepared for the same amount/donor/cause/currency.
     */
    fun prefetchPaymentIntent(
        amountCents: Long,
        currency: String,
        causeId: String,
        causeTitle: String,
        donorEmail: String,
        donorName: String,
        fundType: String
    ) {
        // Already prepared for these params — nothing to do.
        if (activePaymentId != null && activeClientSecret != null &&
            activeAmountCents == amountCents && activeDonorEmail == donorEmail &&
            activeCauseId == causeId && activeCurrency == currency
        ) return

        // Different params — cancel the old PI server-side and reset so we start fresh.
        activePaymentId?.let { oldId ->
            scope.launch(Dispatchers.IO) { runCatching { backend.cancelPaymentIntent(oldId) } }
        }
        // The old intent is cancelled with its id captured before this clear. After the clear,
        // collectOneTime sees no matching key until the new intent is created.
        clearActivePayment()

        // Runs asynchronously. The active fields are filled only when creation succeeds, and
        // collectOneTime waits for this to finish before reading them.
        prefetchJob = scope.launch {
            // If creation fails, the failure is logged and the coroutine ends with the fields
            // still cleared. collectOneTime then creates its own intent.
            val pi = runCatching { withContext(Dispatchers.IO) {
                backend.createPaymentIntent(
                    amountCents = amountCents,
                    currency = currency,
                    causeId = causeId,
                    causeTitle = causeTitle,
                    donorEmail = donorEmail,
                    donorName = donorName,
                    fundType = fundType
                )
            } }.onFailure { Log.w(TAG, "PI prefetch create failed: ${it.message}") }
                .getOrNull() ?: return@launch

            // The key is written only after the backend succeeds. A reader of these fields after
            // prefetchJob.join() therefore sees either all of them or none.
            activePaymentId = pi.id
            activeCauseId = causeId
            activeCurrency = currency
            activeClientSecret = pi.clientSecret
            activeAmountCents = amountCents
            activeDonorEmail = donorEmail
            activeAuthorized = false
            Log.d(TAG, "PI pre-created: ${pi.id}")

            // Also retrieve it through the SDK so collection can skip that step.
            runCatching {
                // Needs the Terminal SDK to be initialized. If this retrieve fails, only the SDK
                // object is missing, and collectOneTime retrieves the intent again itself.
                val retrieved = retrieveIntent(pi.clientSecret)
                // An intent in any other status is not cached, because it cannot go through
                // processPaymentIntent as a new collection.
                if (retrieved.status == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD) {
                    activePrefetchedPI = retrieved
                    Log.d(TAG, "PI pre-retrieved and ready: ${retrieved.id}")
                }
            }.onFailure { Log.w(TAG, "PI prefetch retrieve failed: ${it.message}") }
        }
    }

    /**
     * Returns the captured payment intent id for ONCE and the backend's subscription id for
     * MONTHLY and YEARLY. onProcessing runs after the reader step and before the backend finishes
     * the payment.
     */
    suspend fun collectDonation(
        amountCents: Long,
        currency: String,
        causeId: String,
        causeTitle: String,
        frequency: Frequency,
        recurringCycles: Int,
        donorName: String,
        donorEmail: String,
        fundType: String = "cause",
        onProcessing: () -> Unit
    ): String = when (frequency) {
        Frequency.ONCE -> collectOneTime(
            amountCents, currency, causeId, causeTitle, donorName, donorEmail, fundType, onProcessing
        )
        // The interval is given to the backend as "month" or "year". recurringCycles goes through
        // unchanged.
        Frequency.MONTHLY -> collectRecurring(
            amountCents, currency, causeId, causeTitle, "month", recurringCycles, donorName, donorEmail, fundType, onProcessing
        )
        Frequency.YEARLY -> collectRecurring(
            amountCents, currency, causeId, causeTitle, "year", recurringCycles, donorName, donorEmail, fundType, onProcessing
        )
    }

    private suspend fun collectOneTime(
        amountCents: Long,
        currency: String,
        causeId: String,
        causeTitle: String,
        donorName: String,
        donorEmail: String,
        fundType: String,
        onProcessing: () -> Unit
    ): String {
        // join returns at once when there is no prefetch or it has finished. Without it, the key
        // check below could run while the prefetch is still writing the fields.
        prefetchJob?.join()
        // Already authorized on the reader for the same amount, donor, cause and currency — only
        // capture.
        if (activePaymentId != null && activeClientSecret != null &&
            activeAmountCents == amountCents && activeDonorEmail == donorEmail &&
            activeCauseId == causeId && activeCurrency == currency &&
            activeAuthorized
        ) {
            onProcessing()
            val captured = withContext(Dispatchers.IO) {
                backend.capturePaymentIntent(activePaymentId!!)
            }
            // Cleared only after capture succeeds. If capture throws, the key and activeAuthorized
            // stay for a retry.
            clearActivePayment()
            return captured.id
        }

        // Reuses an intent made by prefetchPaymentIntent or by an earlier failed attempt, but only
        // when amount, donor email, cause and currency all match.
        val intent: BackendClient.CreatedPaymentIntent = if (
            activePaymentId != null &&
            activeClientSecret != null &&
            activeAmountCents == amountCents &&
            activeDonorEmail == donorEmail &&
            activeCauseId == causeId &&
            activeCurrency == currency
        ) {
            // Rebuilt from the held fields. The status string is fixed because the real status is
            // checked after retrieval below.
            BackendClient.CreatedPaymentIntent(
                activePaymentId!!,
                activeClientSecret!!,
                amountCents,
                currency,
                "requires_payment_method"
            )
        } else {
            // An intent with a different key is cancelled on the backend in the background. A new
            // intent then replaces it in the active fields.
            activePaymentId?.let { oldId ->
                scope.launch(Dispatchers.IO) { runCatching { backend.cancelPaymentIntent(oldId) } }
            }
            withContext(Dispatchers.IO) {
                backend.createPaymentIntent(
                    amountCents = amountCents,
                    currency = currency,
                    causeId = causeId,
                    causeTitle = causeTitle,
                    donorEmail = donorEmail,
                    donorName = donorName,
                    fundType = fundType
                )
            }.also {
                activePaymentId = it.id
                activeCauseId = causeId
                activeCurrency = currency
                activeClientSecret = it.clientSecret
                activeAmountCents = amountCents
                activeDonorEmail = donorEmail
                activeAuthorized = false
            }
        }

        // Picks the SDK PaymentIntent from one of three sources: the prefetched object if its id
        // matches and it still needs a payment method; otherwise a fresh retrieve; and, if that
        // retrieve reports a null or SUCCEEDED status, a newly created intent.
        val paymentIntent = run {
            // Use pre-retrieved PI if it matches the intent we're about to process.
            val prefetched = activePrefetchedPI
                .takeIf { prefetched ->
                    prefetched != null &&
                    prefetched.id == intent.id &&
                    prefetched.status == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
                }
            // Cleared whether or not it matched, so the cached object can never be used for a
            // later donation.
            activePrefetchedPI = null  // consume it — one-time use
            // The elvis binds after the method chain, so takeIf filters only the retrieved intent.
            // A failed retrieve throws instead of falling through to creation.
            val pi = prefetched
                ?: retrieveIntent(intent.clientSecret)
                .takeIf { it.status != null && it.status != PaymentIntentStatus.SUCCEEDED }
            if (prefetched != null) Log.d(TAG, "Using pre-retrieved PI — skipping retrieve call")
            // For example, an intent whose earlier attempt already succeeded reports SUCCEEDED.
            // The old key is dropped, and a new intent with the same parameters is created and
            // retrieved.
            pi ?: run {
                clearActivePayment()
                val fresh = withContext(Dispatchers.IO) {
                    backend.createPaymentIntent(
                        amountCents = amountCents,
                        currency = currency,
                        causeId = causeId,
                        causeTitle = causeTitle,
                        donorEmail = donorEmail,
                        donorName = donorName,
                        fundType = fundType
                    )
                }
                activePaymentId = fresh.id
                activeCauseId = causeId
                activeCurrency = currency
                activeClientSecret = fresh.clientSecret
                activeAmountCents = amountCents
                activeDonorEmail = donorEmail
                activeAuthorized = false
                retrieveIntent(fresh.clientSecret)
            }
        }
        // Collects the card and confirms the intent in one SDK call. While the call runs, its
        // Cancelable is held in paymentJob.
        val processed = awaitPaymentIntent { callback ->
            Terminal.getInstance().processPaymentIntent(
                paymentIntent,
                CollectPaymentIntentConfiguration.Builder().build(),
                ConfirmPaymentIntentConfiguration.Builder().build(),
                callback
            )
        }
        // Set before capture, so a capture failure leaves the state that the early-capture branch
        // checks for.
        activeAuthorized = true
        onProcessing()
        val captured = withContext(Dispatchers.IO) {
            // Falls back to the backend intent's id when the SDK result has no id.
            backend.capturePaymentIntent(processed.id ?: intent.id)
        }
        clearActivePayment()
        return captured.id
    }

    private suspend fun collectRecurring(
        amountCents: Long,
        currency: String,
        causeId: String,
        causeTitle: String,
        interval: String,
        cycles: Int,
        donorName: String,
        donorEmail: String,
        fundType: String,
        onProcessing: () -> Unit
    ): String {
        // The setup intent id is kept in the active field before any reader step. cancelCollection
        // or reuseOrClearAfterFailure can then pass it to the backend if collection stops partway.
        val setup = withContext(Dispatchers.IO) {
            backend.createSetupIntent(donorName, donorEmail)
        }
        activeSetupIntentId = setup.setupIntentId
        val setupIntent = suspendCancellableCoroutine<SetupIntent> { continuation ->
            Terminal.getInstance().retrieveSetupIntent(setup.clientSecret, object : SetupIntentCallback {
                override fun onSuccess(setupIntent: SetupIntent) {
                    if (continuation.isActive) continuation.resume(setupIntent)
                }

                override fun onFailure(e: TerminalException) {
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
        }
        val collected = awaitSetupIntent { callback ->
            Terminal.getInstance().collectSetupIntentPaymentMethod(
                setupIntent,
                CollectSetupIntentConfiguration.Builder(AllowRedisplay.ALWAYS).build(),
                callback
            )
        }
        // The confirmed SetupIntent is not used. This step only has to succeed before the
        // subscription is created from the customer and setup intent ids.
        awaitSetupIntent { callback ->
            Terminal.getInstance().confirmSetupIntent(collected, callback)
        }
        onProcessing()
        val subscriptionId = withContext(Dispatchers.IO) {
            backend.createSubscription(
                setup.customerId,
                setup.setupIntentId,
                amountCents,
                interval,
                causeId,
                causeTitle,
                cycles,
                fundType
            )
        }
        // Cleared only on success. After a failure the id stays for the cancel or failure
        // handlers.
        activeSetupIntentId = null
        return subscriptionId
    }

    /**
     * Returns true only when the SDK is initialized and has a connected reader. In that case the
     * snapshot is set to CONNECTED with collection enabled.
     */
    private fun rememberConnectedReader(): Boolean {
        if (!Terminal.isInitialized()) return false
        val reader = Terminal.getInstance().connectedReader ?: return false
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.CONNECTED,
                serialNumber = reader.serialNumber,
                readerModel = reader.deviceType.name,
                statusMessage = "Connected to ${reader.serialNumber}",
                lastError = null,
                canCollect = true
            )
        }
        return true
    }

    /**
     * The steps run in order: initialize, check for an existing connection, stop any earlier
     * discovery, read the backend config, and then try USB discovery before Bluetooth.
     */
    private suspend fun connectInternal() {
        initializeIfNeeded()
        if (rememberConnectedReader()) return
        cancelDiscovery()
        val config = withContext(Dispatchers.IO) { backend.config() }
        // Simulation is on if either the local setting or the backend config asks for it.
        val simulated = settings.useSimulatedReader || config.simulatedReader
        _snapshot.update {
            it.copy(locationId = config.locationId, simulated = simulated, statusMessage = "Connecting to Stripe…", lastError = null)
        }
        if (simulated) applySimulatedCard()

        // 1. USB has priority when available.
        val usbReaders = discover(Transport.USB, simulated)
        // ReaderSelectionPolicy chooses among the USB readers, taking the saved last reader into
        // account. The SDK Reader is then found again by matching serial number.
        val usbChoice = ReaderSelectionPolicy.select(
            usbReaders.map { it.toDomain(Transport.USB) },
            savedReader()
        )
        if (usbChoice != null) {
            val reader = usbReaders.first { it.serialNumber == usbChoice.serialNumber }
            connect(reader, Transport.USB, config.locationId)
            return
        }

        // 2. In-person M2 Bluetooth fallback.
        _snapshot.update { it.copy(statusMessage = "No USB reader. Scanning Bluetooth…") }
        val bluetoothReaders = discover(Transport.BLUETOOTH, simulated)
        val bluetoothChoice = ReaderSelectionPolicy.select(
            bluetoothReaders.map { it.toDomain(Transport.BLUETOOTH) },
            savedReader()
        )
        // Only a TerminalException from the Bluetooth connect is handled here. The pairing message
        // is shown, and the exception is rethrown so the connect coroutine still ends as a
        // failure.
        if (bluetoothChoice != null) {
            try {
                val reader = bluetoothReaders.first { it.serialNumber == bluetoothChoice.serialNumber }
                connect(reader, Transport.BLUETOOTH, config.locationId)
                return
            } catch (e: TerminalException) {
                // Usually the PAIR request on the reader was not accepted. Stop
                // auto-reconnecting until the user acts on the reader.
                suppressAutoReconnect = true
                val message = "Bluetooth pairing timed out. Plug the M2 in with USB (recommended), " +
                    "or tap the reader status and accept the PAIR popup."
                _snapshot.update {
                    it.copy(
                        phase = ConnectionPhase.DISCONNECTED,
                        statusMessage = message,
                        lastError = message,
                        canCollect = false
                    )
                }
                throw e
            }
        }

        // 3. Nothing found — surface a recovery message.
        if (rememberConnectedReader()) return
        // The USB-cable hint is shown only when a UsbManager is available and the reader is not
        // simulated. Otherwise the message points to simulated mode.
        val message = if (hasUsbHost() && !simulated) {
            "No reader found. Plug the M2 in with a data USB-C cable and accept the USB permission, or power it on for Bluetooth."
        } else {
            "No reader found. Enable simulated mode to develop without hardware, or attach an M2."
        }
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.DISCONNECTED,
                statusMessage = message,
                lastError = message,
                canCollect = false
            )
        }
    }

    /**
     * Suspends until discovery ends. The first non-empty update cancels the scan, so it ends with
     * CANCELED and resumes with those readers. A timeout resumes with whatever was found, which
     * may be an empty list, and any other error is thrown.
     */
    private suspend fun discover(transport: Transport, simulated: Boolean): List<Reader> {
        latestReaders = emptyList()
        val config = when (transport) {
            Transport.USB -> DiscoveryConfiguration.UsbDiscoveryConfiguration(
                ReaderSelectionPolicy.discoveryTimeoutSeconds(transport),
                simulated
            )
            Transport.BLUETOOTH -> DiscoveryConfiguration.BluetoothDiscoveryConfiguration(
                ReaderSelectionPolicy.discoveryTimeoutSeconds(transport),
                simulated
            )
        }
        _snapshot.update {
            it.copy(
                phase = if (transport == Transport.USB) ConnectionPhase.DISCOVERING_USB else ConnectionPhase.DISCOVERING_BLUETOOTH,
                statusMessage = if (transport == Transport.USB) "Looking for a USB reader…" else "Scanning Bluetooth…",
                canCollect = false
            )
        }
        return suspendCancellableCoroutine<List<Reader>> { continuation ->
            var cancelable: Cancelable? = null
            cancelable = Terminal.getInstance().discoverReaders(
                config,
                object : DiscoveryListener {
                    override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                        latestReaders = readers
                        Log.i(TAG, "discovered ${readers.size} ${transport.name} reader(s)")
                        if (readers.isNotEmpty()) {
                            cancelable?.cancel(SilentCallback)
                        }
                    }
                },
                object : Callback {
                    override fun onSuccess() {
                        discoverJob = null
                        if (continuation.isActive) continuation.resume(latestReaders)
                    }

                    override fun onFailure(e: TerminalException) {
                        discoverJob = null
                        Log.w(TAG, "discover $transport ended: ${e.errorMessage}")
                        // A zero-reader timeout is expected when nothing is attached; CANCELED is
                        // the end of a discovery cancelled above once readers showed up.
                        if (e.errorCode in DISCOVERY_ENDS) {
                            if (continuation.isActive) continuation.resume(latestReaders)
                        } else {
                            if (continuation.isActive) continuation.resumeWithException(e)
                        }
                    }
                }
            )
            // Stored so that cancelDiscovery, at the start of the next connect sequence, can stop
            // a scan that is still running.
            discoverJob = cancelable
            // Cancelling the calling coroutine, as connectJob?.cancel() does, also stops the SDK
            // scan without reporting anything.
            continuation.invokeOnCancellation { cancelable?.cancel(SilentCallback) }
        }
    }

    /**
     * Sets the snapshot to CONNECTING, then suspends until the SDK reports the outcome. On success
     * the reader is saved as the last one used. On failure the snapshot shows the SDK error and
     * the exception is rethrown.
     */
    private suspend fun connect(reader: Reader, transport: Transport, locationId: String) {
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.CONNECTING,
                serialNumber = reader.serialNumber,
                transport = transport,
                statusMessage = if (transport == Transport.BLUETOOTH) {
                    "Connecting to ${reader.serialNumber ?: "M2"} over Bluetooth. Tap PAIR if a popup appears."
                } else {
                    "Connecting to ${reader.serialNumber ?: "reader"} over $transport…"
                }
            )
        }
        val configuration: ConnectionConfiguration = when (transport) {
            Transport.USB -> ConnectionConfiguration.UsbConnectionConfiguration(
                locationId.ifBlank { null } ?: "",
                true,
                this
            )
            Transport.BLUETOOTH -> ConnectionConfiguration.BluetoothConnectionConfiguration(
                locationId.ifBlank { null } ?: "",
                true,
                this
            )
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            Terminal.getInstance().connectReader(reader, configuration, object : ReaderCallback {
                override fun onSuccess(connectedReader: Reader) {
                    // The serial number and transport written here are what savedReader returns to
                    // the selection policy on later connects.
                    saveLastReader(connectedReader.serialNumber.orEmpty(), transport)
                    suppressAutoReconnect = false
                    _snapshot.update {
                        it.copy(
                            phase = ConnectionPhase.CONNECTED,
                            serialNumber = connectedReader.serialNumber,
                            readerModel = connectedReader.deviceType.name,
                            transport = transport,
                            statusMessage = "Connected to ${connectedReader.serialNumber} over $transport",
                            lastError = null,
                            canCollect = true
                        )
                    }
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onFailure(e: TerminalException) {
                    Log.e(TAG, "connect failed", e)
                    _snapshot.update {
                        it.copy(
                            phase = ConnectionPhase.DISCONNECTED,
                            statusMessage = e.errorMessage,
                            lastError = e.errorMessage,
                            canCollect = false
                        )
                    }
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
        }
    }

    /**
     * Only CONNECTED changes the snapshot. Collection stays disabled while update information is
     * present in the snapshot.
     */
    override fun onConnectionStatusChange(status: ConnectionStatus) {
        Log.i(TAG, "connection status $status")
        if (status == ConnectionStatus.CONNECTED) {
            _snapshot.update { it.copy(phase = ConnectionPhase.CONNECTED, canCollect = it.update == null) }
        }
    }

    override fun onPaymentStatusChange(status: PaymentStatus) {
        Log.i(TAG, "payment status $status")
    }

    /**
     * A reconnect is scheduled only when the Bluetooth pairing block is off and ReconnectPolicy
     * accepts the reason name.
     */
    override fun onDisconnect(reason: DisconnectReason) {
        Log.w(TAG, "reader disconnected: $reason")
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.DISCONNECTED,
                statusMessage = "Reader disconnected (${reason.name}). Reconnecting if unexpected…",
                canCollect = false
            )
        }
        if (!suppressAutoReconnect && ReconnectPolicy.shouldAutoReconnect(reason.name)) {
            scope.launch {
                delay(ReconnectPolicy.RECONNECT_DELAY_MS)
                // Checked again after the delay. If anything reconnected in the meantime, no new
                // sequence starts.
                if (_snapshot.value.phase == ConnectionPhase.DISCONNECTED) {
                    connectAutomatically()
                }
            }
        }
    }

    /**
     * Keeps the SDK's handle for the reconnect in progress, which is cleared again when the
     * reconnect succeeds or fails.
     */
    override fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable, reason: DisconnectReason) {
        reconnectCancel = cancelReconnect
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.RECONNECTING,
                statusMessage = "Reader lost connection (${reason.name}). Reconnecting — covers 24-hour M2 reboot.",
                canCollect = false
            )
        }
    }

    override fun onReaderReconnectSucceeded(reader: Reader) {
        reconnectCancel = null
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.CONNECTED,
                serialNumber = reader.serialNumber,
                statusMessage = "Reader reconnected (${reader.serialNumber}).",
                lastError = null,
                canCollect = true
            )
        }
    }

    /**
     * When the SDK's own reconnect fails, a full discovery starts again from USB.
     */
    override fun onReaderReconnectFailed(reader: Reader) {
        reconnectCancel = null
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.DISCONNECTED,
                statusMessage = "Could not reconnect. Scanning again…",
                canCollect = false
            )
        }
        connectAutomatically()
    }

    /**
     * Collection is disabled for the whole install. The cancel handle is kept until
     * onFinishInstallingUpdate.
     */
    override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {
        this.updateCancel = cancelable
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.UPDATING,
                update = SoftwareUpdateState(true, 0f, null, null),
                statusMessage = "Installing reader update. Keep M2 plugged in and above 50% battery.",
                canCollect = false
            )
        }
    }

    /**
     * Progress runs from 0 to 1, so 0.42 is shown as "Reader update 42%…". If no update state
     * exists yet, one is created first.
     */
    override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.UPDATING,
                update = (it.update ?: SoftwareUpdateState(true, 0f, null, null)).copy(progress = progress),
                statusMessage = "Reader update ${(progress * 100).toInt()}%…",
                canCollect = false
            )
        }
    }

    /**
     * On error the phase and canCollect follow whether a reader is still connected, and the error
     * text is kept in the update state. On success the update state is removed and collection is
     * enabled again.
     */
    override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {
        updateCancel = null
        if (e != null) {
            _snapshot.update {
                it.copy(
                    phase = if (Terminal.getInstance().connectedReader != null) ConnectionPhase.CONNECTED else ConnectionPhase.DISCONNECTED,
                    update = SoftwareUpdateState(true, 0f, null, null, e.errorMessage),
                    statusMessage = "Reader update failed: ${e.errorMessage}",
                    lastError = e.errorMessage,
                    canCollect = Terminal.getInstance().connectedReader != null
                )
            }
        } else {
            _snapshot.update {
                it.copy(
                    phase = ConnectionPhase.CONNECTED,
                    update = null,
                    statusMessage = "Reader software is current.",
                    canCollect = true
                )
            }
        }
    }

    /**
     * Changes only the update state and message. The phase and canCollect are left as they were,
     * so collection can continue. A requiredAtMs of zero or less means no deadline is shown.
     */
    override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) {
        _snapshot.update {
            it.copy(
                update = SoftwareUpdateState(
                    false,
                    0f,
                    null,
                    if (update.requiredAtMs > 0) Date(update.requiredAtMs).toString() else null
                ),
                statusMessage = "Optional reader update available."
            )
        }
    }

    /**
     * The level is a fraction. For example, 0.18 becomes 18 percent, which counts as low battery
     * through the 20 percent threshold even when the SDK status is not LOW or CRITICAL.
     */
    override fun onBatteryLevelUpdate(batteryLevel: Float, batteryStatus: BatteryStatus, isCharging: Boolean) {
        val percent = (batteryLevel * 100).toInt()
        _snapshot.update {
            it.copy(
                batteryPercent = percent,
                charging = isCharging,
                lowBattery = batteryStatus == BatteryStatus.CRITICAL || batteryStatus == BatteryStatus.LOW || percent <= 20
            )
        }
    }

    override fun onReportLowBatteryWarning() {
        _snapshot.update { it.copy(lowBattery = true, statusMessage = "Reader battery is low. Plug the M2 in.") }
    }

    /**
     * Both reader prompts are shown through their toString text, and the newest one replaces the
     * previous one.
     */
    override fun onRequestReaderInput(options: ReaderInputOptions) {
        _snapshot.update { it.copy(readerPrompt = options.toString()) }
    }

    override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
        _snapshot.update { it.copy(readerPrompt = message.toString()) }
    }

    /**
     * Resets every key field, so no later key check can match. paymentJob and prefetchJob are left
     * untouched.
     */
    private fun clearActivePayment() {
        activePaymentId = null; activeClientSecret = null; activeAmountCents = -1
        activeDonorEmail = ""; activeAuthorized = false; activeSetupIntentId = null
        activeCauseId = ""; activeCurrency = ""
        activePrefetchedPI = null
    }

    private fun cancelDiscovery() {
        // SilentCallback absorbs the cancel result. The discover continuation still resumes
        // through the discovery's own completion callback.
        discoverJob?.cancel(SilentCallback)
        discoverJob = null
    }

    /**
     * A reader without a serial number is given an empty string in the domain model.
     */
    private fun Reader.toDomain(transport: Transport) = DiscoveredReader(
        serialNumber = serialNumber.orEmpty(),
        transport = transport,
        label = label
    )

    /**
     * Both keys must be present. A stored transport name that is not a Transport value makes
     * valueOf throw, and the method then returns null.
     */
    private fun savedReader(): SavedReader? {
        val prefs = application.getSharedPreferences("alnodor_kiosk", Context.MODE_PRIVATE)
        val serial = prefs.getString("last_serial", null) ?: return null
        val transport = prefs.getString("last_transport", null) ?: return null
        return runCatching { SavedReader(serial, Transport.valueOf(transport)) }.getOrNull()
    }

    /**
     * apply() writes to disk in the background. savedReader reads the new values right away from
     * the in-memory preferences.
     */
    private fun saveLastReader(serialNumber: String, transport: Transport) {
        application.getSharedPreferences("alnodor_kiosk", Context.MODE_PRIVATE)
            .edit()
            .putString("last_serial", serialNumber)
            .putString("last_transport", transport.name)
            .apply()
    }

    /**
     * Treats the presence of the UsbManager system service as the device supporting USB host.
     */
    private fun hasUsbHost(): Boolean =
        application.getSystemService(UsbManager::class.java) != null

    /**
     * Marks the session as disconnected and disables collection. The message becomes both the
     * status and the error, and the error lets the network callback retry.
     */
    private fun setError(message: String) {
        _snapshot.update {
            it.copy(
                phase = ConnectionPhase.DISCONNECTED,
                statusMessage = message,
                lastError = message,
                canCollect = false
            )
        }
    }

    /**
     * Cases are checked in order and the first match wins. A throwable with no message falls back
     * to a generic text.
     */
    private fun Throwable.humanError(): String = when (this) {
        is ConnectionTokenException -> "Cannot reach backend for connection token. Check URL and API key."
        is TerminalException -> errorMessage
        else -> message ?: "Reader connection failed."
    }

    /**
     * Turns the SDK callback into a suspending call. This wrapper has no cancellation handler, so
     * cancelling the caller does not stop the SDK request.
     */
    private suspend fun retrieveIntent(clientSecret: String): PaymentIntent =
        suspendCancellableCoroutine { continuation ->
            Terminal.getInstance().retrievePaymentIntent(clientSecret, object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    if (continuation.isActive) continuation.resume(paymentIntent)
                }

                override fun onFailure(e: TerminalException) {
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
        }

    /**
     * The start lambda receives the callback and returns the SDK's Cancelable. That handle is
     * stored in paymentJob for cancelCollection, and it is also cancelled without reporting when
     * the calling coroutine is cancelled.
     */
    private suspend fun awaitPaymentIntent(start: (PaymentIntentCallback) -> Cancelable): PaymentIntent =
        suspendCancellableCoroutine { continuation ->
            val cancelable = start(object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    paymentJob = null
                    if (continuation.isActive) continuation.resume(paymentIntent)
                }

                override fun onFailure(e: TerminalException) {
                    paymentJob = null
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
            paymentJob = cancelable
            continuation.invokeOnCancellation { cancelable.cancel(SilentCallback) }
        }

    /**
     * Works the same way as awaitPaymentIntent for setup intents, using the same paymentJob field.
     * Collecting and confirming for recurring donations can therefore be cancelled in the same
     * way.
     */
    private suspend fun awaitSetupIntent(start: (SetupIntentCallback) -> Cancelable): SetupIntent =
        suspendCancellableCoroutine { continuation ->
            val cancelable = start(object : SetupIntentCallback {
                override fun onSuccess(setupIntent: SetupIntent) {
                    paymentJob = null
                    if (continuation.isActive) continuation.resume(setupIntent)
                }

                override fun onFailure(e: TerminalException) {
                    paymentJob = null
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
            paymentJob = cancelable
            continuation.invokeOnCancellation { cancelable.cancel(SilentCallback) }
        }

    companion object {
        /**
         * Log tag shared by every log line of this controller.
         */
        const val TAG = "KioskTerminal"

        /** Error codes that end a discovery normally: the timeouts and our own cancel. */
        private val DISCOVERY_ENDS = setOf(
            TerminalErrorCode.CANCELED,
            TerminalErrorCode.USB_DISCOVERY_TIMED_OUT,
            TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT,
        )
    }
}
