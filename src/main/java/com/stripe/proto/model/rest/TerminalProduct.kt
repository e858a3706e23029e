/*
 * Models a product record as a proto3 message with an id, a name, active and livemode flags, a
 * list of image strings and an optional description, and it keeps any unrecognized tags as raw
 * bytes. Values reach an instance through the constructor, through copy, or through Builder, whose
 * build() calls the same constructor. newBuilder() goes the other way and loads every field,
 * including unknown bytes, into a fresh Builder. ADAPTER turns instances into wire bytes and back:
 * zero-valued scalars are left out, repeated tag 5 is collected in order, and unrecognized tags
 * are kept so they survive a round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The default values match proto3 defaults, so an instance built with no arguments encodes to zero
 * bytes apart from its unknownFields.
 */
class TerminalProduct(
    id: String = "",
    name: String = "",
    active: Boolean = false,
    livemode: Boolean = false,
    images: List<String> = emptyList(),
    description: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TerminalProduct, TerminalProduct.Builder>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val id: String = id

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = name

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val active: Boolean = active

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val livemode: Boolean = livemode

    /**
     * description carries no OMIT_IDENTITY label, so only null means "absent"; an empty string is
     * still written. It is declared before images, but its tag 6 and schemaIndex 5 still place it
     * after them in the schema.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
    )
    val description: String? = description

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 4,
    )
    /**
     * The list goes through immutableCopyOf under the field name "images", so the message does not
     * depend on later changes to the list the caller passed in, such as decode's mutable list.
     */
    val images: List<String> = immutableCopyOf("images", images)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.name = name
        builder.active = active
        builder.livemode = livemode
        builder.images = images
        builder.description = description
        // Unknown bytes are copied into the builder so that calling build() on an unchanged
        // builder gives a message equal to this one.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TerminalProduct) return false
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unrecognized tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (active != other.active) return false
        if (livemode != other.livemode) return false
        if (images != other.images) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose combined hash really is 0 is therefore recomputed on every call. A null
        // description contributes 0 through Kotlin's nullable hashCode.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + active.hashCode()
            result = result * 37 + livemode.hashCode()
            result = result * 37 + images.hashCode()
            result = result * 37 + description.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=${sanitize(id)}"
        result += "name=${sanitize(name)}"
        result += "active=$active"
        result += "livemode=$livemode"
        // id, name and both flags are always shown, even when empty or false. An empty images list
        // and a null description are left out of the text.
        if (images.isNotEmpty()) result += "images=${sanitize(images)}"
        if (description != null) result += "description=${sanitize(description)}"
        return result.joinToString(", ", "TerminalProduct{", "}")
    }

    /**
     * copy calls the primary constructor, so the images argument goes through immutableCopyOf
     * again.
     */
    fun copy(
        id: String = this.id,
        name: String = this.name,
        active: Boolean = this.active,
        livemode: Boolean = this.livemode,
        images: List<String> = this.images,
        description: String? = this.description,
        unknownFields: ByteString = this.unknownFields,
    ): TerminalProduct = TerminalProduct(id, name, active, livemode, images, description, unknownFields)

    class Builder : Message.Builder<TerminalProduct, Builder>() {
        @JvmField
        var id: String = ""

        @JvmField
        var name: String = ""

        @JvmField
        var active: Boolean = false

        @JvmField
        var livemode: Boolean = false

        @JvmField
        var images: List<String> = emptyList()

        @JvmField
        var description: String? = null

        fun id(id: String): Builder {
            this.id = id
            return this
        }

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun active(active: Boolean): Builder {
            this.active = active
            return this
        }

        fun livemode(livemode: Boolean): Builder {
            this.livemode = livemode
            return this
        }

        // Rejects lists that contain null elements, which only a Java caller could pass, before
        // they reach build().
        fun images(images: List<String>): Builder {
            checkElementsNotNull(images)
            this.images = images
            return this
        }

        fun description(description: String?): Builder {
            this.description = description
            return this
        }

        // buildUnknownFields() returns the bytes collected through addUnknownFields, for example
        // those added by newBuilder().
        override fun build(): TerminalProduct = TerminalProduct(
            id,
            name,
            active,
            livemode,
            images,
            description,
            buildUnknownFields(),
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TerminalProduct> = object : ProtoAdapter<TerminalProduct>(
            FieldEncoding.LENGTH_DELIMITED,
            TerminalProduct::class,
            "type.googleapis.com/com.stripe.proto.model.rest.TerminalProduct",
            Syntax.PROTO_3,
            null,
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto",
        ) {
            // This must agree byte for byte with both encode overrides. For example, id "ab" costs
            // 4 bytes: a 1-byte key, a 1-byte length and 2 bytes of data. An empty id costs 0
            // bytes.
            override fun encodedSize(`value`: TerminalProduct): Int {
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.active)
                if (value.livemode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.livemode)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.images)
                // A null description adds nothing. An empty description adds 2 bytes, one for the
                // key and one for the zero length, because this field is not skipped when it holds
                // its default value.
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.description)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: TerminalProduct) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.active)
                if (value.livemode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.livemode)
                // Each image is written as its own tag-5 record, in list order. An empty list
                // writes nothing.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.images)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so this runs the
            // forward steps in reverse. Unknown bytes written first here therefore end up last,
            // just as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: TerminalProduct) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.images)
                if (value.livemode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.livemode)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.active)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Every local starts at its proto3 default, so a tag missing from the input leaves
            // that field at its default.
            override fun decode(reader: ProtoReader): TerminalProduct {
                var id: String = ""
                var name: String = ""
                var active: Boolean = false
                var livemode: Boolean = false
                val images = mutableListOf<String>()
                var description: String? = null
                // forEachTag gathers the bytes that readUnknownField consumes and returns them
                // once the message ends.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a singular tag appears more than once, each later value overwrites
                        // the earlier one, so the last value wins.
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> active = ProtoAdapter.BOOL.decode(reader)
                        4 -> livemode = ProtoAdapter.BOOL.decode(reader)
                        // Each tag-5 record adds one element. Images therefore keep the order in
                        // which they appear on the wire, even when other tags are interleaved
                        // between them.
                        5 -> images.add(ProtoAdapter.STRING.decode(reader))
                        6 -> description = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TerminalProduct(
                    id = id,
                    name = name,
                    active = active,
                    livemode = livemode,
                    images = images,
                    description = description,
                    unknownFields = unknownFields,
                )
            }

            // Redaction only drops the unknown bytes; id, name, images and description are
            // returned unchanged.
            override fun redact(`value`: TerminalProduct): TerminalProduct = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Kotlin callers can write build { id = "x"; active = true }. The lambda sets fields on a
         * new Builder, and build() then creates the message.
         */
        inline fun build(body: Builder.() -> Unit): TerminalProduct = Builder().apply(body).build()
    }
}
