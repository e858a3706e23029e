/*
 * Holds a product description as a protobuf message whose only known field is the plain text at
 * tag 1. It has the same shape as the product message: an immutable value, a Builder reached
 * through newBuilder or the companion build function, and a companion ADAPTER that sizes, encodes,
 * decodes and redacts it. Bytes under tags other than 1 are kept in unknownFields, so they survive
 * a decode followed by a re-encode.
 */
package com.stripe.proto.model.rest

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

class CatalogProductDescription(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val plain: String? = null,

    unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogProductDescription, CatalogProductDescription.Builder>(ADAPTER, unknownFields) {
    /**
     * Carries unknownFields into the Builder so that building without edits gives an equal
     * message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.plain = plain
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Two descriptions with the same plain text but different preserved unknown bytes compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CatalogProductDescription) return false
        if (unknownFields != other.unknownFields) return false
        if (plain != other.plain) return false
        return true
    }

    /**
     * Cached in the inherited field, with 0 meaning not yet computed. With unknownFields hash h, a
     * null plain gives h·37 and a set plain gives h·37 plus the string's hash, wrapping on
     * overflow.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (plain?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Prints CatalogProductDescription{} when plain is null; otherwise the text passes through
     * sanitize first.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (plain != null) result += """plain=${sanitize(plain)}"""
        return result.joinToString(prefix = "CatalogProductDescription{", separator = ", ", postfix =
            "}")
    }

    /**
     * Either argument can be overridden alone, so copy(plain = "x") keeps the current
     * unknownFields.
     */
    fun copy(plain: String? = this.plain, unknownFields: ByteString = this.unknownFields): CatalogProductDescription = CatalogProductDescription(plain, unknownFields)

    class Builder : Message.Builder<CatalogProductDescription, Builder>() {
        @JvmField
        var plain: String? = null

        fun plain(plain: String?): Builder {
            this.plain = plain
            return this
        }

        override fun build(): CatalogProductDescription = CatalogProductDescription(
            plain = plain,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CatalogProductDescription> = object :
            ProtoAdapter<CatalogProductDescription>(
            FieldEncoding.LENGTH_DELIMITED, 
            CatalogProductDescription::class, 
            "type.googleapis.com/com.stripe.proto.model.rest.CatalogProductDescription",
            Syntax.PROTO_3, 
            null, 
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
            ) {
            // Must match encode byte for byte: the size of tag 1 plus the length of unknownFields.
            override fun encodedSize(value: CatalogProductDescription): Int {
                var size = value.unknownFields.size
                size += STRING.encodedSizeWithTag(1, value.plain)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CatalogProductDescription) {
                STRING.encodeWithTag(writer, 1, value.plain)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so writing unknownFields first places those
            // bytes after tag 1 in the final output.
            override fun encode(writer: ReverseProtoWriter, value: CatalogProductDescription) {
                writer.writeBytes(value.unknownFields)
                STRING.encodeWithTag(writer, 1, value.plain)
            }

            // A repeated tag 1 overwrites the earlier value, so the last one wins; empty input
            // yields a null plain and empty unknownFields.
            override fun decode(reader: ProtoReader): CatalogProductDescription {
                var plain: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> plain = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CatalogProductDescription(
                    plain = plain,
                    unknownFields = unknownFields
                )
            }

            // Keeps plain and drops only unknownFields, so redaction leaves the description text
            // visible.
            override fun redact(value: CatalogProductDescription): CatalogProductDescription = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs the lambda on a fresh Builder, for example setting plain, and then builds the
         * message from it.
         */
        fun build(body: Builder.() -> Unit): CatalogProductDescription = Builder().apply(body).build()
    }
}
