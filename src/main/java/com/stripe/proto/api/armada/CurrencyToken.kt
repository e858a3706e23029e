/*
 * Holds a currency string and a card reader token as a proto3 message: an immutable value class, a
 * mutable Builder, and a companion ADAPTER that sizes, writes, reads and redacts it. Values enter
 * through the constructor, copy or Builder, and ADAPTER turns them into bytes and back. On decode,
 * tags the class does not know are kept as raw bytes in unknownFields and written out again on
 * encode. Empty strings are the proto3 defaults and are never written, so an empty field and an
 * absent one decode alike. The token is handled as sensitive: toString masks it and redact blanks
 * it.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class CurrencyToken(
    currency: String = "",
    card_reader_token: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CurrencyToken, CurrencyToken.Builder>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means the empty string is the default here and is left off the wire, which is
     * what the `!= ""` checks in ADAPTER carry out.
     */
    @field:WireField(
            tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
    )
    @JvmField
    val currency: String = currency

    /**
     * redacted = true is the reason toString prints a mask for this field and ADAPTER.redact
     * clears it.
     */
    @field:WireField(
            tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "cardReaderToken",
    label = WireField.Label.OMIT_IDENTITY,
    redacted = true,
    schemaIndex = 1)
    @JvmField
    val card_reader_token: String = card_reader_token

    /**
     * Carries the unknown fields across as well, so newBuilder().build() yields a message equal to
     * this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.currency = currency
        builder.card_reader_token = card_reader_token
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CurrencyToken) return false
        // Unknown fields take part in equality, so two tokens with the same currency and token but
        // different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (currency != other.currency) return false
        if (card_reader_token != other.card_reader_token) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the value, and 0 means not yet computed; a hash that really works
        // out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + currency.hashCode()
            result = result * 37 + card_reader_token.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """currency=${sanitize(currency)}"""
        // The token value is never printed, not even when it is empty; only the mask appears.
        result += """card_reader_token=██"""
        return result.joinToString(prefix = "CurrencyToken{", separator = ", ", postfix = "}")
    }

    fun copy(
        currency: String = this.currency,
        card_reader_token: String = this.card_reader_token,
        unknownFields: ByteString = this.unknownFields
    ): CurrencyToken = CurrencyToken(currency, card_reader_token, unknownFields)

    class Builder : Message.Builder<CurrencyToken, Builder>() {
        @JvmField
        var currency: String = ""

        @JvmField
        var card_reader_token: String = ""

        fun currency(currency: String): Builder {
            this.currency = currency
            return this
        }

        fun card_reader_token(card_reader_token: String): Builder {
            this.card_reader_token = card_reader_token
            return this
        }

        // buildUnknownFields returns the bytes gathered through addUnknownFields, for example
        // those carried over by newBuilder.
        override fun build(): CurrencyToken = CurrencyToken(
                currency,
                card_reader_token,
                buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<CurrencyToken> = object : ProtoAdapter<CurrencyToken>(
                FieldEncoding.LENGTH_DELIMITED,
        CurrencyToken::class,
        "type.googleapis.com/com.stripe.proto.api.armada.CurrencyToken",
        Syntax.PROTO_3,
        null,
        "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
        ) {
            // Example: currency "usd" with an empty token gives 1 key byte + 1 length byte + 3
            // bytes = 5, plus the size of any unknown fields.
            override fun encodedSize(value: CurrencyToken): Int {
                var size = value.unknownFields.size
                if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.currency)
                if (value.card_reader_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.card_reader_token)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CurrencyToken) {
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
                if (value.card_reader_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_reader_token)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these steps run opposite to the
            // forward encode and the resulting bytes come out in the same order.
            override fun encode(writer: ReverseProtoWriter, value: CurrencyToken) {
                writer.writeBytes(value.unknownFields)
                if (value.card_reader_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_reader_token)
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
            }

            override fun decode(reader: ProtoReader): CurrencyToken {
                var currency = ""
                var card_reader_token = ""
                // forEachTag loops to the end of the message and returns the bytes of the
                // unrecognised tags; if a tag appears twice, the later value overwrites the
                // earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> currency = ProtoAdapter.STRING.decode(reader)
                        2 -> card_reader_token = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CurrencyToken(
                        currency = currency,
                        card_reader_token = card_reader_token,
                        unknownFields = unknownFields
                )
            }

            // Keeps the currency, empties the token and drops the unknown fields, whose contents
            // cannot be checked.
            override fun redact(value: CurrencyToken): CurrencyToken = value.copy(
                    card_reader_token = "",
                    unknownFields = ByteString.EMPTY
            )
        }

        inline fun build(body: Builder.() -> Unit): CurrencyToken = Builder().apply(body).build()
    }
}
