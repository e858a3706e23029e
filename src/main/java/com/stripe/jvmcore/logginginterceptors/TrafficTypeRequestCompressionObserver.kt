/*
 * Turns request body compression results into log lines and, for failures, a failure report.
 * Success logging happens only when the constructor flag is set; failures are always logged at
 * error level and then passed to the reporter. Messages name the service and method from the
 * request's TrafficType tag, or the HTTP method and URL when the request has no such tag. Every
 * logging and reporting step runs in a wrapper that discards anything thrown.
 */
package com.stripe.jvmcore.logginginterceptors

import com.stripe.jvmcore.client.RequestCompressionObserver
import com.stripe.jvmcore.traffictype.TrafficType
import com.stripe.logwriter.PlatformLogWriter
import okhttp3.Request

internal class TrafficTypeRequestCompressionObserver(
    private val logSuccess: Boolean,
    private val failureReporter: RequestCompressionFailureReporter
) : RequestCompressionObserver {
    override fun onRequestCompressed(
        request: Request,
        originalBytes: Long,
        compressedBytes: Long
    ) {
        // Returning here skips building the message entirely when success logging is off.
        if (!logSuccess) {
            return
        }
        runObserverCallback {
            PlatformLogWriter.i(
                "RequestCompression",
                buildMessage(
                    request = request,
                    originalBytes = originalBytes,
                    compressedBytes = compressedBytes,
                    detail = "compressed request body"
                )
            )
        }
    }

    override fun onRequestCompressionFailed(
        request: Request,
        originalBytes: Long,
        compressedBytes: Long,
        throwable: Throwable
    ) {
        // The tag is null for untagged requests, so the reporter then gets null service and
        // method.
        val trafficType = request.tag(TrafficType::class.java)
        runObserverCallback {
            PlatformLogWriter.e(
                "RequestCompression",
                buildMessage(
                    request = request,
                    originalBytes = originalBytes,
                    compressedBytes = compressedBytes,
                    detail = "failed to compress request body"
                ),
                throwable
            )
        }
        // This is a separate wrapper so that a throwing log call cannot prevent the report.
        runObserverCallback {
            failureReporter.reportFailure(
                service = trafficType?.service,
                method = trafficType?.method,
                originalBytes = originalBytes,
                compressedBytes = compressedBytes,
                throwable = throwable
            )
        }
    }
}

private fun buildMessage(
    request: Request,
    originalBytes: Long,
    compressedBytes: Long,
    detail: String
): String {
    // For example, a tagged request gives "compressed request body service=S method=M
    // original_bytes=1000 compressed_bytes=300".
    val target = request.tag(TrafficType::class.java)?.let { "service=${it.service} method=${it.method}" }
        ?: "http_method=${request.method} url=${request.url}"
    return "$detail $target original_bytes=$originalBytes compressed_bytes=$compressedBytes"
}

private fun runObserverCallback(block: () -> Unit) {
    // This catches Throwable, so Errors thrown by the callbacks are dropped as well.
    try {
        block()
    } catch (e: Throwable) {
        // Swallow implementation exceptions
    }
}
