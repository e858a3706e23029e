/*
 * Models a proto3 response with no declared fields, so its only content is the unknownFields bytes
 * that decoding collects. Equality, hashing, size and both encode paths rely only on those bytes.
 * toString prints the same text in every case. redact empties the bytes, giving a message equal to
 * InitializeForBootResponse().
 */
package com.stripe.proto.api.armada

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class InitializeForBootResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InitializeForBootResponse, InitializeForBootResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * The only state to copy is the unknown fields, so build() gives back a message equal to this
     * one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InitializeForBootResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * There is no cache here; the hash is taken from the unknown bytes on each call.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        // Unknown fields are not shown, so two unequal responses can print the same text.
        return "InitializeForBootResponse{}"
    }

    fun copy(unknownFields: ByteString = this.unknownFields): InitializeForBootResponse =
            InitializeForBootResponse(unknownFields)

    class Builder : Message.Builder<InitializeForBootResponse, Builder>() {
        override fun build(): InitializeForBootResponse = InitializeForBootResponse(
                buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<InitializeForBootResponse> =
                object : ProtoAdapter<InitializeForBootResponse>(
                FieldEncoding.LENGTH_DELIMITED,
        InitializeForBootResponse::class,
        "type.googleapis.com/com.stripe.proto.api.armada.InitializeForBootResponse",
        Syntax.PROTO_3,
        null,
        "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
        ) {
            // Example: a response decoded from 4 bytes of unrecognised fields has size 4, and a
            // fresh instance has size 0.
            override fun encodedSize(value: InitializeForBootResponse): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: InitializeForBootResponse) {
                writer.writeBytes(value.unknownFields)
            }

            // The only data written is the unknown bytes, so the forward and reverse writers
            // produce the same result.
            override fun encode(writer: ReverseProtoWriter, value: InitializeForBootResponse) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag is unknown to this message, so each one is stored in unknownFields and
            // nothing is discarded.
            override fun decode(reader: ProtoReader): InitializeForBootResponse {
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return InitializeForBootResponse(
                        unknownFields = unknownFields
                )
            }

            // Clearing the unknown fields leaves an empty message equal to a freshly built one.
            override fun redact(value: InitializeForBootResponse): InitializeForBootResponse =
                    value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        inline fun build(body: Builder.() -> Unit): InitializeForBootResponse = Builder().apply(body).build()
    }
}
