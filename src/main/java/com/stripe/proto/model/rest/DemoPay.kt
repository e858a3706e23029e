/*
 * Defines an immutable protobuf message with two optional wrapped-string fields, plus a Builder
 * for piecewise construction and a Wire ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Reads go through ADAPTER.decode, which collects the fields and any unrecognized tags into a new
 * instance. Writes go through one of the two encode overloads, and both produce the same byte
 * order. Edits go through newBuilder() or copy(), and both carry the unknown fields along so they
 * survive a decode/re-encode round trip.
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
 * reader_ declares declaredName "reader", so the schema and JSON name stay reader while the Kotlin
 * property has a trailing underscore.
 */
public class DemoPay(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    declaredName = "reader",
    schemaIndex = 0,
  )
  @JvmField
  public val reader_: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    schemaIndex = 1,
  )
  @JvmField
  public val location: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DemoPay, DemoPay.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the unknown fields as well, so calling build() with no edits yields an instance equal
   * to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.reader_ = reader_
    builder.location = location
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields take part in equality, so two messages with identical known fields but different
   * unrecognized bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DemoPay) return false
    if (unknownFields != other.unknownFields) return false
    if (reader_ != other.reader_) return false
    if (location != other.location) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed; a message whose hash
    // really is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0 through Kotlin's nullable hashCode().
      result = result * 37 + reader_.hashCode()
      result = result * 37 + location.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (reader_ != null) result += """reader_=$reader_"""
    if (location != null) result += """location=$location"""
    return result.joinToString(prefix = "DemoPay{", separator = ", ", postfix = "}")
  }

  public fun copy(
    reader_: String? = this.reader_,
    location: String? = this.location,
    unknownFields: ByteString = this.unknownFields,
  ): DemoPay = DemoPay(reader_, location, unknownFields)

  public class Builder : Message.Builder<DemoPay, Builder>() {
    @JvmField
    public var reader_: String? = null

    @JvmField
    public var location: String? = null

    public fun reader_(reader_: String?): Builder = apply {
      this.reader_ = reader_
    }

    public fun location(location: String?): Builder = apply {
      this.location = location
    }

    public override fun build(): DemoPay = DemoPay(
      reader_ = reader_,
      location = location,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DemoPay> = object : ProtoAdapter<DemoPay>(
      FieldEncoding.LENGTH_DELIMITED, 
      DemoPay::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.DemoPay", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // encodedSizeWithTag returns 0 for a null value, so an absent field adds nothing beyond the
      // preserved unknown bytes.
      public override fun encodedSize(`value`: DemoPay): Int {
        var size = value.unknownFields.size
        size += STRING_VALUE.encodedSizeWithTag(1, value.reader_)
        size += STRING_VALUE.encodedSizeWithTag(2, value.location)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: DemoPay) {
        STRING_VALUE.encodeWithTag(writer, 1, value.reader_)
        STRING_VALUE.encodeWithTag(writer, 2, value.location)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter prepends, so writing unknown fields first and tag 1 last yields bytes
      // ordered tag 1, tag 2, unknown, which matches the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: DemoPay) {
        writer.writeBytes(value.unknownFields)
        STRING_VALUE.encodeWithTag(writer, 2, value.location)
        STRING_VALUE.encodeWithTag(writer, 1, value.reader_)
      }

      public override fun decode(reader: ProtoReader): DemoPay {
        var reader_: String? = null
        var location: String? = null
        // If a tag repeats in the input, the last occurrence wins; unrecognized tags are buffered
        // and returned here as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> reader_ = STRING_VALUE.decode(reader)
            2 -> location = STRING_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DemoPay(
          reader_ = reader_,
          location = location,
          unknownFields = unknownFields
        )
      }

      // Unknown fields are dropped because their contents can't be inspected; non-null fields pass
      // through the wrapper adapter's own redaction.
      public override fun redact(`value`: DemoPay): DemoPay = value.copy(
        reader_ = value.reader_?.let(STRING_VALUE::redact),
        location = value.location?.let(STRING_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin-only DSL: the lambda configures a fresh Builder and build() is called once it
     * returns.
     */
    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): DemoPay = Builder().apply(body).build()
  }
}
