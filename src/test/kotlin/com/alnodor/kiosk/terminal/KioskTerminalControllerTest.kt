package com.alnodor.kiosk.terminal

import android.os.Looper
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.stubs.KioskBackendStub
import com.alnodor.kiosk.ui.Frequency
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The controller with the real Terminal SDK and the stub backend. Stripe's servers are out of
 * reach here, so the SDK fails where it needs them; that failure must reach the snapshot.
 * One test: Terminal.init binds to the first controller of the process.
 */
@RunWith(RobolectricTestRunner::class)
class KioskTerminalControllerTest {
    private val backend = KioskBackendStub()

    @After
    fun tearDown() = backend.stop()

    private fun pump(ms: Long, until: () -> Boolean) {
        var left = ms
        while (left > 0 && !until()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
    }

    @Test
    fun simulatedReaderFlowShowsTheSdkFailureThenCancelsOnTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val settings = AppSettings(app).apply {
            backendBaseUrl = backend.start()
            masjidSlug = backend.masjid.getString("slug")
            useSimulatedReader = true
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val controller = KioskTerminalController(app, settings, BackendClient(settings), scope)

        controller.connectAutomatically()
        pump(60_000) { controller.snapshot.value.let { it.connected || it.lastError != null } }
        val snap = controller.snapshot.value
        // Terminal.init ran with the app's token provider, which fetched from the stub.
        assertTrue(Terminal.isInitialized())
        assertTrue(backend.connectionTokens.isNotEmpty())
        // The simulated USB reader was discovered (discovery cancelled on the first update) and
        // the connect failed for want of Stripe's servers: that failure is the snapshot's error.
        assertTrue(snap.simulated)
        assertEquals(Transport.USB, snap.transport)
        assertNotNull(snap.serialNumber)
        assertEquals(ConnectionPhase.DISCONNECTED, snap.phase)
        assertNotNull(snap.lastError)
        assertFalse(snap.readyToCollect)

        fun collect(causeId: String = "cause-general"): Throwable? {
            val donation = scope.async {
                runCatching {
                    controller.collectDonation(2500, "usd", causeId, "General Fund", Frequency.ONCE, 12, "", "") {}
                }
            }
            pump(60_000) { donation.isCompleted }
            return donation.getCompleted().exceptionOrNull()
        }
        // The card step: the backend intent is made, then the SDK's call fails.
        val error = collect() as TerminalException
        println("collect failed with: ${error.errorCode} ${error.errorMessage}")
        assertEquals(1, backend.paymentIntents.size)
        val piId = backend.paymentIntents.keys.single()
        val failure = PaymentFailureMapper.map(error.errorCode.name, null, error.errorMessage)
        controller.reuseOrClearAfterFailure(failure)
        if (failure.reusePaymentIntent) {
            // Retry: the same intent is collected again, none is created.
            assertNotNull(collect())
            assertEquals(1, backend.paymentIntents.size)
        } else {
            pump(5_000) { backend.paymentIntents.getValue(piId).getString("status") == "canceled" }
            assertEquals("canceled", backend.paymentIntents.getValue(piId).getString("status"))
            assertNotNull(collect())
        }
        // Cancel from the card step abandons the active intent on the backend.
        val lastId = backend.paymentIntents.keys.last()
        val cancel = scope.async { controller.cancelCollection() }
        pump(10_000) { cancel.isCompleted }
        assertEquals("canceled", backend.paymentIntents.getValue(lastId).getString("status"))
        // An intent prefetched for one cause is not charged when the donor picks another cause
        // for the same amount: that donation gets an intent of its own.
        controller.prefetchPaymentIntent(2500, "usd", "cause-zakat", "Zakat", "", "", "cause")
        pump(10_000) { backend.paymentIntents.values.any { it.getString("fundId") == "cause-zakat" } }
        assertNotNull(collect("cause-school"))
        assertEquals(listOf("cause-zakat", "cause-school"), backend.paymentIntents.values.toList().takeLast(2).map { it.getString("fundId") })
    }
}
