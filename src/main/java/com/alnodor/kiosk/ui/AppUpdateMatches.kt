package com.alnodor.kiosk.ui

import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.setup.AppUpdate
import java.io.File

/** Whether the downloaded APK's SHA-256 matches the hash published with the release. */
internal suspend fun appUpdateMatches(dest: File, release: BackendClient.AppRelease): Boolean =
    AppUpdate.hashMatches(AppUpdate.sha256(dest), release.sha256)
