/*
 * Defines an immutable protobuf message that carries an optional int64 tax total, plus a mutable
 * Builder and a companion ADAPTER that converts it to and from the wire format. Field values
 * travel from the Builder into the constructor and from there into the adapter's encode, size and
 * redact methods. Tags the decoder does not recognize are kept as unknownFields and written back
 * out on encode, so the message round-trips without losing data. Equality and hashing cover both
 * the field and those retained bytes.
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
import okio.ByteString

class LineItemTax(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
    jsonName = "totalTaxAmount",
    schemaIndex = 0,
  )
  val total_tax_amount: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LineItemTax, LineItemTax.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder receives the field and the retained unknown bytes, so calling build() without
   * changes gives back a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.total_tax_amount = total_tax_amount
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LineItemTax) return false
    if (unknownFields != other.unknownFields) return false
    if (total_tax_amount != other.total_tax_amount) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not yet computed". For example, empty
   * unknownFields with hash h and a null amount gives h*37+0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (total_tax_amount?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * A null total is left out of the output, so an empty message prints as "LineItemTax{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (total_tax_amount != null) result += """total_tax_amount=$total_tax_amount"""
    return result.joinToString(prefix = "LineItemTax{", separator = ", ", postfix = "}")
  }

  fun copy(total_tax_amount: Long? = this.total_tax_amount, unknownFields: ByteString =
      this.unknownFields): LineItemTax = LineItemTax(total_tax_amount, unknownFields)

  class Builder : Message.Builder<LineItemTax, Builder>() {
    @JvmField
    var total_tax_amount: Long? = null

    fun total_tax_amount(total_tax_amount: Long?): Builder {
      this.total_tax_amount = total_tax_amount
      return this
    }

    override fun build(): LineItemTax = LineItemTax(total_tax_amount, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LineItemTax> = object : ProtoAdapter<LineItemTax>(
      FieldEncoding.LENGTH_DELIMITED, 
      LineItemTax::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.LineItemTax", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // The result must match the bytes encode writes. Tag 1 counts only when the total is
      // non-null, and the retained unknown bytes are added as they are.
      override fun encodedSize(value: LineItemTax): Int {
        var size = value.unknownFields.size
        size += value.total_tax_amount?.let{
            ProtoAdapter.INT64_VALUE.encodedSizeWithTag(1, it)
        } ?: 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: LineItemTax) {
        value.total_tax_amount?.let {
            ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, it)
        }
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its output back to front. Writing unknownFields first therefore
      // puts them after tag 1 in the final bytes, the same order the forward encode produces.
      override fun encode(writer: ReverseProtoWriter, value: LineItemTax) {
        writer.writeBytes(value.unknownFields)
        value.total_tax_amount?.let { 
            ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, it)
        }
      }

      // If tag 1 appears more than once, the last value read wins. Any other tag is collected into
      // unknownFields rather than rejected.
      override fun decode(reader: ProtoReader): LineItemTax {
        var total_tax_amount: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> total_tax_amount = ProtoAdapter.INT64_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LineItemTax(
          total_tax_amount,
          unknownFields
        )
      }

      // Redaction drops all unknown bytes and passes a non-null total through the INT64_VALUE
      // redact step. A null total stays null.
      override fun redact(value: LineItemTax): LineItemTax = value.copy(
        total_tax_amount = value.total_tax_amount?.let(ProtoAdapter.INT64_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and builds the message, so a call like build {
     * total_tax_amount = 5 } yields a message with that total.
     */
    fun build(body: Builder.() -> Unit): LineItemTax = Builder().apply(body).build()
  }
}
