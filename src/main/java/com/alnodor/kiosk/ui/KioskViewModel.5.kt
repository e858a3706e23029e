package com.alnodor.kiosk.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnodor.kiosk.setup.SetupFlow
import com.alnodor.kiosk.update.KioskAppInstaller
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class KioskViewModel(application: Application) : AndroidViewModel(application) {
    private val _state = MutableStateFlow(restoreState())

    /** Shows an update notice when the backend publishes a newer release than this build. */
    fun refreshAppUpdateOffer() {
        viewModelScope.launch {
            // Any failure to fetch the release is swallowed here, so the notice simply stays
            // hidden when the backend is unreachable.
            val release = runCatching {
                withContext(Dispatchers.IO) {
                    latestRelease(this@KioskViewModel)
                }
            }.getOrNull() ?: return@launch
            // 11 is this build's version code, and the notice only appears when updateAvailable
            // accepts the published code against it.
            if (SetupFlow.updateAvailable(11, release.versionCode)) {
                _state.update {
                    it.copy(
                        updateMessage = "Version ${release.versionName} is ready to install.",
                    )
                }
            }
        }
    }

    fun installAppUpdate() {
        // The busy flag keeps a second tap from starting another download and install while one is
        // already running.
        if (_state.value.updateBusy) return
        viewModelScope.launch {
            _state.update {
                it.copy(
                    updateBusy = true,
                    updateMessage = "Checking for an update…",
                )
            }
            val release = runCatching {
                withContext(Dispatchers.IO) { latestRelease(this@KioskViewModel) }
            }.getOrNull()
            if (release == null) {
                _state.update { it.copy(updateBusy = false, updateMessage = "Could not reach the masjid to check for an update.") }
                return@launch
            }
            if (!SetupFlow.updateAvailable(11, release.versionCode)) {
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "This tablet is already on 1.0.10.",
                    )
                }
                return@launch
            }
            val apkUrl = release.apkUrl
            if (apkUrl.isNullOrBlank()) {
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "Version ${release.versionName} is published, but the install file is not ready.",
                    )
                }
                return@launch
            }

            val app = getApplication<Application>()
            // Nothing is downloaded until this app may request package installs, so the user must
            // grant that and tap again.
            if (!app.packageManager.canRequestPackageInstalls()) {
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "Allow this kiosk to install updates, then tap Update app again.",
                    )
                }
                // This opens the unknown-sources setting for this package only. NEW_TASK is
                // required because the activity starts from the Application context, not from an
                // activity.
                val intent = Intent(
                    "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:${app.packageName}"),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
                return@launch
            }
            // A fixed name in the cache directory means each attempt overwrites the previous
            // download.
            val target = File(app.cacheDir, "kiosk-update.apk")
            val download = runCatching {
                withContext(Dispatchers.IO) {
                    downloadApk(this@KioskViewModel, apkUrl, target)
                }
            }
            if (download.isFailure) {
                // A partial file is deleted so a failed download is never kept or installed later.
                target.delete()
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "The download did not finish. Try again when the internet is steady.",
                    )
                }
                return@launch
            }
            // Checking the file against the release reads it from disk, so it runs on the IO
            // dispatcher.
            val verified = withContext(Dispatchers.IO) {
                apkMatches(target, release)
            }
            if (!verified) {
                // A file that does not match is removed before the user can retry.
                target.delete()
                _state.update {
                    it.copy(
                        updateBusy = false,
                        updateMessage = "The download did not match the published app. Try again.",
                    )
                }
                return@launch
            }
            // Success only means the system installer opened. The user must still confirm the
            // install.
            val installed = runCatching { KioskAppInstaller.install(app, target) }
            _state.update {
                it.copy(
                    updateBusy = false,
                    updateMessage = if (installed.isSuccess) {
                        "Confirm the install. The masjid stays on this tablet."
                    } else {
                        "Android could not open the installer."
                    },
                )
            }
        }
    }
}
