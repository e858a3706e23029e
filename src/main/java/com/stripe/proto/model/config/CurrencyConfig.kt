/*
 * Holds one proto3 message of four string settings for a currency: the currency and three
 * contactless limits, all kept as text. Instances are immutable. The Builder collects values with
 * chained setters, and ADAPTER converts between instances and protobuf bytes. Strings that are
 * empty are left out of the encoded bytes and come back as "" on decode. Tags this class does not
 * recognise are kept as raw bytes through decode, newBuilder, copy and re-encode, and equals and
 * hashCode compare them along with the four fields.
 */
package com.stripe.proto.model.config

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

/**
 * Every field defaults to "", and OMIT_IDENTITY means an empty string is never written. An empty
 * value and a value that was never set therefore encode to the same bytes and compare equal.
 */
class CurrencyConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val currency: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "contactlessFloorLimit",
        schemaIndex = 1
    )
    @JvmField
    val contactless_floor_limit: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "contactlessTransactionLimit",
        schemaIndex = 2
    )
    @JvmField
    val contactless_transaction_limit: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "contactlessCvmRequiredLimit",
        schemaIndex = 3
    )
    @JvmField
    val contactless_cvm_required_limit: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CurrencyConfig, CurrencyConfig.Builder>(ADAPTER, unknownFields) {

    /**
     * Copies all four values and the unknown-field bytes, so calling build() on the result with no
     * changes gives a message equal to this one.
     */
    override fun newBuilder(): Builder {
        return Builder().also {
            it.currency = currency
            it.contactless_floor_limit = contactless_floor_limit
            it.contactless_transaction_limit = contactless_transaction_limit
            it.contactless_cvm_required_limit = contactless_cvm_required_limit
            it.addUnknownFields(unknownFields)
        }
    }

    /**
     * Mutable counterpart of the message; fields start at "" to match the constructor defaults.
     */
    class Builder : Message.Builder<CurrencyConfig, Builder>() {
        @JvmField
        var currency: String = ""

        @JvmField
        var contactless_floor_limit: String = ""

        @JvmField
        var contactless_transaction_limit: String = ""

        @JvmField
        var contactless_cvm_required_limit: String = ""

        fun currency(currency: String): Builder {
            this.currency = currency
            return this
        }

        /**
         * Keeps the JVM method name identical to the snake_case field name for Java callers.
         */
        @JvmName("contactless_floor_limit")
        fun contactless_floor_limit(contactless_floor_limit: String): Builder {
            this.contactless_floor_limit = contactless_floor_limit
            return this
        }

        @JvmName("contactless_transaction_limit")
        fun contactless_transaction_limit(contactless_transaction_limit: String): Builder {
            this.contactless_transaction_limit = contactless_transaction_limit
            return this
        }

        @JvmName("contactless_cvm_required_limit")
        fun contactless_cvm_required_limit(contactless_cvm_required_limit: String): Builder {
            this.contactless_cvm_required_limit = contactless_cvm_required_limit
            return this
        }

        /**
         * buildUnknownFields() gathers whatever bytes were passed to addUnknownFields, such as
         * those copied in by newBuilder.
         */
        override fun build(): CurrencyConfig {
            return CurrencyConfig(
                currency = currency,
                contactless_floor_limit = contactless_floor_limit,
                contactless_transaction_limit = contactless_transaction_limit,
                contactless_cvm_required_limit = contactless_cvm_required_limit,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        /**
         * Fixed value for Java serialization of the message.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Uses LENGTH_DELIMITED encoding because, when nested in another message, this message is
         * written as a length-prefixed byte block.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CurrencyConfig> = object : ProtoAdapter<CurrencyConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            CurrencyConfig::class,
            "type.googleapis.com/com.stripe.proto.model.config.CurrencyConfig",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/terminal/pub/message/config/vector_config.proto"
        ) {
            // Must give exactly the number of bytes encode writes. For example, currency "USD"
            // alone adds 5: one key byte for tag 1, one length byte, and three UTF-8 bytes;
            // unknown bytes are counted as they are.
            override fun encodedSize(value: CurrencyConfig): Int {
                var size = value.unknownFields.size
                if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.currency)
                if (value.contactless_floor_limit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.contactless_floor_limit)
                if (value.contactless_transaction_limit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.contactless_transaction_limit)
                if (value.contactless_cvm_required_limit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.contactless_cvm_required_limit)
                return size
            }

            // Writes the non-empty fields in ascending tag order, then appends the unknown bytes
            // unchanged.
            override fun encode(writer: ProtoWriter, value: CurrencyConfig) {
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
                if (value.contactless_floor_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
                if (value.contactless_transaction_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.contactless_transaction_limit)
                if (value.contactless_cvm_required_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.contactless_cvm_required_limit)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
            // opposite order from the forward encode. Both encoders produce the same sequence:
            // tags 1 to 4, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: CurrencyConfig) {
                writer.writeBytes(value.unknownFields)
                if (value.contactless_cvm_required_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.contactless_cvm_required_limit)
                if (value.contactless_transaction_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.contactless_transaction_limit)
                if (value.contactless_floor_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
            }

            // Locals start at "", so a tag missing from the input decodes to the default.
            override fun decode(reader: ProtoReader): CurrencyConfig {
                var currency = ""
                var contactless_floor_limit = ""
                var contactless_transaction_limit = ""
                var contactless_cvm_required_limit = ""
                // If a tag appears more than once, each read overwrites the last, so the final
                // occurrence wins. Unrecognised tags are kept by readUnknownField and returned
                // here as bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> currency = ProtoAdapter.STRING.decode(reader)
                        2 -> contactless_floor_limit = ProtoAdapter.STRING.decode(reader)
                        3 -> contactless_transaction_limit = ProtoAdapter.STRING.decode(reader)
                        4 -> contactless_cvm_required_limit = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CurrencyConfig(
                    currency = currency,
                    contactless_floor_limit = contactless_floor_limit,
                    contactless_transaction_limit = contactless_transaction_limit,
                    contactless_cvm_required_limit = contactless_cvm_required_limit,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; all four strings are kept because none of the
            // fields is marked for redaction.
            override fun redact(value: CurrencyConfig): CurrencyConfig {
                return value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
        }

        /**
         * Runs the lambda on a new Builder and builds, e.g. build { currency = "EUR" }.
         */
        fun build(body: Builder.() -> Unit): CurrencyConfig = Builder().apply(body).build()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CurrencyConfig) return false
        // Unknown bytes take part in equality, so two messages with the same four values but
        // different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (currency != other.currency) return false
        if (contactless_floor_limit != other.contactless_floor_limit) return false
        if (contactless_transaction_limit != other.contactless_transaction_limit) return false
        if (contactless_cvm_required_limit != other.contactless_cvm_required_limit) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means it has not been computed. A hash that
        // happens to come out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Folds each field in with multiplier 37, in the same order as the constructor
            // parameters.
            result = result * 37 + currency.hashCode()
            result = result * 37 + contactless_floor_limit.hashCode()
            result = result * 37 + contactless_transaction_limit.hashCode()
            result = result * 37 + contactless_cvm_required_limit.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes the value for display. All four fields are always listed, including
        // empty ones, while unknown bytes are never printed.
        result += "currency=${sanitize(currency)}"
        result += "contactless_floor_limit=${sanitize(contactless_floor_limit)}"
        result += "contactless_transaction_limit=${sanitize(contactless_transaction_limit)}"
        result += "contactless_cvm_required_limit=${sanitize(contactless_cvm_required_limit)}"
        return result.joinToString(prefix = "CurrencyConfig{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's current value; redact relies on this to replace
     * only unknownFields.
     */
    fun copy(
        currency: String = this.currency,
        contactless_floor_limit: String = this.contactless_floor_limit,
        contactless_transaction_limit: String = this.contactless_transaction_limit,
        contactless_cvm_required_limit: String = this.contactless_cvm_required_limit,
        unknownFields: ByteString = this.unknownFields
    ): CurrencyConfig = CurrencyConfig(
        currency,
        contactless_floor_limit,
        contactless_transaction_limit,
        contactless_cvm_required_limit,
        unknownFields
    )
}
