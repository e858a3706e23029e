package com.stripe.stripeterminal.internal.common.log

import kotlin.time.Duration

/**
 * An interface to report exceptions to crash reporting service.
 */
internal interface ErrorReporter {
    /**
     * Reports the given throwable.
     */
    fun reportError(throwable: Throwable)

    /**
     * Flushes pending reports.
     * @param timeout The maximum time to wait for events to be sent.
     */
    fun flush(timeout: Duration)
}
