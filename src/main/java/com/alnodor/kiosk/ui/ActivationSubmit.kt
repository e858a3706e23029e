/*
 * Sends an activation code plus the tablet's serial, manufacturer and model to the backend.
 */
package com.alnodor.kiosk.ui

internal fun KioskViewModel.activateTablet(
    code: String,
    identity: KioskViewModel.TabletIdentity
) = backend.activate(code, identity.serial, identity.manufacturer, identity.model)
