/*
 * Reports a failed request body compression, putting the sizes involved into one message and
 * keeping the underlying cause.
 */
package com.stripe.stripeterminal.internal.common.crpc

internal class RequestCompressionFailureException(
    service: String?,
    method: String?,
    originalBytes: Long,
    compressedBytes: Long,
    cause: Throwable
) : IllegalStateException(
    compressionFailureMessage(
        service = service,
        method = method,
        originalBytes = originalBytes,
        compressedBytes = compressedBytes
    ),
    cause
) {
    /**
     * The message helper lives in the companion because it is evaluated in the superclass
     * constructor call, before any instance exists.
     */
    private companion object {
        private fun compressionFailureMessage(
            service: String?,
            method: String?,
            originalBytes: Long,
            compressedBytes: Long
        ): String = buildString {
            append("Failed to compress request body ")
            append(buildString {
                // service and method are only appended when they are available
                service?.let { append("service=$it ") }
                method?.let { append("method=$it ") }
            })
            // For example, service "Foo", no method, 100 and 0 bytes give "Failed to compress
            // request body service=Foo original_bytes=100 compressed_bytes=0".
            append("original_bytes=$originalBytes")
            append(" compressed_bytes=$compressedBytes")
        }
    }
}
