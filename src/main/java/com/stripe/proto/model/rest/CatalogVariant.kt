/*
 * Holds one catalog variant as an immutable protocol-buffers message, with a mutable Builder and a
 * Wire ProtoAdapter that sizes, encodes, decodes and redacts it. A value can come from the
 * constructor, from copy, from Builder.build or from ADAPTER.decode reading tagged fields. Every
 * path ends at the primary constructor, which stores an immutable copy of media. Encoding writes
 * fields in tag order for ProtoWriter and in exact reverse for ReverseProtoWriter, and encodedSize
 * must agree byte for byte with both. Unknown fields kept from decoding are written back out and
 * count toward equality and hashing.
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
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every known field is nullable and defaults to null, so an absent field reads as null rather than
 * as a proto3 default such as an empty string or 0. media defaults to an empty list, and
 * unknownFields holds raw bytes for tags this class does not know.
 */
class CatalogVariant(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 0)
    @JvmField
    val id: String? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 1)
    @JvmField
    val created: Long? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2)
    @JvmField
    val sku: String? = null,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 3)
    @JvmField
    val title: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.stripe.proto.model.rest.CatalogProductDescription#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    @JvmField
    val description: CatalogProductDescription? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.stripe.proto.model.rest.CatalogAmount#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    @JvmField
    val price: CatalogAmount? = null,
    media: List<CatalogMedia> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogVariant, CatalogVariant.Builder>(ADAPTER, unknownFields) {
    /**
     * Tag 7 is repeated, so each element travels as its own tagged entry. immutableCopyOf stores a
     * copy, so a caller who later changes the list they passed in does not change this message.
     * Decode relies on this, since it hands over its own mutable list.
     */
    @field:WireField(
        tag = 7,
        adapter = "com.stripe.proto.model.rest.CatalogMedia#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 6
    )
    @JvmField
    val media: List<CatalogMedia> = immutableCopyOf("media", media)

    /**
     * Copies every field, unknown bytes included. Calling build() on a builder that was never
     * changed therefore gives a message equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.created = created
        builder.sku = sku
        builder.title = title
        builder.description = description
        builder.price = price
        // The builder shares the immutable list rather than copying it. Builder.media replaces the
        // reference and never mutates it, so sharing cannot leak changes back into this message.
        builder.media = media
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CatalogVariant) return false
        // Unknown bytes are compared before the known fields. Two messages with the same known
        // fields are unequal if they kept different unrecognised data.
        if (unknownFields != other.unknownFields) return false
        return id == other.id
                && created == other.created
                && sku == other.sku
                && title == other.title
                && description == other.description
                && price == other.price
                && media == other.media
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means it has not been computed yet. A hash that
        // truly comes out as 0 is simply recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For
            // example, a running value r followed by a null id gives r*37.
            result = result * 37 + (id?.hashCode() ?: 0)
            result = result * 37 + (created?.hashCode() ?: 0)
            result = result * 37 + (sku?.hashCode() ?: 0)
            result = result * 37 + (title?.hashCode() ?: 0)
            result = result * 37 + (description?.hashCode() ?: 0)
            result = result * 37 + (price?.hashCode() ?: 0)
            result = result * 37 + media.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Null fields and an empty media list are left out. A message with only created = 5 prints as
     * CatalogVariant{created=5}. String fields go through sanitize before they are joined.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (id != null) result += """id=${sanitize(id)}"""
        if (created != null) result += """created=$created"""
        if (sku != null) result += """sku=${sanitize(sku)}"""
        if (title != null) result += """title=${sanitize(title)}"""
        if (description != null) result += """description=$description"""
        if (price != null) result += """price=$price"""
        if (media.isNotEmpty()) result += """media=$media"""
        return result.joinToString(prefix = "CatalogVariant{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value. The result goes through the constructor, so
     * media is copied into an immutable list again.
     */
    fun copy(
        id: String? = this.id,
        created: Long? = this.created,
        sku: String? = this.sku,
        title: String? = this.title,
        description: CatalogProductDescription? = this.description,
        price: CatalogAmount? = this.price,
        media: List<CatalogMedia> = this.media,
        unknownFields: ByteString = this.unknownFields
    ): CatalogVariant = CatalogVariant(id, created, sku, title, description, price, media, unknownFields)

    /**
     * Mutable staging area with no validation except the null check on media elements. Fields can
     * be set in any order before build().
     */
    class Builder :
            Message.Builder<CatalogVariant, Builder>() {
        @JvmField
        var id: String? = null

        @JvmField
        var created: Long? = null

        @JvmField
        var sku: String? = null

        @JvmField
        var title: String? = null

        @JvmField
        var description: CatalogProductDescription? = null

        @JvmField
        var price: CatalogAmount? = null

        @JvmField
        var media: List<CatalogMedia> = emptyList()

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun created(created: Long?): Builder {
            this.created = created
            return this
        }

        fun sku(sku: String?): Builder {
            this.sku = sku
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun description(description: CatalogProductDescription?): Builder {
            this.description = description
            return this
        }

        fun price(price: CatalogAmount?): Builder {
            this.price = price
            return this
        }

        fun media(media: List<CatalogMedia>): Builder {
            // Throws if the list holds a null element, which a Java caller could pass. The
            // non-null element type of the message therefore holds.
            checkElementsNotNull(media)
            this.media = media
            return this
        }

        // buildUnknownFields collects any bytes added through addUnknownFields, such as those
        // copied in by newBuilder.
        override fun build(): CatalogVariant = CatalogVariant(
            id,
            created,
            sku,
            title,
            description,
            price,
            media,
            buildUnknownFields()
        )
    }

    companion object {
        /**
         * Encoded as length-delimited when nested inside another message. It carries the type URL
         * used to identify this message type and is marked proto3.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CatalogVariant> = object :
                ProtoAdapter<CatalogVariant>(
            FieldEncoding.LENGTH_DELIMITED,
            CatalogVariant::class,
            "type.googleapis.com/com.stripe.proto.model.rest.CatalogVariant",
            Syntax.PROTO_3,
            null,
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
            // Must equal the number of bytes either encode method writes. Null fields and an empty
            // media list add 0, and retained unknown bytes count at their raw length.
            override fun encodedSize(value: CatalogVariant): Int {
                var size = value.unknownFields.size
                size += STRING.encodedSizeWithTag(1, value.id)
                size += INT64.encodedSizeWithTag(2, value.created)
                size += STRING.encodedSizeWithTag(3, value.sku)
                size += STRING.encodedSizeWithTag(4, value.title)
                if (value.description != null) size +=
                        CatalogProductDescription.ADAPTER.encodedSizeWithTag(5, value.description)
                if (value.price != null) size +=
                        CatalogAmount.ADAPTER.encodedSizeWithTag(6, value.price)
                // The repeated adapter adds a tag and length for every element. Three media items
                // add three tagged entries.
                size += CatalogMedia.ADAPTER.asRepeated().encodedSizeWithTag(7, value.media)
                return size
            }

            // Writes tags 1 to 7 in ascending order and appends the unknown bytes last.
            // ProtoAdapter.encodeWithTag writes nothing for a null value.
            override fun encode(writer: ProtoWriter, value: CatalogVariant) {
                STRING.encodeWithTag(writer, 1, value.id)
                INT64.encodeWithTag(writer, 2, value.created)
                STRING.encodeWithTag(writer, 3, value.sku)
                STRING.encodeWithTag(writer, 4, value.title)
                if (value.description != null) {
                    CatalogProductDescription.ADAPTER.encodeWithTag(
                        writer,
                        5,
                        value.description
                    )
                }
                if (value.price != null) {
                    CatalogAmount.ADAPTER.encodeWithTag(writer, 6, value.price)
                }
                CatalogMedia.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.media)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the end backward. Writing unknown bytes first
            // and tag 1 last produces the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: CatalogVariant) {
                writer.writeBytes(value.unknownFields)
                CatalogMedia.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.media)
                if (value.price != null) {
                    CatalogAmount.ADAPTER.encodeWithTag(writer, 6, value.price)
                }
                if (value.description != null) {
                    CatalogProductDescription.ADAPTER.encodeWithTag(
                        writer,
                        5,
                        value.description
                    )
                }
                STRING.encodeWithTag(writer, 4, value.title)
                STRING.encodeWithTag(writer, 3, value.sku)
                INT64.encodeWithTag(writer, 2, value.created)
                STRING.encodeWithTag(writer, 1, value.id)
            }

            // Starts every field at null and media at an empty list. A field missing from the
            // input therefore stays null.
            override fun decode(reader: ProtoReader): CatalogVariant {
                var id: String? = null
                var created: Long? = null
                var sku: String? = null
                var title: String? = null
                var description: CatalogProductDescription? = null
                var price: CatalogAmount? = null
                val media = mutableListOf<CatalogMedia>()
                // forEachTag calls the block once per tag in input order and returns the bytes
                // gathered by readUnknownField for unmatched tags.
                val unknownFields = reader.forEachTag { tag ->
                     when (tag) {
                         // A singular field seen twice keeps the later value. If tag 4 arrives as
                         // "a" and then "b", title ends as "b". The same replacement applies to
                         // description and price.
                         1 -> id = STRING.decode(reader)
                         2 -> created = INT64.decode(reader)
                         3 -> sku = STRING.decode(reader)
                         4 -> title = STRING.decode(reader)
                         5 -> description = CatalogProductDescription.ADAPTER.decode(reader)
                         6 -> price = CatalogAmount.ADAPTER.decode(reader)
                         // Each occurrence of tag 7 appends one element, so media keeps its input
                         // order.
                         7 -> media.add(CatalogMedia.ADAPTER.decode(reader))
                         else -> reader.readUnknownField(tag)
                     }
                }
                return CatalogVariant(
                    id = id,
                    created = created,
                    sku = sku,
                    title = title,
                    description = description,
                    price = price,
                    media = media,
                    unknownFields = unknownFields
                )
            }

            // Nested messages go through their own adapters' redact. id, sku, title and created
            // are kept unchanged. Unknown bytes are dropped, so no unrecognised data survives
            // redaction.
            override fun redact(value: CatalogVariant): CatalogVariant = value.copy(
                description = value.description?.let(CatalogProductDescription.ADAPTER::redact),
                price = value.price?.let(CatalogAmount.ADAPTER::redact),
                media = value.media.redactElements(CatalogMedia.ADAPTER),
                unknownFields = okio.ByteString.EMPTY
            )
        }

        /**
         * Lets Kotlin callers write CatalogVariant.build { title = "x" }. This creates a Builder,
         * applies the block, and builds once.
         */
        fun build(block: Builder.() -> Unit): CatalogVariant = Builder().apply(block).build()

        /**
         * Fixes the Java serialization version identifier at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
