/*
 * Exposes the attached USB devices by delegating every UsbDevicesProvider member to the
 * devicesProvider built from the wrapped Android UsbManager.
 */
package com.stripe.stripeterminal.internal.common.discovery

import android.annotation.SuppressLint
import android.hardware.usb.UsbManager
import com.stripe.hardware.usb.UsbDevicesProvider
import com.stripe.hardware.usb.devicesProvider

@SuppressLint("MissingPermission")
internal class AndroidUsbManager(
    private val usbManager: UsbManager
) : UsbDevicesProvider by usbManager.devicesProvider
