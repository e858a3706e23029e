/*
 * Wraps an optional DeviceInfo as the only field of a proto3 request message. A null field means
 * it is absent: it is not encoded, it hashes as 0 and toString leaves it out. ADAPTER handles the
 * outer tag and unknown fields itself and hands the nested value to DeviceInfo.ADAPTER for sizing,
 * writing, reading and redaction. Unknown tags are kept as raw bytes through a decode and a
 * re-encode, and they count toward equality.
 */
package com.stripe.proto.api.armada

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

class InitializeForBootRequest(
    device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InitializeForBootRequest, InitializeForBootRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * For a message-typed field, null is the identity value, so only a non-null DeviceInfo is
     * written under tag 1.
     */
    @field:WireField(
            tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
    )
    @JvmField
    val device_info: DeviceInfo? = device_info

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.device_info = device_info
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InitializeForBootRequest) return false
        // Unknown fields are compared before the device info, so a difference in unrecognised tags
        // alone makes two requests unequal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device info adds 0, so a request holding no device info and no unknown fields
            // hashes to the hash of the empty ByteString.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Appends the nested message's own toString, so whatever that prints for its fields
        // appears here as well.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "InitializeForBootRequest{", separator = ", ", postfix = "}")
    }

    fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
            this.unknownFields): InitializeForBootRequest = InitializeForBootRequest(device_info,
            unknownFields)

    class Builder : Message.Builder<InitializeForBootRequest, Builder>() {
        @JvmField
        var device_info: DeviceInfo? = null

        fun device_info(device_info: DeviceInfo?): Builder {
            this.device_info = device_info
            return this
        }

        override fun build(): InitializeForBootRequest = InitializeForBootRequest(
                device_info,
                buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<InitializeForBootRequest> = object : ProtoAdapter<InitializeForBootRequest>(
                FieldEncoding.LENGTH_DELIMITED,
        InitializeForBootRequest::class,
        "type.googleapis.com/com.stripe.proto.api.armada.InitializeForBootRequest",
        Syntax.PROTO_3,
        null,
        "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
        ) {
            override fun encodedSize(value: InitializeForBootRequest): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag adds the tag byte and the length prefix to the nested
                // DeviceInfo's own size.
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: InitializeForBootRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                // Unknown bytes go after the known field, as raw bytes that already carry their
                // own tags.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: InitializeForBootRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): InitializeForBootRequest {
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second tag 1 replaces the earlier DeviceInfo instead of merging into
                        // it.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return InitializeForBootRequest(
                        device_info = device_info,
                        unknownFields = unknownFields
                )
            }

            // Redaction passes down into DeviceInfo.ADAPTER.redact, while a null device info stays
            // null and all unknown fields are dropped.
            override fun redact(value: InitializeForBootRequest): InitializeForBootRequest = value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Builds through a lambda on a fresh Builder, for example build { device_info = info }.
         */
        inline fun build(body: Builder.() -> Unit): InitializeForBootRequest = Builder().apply(body).build()
    }
}
