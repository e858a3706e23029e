/*
 * Asks the backend to factory reset; any exception propagates to the caller.
 */
package com.alnodor.kiosk.ui

internal suspend fun factoryReset(model: KioskViewModel) {
    model.backend.factoryReset()
}
