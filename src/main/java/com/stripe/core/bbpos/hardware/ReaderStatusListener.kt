/*
 * Callbacks through which reader hardware reports discovery, connection and disconnection, session
 * setup, errors, signal strength, event records, reboots, buzzer volume, battery, busy state,
 * device info and external USB channel disconnects. Erase, reboot and buzzer outcomes come as a
 * success flag, while signal strength has a separate failure callback with a reason.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.hardware.Reader
import com.stripe.hardware.reactive.ReaderInfo
import com.stripe.hardware.status.ConnectFailureCause
import com.stripe.hardware.status.DisconnectCause
import com.stripe.hardware.status.ReaderBatteryStatus
import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.RebootCause
import com.stripe.stripeterminal.external.models.ExternalUsbChannel

internal interface ReaderStatusListener {
    fun handleReaderDiscovery(readers: Set<Reader>)

    fun handleReaderConnect(reader: Reader)

    /**
     * Callers that leave out the cause report it as UNKNOWN.
     */
    fun handleReaderConnectFailure(
        cause: ConnectFailureCause = ConnectFailureCause.UNKNOWN
    )

    /**
     * Leaving out the cause reports the disconnect as UNKNOWN.
     */
    fun handleReaderDisconnect(cause: DisconnectCause = DisconnectCause.UNKNOWN)

    fun handleSessionInitialized()

    /**
     * Reader-level exceptions arrive here, while session-level ones go to handleSessionException.
     */
    fun handleReaderException(e: ReaderException)

    fun handleSessionException(e: ReaderException)

    fun handleRssi(rssi: Int)

    fun handleRssiFailed(reason: String)

    fun handleEventRecord(tlv: String)

    fun handleEraseEventRecord(success: Boolean)

    fun handleReaderRebootAttempt(success: Boolean, cause: RebootCause)

    fun handleSetBuzzerVolume(success: Boolean)

    fun handleLowBattery(batteryStatus: ReaderBatteryStatus)

    fun handleDeviceBusy()

    fun handleDeviceInfo(readerInfo: ReaderInfo)

    fun handleExternalChannelReaderDisconnect(disconnectReason: ExternalUsbChannel.DisconnectReason)
}
