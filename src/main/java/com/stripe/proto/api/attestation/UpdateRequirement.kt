/*
 * Defines an immutable proto3 message that holds a version string and a 64-bit required_at value.
 * A Builder supports step-by-step construction, and the companion ProtoAdapter sizes, encodes,
 * decodes and redacts the message. Decoding collects any tags it does not recognise as unknown
 * bytes, and newBuilder, copy and both encoders carry those bytes along so they survive a round
 * trip. A field equal to its default ("" or 0) is left off the wire, so a message with both fields
 * at their defaults encodes to just its unknown bytes.
 */
package com.stripe.proto.api.attestation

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

class UpdateRequirement(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val version: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "requiredAt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val required_at: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateRequirement, UpdateRequirement.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.version = version
    builder.required_at = required_at
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two messages with the same version and required_at
   * but different preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateRequirement) return false
    if (unknownFields != other.unknownFields) return false
    if (version != other.version) return false
    if (required_at != other.required_at) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, and 0 means it has not been computed yet,
   * so a message whose combined hash really is 0 recomputes it on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + required_at.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only version is passed through sanitize; required_at is printed as is. Both fields are always
   * listed, even when they hold defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """version=${sanitize(version)}"""
    result += """required_at=$required_at"""
    return result.joinToString(prefix = "UpdateRequirement{", separator = ", ", postfix = "}")
  }

  fun copy(
    version: String = this.version,
    required_at: Long = this.required_at,
    unknownFields: ByteString = this.unknownFields,
  ): UpdateRequirement = UpdateRequirement(version, required_at, unknownFields)

  class Builder : Message.Builder<UpdateRequirement, Builder>() {
    @JvmField
    var version: String = ""

    @JvmField
    var required_at: Long = 0L

    fun version(version: String): Builder {
      this.version = version
      return this
    }

    fun required_at(required_at: Long): Builder {
      this.required_at = required_at
      return this
    }

    // buildUnknownFields returns whatever was added through addUnknownFields, which is how
    // newBuilder followed by build keeps unrecognised data.
    override fun build(): UpdateRequirement =
      UpdateRequirement(
        version = version,
        required_at = required_at,
        unknownFields = buildUnknownFields(),
      )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateRequirement> = object : ProtoAdapter<UpdateRequirement>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateRequirement::class, 
      "type.googleapis.com/com.stripe.proto.api.attestation.UpdateRequirement", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/attestation/attestation_service.proto"
    ) {
      // The result must match the bytes that encode writes: the unknown bytes plus each
      // non-default field with its tag. For example, version "1.2" adds 1 tag byte, 1 length byte
      // and 3 data bytes, 5 in all.
      override fun encodedSize(`value`: UpdateRequirement): Int {
        var size = value.unknownFields.size
        if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
        if (value.required_at != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.required_at)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UpdateRequirement) {
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        if (value.required_at != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.required_at)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer back to front, so the steps run in reverse order here
      // to produce the same layout as the forward encode, with unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: UpdateRequirement) {
        writer.writeBytes(value.unknownFields)
        if (value.required_at != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.required_at)
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
      }

      // Locals start at the defaults, so an absent tag decodes as "" or 0. If a tag repeats, the
      // last value wins, and forEachTag returns the bytes collected by readUnknownField.
      override fun decode(reader: ProtoReader): UpdateRequirement {
        var version: String = ""
        var required_at: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> version = ProtoAdapter.STRING.decode(reader)
            2 -> required_at = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateRequirement(
          version = version,
          required_at = required_at,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown fields and returns version and required_at unchanged.
      override fun redact(`value`: UpdateRequirement): UpdateRequirement = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and then builds it, which gives a DSL-style way to
     * construct the message.
     */
    inline fun build(block: Builder.() -> Unit): UpdateRequirement = Builder().apply(block).build()
  }
}
