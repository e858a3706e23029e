/*
 * Defines a Wire proto3 message that carries one string field, screen_name, under tag 1. When the
 * message is decoded, the ADAPTER keeps tag 1 and gathers all other tags as raw unknown bytes.
 * When it is encoded, the ADAPTER writes screen_name only if it is non-empty, then adds those
 * unknown bytes back so they survive a round trip. New values come from the constructor, copy, the
 * Builder or the build lambda, and redact removes only the unknown bytes.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * The default empty screen_name is the proto3 identity value, and OMIT_IDENTITY means it is left
 * off the wire entirely.
 */
class NoCodePosScreenViewEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "screenName",
        schemaIndex = 0,
    )
    val screen_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosScreenViewEvent, NoCodePosScreenViewEvent.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.screen_name = screen_name
        // Carrying unknownFields into the builder lets build() reattach them, so a
        // newBuilder().build() round trip keeps unrecognized data.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NoCodePosScreenViewEvent) return false
        // Unknown bytes are part of equality, so two events with the same screen_name but
        // different unrecognized tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (screen_name != other.screen_name) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that truly works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + screen_name.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result =
            mutableListOf<String>()
        // Only screen_name is printed, and unknown fields never appear in the text.
        result += """screen_name=${sanitize(screen_name)}"""
        return result.joinToString(
            prefix = "NoCodePosScreenViewEvent{",
            separator = ", ",
            postfix = "}",
        )
    }

    fun copy(
        screen_name: String = this.screen_name,
        unknownFields: ByteString = this.unknownFields,
    ): NoCodePosScreenViewEvent = NoCodePosScreenViewEvent(screen_name, unknownFields)

    class Builder : Message.Builder<NoCodePosScreenViewEvent,
        Builder>() {
        @JvmField
        var screen_name: String = ""

        fun screen_name(screen_name: String): Builder {
            this.screen_name = screen_name
            return this
        }

        // buildUnknownFields returns the bytes gathered by addUnknownFields, or an empty value if
        // none were added.
        override fun build(): NoCodePosScreenViewEvent {
            return NoCodePosScreenViewEvent(
                screen_name = screen_name,
                unknownFields = buildUnknownFields(),
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NoCodePosScreenViewEvent> = object :
            ProtoAdapter<NoCodePosScreenViewEvent>(
                FieldEncoding.LENGTH_DELIMITED,
                NoCodePosScreenViewEvent::class,
                "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosScreenViewEvent",
                Syntax.PROTO_3,
                null,
                "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto",
            ) {
            override fun encodedSize(value: NoCodePosScreenViewEvent): Int {
                var size = value.unknownFields.size
                // This size check must match the emptiness check in both encode methods, or length
                // prefixes computed from this size would be wrong.
                if (value.screen_name != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.screen_name)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: NoCodePosScreenViewEvent) {
                if (value.screen_name != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.screen_name,
                )
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: NoCodePosScreenViewEvent) {
                // The reverse writer fills the buffer from back to front, so writing unknown bytes
                // first still leaves them after field 1, the same layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.screen_name != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.screen_name,
                )
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): NoCodePosScreenViewEvent {
                var screen_name = ""
                // forEachTag returns the bytes captured by readUnknownField, and if tag 1 repeats,
                // the last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> screen_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NoCodePosScreenViewEvent(
                    screen_name = screen_name,
                    unknownFields = unknownFields,
                )
            }

            // Redaction clears only the unknown bytes, and screen_name passes through unchanged.
            override fun redact(value: NoCodePosScreenViewEvent): NoCodePosScreenViewEvent =
                value.copy(
                    unknownFields = ByteString.EMPTY,
                )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs the body on a fresh Builder, then builds, so any field the body leaves unset stays
         * empty.
         */
        fun build(body: Builder.() -> Unit): NoCodePosScreenViewEvent {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
