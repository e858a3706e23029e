/*
 * Groups a location id, currency and simulated-reader flag into one immutable value.
 */
package com.alnodor.kiosk.terminal

data class BackendConfig(
    val locationId: String,
    val currency: String,
    val simulatedReader: Boolean,
)
