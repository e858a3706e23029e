/*
 * Supplies retry limits, an exponential backoff delay and a substring test that classifies error
 * messages as transient.
 */
package com.alnodor.kiosk.terminal

object BackendRetryPolicy {
    const val TOKEN_MAX_RETRIES = 4
    const val CAPTURE_MAX_RETRIES = 5
    const val BASE_DELAY_MS = 1_000L
    /**
     * With BASE_DELAY_MS at 1000, attempt 0 waits 1000 ms and attempt 4 waits 16000 ms; attempt 5
     * onward is capped at 30000 because 32000 exceeds it.
     */
    const val MAX_DELAY_MS = 30_000L

    // Exponential backoff, capped at MAX_DELAY_MS.
    fun delayMs(attempt: Int): Long = ((1L shl attempt) * BASE_DELAY_MS).coerceAtMost(MAX_DELAY_MS)

    // Treats messages that look like transient network failures as retryable.
    fun isRetryable(message: String): Boolean {
        // Lowercasing first makes every substring check case-insensitive, so "Timeout" and "TIMED
        // OUT" both match.
        val text = message.lowercase()
        return text.contains("timeout") ||
            text.contains("timed out") ||
            text.contains("failed to connect") ||
            text.contains("unable to resolve") ||
            text.contains("connection reset") ||
            text.contains("eof") ||
            text.contains("socket") ||
            text.contains("network") ||
            text.contains("no route") ||
            text.contains("unreachable")
    }
}
