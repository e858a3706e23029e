/*
 * Wraps an optional rest-model TerminalPrice in a single-field proto3 message so Wire can encode,
 * decode, compare and redact it. Instances are immutable, and newBuilder and copy produce edited
 * versions. ADAPTER converts between bytes and objects, keeping unrecognised tags in unknownFields
 * so they are written back out on re-encode.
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
import okio.ByteString

public class TerminalPrice(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.TerminalPrice#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val price: com.stripe.proto.model.rest.TerminalPrice? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TerminalPrice, TerminalPrice.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeds the builder with the current price and unknown bytes, so build() on an untouched builder
   * returns an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.price = price
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalPrice) return false
    // Unknown bytes count toward equality, so two messages with the same price but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (price != other.price) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really is 0 is recomputed on each call. With price null the result is
    // unknownFields.hashCode() * 37 + 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + (price?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null price is left out, giving TerminalPrice{} for an empty message.
    if (price != null) result += """price=$price"""
    return result.joinToString(prefix = "TerminalPrice{", separator = ", ", postfix = "}")
  }

  public fun copy(price: com.stripe.proto.model.rest.TerminalPrice? = this.price, unknownFields: ByteString = this.unknownFields):
      TerminalPrice = TerminalPrice(price, unknownFields)

  public class Builder : Message.Builder<TerminalPrice, Builder>() {
    @JvmField
    public var price: com.stripe.proto.model.rest.TerminalPrice? = null

    public fun price(price: com.stripe.proto.model.rest.TerminalPrice?): Builder {
      this.price = price
      return this
    }

    public override fun build(): TerminalPrice = TerminalPrice(price, buildUnknownFields())
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<TerminalPrice> = object :
        ProtoAdapter<TerminalPrice>(
          FieldEncoding.LENGTH_DELIMITED, 
          TerminalPrice::class, 
          "type.googleapis.com/com.stripe.proto.api.sdk.TerminalPrice", 
          Syntax.PROTO_3, 
          null, 
          "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
        ) {
      public override fun encodedSize(`value`: TerminalPrice): Int {
        // This must match the bytes encode writes, because a parent message uses this size as the
        // length prefix.
        var size = value.unknownFields.size
        if (value.price != null)
          size += com.stripe.proto.model.rest.TerminalPrice.ADAPTER.encodedSizeWithTag(1, value.price)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TerminalPrice): Unit {
        if (value.price != null)
          com.stripe.proto.model.rest.TerminalPrice.ADAPTER.encodeWithTag(writer, 1, value.price)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run opposite to the
      // forward encode and give the same layout: field 1 first, unknown bytes last.
      public override fun encode(writer: ReverseProtoWriter, `value`: TerminalPrice): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.price != null)
          com.stripe.proto.model.rest.TerminalPrice.ADAPTER.encodeWithTag(writer, 1, value.price)
      }

      public override fun decode(reader: ProtoReader): TerminalPrice {
        var price: com.stripe.proto.model.rest.TerminalPrice? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded value replaces earlier ones, while
            // any other tag is kept in the unknown bytes that forEachTag returns.
            1 -> price = com.stripe.proto.model.rest.TerminalPrice.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TerminalPrice(
          price = price,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested price through its own adapter and drops the unknown bytes, so nothing
      // unrecognised survives redaction.
      public override fun redact(`value`: TerminalPrice): TerminalPrice = value.copy(
        price = value.price?.let(com.stripe.proto.model.rest.TerminalPrice.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets callers set up a Builder in a lambda and get the built message in one expression.
     */
    public inline fun build(body: Builder.() -> Unit): TerminalPrice = Builder().apply(body).build()
  }
}
