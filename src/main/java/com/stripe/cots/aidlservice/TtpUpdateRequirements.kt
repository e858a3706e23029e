/*
 * Wraps an ordered list of TtpUpdateRequirement entries in a proto3 message. The list is copied
 * into an immutable one when the message is constructed, so a message never changes after it is
 * built. On the wire, each element becomes its own tag-1 record. Decoding appends those records in
 * the order they arrive, and any other tags are kept as unknown bytes.
 */
package com.stripe.cots.aidlservice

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
import com.squareup.wire.internal.redactElements
import kotlin.jvm.JvmField
import okio.ByteString

class TtpUpdateRequirements(
  requirements: List<TtpUpdateRequirement> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpUpdateRequirements, TtpUpdateRequirements.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * The copy ensures that later changes to the list the caller passed in, such as one held by a
   * builder, cannot alter this message.
   */
  @JvmField
  val requirements: List<TtpUpdateRequirement> = immutableCopyOf("requirements", requirements)

  /**
   * The builder receives this message's immutable list directly. Replacing it through the builder
   * does not affect this message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.requirements = requirements
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Lists compare element by element in order, so the same requirements in a different order are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUpdateRequirements) return false
    if (unknownFields != other.unknownFields) return false
    if (requirements != other.requirements) return false
    return true
  }

  /**
   * The hash is cached in the inherited field with 0 meaning not yet computed, and it combines the
   * unknown bytes and the list with multiplier 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + requirements.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, so an empty message prints as TtpUpdateRequirements{}.
    if (requirements.isNotEmpty()) result += """requirements=$requirements"""
    return result.joinToString(prefix = "TtpUpdateRequirements{", separator = ", ", postfix = "}")
  }

  fun copy(requirements: List<TtpUpdateRequirement> = this.requirements, unknownFields: ByteString =
      this.unknownFields): TtpUpdateRequirements = TtpUpdateRequirements(requirements,
      unknownFields)

  class Builder : Message.Builder<TtpUpdateRequirements, Builder>() {
    @JvmField
    var requirements: List<TtpUpdateRequirement> = emptyList()

    // This setter rejects lists that contain null elements before storing them.
    fun requirements(requirements: List<TtpUpdateRequirement>): Builder = apply {
      checkElementsNotNull(requirements)
      this.requirements = requirements
    }

    override fun build(): TtpUpdateRequirements = TtpUpdateRequirements(requirements,
        buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateRequirements> = object : ProtoAdapter<TtpUpdateRequirements>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpUpdateRequirements::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirements", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
    ) {
      // A repeated message field adds, for each element, its tag byte, a length varint and its
      // body. Two elements of 5 bytes each therefore add 2 × (1 + 1 + 5) = 14 bytes. An empty list
      // adds nothing.
      override fun encodedSize(value: TtpUpdateRequirements): Int {
        var size = value.unknownFields.size
        size += TtpUpdateRequirement.ADAPTER.asRepeated().encodedSizeWithTag(1, value.requirements)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TtpUpdateRequirements) {
        TtpUpdateRequirement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.requirements)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown bytes go first because the reverse writer builds output from the end. This
      // keeps the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TtpUpdateRequirements) {
        writer.writeBytes(value.unknownFields)
        TtpUpdateRequirement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.requirements)
      }

      // Every tag-1 record is appended, so duplicate entries are kept and the wire order is
      // preserved.
      override fun decode(reader: ProtoReader): TtpUpdateRequirements {
        val requirements = mutableListOf<TtpUpdateRequirement>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> requirements.add(TtpUpdateRequirement.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUpdateRequirements(
          requirements = requirements,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted with its own adapter, and unknown bytes are dropped.
      override fun redact(value: TtpUpdateRequirements): TtpUpdateRequirements = value.copy(
        requirements = value.requirements.redactElements(TtpUpdateRequirement.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Configures a Builder inside a lambda and returns the built message.
     */
    fun build(body: Builder.() -> Unit): TtpUpdateRequirements = Builder().apply(body).build()
  }
}
