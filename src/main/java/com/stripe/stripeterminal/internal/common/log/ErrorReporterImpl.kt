/*
 * Forwards error reports and flushes to the Sentry Scopes instance it receives, converting the
 * flush timeout to whole milliseconds.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.stripeterminal.io.sentry.Scopes
import kotlin.time.Duration

internal class ErrorReporterImpl(
    private val scopes: Scopes
) : ErrorReporter {
    override fun reportError(throwable: Throwable) {
        scopes.captureException(throwable)
    }

    override fun flush(timeout: Duration) {
        scopes.flush(timeout.inWholeMilliseconds)
    }
}
