package com.stripe

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.TerminalApplicationDelegate
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's start, init and a simulated discovery, with the project's com/stripe copies in front of the library. */
@RunWith(RobolectricTestRunner::class)
class TerminalStartTest {
    @Test
    fun startsAndDiscoversSimulatedReaders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        TerminalApplicationDelegate.onCreate(app)
        Terminal.init(app, LogLevel.VERBOSE, object : ConnectionTokenProvider {
            override fun fetchConnectionToken(callback: ConnectionTokenCallback) =
                callback.onFailure(com.stripe.stripeterminal.external.models.ConnectionTokenException("no backend in tests"))
        }, object : TerminalListener {}, null, LocaleConfig.CardLanguagePreferenceIfAvailable)
        assertTrue(Terminal.isInitialized())

        var found: List<Reader> = emptyList()
        var ended: String? = null
        Terminal.getInstance().discoverReaders(
            DiscoveryConfiguration.BluetoothDiscoveryConfiguration(0, true),
            object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: List<Reader>) { found = readers }
            },
            object : Callback {
                override fun onSuccess() { ended = "success" }
                override fun onFailure(e: TerminalException) { ended = "${e.errorCode}: ${e.errorMessage}" }
            }
        )
        val deadline = System.currentTimeMillis() + 30_000
        while (found.isEmpty() && ended == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("no simulated reader discovered (ended=$ended)", found.isNotEmpty())
    }
}
