/*
 * Fetches the current app release details from the backend client.
 */
package com.alnodor.kiosk.ui

import com.alnodor.kiosk.data.BackendClient

suspend fun loadAppRelease(model: KioskViewModel): BackendClient.AppRelease = model.backend.fetchAppRelease()
