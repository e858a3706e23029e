/*
 * Holds a price record as an immutable proto3 message and converts it to and from wire bytes
 * through the Wire runtime. The companion ADAPTER does all size calculation, encoding, decoding
 * and redaction, and the base Message class is given it so that serialization calls go through it.
 * Builder is the mutable path: newBuilder copies every field and the preserved unknown bytes into
 * it, and build makes a fresh instance. Tags this class does not recognise are kept as raw bytes
 * when decoding and written back at the end of each encode, so they survive a round trip.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field except unit_amount is labelled OMIT_IDENTITY, so a value equal to its default (empty
 * string, false, 0L, null) is never written and decodes back as that default. Unset and
 * set-to-default therefore cannot be told apart for those fields. unit_amount is nullable and has
 * no such label, so null means absent while 0L is still written.
 */
class TerminalPrice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val active: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val currency: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.proto.model.rest.TerminalProduct#ADAPTER",
    label = OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  val product: TerminalProduct? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "unitAmount",
    schemaIndex = 4,
  )
  @JvmField
  val unit_amount: kotlin.Long? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 5,
  )
  @JvmField
  val type: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY,
    schemaIndex = 6,
  )
  @JvmField
  val created: Long = 0L,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = OMIT_IDENTITY,
    schemaIndex = 7,
  )
  @JvmField
  val livemode: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TerminalPrice, TerminalPrice.Builder>(ADAPTER, unknownFields) {
  // Also carries over unknownFields, so calling build() on an unchanged builder gives an instance
  // equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.active = active
    builder.currency = currency
    builder.product = product
    builder.unit_amount = unit_amount
    builder.type = type
    builder.created = created
    builder.livemode = livemode
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Unknown fields take part in equality, so two prices with identical known fields but different
  // unrecognised wire bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalPrice) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (active != other.active) return false
    if (currency != other.currency) return false
    if (product != other.product) return false
    if (unit_amount != other.unit_amount) return false
    if (type != other.type) return false
    if (created != other.created) return false
    if (livemode != other.livemode) return false
    return true
  }

  // The result is cached in the base class, where 0 means not yet computed, so a hash that really
  // is 0 is recomputed on each call. Each step multiplies by 37 and adds the next field's hash,
  // and a null field adds 0.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + active.hashCode()
      result = result * 37 + currency.hashCode()
      result = result * 37 + (product?.hashCode() ?: 0)
      result = result * 37 + (unit_amount?.hashCode() ?: 0)
      result = result * 37 + type.hashCode()
      result = result * 37 + created.hashCode()
      result = result * 37 + livemode.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields are passed through sanitize, and a null product or unit_amount is left
  // out of the output rather than printed as null.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """active=$active"""
    result += """currency=${sanitize(currency)}"""
    if (product != null) result += """product=$product"""
    if (unit_amount != null) result += """unit_amount=$unit_amount"""
    result += """type=${sanitize(type)}"""
    result += """created=$created"""
    result += """livemode=$livemode"""
    return result.joinToString(prefix = "TerminalPrice{", separator = ", ", postfix = "}")
  }

  // Arguments that are not given keep this instance's values, including the unknown bytes, and
  // product is passed on as the same reference.
  fun copy(
    id: String = this.id,
    active: Boolean = this.active,
    currency: String = this.currency,
    product: TerminalProduct? = this.product,
    unit_amount: kotlin.Long? = this.unit_amount,
    type: String = this.type,
    created: Long = this.created,
    livemode: Boolean = this.livemode,
    unknownFields: ByteString = this.unknownFields,
  ): TerminalPrice = TerminalPrice(id, active, currency, product, unit_amount, type, created,
      livemode, unknownFields)

  // The fields start at the same defaults as the constructor parameters.
  class Builder : Message.Builder<TerminalPrice, Builder>() {
    @JvmField
    var id: String = ""

    @JvmField
    var active: Boolean = false

    @JvmField
    var currency: String = ""

    @JvmField
    var product: TerminalProduct? = null

    @JvmField
    var unit_amount: kotlin.Long? = null

    @JvmField
    var type: String = ""

    @JvmField
    var created: Long = 0L

    @JvmField
    var livemode: Boolean = false

    fun id(id: String): Builder {
      this.id = id
      return this
    }

    fun active(active: Boolean): Builder {
      this.active = active
      return this
    }

    fun currency(currency: String): Builder {
      this.currency = currency
      return this
    }

    fun product(product: TerminalProduct?): Builder {
      this.product = product
      return this
    }

    // Passing null means the amount is not written at all, while 0L is still encoded under tag 5.
    fun unit_amount(unit_amount: kotlin.Long?): Builder {
      this.unit_amount = unit_amount
      return this
    }

    fun type(type: String): Builder {
      this.type = type
      return this
    }

    fun created(created: Long): Builder {
      this.created = created
      return this
    }

    fun livemode(livemode: Boolean): Builder {
      this.livemode = livemode
      return this
    }

    // buildUnknownFields returns what addUnknownFields collected, for example through newBuilder,
    // so those bytes appear again in the new instance.
    override fun build(): TerminalPrice = TerminalPrice(
      id = id,
      active = active,
      currency = currency,
      product = product,
      unit_amount = unit_amount,
      type = type,
      created = created,
      livemode = livemode,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TerminalPrice> = object : ProtoAdapter<TerminalPrice>(
      FieldEncoding.LENGTH_DELIMITED, 
      TerminalPrice::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.TerminalPrice", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // This must agree byte for byte with both encode methods. Example: with active = true and
      // every other field at its default, the size is unknownFields.size plus 2, which is one byte
      // for the key of tag 2 and one for the varint 1.
      override fun encodedSize(`value`: TerminalPrice): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.active)
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.currency)
        if (value.product != null) size += TerminalProduct.ADAPTER.encodedSizeWithTag(4, value.product)
        // There is no null check because Wire counts a null value as 0 bytes. A present 0L costs 2
        // bytes, and a negative amount costs 11 because INT64 writes negative numbers as 10-byte
        // varints.
        size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.unit_amount)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.type)
        if (value.created != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.created)
        if (value.livemode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.livemode)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last,
      // exactly as they were read.
      override fun encode(writer: ProtoWriter, `value`: TerminalPrice) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currency)
        if (value.product != null) TerminalProduct.ADAPTER.encodeWithTag(writer, 4, value.product)
        ProtoAdapter.INT64.encodeWithTag(writer, 5, value.unit_amount)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type)
        if (value.created != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.created)
        if (value.livemode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.livemode)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from back to front. The statements therefore run from
      // the unknown bytes down to tag 1, which gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: TerminalPrice) {
        writer.writeBytes(value.unknownFields)
        if (value.livemode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.livemode)
        if (value.created != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.created)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type)
        ProtoAdapter.INT64.encodeWithTag(writer, 5, value.unit_amount)
        if (value.product != null) TerminalProduct.ADAPTER.encodeWithTag(writer, 4, value.product)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currency)
        if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // The locals start at the defaults, so a tag that is missing from the input leaves its
      // default in place. Unrecognised tags go to readUnknownField, and forEachTag returns them as
      // the bytes stored in unknownFields.
      override fun decode(reader: ProtoReader): TerminalPrice {
        var id: String = ""
        var active: Boolean = false
        var currency: String = ""
        var product: TerminalProduct? = null
        var unit_amount: kotlin.Long? = null
        var type: String = ""
        var created: Long = 0L
        var livemode: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> active = ProtoAdapter.BOOL.decode(reader)
            3 -> currency = ProtoAdapter.STRING.decode(reader)
            4 -> product = TerminalProduct.ADAPTER.decode(reader)
            5 -> unit_amount = ProtoAdapter.INT64.decode(reader)
            6 -> type = ProtoAdapter.STRING.decode(reader)
            7 -> created = ProtoAdapter.INT64.decode(reader)
            8 -> livemode = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TerminalPrice(
          id = id,
          active = active,
          currency = currency,
          product = product,
          unit_amount = unit_amount,
          type = type,
          created = created,
          livemode = livemode,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so all scalars are kept. Only the nested product
      // goes through its own adapter's redact, and the unknown bytes are dropped.
      override fun redact(`value`: TerminalPrice): TerminalPrice = value.copy(
        product = value.product?.let(TerminalProduct.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version of this class at 0.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder, as in TerminalPrice.build { id = "x"; livemode = true },
     * then returns the built message.
     */
    fun build(body: Builder.() -> Unit): TerminalPrice {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
