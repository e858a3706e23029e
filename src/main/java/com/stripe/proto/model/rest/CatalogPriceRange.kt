/*
 * A protobuf message for a price range with an optional minimum and maximum CatalogAmount, built
 * on the Wire runtime. Instances are immutable, and changes go through copy or a Builder obtained
 * from newBuilder. The ADAPTER encodes and decodes the message. Unrecognized tags survive decode,
 * newBuilder, copy and re-encoding, and redact is the only path that drops them.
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

/**
 * An object representing a range of prices.
 *
 * @param min The minimum amount in the range.
 * @param max The maximum amount in the range.
 */
class CatalogPriceRange(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.CatalogAmount#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val min: CatalogAmount? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.rest.CatalogAmount#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val max: CatalogAmount? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogPriceRange, CatalogPriceRange.Builder>(ADAPTER, unknownFields) {
  /**
   * All fields and the unknown bytes are carried over, so calling build() straight away gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.min = min
    builder.max = max
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CatalogPriceRange) return false
    // Unknown fields take part in equality, so two ranges with the same min and max but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (min != other.min) return false
    if (max != other.max) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet. A
    // hash that really is 0 is recomputed on every call, which gives the same answer because the
    // message is immutable.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (min?.hashCode() ?: 0)
      result = result * 37 + (max?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a range with neither bound set prints as CatalogPriceRange{}.
    if (min != null) result += """min=$min"""
    if (max != null) result += """max=$max"""
    return result.joinToString(prefix = "CatalogPriceRange{", separator = ", ", postfix = "}")
  }

  fun copy(
    min: CatalogAmount? = this.min,
    max: CatalogAmount? = this.max,
    unknownFields: ByteString = this.unknownFields
  ): CatalogPriceRange = CatalogPriceRange(min, max, unknownFields)

  class Builder : Message.Builder<CatalogPriceRange, Builder>() {
    @JvmField
    var min: CatalogAmount? = null

    @JvmField
    var max: CatalogAmount? = null

    /**
     * The minimum amount in the range.
     */
    fun min(min: CatalogAmount?): Builder {
      this.min = min
      return this
    }

    /**
     * The maximum amount in the range.
     */
    fun max(max: CatalogAmount?): Builder {
      this.max = max
      return this
    }

    // Unknown fields added through addUnknownFields are attached here, which keeps a newBuilder
    // round trip lossless.
    override fun build(): CatalogPriceRange = CatalogPriceRange(
      min = min,
      max = max,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CatalogPriceRange> = object : ProtoAdapter<CatalogPriceRange>(
      FieldEncoding.LENGTH_DELIMITED, 
      CatalogPriceRange::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.CatalogPriceRange", 
      Syntax.PROTO_3, 
      null, 
      """proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"""
    ) {
      // The sum must match what encode writes. It counts the unknown bytes plus each present field
      // with its tag and length prefix, and a null field adds nothing.
      override fun encodedSize(value: CatalogPriceRange): Int {
        var size = value.unknownFields.size
        if (value.min != null) size += CatalogAmount.ADAPTER.encodedSizeWithTag(1, value.min)
        if (value.max != null) size += CatalogAmount.ADAPTER.encodedSizeWithTag(2, value.max)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CatalogPriceRange) {
        if (value.min != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 1, value.min)
        if (value.max != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 2, value.max)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown fields, then tag 2,
      // then tag 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CatalogPriceRange) {
        writer.writeBytes(value.unknownFields)
        if (value.max != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 2, value.max)
        if (value.min != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 1, value.min)
      }

      override fun decode(reader: ProtoReader): CatalogPriceRange {
        var min: CatalogAmount? = null
        var max: CatalogAmount? = null
        // forEachTag returns any unrecognized tags as a ByteString. An absent tag leaves its field
        // null, and a repeated tag 1 or 2 is overwritten, so the last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> min = CatalogAmount.ADAPTER.decode(reader)
            2 -> max = CatalogAmount.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CatalogPriceRange(
          min = min,
          max = max,
          unknownFields = unknownFields
        )
      }

      // Each nested amount is redacted through its own adapter. Unknown fields are dropped because
      // their contents cannot be inspected.
      override fun redact(value: CatalogPriceRange): CatalogPriceRange = value.copy(
        min = value.min?.let(CatalogAmount.ADAPTER::redact),
        max = value.max?.let(CatalogAmount.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the body against a fresh Builder and builds it, so any field not set stays null.
     */
    inline fun build(body: Builder.() -> Unit): CatalogPriceRange = Builder().apply(body).build()
  }
}
