/*
 * Holds a gift-card balance query as an immutable proto3 message with a brand enum, an
 * on_behalf_of string and any unrecognized wire fields, which are carried along unchanged. The
 * companion ADAPTER turns it into bytes and back. encodedSize and both encode paths skip a field
 * that holds its default, and decode rebuilds an instance from tags read in any order. Builder,
 * copy and newBuilder create new instances instead of mutating one, and each passes unknown fields
 * through so a decode, edit and re-encode cycle keeps them.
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
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString

class CheckBalanceGiftCardRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.sdk.GiftCardBrand#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "onBehalfOf",
        schemaIndex = 1
    )
    @JvmField
    val on_behalf_of: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckBalanceGiftCardRequest, CheckBalanceGiftCardRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Unknown fields are copied too, so calling build on this Builder reproduces every byte the
     * decoder kept but could not interpret.
     */
    override fun newBuilder(): Builder = Builder().also {
        it.brand = this.brand
        it.on_behalf_of = this.on_behalf_of
        it.addUnknownFields(this.unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckBalanceGiftCardRequest) return false
        // Unknown bytes count toward equality, so two messages with the same brand and
        // on_behalf_of but different unrecognized fields are not equal.
        if (this.unknownFields != other.unknownFields) return false
        if (this.brand != other.brand) return false
        if (this.on_behalf_of != other.on_behalf_of) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A
        // combination that happens to equal 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + brand.hashCode()
            result = result * 37 + on_behalf_of.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Both fields are always listed, even at their defaults, unlike the encoded form, which
        // omits them.
        val result = mutableListOf<String>()
        result += """brand=$brand"""
        result += """on_behalf_of=${sanitize(on_behalf_of)}"""
        return result.joinToString(
            prefix = "CheckBalanceGiftCardRequest{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        brand: GiftCardBrand = this.brand,
        on_behalf_of: String = this.on_behalf_of,
        unknownFields: ByteString = this.unknownFields
    ): CheckBalanceGiftCardRequest = CheckBalanceGiftCardRequest(brand, on_behalf_of, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<CheckBalanceGiftCardRequest> = object :
            ProtoAdapter<CheckBalanceGiftCardRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                CheckBalanceGiftCardRequest::class, 
                "type.googleapis.com/com.stripe.proto.api.sdk.CheckBalanceGiftCardRequest", 
                Syntax.PROTO_3, 
                null,
                "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
            ) {
            override fun encodedSize(value: CheckBalanceGiftCardRequest): Int {
                var size = value.unknownFields.size
                // This must apply the same checks as encode, or a length prefix written for an
                // enclosing message would not match the bytes that follow. Example: on_behalf_of =
                // "acct" adds 6 bytes, made of one key byte for tag 2, one length byte and 4
                // payload bytes.
                if (value.brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) {
                    size += GiftCardBrand.ADAPTER.encodedSizeWithTag(1, value.brand)
                }
                if (value.on_behalf_of != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.on_behalf_of)
                }
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: CheckBalanceGiftCardRequest) {
                // Defaults are not written (OMIT_IDENTITY). A message with GIFT_CARD_BRAND_INVALID
                // and an empty string encodes to just its unknown-field bytes, possibly zero
                // bytes.
                if (value.brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) {
                    GiftCardBrand.ADAPTER.encodeWithTag(writer, 1, value.brand)
                }
                if (value.on_behalf_of != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.on_behalf_of)
                }
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: CheckBalanceGiftCardRequest) {
                // ReverseProtoWriter builds output from the end backwards, so the steps run in
                // reverse to give the same layout as the forward encoder: field 1, then field 2,
                // then unknown bytes.
                writer.writeBytes(value.unknownFields)
                if (value.on_behalf_of != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.on_behalf_of)
                }
                if (value.brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) {
                    GiftCardBrand.ADAPTER.encodeWithTag(writer, 1, value.brand)
                }
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): CheckBalanceGiftCardRequest {
                // Locals start at the defaults, so an absent tag leaves the default in place. If a
                // tag repeats, its later occurrence overwrites the earlier one.
                var brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID
                var on_behalf_of: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            brand = GiftCardBrand.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> on_behalf_of = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CheckBalanceGiftCardRequest(
                    brand = brand,
                    on_behalf_of = on_behalf_of,
                    unknownFields = unknownFields
                )
            }

            // Neither declared field is marked redacted, so only the unknown bytes are dropped and
            // brand and on_behalf_of survive.
            override fun redact(`value`: CheckBalanceGiftCardRequest): CheckBalanceGiftCardRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Lets callers fill a Builder inside a lambda and get the finished message in one
        // expression.
        inline fun build(body: Builder.() -> Unit): CheckBalanceGiftCardRequest = Builder().apply(body).build()
    }

    /**
     * The fields are public and mutable. build snapshots them, together with any unknown fields
     * the Builder has collected, into a new message, and the Builder stays usable afterwards.
     */
    class Builder : Message.Builder<CheckBalanceGiftCardRequest, Builder>() {
        @JvmField
        var brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID

        @JvmField
        var on_behalf_of: String = ""

        fun brand(brand: GiftCardBrand): Builder = apply {
            this.brand = brand
        }

        fun on_behalf_of(on_behalf_of: String): Builder = apply {
            this.on_behalf_of = on_behalf_of
        }

        public override fun build(): CheckBalanceGiftCardRequest = CheckBalanceGiftCardRequest(
            brand = brand,
            on_behalf_of = on_behalf_of,
            unknownFields = buildUnknownFields()
        )
    }
}
