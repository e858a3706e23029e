/*
 * Remembers a reader's serial number and transport so later discovery can prefer it.
 */
package com.alnodor.kiosk.terminal

data class SavedReader(
    val serialNumber: String,
    val transport: Transport,
)
