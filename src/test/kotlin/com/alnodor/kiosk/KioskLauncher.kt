package com.alnodor.kiosk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.stubs.KioskBackendStub
import com.alnodor.kiosk.stubs.PrayerTimesStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The stub servers on loopback ports and the app's settings pointed at them; launch() starts MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
abstract class KioskRun {
    protected val backend = KioskBackendStub(apk = File("target/aapt/resources.ap_"))
    protected val prayer = PrayerTimesStub()
    protected val settings = AppSettings(ApplicationProvider.getApplicationContext())

    init {
        settings.backendBaseUrl = backend.start()
        settings.prayerApiUrl = prayer.start()
    }

    @After
    fun stopServers() {
        backend.stop()
        prayer.stop()
    }

    protected fun launch(): Ui {
        // Animations off, as on a test device: the screens' endless animations would take every frame.
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    /**
     * Preferences as after an activation with the stub's seed kiosk (admin PIN 4321), on a tablet
     * with internet; [billingPaid] sets the stub's billing (tests alone set it paid).
     */
    protected fun activate(billingPaid: Boolean) {
        backend.billingPaid = billingPaid
        backend.kiosk.put("adminPin", "4321")
        settings.adminPin = "4321"
        settings.masjidSlug = backend.masjid.getString("slug")
        settings.kioskToken = backend.kiosk.getString("kioskToken")
        settings.deviceId = backend.kiosk.getString("deviceId")
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}

/**
 * The program's start (README: `mvn -B test-compile exec:exec@start`, JUnitCore on this class):
 * the stub servers on loopback ports, the app's settings pointed at them, MainActivity launched,
 * its main looper run for a while (-Dkiosk.seconds, default 8), then the text on screen printed
 * and a screenshot written to target/kiosk-start.png. KioskStartTest runs the same path.
 */
open class KioskLauncher : KioskRun() {
    @Test
    fun start() {
        val ui = launch()
        ui.run(1000L * (System.getProperty("kiosk.seconds") ?: "8").toLong())
        println("SCREEN: " + ui.texts())
        ui.screenshot(File("target/kiosk-start.png"))
        // A fresh kiosk has no masjid: it opens the setup wizard.
        assertTrue(ui.texts().toString(), ui.has(FIRST_SETUP_TEXT))
    }

    companion object {
        const val FIRST_SETUP_TEXT = "Wi-Fi"
    }
}
