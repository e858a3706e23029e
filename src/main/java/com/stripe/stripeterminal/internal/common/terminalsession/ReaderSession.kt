package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

/**
 * [ReaderSession] is associated with a reader - one to one relation
 * This interface contains all reader-dependant items
 */
internal interface ReaderSession {
    /**
     * Supplies the connection status the default doFinally branches on, so it must reflect the
     * state before the disconnect completes.
     */
    val statusManager: TerminalStatusManager

    /**
     * Emergency disconnect; the default [doFinally] reports the failure or disconnect
     * that matches the current connection status.
     */
    fun emergencyDisconnectReader(
        disconnectReason: DisconnectReason,
        doFinally: () -> Unit = {
            when (statusManager.connectionStatus) {
                // Nothing is connected or being connected, so there is no failure or disconnect to
                // report.
                ConnectionStatus.DISCOVERING -> Unit
                // A connect attempt in progress ends as a connect failure, not a disconnect.
                ConnectionStatus.CONNECTING -> statusManager.reportReaderConnectFailed(disconnectReason)
                ConnectionStatus.NOT_CONNECTED -> Unit
                // Only an established connection reports a plain disconnect with the given reason.
                ConnectionStatus.CONNECTED -> statusManager.reportReaderDisconnected(disconnectReason)
                // A reconnect in progress ends as a reconnect failure rather than a disconnect.
                ConnectionStatus.RECONNECTING -> statusManager.reportReaderReconnectFailed(disconnectReason)
            }
        }
    )

    /**
     * Emergency reboot the connected reader.
     */
    fun emergencyRebootReader()

    /**
     * Synchronizes the simulated offline mode.
     */
    @Throws(TerminalException::class)
    fun synchronizeSimulatedOfflineMode(connectedReader: Reader)

    /**
     * Handle device updates on mobile reader
     */
    @Throws(TerminalException::class)
    fun handleMposDeviceUpdates(connectedReader: Reader)
}
