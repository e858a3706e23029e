/*
 * Decides when a disconnected reader should be retried and how often health is polled: every 10 s
 * when healthy, every 3 s when not.
 */
package com.alnodor.kiosk.terminal

object ConnectionWatchdogPolicy {
    const val HEALTHY_POLL_MS = 10_000L
    const val UNHEALTHY_POLL_MS = 3_000L
    const val READER_RETRY_MS = 5_000L

    /**
     * Only IDLE and DISCONNECTED qualify, so no retry is requested during discovery, connecting,
     * reconnecting or updating.
     */
    fun shouldRetryReader(phase: ConnectionPhase, connected: Boolean): Boolean =
        !connected && (phase == ConnectionPhase.IDLE || phase == ConnectionPhase.DISCONNECTED)

    fun readerTapShouldReconnect(phase: ConnectionPhase): Boolean =
        phase == ConnectionPhase.IDLE || phase == ConnectionPhase.DISCONNECTED

    fun nextHealthPollDelayMs(apiHealthy: Boolean): Long =
        if (apiHealthy) HEALTHY_POLL_MS else UNHEALTHY_POLL_MS
}
