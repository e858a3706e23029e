/*
 * Sends simulated offline mode events and measures how long simulation stays active, using the
 * shared enabledAtMs timestamp. Any configuration other than DEFAULT starts the timer unless it is
 * already running. A change back to DEFAULT, or a livemode reader connection, ends the timer and
 * reports the elapsed milliseconds.
 */
package com.stripe.terminalsession.observability

import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.SimulatedOfflineModeEvent
import com.stripe.stripeterminal.external.models.SimulatedOfflineModeConfiguration
import com.stripe.time.Clock

internal class DefaultSimulatedOfflineModeLogger(
    private val structuredEventLogger: StructuredEventLogger,
    private val clock: Clock,
) : SimulatedOfflineModeLogger {
    companion object {
        const val LOGGER_NAME = "DefaultSimulatedOfflineModeLogger"
    }

    /**
     * The clock time in milliseconds when simulation was first enabled; it is null while the
     * configuration is DEFAULT.
     */
    private var enabledAtMs: Long? = null

    override fun onConfigurationChanged(
        configuration: SimulatedOfflineModeConfiguration,
    ) {
        val isReset = configuration == SimulatedOfflineModeConfiguration.DEFAULT
        val enabledAt = enabledAtMs
        // For example, if simulation was enabled at 1000 and reset at 4000, duration_ms is 3000. A
        // reset with no earlier enable reports null.
        val durationMs = if (isReset && enabledAt != null) {
            clock.currentTimeMillis() - enabledAt
        } else {
            null
        }
        enabledAtMs = if (isReset) {
            null
        } else {
            // Keeps the earliest start time, so switching between two offline modes does not
            // restart the timer.
            enabledAtMs ?: clock.currentTimeMillis()
        }

        val eventData = EventData(
            simulated_offline_mode_event = SimulatedOfflineModeEvent(
                sdk_offline_mode = configuration.sdkOfflineMode.toProto(),
                reader_offline_mode = configuration.readerOfflineMode.toProto(),
                reset_trigger = if (isReset) {
                    SimulatedOfflineModeEvent.ResetTrigger.MANUAL
                } else {
                    SimulatedOfflineModeEvent.ResetTrigger.RESET_TRIGGER_UNSPECIFIED
                },
                duration_ms = durationMs,
            ),
        )
        structuredEventLogger.log(eventData, LOGGER_NAME)
    }

    /**
     * Always reports both modes as DISABLED, whatever the current configuration is, and clears the
     * timer only after the event is logged.
     */
    override fun onLivemodeReaderConnected() {
        val disabled = SimulatedOfflineModeEvent.SimulatedOfflineMode.DISABLED
        val eventData = EventData(
            simulated_offline_mode_event = SimulatedOfflineModeEvent(
                sdk_offline_mode = disabled,
                reader_offline_mode = disabled,
                reset_trigger = SimulatedOfflineModeEvent.ResetTrigger.LIVEMODE_READER_CONNECTED,
                duration_ms = enabledAtMs?.let { clock.currentTimeMillis() - it },
            ),
        )
        structuredEventLogger.log(eventData, LOGGER_NAME)
        enabledAtMs = null
    }
}
