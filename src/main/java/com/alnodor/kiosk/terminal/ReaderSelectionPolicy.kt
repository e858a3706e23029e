package com.alnodor.kiosk.terminal

object ReaderSelectionPolicy {

    const val USB_DISCOVERY_TIMEOUT_SECONDS: Int = 8
    const val BLE_DISCOVERY_TIMEOUT_SECONDS: Int = 15

    /**
     * Pick which reader to connect first after a discovery snapshot.
     * Prefers the last saved serial + transport, then the saved serial, then USB, then first available.
     */
    fun select(discovered: List<DiscoveredReader>, saved: SavedReader? = null): DiscoveredReader? {
        // When the list is not empty, a reader is always returned; the last line's first() cannot
        // throw.
        if (discovered.isEmpty()) return null
        if (saved != null) {
            discovered.firstOrNull {
                it.serialNumber == saved.serialNumber && it.transport == saved.transport
            }?.let { return it }
            // Serial match on another transport, e.g. a saved USB reader now seen only over
            // Bluetooth.
            discovered.firstOrNull { it.serialNumber == saved.serialNumber }?.let { return it }
        }
        return discovered.firstOrNull { it.transport == Transport.USB } ?: discovered.first()
    }

    /** After a USB discovery with no readers, fall back to Bluetooth; after Bluetooth, give up. */
    fun nextTransportAfterEmpty(attempted: Transport): Transport? = when (attempted) {
        Transport.USB -> Transport.BLUETOOTH
        // Null means stop; the caller ends the probe chain rather than cycling back to USB.
        Transport.BLUETOOTH -> null
    }

    /** Cold-start transport probe order. Always USB. */
    fun preferredStartupTransport(saved: SavedReader?): Transport = Transport.USB

    /**
     * USB gets 8 seconds and Bluetooth 15.
     */
    fun discoveryTimeoutSeconds(transport: Transport): Int = when (transport) {
        Transport.USB -> USB_DISCOVERY_TIMEOUT_SECONDS
        Transport.BLUETOOTH -> BLE_DISCOVERY_TIMEOUT_SECONDS
    }

    /** USB attach should rescan only when not already connected over USB. */
    fun shouldRediscoverOnUsbAttach(
        connectedSerial: String?,
        connectedTransport: Transport?,
    ): Boolean = connectedSerial == null || connectedTransport != Transport.USB
}
