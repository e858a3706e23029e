/*
 * Models a proto3 message holding a repeated list of product code strings under tag 1, in the same
 * message, builder and adapter pattern. The constructor stores an immutable copy of the list. The
 * Builder setter rejects null elements, and build hands the list and collected unknown bytes back
 * to the constructor. The adapter writes one tag-1 record per string and decode appends one string
 * per tag-1 record, so order and duplicates survive a round trip.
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

class DeclinedLineItems(
    product_codes: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeclinedLineItems, DeclinedLineItems.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "productCodes",
      schemaIndex = 0,
  )
  @JvmField
  public val product_codes: List<String> = immutableCopyOf("product_codes", product_codes)

  public override fun newBuilder(): Builder {
		val builder = Builder()
		// The builder gets the immutable list; its setter replaces the list rather than changing
		// it.
		builder.product_codes = this.product_codes
		
		builder.addUnknownFields(unknownFields)
		return builder
	}
  
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeclinedLineItems) return false
    if (unknownFields != other.unknownFields) return false
    if (product_codes != other.product_codes) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // List hashing depends on both order, so ["A","B"] and ["B","A"] usually hash differently,
      // and equals treats them as different.
      result = result * 37 + product_codes.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no codes prints DeclinedLineItems{}.
    if (product_codes.isNotEmpty()) result += """product_codes=${sanitize(product_codes)}"""
    return result.joinToString(prefix = "DeclinedLineItems{", separator = ", ", postfix = "}")
  }

  public fun copy(product_codes: List<String> = this.product_codes, unknownFields: ByteString =
      this.unknownFields): DeclinedLineItems = DeclinedLineItems(product_codes, unknownFields)

  public class Builder : Message.Builder<DeclinedLineItems, Builder>() {
    @JvmField
    public var product_codes: List<String> = emptyList()

    public fun product_codes(product_codes: List<String>): Builder {
      // Null elements, which Java callers can pass, are rejected here before the list is stored.
      checkElementsNotNull(product_codes)
      this.product_codes = product_codes
      return this
    }

    public override fun build(): DeclinedLineItems = DeclinedLineItems(product_codes,
        buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeclinedLineItems> = object :
        ProtoAdapter<DeclinedLineItems>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeclinedLineItems::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.DeclinedLineItems", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      public override fun encodedSize(value: DeclinedLineItems): Int {
        var size = value.unknownFields.size
        // Each string is its own tag-1 record; for ["A","B"] each record is 1 key byte, 1 length
        // byte and 1 data byte, so this adds 6, and an empty list adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.product_codes)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: DeclinedLineItems): Unit {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.product_codes)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: DeclinedLineItems): Unit {
        writer.writeBytes(value.unknownFields)
        // Unknown bytes go first because the reverse writer places them last in the finished
        // output.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.product_codes)
      }

      public override fun decode(reader: ProtoReader): DeclinedLineItems {
        val product_codes = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence appends, so wire order is kept and repeated codes are not merged.
            1 -> product_codes.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return DeclinedLineItems(
          product_codes = product_codes,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; the product codes are kept as they are.
      public override fun redact(value: DeclinedLineItems): DeclinedLineItems = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and returns the built message.
     */
    public fun build(body: Builder.() -> Unit): DeclinedLineItems {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
