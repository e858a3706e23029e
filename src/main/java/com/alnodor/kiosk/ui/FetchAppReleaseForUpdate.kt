/*
 * Fetches the current app release from the backend; any failure reaches the caller.
 */
package com.alnodor.kiosk.ui

import com.alnodor.kiosk.data.BackendClient

suspend fun fetchAppReleaseForUpdate(model: KioskViewModel): BackendClient.AppRelease =
    model.backend.fetchAppRelease()
