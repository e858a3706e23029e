/*
 * Lists the location and Bluetooth permission kinds the kiosk distinguishes.
 */
package com.alnodor.kiosk.terminal

enum class KioskPermission {
    FINE_LOCATION,
    BLUETOOTH_SCAN,
    BLUETOOTH_CONNECT,
    BLUETOOTH_LEGACY,
}
