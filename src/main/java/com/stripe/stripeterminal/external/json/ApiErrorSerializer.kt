/*
 * Converts an ApiError to and from the encoded form of its inner error alone, so the wrapper adds
 * no enclosing object. Both directions delegate to the InnerError serializer.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.serialization.InnerError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ApiErrorSerializer : KSerializer<ApiError> {
    override val descriptor = buildClassSerialDescriptor("ApiError") {
        element("error", InnerError.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: ApiError) {
        InnerError.serializer().serialize(encoder, value.error)
    }

    /**
     * Reads the inner error directly from the decoder and wraps it, which mirrors how serialize
     * writes it.
     */
    override fun deserialize(decoder: Decoder): ApiError {
        val error = InnerError.serializer().deserialize(decoder)
        return ApiError(error)
    }
}
