/*
 * Converts reader connectivity events into PosConnectivityEvent observability messages.
 * toLoggingConnectivityEvent is the only non-private entry point. The three private helpers
 * translate public disconnect reasons, internal disconnect reasons and connecting stages into the
 * logging schema's own enums. Each message it builds carries the connection mode from the event's
 * connectionConfiguration and fills exactly one variant of ConnectivityEventType: connect_failed,
 * connect, disconnect or reconnect. The mapping keeps no state, so calls need no particular order.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.internal.common.connectivity.ReaderConnectivityEvent
import com.stripe.stripeterminal.internal.common.enum.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.enum.ReaderConnectingStage
import com.stripe.stripeterminal.internal.common.extensions.loggingConnectionMode

/**
 * Returns null when the event has no logging counterpart. Otherwise it returns a newly built
 * message for the event, so repeated calls with the same event give equal but separate objects.
 */
internal fun ReaderConnectivityEvent.toLoggingConnectivityEvent(): PosConnectivityEvent? {
    // The when is used as an expression without an else branch, so it must cover every event type.
    // Connecting and Reconnecting yield null, so no logging message is produced for them.
    return when (this) {
        is ReaderConnectivityEvent.Connecting,
        is ReaderConnectivityEvent.Reconnecting -> null
        is ReaderConnectivityEvent.ConnectFailed -> PosConnectivityEvent(
            mode = connectionConfiguration.loggingConnectionMode,
            type = PosConnectivityEvent.ConnectivityEventType(
                connect_failed = PosConnectivityEvent.ConnectivityEventType.ConnectFailed(
                    disconnect_reason = disconnectReason.toLoggingDisconnectReason(),
                    connection_stage = readerConnectingStage.toLoggingConnectionStage()
                )
            )
        )
        is ReaderConnectivityEvent.Connected -> PosConnectivityEvent(
            mode = connectionConfiguration.loggingConnectionMode,
            type = PosConnectivityEvent.ConnectivityEventType(
                connect = PosConnectivityEvent.ConnectivityEventType.Connect()
            )
        )
        is ReaderConnectivityEvent.Disconnected -> PosConnectivityEvent(
            mode = connectionConfiguration.loggingConnectionMode,
            type = PosConnectivityEvent.ConnectivityEventType(
                disconnect = PosConnectivityEvent.ConnectivityEventType.Disconnect(
                    disconnect_reason = when {
                        // An internal reason, when present, wins and the public disconnectReason
                        // is ignored. For example, internal BLUETOOTH_SIGNAL_LOST with public
                        // UNKNOWN logs BLUETOOTH_SIGNAL_LOST. The public reason is only used when
                        // the internal one is null.
                        this.internalDisconnectReason != null ->
                            this.internalDisconnectReason.toLoggingDisconnectReason()
                        else ->
                            this.disconnectReason.toLoggingDisconnectReason()
                    },
                    failed_reconnect = false
                )
            )
        )
        is ReaderConnectivityEvent.ReconnectFailed -> PosConnectivityEvent(
            mode = connectionConfiguration.loggingConnectionMode,
            type = PosConnectivityEvent.ConnectivityEventType(
                disconnect = PosConnectivityEvent.ConnectivityEventType.Disconnect(
                    disconnect_reason = when {
                        // Same precedence as a plain disconnect. This path is logged as a
                        // disconnect with failed_reconnect set to true, not as its own event type.
                        this.internalDisconnectReason != null ->
                            this.internalDisconnectReason.toLoggingDisconnectReason()
                        else ->
                            this.disconnectReason.toLoggingDisconnectReason()
                    },
                    failed_reconnect = true
                )
            )
        )
        is ReaderConnectivityEvent.Reconnected -> PosConnectivityEvent(
            mode = connectionConfiguration.loggingConnectionMode,
            type = PosConnectivityEvent.ConnectivityEventType(
                reconnect = PosConnectivityEvent.ConnectivityEventType.Reconnect(
                    disconnect_reason = when {
                        // Uses the reconnect variant instead of disconnect, with the same
                        // internal-over-public precedence for the recorded reason.
                        this.internalDisconnectReason != null ->
                            this.internalDisconnectReason.toLoggingDisconnectReason()
                        else ->
                            this.disconnectReason.toLoggingDisconnectReason()
                    }
                )
            )
        )
    }
}

/**
 * Maps each public reason to the logging constant with the same name. Because the when has no else
 * branch, a new DisconnectReason constant fails compilation until a mapping is added here.
 */
private fun DisconnectReason.toLoggingDisconnectReason(): PosConnectivityEvent.DisconnectReason {
    return when (this) {
        DisconnectReason.UNKNOWN -> PosConnectivityEvent.DisconnectReason.UNKNOWN
        DisconnectReason.DISCONNECT_REQUESTED -> PosConnectivityEvent.DisconnectReason.DISCONNECT_REQUESTED
        DisconnectReason.REBOOT_REQUESTED -> PosConnectivityEvent.DisconnectReason.REBOOT_REQUESTED
        DisconnectReason.SECURITY_REBOOT -> PosConnectivityEvent.DisconnectReason.SECURITY_REBOOT
        DisconnectReason.CRITICALLY_LOW_BATTERY -> PosConnectivityEvent.DisconnectReason.CRITICALLY_LOW_BATTERY
        DisconnectReason.POWERED_OFF -> PosConnectivityEvent.DisconnectReason.POWERED_OFF
        DisconnectReason.BLUETOOTH_DISABLED -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_DISABLED
        DisconnectReason.USB_DISCONNECTED -> PosConnectivityEvent.DisconnectReason.USB_DISCONNECTED
        DisconnectReason.IDLE_POWER_DOWN -> PosConnectivityEvent.DisconnectReason.IDLE_POWER_DOWN
        DisconnectReason.BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION
    }
}

/**
 * Some names change on the way: the GRPC_ prefix is dropped, so GRPC_HEARTBEAT_FAILURE becomes
 * HEARTBEAT_FAILURE and GRPC_COMMAND_FAILURE becomes COMMAND_FAILURE. As with the public reasons,
 * the mapping has no else branch and must stay exhaustive.
 */
private fun InternalDisconnectReason.toLoggingDisconnectReason(): PosConnectivityEvent.DisconnectReason {
    return when (this) {
        InternalDisconnectReason.GRPC_HEARTBEAT_FAILURE -> PosConnectivityEvent.DisconnectReason.HEARTBEAT_FAILURE
        InternalDisconnectReason.GRPC_COMMAND_FAILURE -> PosConnectivityEvent.DisconnectReason.COMMAND_FAILURE
        InternalDisconnectReason.BLUETOOTH_SIGNAL_LOST -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_SIGNAL_LOST
        InternalDisconnectReason.UPDATE_COMPLETE_REBOOT -> PosConnectivityEvent.DisconnectReason.UPDATE_COMPLETE_REBOOT
        InternalDisconnectReason.POWER_DOWN_REQUESTED -> PosConnectivityEvent.DisconnectReason.POWER_DOWN_REQUESTED
        InternalDisconnectReason.RECOVERY_ATTEMPT -> PosConnectivityEvent.DisconnectReason.RECOVERY_ATTEMPT
        InternalDisconnectReason.REBOOT_REQUESTED_FROM_FIRMWARE -> PosConnectivityEvent.DisconnectReason.REBOOT_REQUESTED_FROM_FIRMWARE
        InternalDisconnectReason.RESET_DEVICE_BY_POWER_BUTTON -> PosConnectivityEvent.DisconnectReason.RESET_DEVICE_BY_POWER_BUTTON
        InternalDisconnectReason.WATCHDOG_TIMEOUT -> PosConnectivityEvent.DisconnectReason.WATCHDOG_TIMEOUT
        InternalDisconnectReason.POWER_DOWN_BY_FIRMWARE -> PosConnectivityEvent.DisconnectReason.POWER_DOWN_BY_FIRMWARE
    }
}

/**
 * Used only for ConnectFailed events, to record the stage at which the initial connection failed.
 * For example, HANDLING_MANDATORY_UPDATES is logged as MPOS_MANDATORY_UPDATE.
 */
private fun ReaderConnectingStage.toLoggingConnectionStage(): PosConnectivityEvent.InitialConnectionStage {
    return when (this) {
        ReaderConnectingStage.CONNECTING_TO_READER -> PosConnectivityEvent.InitialConnectionStage.INITIAL_CONNECTION
        ReaderConnectingStage.ACTIVATING_READER -> PosConnectivityEvent.InitialConnectionStage.READER_ACTIVATION
        ReaderConnectingStage.HANDLING_MANDATORY_UPDATES -> PosConnectivityEvent.InitialConnectionStage.MPOS_MANDATORY_UPDATE
    }
}
