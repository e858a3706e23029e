/*
 * Adapts a UsbManager's attached-device map into a UsbDevicesProvider, dropping null entries.
 */
package com.stripe.hardware.usb

import android.hardware.usb.UsbManager

internal val UsbManager.devicesProvider
    get() = UsbDevicesProvider { deviceList.values.filterNotNull() }
