package com.stripe.jvmcore.client

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * A [Sink] decorator that wraps all exceptions thrown by the [delegate] in
 * [WrappedNetworkException], so that failures of the underlying network sink can be told apart
 * from other failures and unwrapped by the caller.
 */
internal class WrappedNetworkSink(private val delegate: Sink) : Sink {

    /**
     * The wrapped sink belongs to OkHttp; closing the gzip stream must not close it.
     */
    override fun close() {
        // The delegate is not closed here.
    }

    @Throws(WrappedNetworkException::class)
    override fun flush() = runWrapping { delegate.flush() }

    /**
     * Timeout is passed through unwrapped.
     */
    override fun timeout() = delegate.timeout()

    @Throws(WrappedNetworkException::class)
    override fun write(source: Buffer, byteCount: Long) = runWrapping {
        delegate.write(source, byteCount)
    }

    @Throws(WrappedNetworkException::class)
    private fun <T> runWrapping(block: () -> T) = runCatching(block).run {
        getOrElse { e -> throw WrappedNetworkException(e) }
    }
}
