/*
 * The two reader connections that discovery and reconnection move between.
 */
package com.alnodor.kiosk.terminal

enum class Transport {
    USB,
    BLUETOOTH,
}
