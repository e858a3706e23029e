/*
 * Captures one immutable view of reader state (phase, identity, battery, update, prompt and
 * errors) with derived connection and readiness flags.
 */
package com.alnodor.kiosk.terminal

data class KioskReaderSnapshot(
    val phase: ConnectionPhase = ConnectionPhase.IDLE,
    val serialNumber: String? = null,
    val readerModel: String? = null,
    val transport: Transport? = null,
    val locationId: String? = null,
    val simulated: Boolean = false,
    val batteryPercent: Int? = null,
    val charging: Boolean = false,
    val lowBattery: Boolean = false,
    val update: SoftwareUpdateState? = null,
    val readerPrompt: String? = null,
    val statusMessage: String = "Reader idle",
    val lastError: String? = null,
    val canCollect: Boolean = false,
) {
    val connected: Boolean get() = phase == ConnectionPhase.CONNECTED
    /**
     * All three must hold: canCollect set, battery not low, phase CONNECTED; a connected reader
     * with low battery yields false.
     */
    val readyToCollect: Boolean get() = canCollect && !lowBattery && phase == ConnectionPhase.CONNECTED
}
