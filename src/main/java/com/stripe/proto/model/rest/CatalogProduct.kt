/*
 * Models a catalog product as an immutable protobuf message on the Wire runtime, with three
 * optional scalars, two optional nested messages and two repeated lists. Instances come from the
 * constructor, from copy, or from a Builder reached through newBuilder or the companion build
 * function, whose build call turns the Builder's mutable fields into a new message. The companion
 * ADAPTER does all wire-format work: encodedSize and the two encode methods write fields by tag
 * number, decode reads tags in any order back into an instance, and redact strips nested content
 * and unknown bytes. Bytes under tags the decoder does not recognise are kept in unknownFields, so
 * they survive a decode followed by an encode.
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
 * Tag numbers 1 to 7 fix the wire format, so renumbering a field breaks data already encoded;
 * scalar fields are nullable so that an unset value stays distinct from an empty string or zero,
 * and the two nested messages are written only when non-null.
 */
class CatalogProduct(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val id: String? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 1
    )
    val created: Long? = null,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2
    )
    val title: String? = null,

    @field:WireField(
        tag = 4,
        label = WireField.Label.OMIT_IDENTITY,
        adapter = "com.stripe.proto.model.rest.CatalogProductDescription#ADAPTER",
        schemaIndex = 3
    )
    val description: CatalogProductDescription? = null,

    @field:WireField(
        tag = 5,
        label = WireField.Label.OMIT_IDENTITY,
        adapter = "com.stripe.proto.model.rest.CatalogPriceRange#ADAPTER",
        jsonName = "priceRange",
        schemaIndex = 4
    )
    val price_range: CatalogPriceRange? = null,

    media: List<CatalogMedia> = emptyList(),

    variants: List<CatalogVariant> = emptyList(),

    unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogProduct, CatalogProduct.Builder>(ADAPTER, unknownFields) {
    /**
     * REPEATED means each list element is written as its own tag-6 record, and decode appends
     * records in the order met, so list order survives a round trip.
     */
    @field:WireField(
        tag = 6,
        label = WireField.Label.REPEATED,
        adapter = "com.stripe.proto.model.rest.CatalogMedia#ADAPTER",
        schemaIndex = 5
    )
    /**
     * Inside this initializer the right-hand media is the constructor parameter of the same name,
     * not this property, which the parameter shadows.
     */
    val media: List<CatalogMedia> = immutableCopyOf("media", media)

    @field:WireField(
        tag = 7,
        label = WireField.Label.REPEATED,
        adapter = "com.stripe.proto.model.rest.CatalogVariant#ADAPTER",
        schemaIndex = 6
    )
    val variants: List<CatalogVariant> = immutableCopyOf("variants", variants)

    /**
     * Copies every field plus unknownFields into a fresh Builder, so calling build on it without
     * edits yields a message equal to this one; the lists are handed over by reference.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.created = created
        builder.title = title
        builder.description = description
        builder.price_range = price_range
        builder.media = media
        builder.variants = variants
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * unknownFields takes part in equality, so two products with the same known fields but
     * different preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CatalogProduct) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (created != other.created) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (price_range != other.price_range) return false
        if (media != other.media) return false
        if (variants != other.variants) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, which
     * holds because the message cannot change. Int arithmetic wraps on overflow. Worked: with
     * unknownFields hash h, every scalar and nested field null and both lists empty (an empty List
     * hashes to 1), the result is h·37^7 + 37 + 1.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (id?.hashCode() ?: 0)
            result = result * 37 + (created?.hashCode() ?: 0)
            result = result * 37 + (title?.hashCode() ?: 0)
            result = result * 37 + (description?.hashCode() ?: 0)
            result = result * 37 + (price_range?.hashCode() ?: 0)
            result = result * 37 + media.hashCode()
            result = result * 37 + variants.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Only set fields appear, so an all-default product prints as CatalogProduct{}; string fields
     * pass through sanitize, while nested messages and lists use their own toString.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (id != null) result += """id=${sanitize(id)}"""
        if (created != null) result += """created=$created"""
        if (title != null) result += """title=${sanitize(title)}"""
        if (description != null) result += """description=$description"""
        if (price_range != null) result += """price_range=$price_range"""
        if (media.isNotEmpty()) result += """media=$media"""
        if (variants.isNotEmpty()) result += """variants=$variants"""
        return result.joinToString(prefix = "CatalogProduct{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(title = "x") changes only title; the
     * new instance runs the constructor again, including immutableCopyOf on both lists.
     */
    fun copy(
        id: String? = this.id,
        created: Long? = this.created,
        title: String? = this.title,
        description: CatalogProductDescription? = this.description,
        price_range: CatalogPriceRange? = this.price_range,
        media: List<CatalogMedia> = this.media,
        variants: List<CatalogVariant> = this.variants,
        unknownFields: ByteString = this.unknownFields
    ): CatalogProduct = CatalogProduct(id, created, title, description, price_range, media, variants,
        unknownFields)

    class Builder : Message.Builder<CatalogProduct, Builder>() {
        @JvmField
        var id: String? = null

        @JvmField
        var created: Long? = null

        @JvmField
        var title: String? = null

        @JvmField
        var description: CatalogProductDescription? = null

        @JvmField
        var price_range: CatalogPriceRange? = null

        @JvmField
        var media: List<CatalogMedia> = emptyList()

        @JvmField
        var variants: List<CatalogVariant> = emptyList()

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun created(created: Long?): Builder {
            this.created = created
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

        fun price_range(price_range: CatalogPriceRange?): Builder {
            this.price_range = price_range
            return this
        }

        // checkElementsNotNull runs before storing the list; assigning the public media field
        // directly skips this check.
        fun media(media: List<CatalogMedia>): Builder {
            checkElementsNotNull(media)
            this.media = media
            return this
        }

        // Same element check as media; direct assignment to the variants field bypasses it.
        fun variants(variants: List<CatalogVariant>): Builder {
            checkElementsNotNull(variants)
            this.variants = variants
            return this
        }

        // buildUnknownFields supplies the bytes added through addUnknownFields, such as those
        // newBuilder copied from an existing message.
        override fun build(): CatalogProduct = CatalogProduct(
            id = id,
            created = created,
            title = title,
            description = description,
            price_range = price_range,
            media = media,
            variants = variants,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * LENGTH_DELIMITED because a CatalogProduct nested in another message is written as a
         * length-prefixed record; the type URL string identifies it when packed in a protobuf Any.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CatalogProduct> = object : ProtoAdapter<CatalogProduct>(
            FieldEncoding.LENGTH_DELIMITED,
            CatalogProduct::class,
            "type.googleapis.com/com.stripe.proto.model.rest.CatalogProduct",
            Syntax.PROTO_3,
            null,
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
            // Must add up to exactly what encode writes, since the forward writer relies on it for
            // length prefixes; the null checks on description and price_range therefore mirror
            // those in encode.
            override fun encodedSize(value: CatalogProduct): Int {
                var size = value.unknownFields.size
                size += STRING.encodedSizeWithTag(1, value.id)
                size += INT64.encodedSizeWithTag(2, value.created)
                size += STRING.encodedSizeWithTag(3, value.title)
                if (value.description != null) size += CatalogProductDescription.ADAPTER.encodedSizeWithTag(4, value.description)
                if (value.price_range != null) size += CatalogPriceRange.ADAPTER.encodedSizeWithTag(5, value.price_range)
                size += CatalogMedia.ADAPTER.asRepeated().encodedSizeWithTag(6, value.media)
                size += CatalogVariant.ADAPTER.asRepeated().encodedSizeWithTag(7, value.variants)
                return size
            }

            // Writes fields in ascending tag order and appends unknownFields last, so preserved
            // unknown bytes follow the known fields in the output.
            override fun encode(writer: ProtoWriter, value: CatalogProduct) {
                STRING.encodeWithTag(writer, 1, value.id)
                INT64.encodeWithTag(writer, 2, value.created)
                STRING.encodeWithTag(writer, 3, value.title)
                if (value.description != null) CatalogProductDescription.ADAPTER.encodeWithTag(writer, 4, value.description)
                if (value.price_range != null) CatalogPriceRange.ADAPTER.encodeWithTag(writer, 5, value.price_range)
                CatalogMedia.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.media)
                CatalogVariant.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.variants)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so the steps run in the
            // reverse of the forward encode, while the finished bytes keep the same order: tags 1
            // to 7, then unknownFields.
            override fun encode(writer: ReverseProtoWriter, value: CatalogProduct) {
                writer.writeBytes(value.unknownFields)
                CatalogVariant.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.variants)
                CatalogMedia.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.media)
                if (value.price_range != null) CatalogPriceRange.ADAPTER.encodeWithTag(writer, 5, value.price_range)
                if (value.description != null) CatalogProductDescription.ADAPTER.encodeWithTag(writer, 4, value.description)
                STRING.encodeWithTag(writer, 3, value.title)
                INT64.encodeWithTag(writer, 2, value.created)
                STRING.encodeWithTag(writer, 1, value.id)
            }

            // Absent fields stay null or empty. A repeated scalar or nested tag overwrites the
            // earlier value, so the last occurrence wins, while tags 6 and 7 append, so two tag-6
            // records give a two-element media list. forEachTag returns the bytes that
            // readUnknownField collected for any other tag.
            override fun decode(reader: ProtoReader): CatalogProduct {
                var id: String? = null
                var created: Long? = null
                var title: String? = null
                var description: CatalogProductDescription? = null
                var price_range: CatalogPriceRange? = null
                val media = mutableListOf<CatalogMedia>()
                val variants = mutableListOf<CatalogVariant>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = STRING.decode(reader)
                        2 -> created = INT64.decode(reader)
                        3 -> title = STRING.decode(reader)
                        4 -> description = CatalogProductDescription.ADAPTER.decode(reader)
                        5 -> price_range = CatalogPriceRange.ADAPTER.decode(reader)
                        6 -> media.add(CatalogMedia.ADAPTER.decode(reader))
                        7 -> variants.add(CatalogVariant.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CatalogProduct(
                    id = id,
                    created = created,
                    title = title,
                    description = description,
                    price_range = price_range,
                    media = media,
                    variants = variants,
                    unknownFields = unknownFields
                )
            }

            // Recurses into the nested messages and every list element through their own adapters
            // and drops unknownFields; id, created and title are kept unchanged.
            override fun redact(value: CatalogProduct): CatalogProduct = value.copy(
                description = value.description?.let(CatalogProductDescription.ADAPTER::redact),
                price_range = value.price_range?.let(CatalogPriceRange.ADAPTER::redact),
                media = value.media.redactElements(CatalogMedia.ADAPTER),
                variants = value.variants.redactElements(CatalogVariant.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * The lambda runs with a fresh Builder as receiver, as in CatalogProduct.build { title =
         * "x" }, and build then makes the message from whatever it set.
         */
        fun build(body: Builder.() -> Unit): CatalogProduct = Builder().apply(body).build()
    }
}
