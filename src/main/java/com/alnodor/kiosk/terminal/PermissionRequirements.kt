/*
 * Derives the permissions the kiosk must request, and their rationale, from the SDK level and
 * whether Bluetooth fallback is needed. missing reuses required so the two always agree.
 * locationAndBluetoothEnabled checks the matching system toggles.
 */
package com.alnodor.kiosk.terminal

import android.os.Build

object PermissionRequirements {

    /**
     * Android permissions the Stripe Terminal SDK needs for the reader transport.
     *
     * Location is always required; Bluetooth permissions only when the Bluetooth
     * fallback is needed.
     */
    fun required(sdkInt: Int, needBluetoothFallback: Boolean): PermissionRequest {
        val permissions = buildList {
            add(KioskPermission.FINE_LOCATION)
            if (needBluetoothFallback) {
                // From Android 12 (S) on, the split scan and connect permissions replace the
                // single legacy entry. For example, sdkInt 30 with fallback yields FINE_LOCATION
                // and BLUETOOTH_LEGACY.
                if (sdkInt >= Build.VERSION_CODES.S) {
                    add(KioskPermission.BLUETOOTH_SCAN)
                    add(KioskPermission.BLUETOOTH_CONNECT)
                } else {
                    add(KioskPermission.BLUETOOTH_LEGACY)
                }
            }
        }
        val rationale = if (needBluetoothFallback) {
            "Location and nearby-device access are required so this kiosk can find a Stripe Reader M2 over USB or Bluetooth."
        } else {
            "Location access is required before the Stripe Terminal SDK will take a payment."
        }
        return PermissionRequest(permissions = permissions, rationale = rationale)
    }

    fun missing(
        granted: Set<KioskPermission>,
        sdkInt: Int,
        needBluetoothFallback: Boolean,
    ): List<KioskPermission> {
        val required = required(sdkInt, needBluetoothFallback).permissions
        // Keeps the order of the required list, and returns an empty list when everything is
        // granted.
        return required.filterNot { it in granted }
    }

    fun locationAndBluetoothEnabled(
        locationOn: Boolean,
        bluetoothOn: Boolean,
        needBluetooth: Boolean,
    ): Boolean {
        // With location off the result is false regardless of Bluetooth. The Bluetooth state
        // counts only when needBluetooth is true.
        if (!locationOn) return false
        if (!needBluetooth) return true
        return bluetoothOn
    }
}
