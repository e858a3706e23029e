/*
 * Defines an immutable protobuf message with six optional string fields for Swish payment details,
 * using the Wire runtime to encode, decode, copy and redact it. Instances are built through the
 * constructor, copy or the mutable Builder. The ADAPTER in the companion object does the binary
 * work: it sizes, writes and reads each field under tags 1 to 6, and it carries unrecognised tags
 * through as unknownFields. Fields 4, 5 and 6 are marked redacted, so toString masks them and
 * redact clears them. Every field is nullable, and null means the field is absent from the encoded
 * bytes.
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
 * Each field uses the STRING_VALUE wrapper adapter, so a null field is left out entirely and is
 * never written as an empty string. unknownFields keeps any tags this schema does not know, so
 * they survive a decode followed by an encode.
 */
class Swish(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    declaredName = "reader",
    schemaIndex = 0
  )
  @JvmField
  val reader_: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    schemaIndex = 1
  )
  @JvmField
  val location: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "paymentReference",
    schemaIndex = 2
  )
  @JvmField
  val payment_reference: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "verifiedPhone",
    redacted = true,
    schemaIndex = 3
  )
  @JvmField
  val verified_phone: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "verifiedPhoneLast4",
    redacted = true,
    schemaIndex = 4
  )
  @JvmField
  val verified_phone_last4: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    redacted = true,
    schemaIndex = 5
  )
  @JvmField
  val fingerprint: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Swish, Swish.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the unknown-field bytes into a new Builder, so building it unchanged
   * gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.reader_ = reader_
    builder.location = location
    builder.payment_reference = payment_reference
    builder.verified_phone = verified_phone
    builder.verified_phone_last4 = verified_phone_last4
    builder.fingerprint = fingerprint
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two messages with the same six strings but different
   * unrecognised tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Swish) return false
    if (unknownFields != other.unknownFields) return false
    if (reader_ != other.reader_) return false
    if (location != other.location) return false
    if (payment_reference != other.payment_reference) return false
    if (verified_phone != other.verified_phone) return false
    if (verified_phone_last4 != other.verified_phone_last4) return false
    if (fingerprint != other.fingerprint) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. If the
   * mixed value itself comes out as 0, it is recomputed on every call. Null fields contribute 0
   * before each multiply by 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (reader_?.hashCode() ?: 0)
      result = result * 37 + (location?.hashCode() ?: 0)
      result = result * 37 + (payment_reference?.hashCode() ?: 0)
      result = result * 37 + (verified_phone?.hashCode() ?: 0)
      result = result * 37 + (verified_phone_last4?.hashCode() ?: 0)
      result = result * 37 + (fingerprint?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed. The three redacted fields show a fixed mask in place of their
   * value. With only location set to "x", the output is Swish{location=x}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (reader_ != null) result += """reader_=${reader_}"""
    if (location != null) result += """location=${location}"""
    if (payment_reference != null) result += """payment_reference=${payment_reference}"""
    if (verified_phone != null) result += """verified_phone=██"""
    if (verified_phone_last4 != null) result += """verified_phone_last4=██"""
    if (fingerprint != null) result += """fingerprint=██"""
    return result.joinToString(prefix = "Swish{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so copy(location = null) changes just that
   * field and keeps the unknown fields.
   */
  fun copy(
    reader_: String? = this.reader_,
    location: String? = this.location,
    payment_reference: String? = this.payment_reference,
    verified_phone: String? = this.verified_phone,
    verified_phone_last4: String? = this.verified_phone_last4,
    fingerprint: String? = this.fingerprint,
    unknownFields: ByteString = this.unknownFields,
  ): Swish = Swish(reader_, location, payment_reference, verified_phone, verified_phone_last4,
      fingerprint, unknownFields)

  /**
   * Mutable counterpart of Swish. Each setter returns the same Builder so calls can be chained,
   * and nothing is checked until build.
   */
  class Builder : Message.Builder<Swish, Builder>() {
    @JvmField
    var reader_: String? = null

    @JvmField
    var location: String? = null

    @JvmField
    var payment_reference: String? = null

    @JvmField
    var verified_phone: String? = null

    @JvmField
    var verified_phone_last4: String? = null

    @JvmField
    var fingerprint: String? = null

    fun reader_(reader_: String?): Builder {
      this.reader_ = reader_
      return this
    }

    fun location(location: String?): Builder {
      this.location = location
      return this
    }

    fun payment_reference(payment_reference: String?): Builder {
      this.payment_reference = payment_reference
      return this
    }

    fun verified_phone(verified_phone: String?): Builder {
      this.verified_phone = verified_phone
      return this
    }

    fun verified_phone_last4(verified_phone_last4: String?): Builder {
      this.verified_phone_last4 = verified_phone_last4
      return this
    }

    fun fingerprint(fingerprint: String?): Builder {
      this.fingerprint = fingerprint
      return this
    }

    // Passes the Builder's unknown fields from buildUnknownFields, so tags added through the
    // inherited Message.Builder API are kept.
    override fun build(): Swish = Swish(reader_, location, payment_reference, verified_phone,
        verified_phone_last4, fingerprint, buildUnknownFields())
  }

  companion object {
    /**
     * Single shared adapter that the constructor passes to Message. It uses length-delimited
     * encoding because the message is embedded as bytes when nested, and it names proto3 syntax
     * and the message's type URL.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<Swish> = object : ProtoAdapter<Swish>(
      FieldEncoding.LENGTH_DELIMITED, 
      Swish::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.Swish", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // Must count exactly the bytes that encode writes, tag and length prefixes included, because
      // writers rely on this size when they frame the message.
      override fun encodedSize(value: Swish): Int {
        var size = value.unknownFields.size
        if (value.reader_ != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.reader_)
        if (value.location != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.location)
        if (value.payment_reference != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.payment_reference)
        if (value.verified_phone != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.verified_phone)
        if (value.verified_phone_last4 != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(5, value.verified_phone_last4)
        if (value.fingerprint != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(6, value.fingerprint)
        return size
      }

      // Writes fields in ascending tag order and then appends the raw unknown-field bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: Swish) {
        if (value.reader_ != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.reader_)
        if (value.location != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.location)
        if (value.payment_reference != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.payment_reference)
        if (value.verified_phone != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.verified_phone)
        if (value.verified_phone_last4 != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.verified_phone_last4)
        if (value.fingerprint != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 6, value.fingerprint)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its output from the end. Writing unknown fields first and then
      // tags 6 down to 1 therefore yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Swish) {
        writer.writeBytes(value.unknownFields)
        if (value.fingerprint != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 6, value.fingerprint)
        if (value.verified_phone_last4 != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.verified_phone_last4)
        if (value.verified_phone != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.verified_phone)
        if (value.payment_reference != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.payment_reference)
        if (value.location != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.location)
        if (value.reader_ != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.reader_)
      }

      // Each field starts as null, so any tag missing from the input stays absent. If a tag
      // appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): Swish {
        var reader_: String? = null
        var location: String? = null
        var payment_reference: String? = null
        var verified_phone: String? = null
        var verified_phone_last4: String? = null
        var fingerprint: String? = null
        // forEachTag loops until the message ends and returns the bytes collected by
        // readUnknownField for any tag outside 1 to 6.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> reader_ = ProtoAdapter.STRING_VALUE.decode(reader)
            2 -> location = ProtoAdapter.STRING_VALUE.decode(reader)
            3 -> payment_reference = ProtoAdapter.STRING_VALUE.decode(reader)
            4 -> verified_phone = ProtoAdapter.STRING_VALUE.decode(reader)
            5 -> verified_phone_last4 = ProtoAdapter.STRING_VALUE.decode(reader)
            6 -> fingerprint = ProtoAdapter.STRING_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Swish(
          reader_ = reader_,
          location = location,
          payment_reference = payment_reference,
          verified_phone = verified_phone,
          verified_phone_last4 = verified_phone_last4,
          fingerprint = fingerprint,
          unknownFields = unknownFields
        )
      }

      // The three redacted fields are set to null. The other fields go through the string
      // adapter's redact, and unknown fields are dropped because their content cannot be
      // inspected.
      override fun redact(value: Swish): Swish = value.copy(
        reader_ = value.reader_?.let(ProtoAdapter.STRING_VALUE::redact),
        location = value.location?.let(ProtoAdapter.STRING_VALUE::redact),
        payment_reference = value.payment_reference?.let(ProtoAdapter.STRING_VALUE::redact),
        verified_phone = null,
        verified_phone_last4 = null,
        fingerprint = null,
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version used for the Serializable Message base.
     */
    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    inline fun build(body: Builder.() -> Unit): Swish = Builder().apply(body).build()
  }
}
