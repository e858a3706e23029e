/*
 * Enumerates reader connection states, from idle through discovery, connecting, updating and
 * disconnection.
 */
package com.alnodor.kiosk.terminal

enum class ConnectionPhase {
    IDLE,
    DISCOVERING_USB,
    DISCOVERING_BLUETOOTH,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    UPDATING,
    DISCONNECTED,
}
