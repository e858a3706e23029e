/*
 * Sends log calls to a replaceable LogWriter and drops those that fail a minimum-level check. Each
 * public method pairs a LogLevel with a lambda and passes both to logWithMinLevel, which reads
 * minLogLevel and writer at call time, so a change to either affects later calls.
 */
package com.stripe.logwriter

import com.stripe.stripeterminal.log.LogLevel

object AndroidLog : LogLevelAwareWriter {

    override var minLogLevel: LogLevel = LogLevel.WARNING

    internal var writer: LogWriter = PlatformLogWriter

    override fun e(tag: String, message: String) =
        logWithMinLevel(LogLevel.ERROR) { it.e(tag, message) }

    override fun e(tag: String, message: String?, throwable: Throwable?) =
        logWithMinLevel(LogLevel.ERROR) { it.e(tag, message, throwable) }

    override fun w(tag: String, message: String) =
        logWithMinLevel(LogLevel.WARNING) { it.w(tag, message) }

    override fun w(tag: String, message: String?, throwable: Throwable?) =
        logWithMinLevel(LogLevel.WARNING) { it.w(tag, message, throwable) }

    override fun w(tag: String, throwable: Throwable) =
        logWithMinLevel(LogLevel.WARNING) { it.w(tag, throwable) }

    override fun i(tag: String, message: String) =
        logWithMinLevel(LogLevel.INFO) { it.i(tag, message) }

    /**
     * Debug output uses the VERBOSE threshold, the same as v.
     */
    override fun d(tag: String, message: String) =
        logWithMinLevel(LogLevel.VERBOSE) { it.d(tag, message) }

    override fun v(tag: String, message: String) =
        logWithMinLevel(LogLevel.VERBOSE) { it.v(tag, message) }

    private fun logWithMinLevel(level: LogLevel, method: (LogWriter) -> Unit) {
        // Runs only when minLogLevel compares at or above level in LogLevel's declared order.
        if (minLogLevel >= level) {
            method(writer)
        }
    }
}
