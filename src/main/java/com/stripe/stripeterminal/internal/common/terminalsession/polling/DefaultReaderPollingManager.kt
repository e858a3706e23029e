/*
 * Starts, pauses and ends periodic battery and RSSI polling of a connected reader in response to
 * connectivity events. start launches one collector in the given scope on the status manager's
 * connectivity flow. The collector maps each event to start, pause or end on the shared poller,
 * and start also begins polling at once for a reader that is already connected. pause and end
 * cancel that collector and then pause or end the poller. On each poll tick, the manager enqueues
 * info operations on the terminal operation executor. The executor and the operation factories are
 * resolved lazily, on the first poll rather than at construction.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.polling

import androidx.annotation.VisibleForTesting
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.connectivity.ReaderConnectivityEvent
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.shouldPollBattery
import com.stripe.stripeterminal.internal.common.extensions.shouldPollRssi
import com.stripe.stripeterminal.internal.common.polling.ReaderInfoPoller
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class DefaultReaderPollingManager(
    private val readerBatteryInfoOperationFactoryLazy: Lazy<ReaderBatteryInfoOperationFactory>,
    private val readerRssiInfoOperationFactoryLazy: Lazy<ReaderRssiInfoOperationFactory>,
    private val terminalOperationExecutorLazy: Lazy<TerminalOperationExecutor>,
    @VisibleForTesting
    internal val readerInfoPoller: ReaderInfoPoller,
    private val statusManager: TerminalStatusManager,
    private val scope: CoroutineScope
) : ReaderPollingManager {

    /**
     * Non-null only from start until pause or end; a later start launches a fresh collector.
     */
    private var connectionListenerJob: Job? = null

    /**
     * True only when the status is CONNECTED and the active reader needs battery or RSSI polling;
     * a null reader, or a null device type for the battery check, gives false.
     */
    private fun getConnectedReaderRequiresPolling(terminalStatusManager: TerminalStatusManager): Boolean {
        return terminalStatusManager.connectionStatus == ConnectionStatus.CONNECTED &&
            terminalStatusManager.activeReader?.let { connectedReader ->
            (
                (connectedReader.deviceType?.let { it.shouldPollBattery() } == true) ||
                    connectedReader.shouldPollRssi()
                )
        } == true
    }

    override fun start() {
        val currentJob = connectionListenerJob
        // A cancelled or completed job counts as not running, so only a live collector stops a
        // second one from being launched.
        if (currentJob?.isActive == true) {
            // Return early if the job is already running
            return
        }

        connectionListenerJob = scope.launch {
            // Events are filtered on the event's own reader, so events for readers needing neither
            // battery nor RSSI polling never reach the poller.
            statusManager.readerConnectivityEventFlow
                .filter { event ->
                    (event.reader.deviceType.shouldPollBattery() ||
                        event.reader.shouldPollRssi())
                }
                .collect { connectivityEvent ->
                    when (connectivityEvent) {
                        is ReaderConnectivityEvent.Connecting,
                        is ReaderConnectivityEvent.ConnectFailed -> {
                            // No polling starts until we have a connection.
                        }
                        is ReaderConnectivityEvent.Connected,
                        is ReaderConnectivityEvent.Reconnected -> {
                            startPolling(connectivityEvent.reader)
                        }
                        is ReaderConnectivityEvent.Reconnecting -> {
                            // Reconnecting only pauses the poller, and a following Reconnected
                            // event calls startPolling again.
                            readerInfoPoller.pausePolling()
                        }
                        is ReaderConnectivityEvent.Disconnected,
                        is ReaderConnectivityEvent.ReconnectFailed -> {
                            readerInfoPoller.endPolling()
                        }
                    }
                }
        }

        // A reader that is already connected produces no connection event, so start
        // polling for it here.
        statusManager.activeReader?.let {
            // A reader that is active but not CONNECTED, or that needs no polling, is skipped here
            // and waits for a Connected event.
            if (getConnectedReaderRequiresPolling(statusManager)) {
                startPolling(it)
            }
        }
    }

    override fun pause() {
        // The collector is cancelled first so that no later event can restart polling after the
        // pause.
        connectionListenerJob?.cancel()
        connectionListenerJob = null

        // The poller is left untouched when no connected reader needs polling.
        if (getConnectedReaderRequiresPolling(statusManager)) {
            readerInfoPoller.pausePolling()
        }
    }

    override fun end() {
        connectionListenerJob?.cancel()
        connectionListenerJob = null

        // As in pause, the poller is only ended when a connected reader that needs polling is
        // present.
        if (getConnectedReaderRequiresPolling(statusManager)) {
            readerInfoPoller.endPolling()
        }
    }

    @VisibleForTesting
    internal fun startPolling(reader: Reader) {
        // The lambda captures the reader passed in, so each tick enqueues up to two operations,
        // battery then RSSI, chosen by that reader's capabilities rather than the current active
        // reader.
        readerInfoPoller.startPolling(
            onPoll = {
                val terminalOperationExecutor = terminalOperationExecutorLazy.value
                if (reader.deviceType.shouldPollBattery()) {
                    terminalOperationExecutor.enqueueOperation(
                        readerBatteryInfoOperationFactoryLazy.value.createReaderBatteryInfoPollingOperation()
                    )
                }
                if (reader.shouldPollRssi()) {
                    terminalOperationExecutor.enqueueOperation(
                        readerRssiInfoOperationFactoryLazy.value.createReaderRssiInfoPollingOperation()
                    )
                }
            }
        )
    }
}
