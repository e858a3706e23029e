/*
 * Identifies a found reader by serial number and transport, with an optional label.
 */
package com.alnodor.kiosk.terminal

data class DiscoveredReader(
    val serialNumber: String,
    val transport: Transport,
    val label: String? = null,
)
