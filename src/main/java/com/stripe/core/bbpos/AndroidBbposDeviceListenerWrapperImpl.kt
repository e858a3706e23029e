/*
 * Receives Android-specific callbacks from the BBPOS controller and relays them to the
 * DeviceListenerWrapper, converting types where needed. Bluetooth scan, connect and disconnect
 * events pass straight through, with disconnect reasons mapped to their proto form. Serial events
 * are logged at info level before they are forwarded. Barcode reader, pairing, scan stop, scan
 * timeout and Bluetooth state callbacks are left empty.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

internal class AndroidBbposDeviceListenerWrapperImpl(
    listener: DeviceListenerWrapper,
    deviceInfoCache: DeviceInfoCache,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : BbposDeviceListenerWrapperImpl(listener, deviceInfoCache, logger) {
    override fun onBTReturnScanResults(devices: List<BluetoothDevice>) {
        listener.onBtReturnScanResults(devices)
    }

    override fun onBTConnected(device: BluetoothDevice) {
        listener.onBtConnected(device)
    }

    /**
     * The text message is dropped, so only the mapped reason reaches the listener.
     */
    override fun onBTDisconnected(
        reason: BBDeviceController.DisconnectReason,
        message: String,
    ) {
        listener.onBtDisconnected(reason.toDisconnectReasonProto())
    }

    override fun onSerialConnected() {
        logger.i("onSerialConnected")
        listener.onSerialConnected()
    }

    override fun onSerialDisconnected(
        reason: BBDeviceController.DisconnectReason,
        message: String,
    ) {
        logger.i("onSerialDisconnected", "reason" to reason, "message" to message)
        listener.onSerialDisconnected()
    }

    /**
     * A serial reset is only logged and is not forwarded to the listener.
     */
    override fun onSerialReset(
        reason: BBDeviceController.DisconnectReason,
        message: String,
    ) {
        logger.i("onSerialReset", "reason" to reason, "message" to message)
    }

    override fun onBTReturnReadRSSIResult(
        result: BBDeviceController.ReadRSSIResult,
        rssi: Int,
        message: String,
    ) {
        // Only SUCCESS delivers the rssi value; any other result reports a failure string made of
        // the result name, a colon and the message.
        if (result == BBDeviceController.ReadRSSIResult.SUCCESS) {
            listener.onReturnReadRssiResult(rssi)
        } else {
            listener.onReturnReadRssiFailed("${result.name}: $message")
        }
    }

    override fun onBTDidUpdateState(state: Int, status: Int) {}

    override fun onBTRequestPairing() {}

    override fun onBTScanStopped() {}

    override fun onBTScanTimeout() {}

    override fun onBarcodeReaderConnected() {}

    override fun onBarcodeReaderDisconnected() {}

    override fun onReturnBarcode(barcode: String?) {}
}
