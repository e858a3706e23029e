/*
 * Decides whether a disconnect reason name triggers automatic reconnection, by exact,
 * case-sensitive membership in a fixed set, and gives the pause before rediscovery.
 */
package com.alnodor.kiosk.terminal

object ReconnectPolicy {

    /** Pause before rediscovery after a disconnect. */
    const val RECONNECT_DELAY_MS: Long = 2000L

    private val AUTO_RECONNECT_REASONS = setOf(
        "UNKNOWN",
        "REBOOT_REQUESTED",
        "SECURITY_REBOOT",
        "USB_DISCONNECTED",
        "POWERED_OFF",
        "IDLE_POWER_DOWN",
    )

    fun shouldAutoReconnect(reasonName: String): Boolean =
        reasonName in AUTO_RECONNECT_REASONS
}
