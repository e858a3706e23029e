/*
 * Adapts the shared BBPOS device controller to Android by forwarding Bluetooth, serial, scan and
 * RSSI calls to BBDeviceController, logging each call at debug level first. All constructor
 * dependencies go to the base class, and this subclass only adds the operations that use Android
 * types. The PIN pad layout is converted from platform-neutral ButtonRect values into
 * android.graphics.Rect before it is handed over.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import android.graphics.Rect

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.hardware.ButtonRect
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

import java.util.Hashtable

import kotlinx.coroutines.CoroutineScope

internal class AndroidBbposDeviceControllerImpl(
    controller: BBDeviceController,
    deviceInfoCache: DeviceInfoCache,
    bbposDeviceControlConfig: BbposDeviceControlConfig,
    appScope: CoroutineScope,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    extChannelFactory: BbposExternalUsbChannelFactory = BbposExternalUsbProxy.Factory,
) : BbposDeviceControllerImpl(
    controller,
    deviceInfoCache,
    bbposDeviceControlConfig,
    appScope,
    logger,
    extChannelFactory
) {
    override fun connectBt(bluetoothDevice: BluetoothDevice) {
        logger.d("connectBT")
        controller.connectBT(bluetoothDevice)
    }

    override fun disconnectBt() {
        logger.d("disconnectBT")
        controller.disconnectBT()
    }

    override fun startSerial() {
        logger.d("startSerial")
        controller.startSerial()
    }

    /**
     * Serial disconnect maps to the controller's stopSerial call.
     */
    override fun disconnectSerial() {
        logger.d("disconnectSerial")
        controller.stopSerial()
    }

    /**
     * A null name list is passed through as a null array; otherwise the list is copied into an
     * array for the controller.
     */
    override fun startBtScan(deviceName: List<String>?, scanTimeout: Int) {
        logger.d("startBTScan")
        controller.startBTScan(deviceName?.toTypedArray(), scanTimeout)
    }

    override fun stopBtScan() {
        logger.d("stopBTScan")
        controller.stopBTScan()
    }

    override fun readRssi() {
        logger.d("readRssi")
        controller.readRSSI()
    }

    override fun setPinPadButtons(
        zero: ButtonRect,
        one: ButtonRect,
        two: ButtonRect,
        three: ButtonRect,
        four: ButtonRect,
        five: ButtonRect,
        six: ButtonRect,
        seven: ButtonRect,
        eight: ButtonRect,
        nine: ButtonRect,
        backspace: ButtonRect,
        cancel: ButtonRect,
        enter: ButtonRect,
    ) {
        logger.d("setPinPadButtons")
        // Each button is stored under a fixed string key: key0 through key9 for the digits, plus
        // backspace, cancel and enter, thirteen entries in all.
        val buttonRectMap = mutableMapOf(
            "key0" to zero,
            "key1" to one,
            "key2" to two,
            "key3" to three,
            "key4" to four,
            "key5" to five,
            "key6" to six,
            "key7" to seven,
            "key8" to eight,
            "key9" to nine,
            "backspace" to backspace,
            "cancel" to cancel,
            "enter" to enter
        )
        // The controller takes a Hashtable, so the mapped entries are copied into one after each
        // ButtonRect is turned into an Android Rect.
        controller.setPinPadButtons(
            Hashtable(buttonRectMap.mapValues { getAndroidRect(it.value) })
        )
    }

    /**
     * Edges are copied in left, top, right, bottom order to match the Rect constructor; for
     * example, a ButtonRect of 10, 20, 110, 80 gives a Rect that is 100 wide and 60 tall.
     */
    private fun getAndroidRect(buttonRect: ButtonRect): Rect {
        return Rect(
            buttonRect.left,
            buttonRect.top,
            buttonRect.right,
            buttonRect.bottom
        )
    }
}
