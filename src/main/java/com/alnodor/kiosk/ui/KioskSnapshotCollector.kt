/*
 * Mirrors each reader snapshot into the view model's state by copying its status message and
 * connection flag. It then passes the same snapshot on for the optional update check, which always
 * runs after the state update.
 */
package com.alnodor.kiosk.ui

import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class KioskSnapshotCollector(
    private val model: KioskViewModel,
) : FlowCollector<KioskReaderSnapshot> {
    override suspend fun emit(value: KioskReaderSnapshot) {
        model._state.update {
            it.copy(readerStatus = value.statusMessage, readerConnected = value.connected)
        }
        model.maybeInstallOptionalUpdate(value)
    }
}
