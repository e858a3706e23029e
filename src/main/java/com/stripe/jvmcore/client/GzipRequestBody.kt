/*
 * Gzips a request body on its way to the network sink, counting bytes before and after compression
 * and reporting both counts to an observer on success or failure. Errors from the network sink are
 * unwrapped and rethrown without a failure report.
 */
package com.stripe.jvmcore.client

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * A [RequestBody] which gzips its output.
 */
private class GzipRequestBody(
    private val delegate: RequestBody,
    private val request: Request,
    private val requestCompressionObserver: RequestCompressionObserver,
) : RequestBody() {
    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * The compressed size is unknown until the body is written, so -1 tells OkHttp the length is
     * unknown.
     */
    override fun contentLength() = -1L

    override fun isDuplex(): Boolean = delegate.isDuplex()

    override fun isOneShot(): Boolean = delegate.isOneShot()

    override fun writeTo(sink: BufferedSink) {
        // The inner counter measures compressed bytes reaching the network, and the outer one
        // measures uncompressed bytes fed to gzip.
        val countingNetworkSink = CountingSink(WrappedNetworkSink(sink))
        val countingGzipSink = CountingSink(GzipSink(countingNetworkSink))

        try {
            // Closing the buffer finishes the gzip stream before the counts are read.
            countingGzipSink.buffer().use { gzipSink ->
                delegate.writeTo(gzipSink)
            }

            runObserverCallback {
                requestCompressionObserver.onRequestCompressed(
                    request,
                    countingGzipSink.byteCount,
                    countingNetworkSink.byteCount,
                )
            }
        } catch (e: WrappedNetworkException) {
            // Network failures are passed on unwrapped, without reporting a compression failure
            throw e.cause
        } catch (e: Throwable) {
            runObserverCallback {
                requestCompressionObserver.onRequestCompressionFailed(
                    request,
                    countingGzipSink.byteCount,
                    countingNetworkSink.byteCount,
                    e,
                )
            }
            throw e
        }
    }

    /**
     * Observer exceptions are swallowed, so they never replace the request's own outcome.
     */
    private fun runObserverCallback(callback: () -> Unit) {
        try {
            callback()
        } catch (e: Throwable) {
            // Swallow implementation exceptions
        }
    }
}
