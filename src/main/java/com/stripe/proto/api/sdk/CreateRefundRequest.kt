/*
 * Wraps a refund request as an immutable proto3 message: an optional nested RefundChargeRequest,
 * an idempotency key whose field is marked redacted, and any unrecognized wire fields. The
 * companion ADAPTER sizes, encodes and decodes it. It hands field 1 to RefundChargeRequest.ADAPTER
 * and field 2 to the string adapter, and omits either field when it holds its default (null or
 * empty). Redaction follows the same nesting: redact clears the key and asks the nested adapter to
 * redact its own message, while toString never prints the key. Builder, copy and newBuilder move
 * values between mutable and immutable forms and keep unknown fields.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.api.rest.RefundChargeRequest
import java.io.IOException
import okio.ByteString

class CreateRefundRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.rest.RefundChargeRequest#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "createRefundRequest",
        schemaIndex = 0
    )
    @JvmField
    val create_refund_request: RefundChargeRequest? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        redacted = true,
        jsonName = "idempotencyKey",
        schemaIndex = 1
    )
    @JvmField
    val idempotency_key: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateRefundRequest, CreateRefundRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * The nested message reference and the unknown bytes both pass to the Builder, so build after
     * newBuilder yields an equal message.
     */
    override fun newBuilder(): Builder = Builder().also {
        it.create_refund_request = this.create_refund_request
        it.idempotency_key = this.idempotency_key
        it.addUnknownFields(this.unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateRefundRequest) return false
        if (this.unknownFields != other.unknownFields) return false
        // The nested message is compared with its own equals, and null matches only null.
        if (this.create_refund_request != other.create_refund_request) return false
        if (this.idempotency_key != other.idempotency_key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // An absent nested message contributes 0, so null and a present message generally hash
            // differently.
            result = result * 37 + (create_refund_request?.hashCode() ?: 0)
            result = result * 37 + idempotency_key.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The nested message appears only when present, through its own toString. The key is
        // replaced by a fixed mask whatever its value, even when empty, so logs never reveal it.
        if (create_refund_request != null) result += """create_refund_request=$create_refund_request"""
        result += """idempotency_key=██"""
        return result.joinToString(
            prefix = "CreateRefundRequest{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        create_refund_request: RefundChargeRequest? = this.create_refund_request,
        idempotency_key: String = this.idempotency_key,
        unknownFields: ByteString = this.unknownFields
    ): CreateRefundRequest = CreateRefundRequest(create_refund_request, idempotency_key, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<CreateRefundRequest> = object :
            ProtoAdapter<CreateRefundRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                CreateRefundRequest::class, 
                "type.googleapis.com/com.stripe.proto.api.sdk.CreateRefundRequest", 
                Syntax.PROTO_3, 
                null,
                "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
            ) {
            override fun encodedSize(value: CreateRefundRequest): Int {
                var size = value.unknownFields.size
                // Null means the field is absent, so nothing is counted. When present,
                // encodedSizeWithTag includes the tag and the length prefix that wraps the nested
                // bytes.
                if (value.create_refund_request != null) {
                    size += RefundChargeRequest.ADAPTER.encodedSizeWithTag(1, value.create_refund_request)
                }
                if (value.idempotency_key != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.idempotency_key)
                }
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: CreateRefundRequest) {
                if (value.create_refund_request != null) {
                    RefundChargeRequest.ADAPTER.encodeWithTag(writer, 1, value.create_refund_request)
                }
                // An empty key is treated as unset and not written, matching the check in
                // encodedSize.
                if (value.idempotency_key != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.idempotency_key)
                }
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: CreateRefundRequest) {
                // The reverse writer fills output from the end, so unknown bytes go first and
                // field 1 last, giving the same order as the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.idempotency_key != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.idempotency_key)
                }
                if (value.create_refund_request != null) {
                    RefundChargeRequest.ADAPTER.encodeWithTag(writer, 1, value.create_refund_request)
                }
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): CreateRefundRequest {
                // Starting from the defaults means a missing tag leaves null or empty. If tag 1
                // appears twice, the second decoded message replaces the first instead of being
                // combined with it.
                var create_refund_request: RefundChargeRequest? = null
                var idempotency_key: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The nested adapter reads exactly the length-delimited span of this
                        // field, so decoding of the outer message resumes at the next tag.
                        1 -> create_refund_request = RefundChargeRequest.ADAPTER.decode(reader)
                        2 -> idempotency_key = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateRefundRequest(
                    create_refund_request = create_refund_request,
                    idempotency_key = idempotency_key,
                    unknownFields = unknownFields
                )
            }

            // The key is cleared, the nested message is redacted by its own adapter, and unknown
            // bytes are dropped. Because the key becomes empty, re-encoding a redacted message
            // writes no tag 2 at all.
            override fun redact(`value`: CreateRefundRequest): CreateRefundRequest = value.copy(
                create_refund_request = value.create_refund_request?.let(RefundChargeRequest.ADAPTER::redact),
                idempotency_key = "",
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Lets callers fill a Builder inside a lambda and get the finished message in one
        // expression.
        inline fun build(body: Builder.() -> Unit): CreateRefundRequest = Builder().apply(body).build()
    }

    /**
     * The Builder holds plain mutable fields and does no checks. build pairs them with the
     * collected unknown fields and leaves the Builder reusable.
     */
    class Builder : Message.Builder<CreateRefundRequest, Builder>() {
        @JvmField
        var create_refund_request: RefundChargeRequest? = null

        @JvmField
        var idempotency_key: String = ""

        fun create_refund_request(create_refund_request: RefundChargeRequest?): Builder = apply {
            this.create_refund_request = create_refund_request
        }

        fun idempotency_key(idempotency_key: String): Builder = apply {
            this.idempotency_key = idempotency_key
        }

        public override fun build(): CreateRefundRequest = CreateRefundRequest(
            create_refund_request = create_refund_request,
            idempotency_key = idempotency_key,
            unknownFields = buildUnknownFields()
        )
    }
}
