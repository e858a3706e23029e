/*
 * Downloads the APK to dest and shows each reported progress value in updateMessage as a whole
 * percentage.
 */
package com.alnodor.kiosk.ui

import kotlinx.coroutines.flow.update
import java.io.File

internal suspend fun downloadAppUpdate(model: KioskViewModel, apkUrl: String, dest: File) {
    model.backend.downloadApk(apkUrl, dest) { pct ->
        model._state.update { it.copy(updateMessage = "Downloading ${pct.toInt()}%") }
    }
}
