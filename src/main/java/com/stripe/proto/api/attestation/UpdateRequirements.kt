/*
 * Defines a proto3 message that groups three optional UpdateRequirement values, named for patch,
 * OS and SDK. Each value is nested on the wire as a length-delimited submessage under tag 1, 2 or
 * 3. A null field means absent: it is skipped when sizing, encoding and printing, and a missing
 * tag decodes back as null. The companion ADAPTER hands every nested value to
 * UpdateRequirement.ADAPTER and only handles the outer tags and this message's own unknown fields.
 * newBuilder and Builder.build move the three values and the unknown bytes in both directions, so
 * a decoded message can be edited and rebuilt.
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
import okio.ByteString

/**
 * A null field and an empty UpdateRequirement are different on the wire. Null writes nothing,
 * while an empty nested message still costs a tag byte and a zero length byte, 2 bytes in all, and
 * decodes back as a non-null empty message.
 */
class UpdateRequirements(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.api.attestation.UpdateRequirement#ADAPTER",
    jsonName = "patchUpdateRequirement",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val patch_update_requirement: UpdateRequirement? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.api.attestation.UpdateRequirement#ADAPTER",
    jsonName = "osUpdateRequirement",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val os_update_requirement: UpdateRequirement? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.api.attestation.UpdateRequirement#ADAPTER",
    jsonName = "sdkUpdateRequirement",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val sdk_update_requirement: UpdateRequirement? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateRequirements, UpdateRequirements.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.patch_update_requirement = patch_update_requirement
    builder.os_update_requirement = os_update_requirement
    builder.sdk_update_requirement = sdk_update_requirement
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Nested values are compared with UpdateRequirement.equals, so differences in their unknown
   * fields also make the outer messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateRequirements) return false
    if (unknownFields != other.unknownFields) return false
    if (patch_update_requirement != other.patch_update_requirement) return false
    if (os_update_requirement != other.os_update_requirement) return false
    if (sdk_update_requirement != other.sdk_update_requirement) return false
    return true
  }

  /**
   * A null slot contributes 0 before the multiply-by-37 step. As in UpdateRequirement, the result
   * is cached in hashCode, and 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (patch_update_requirement?.hashCode() ?: 0)
      result = result * 37 + (os_update_requirement?.hashCode() ?: 0)
      result = result * 37 + (sdk_update_requirement?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null slots are left out, and nested values print through UpdateRequirement.toString, so a
   * message with all three slots null prints as "UpdateRequirements{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (patch_update_requirement != null) result +=
        """patch_update_requirement=$patch_update_requirement"""
    if (os_update_requirement != null) result += """os_update_requirement=$os_update_requirement"""
    if (sdk_update_requirement != null) result +=
        """sdk_update_requirement=$sdk_update_requirement"""
    return result.joinToString(prefix = "UpdateRequirements{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, and passing null explicitly clears that slot in
   * the copy.
   */
  fun copy(
    patch_update_requirement: UpdateRequirement? = this.patch_update_requirement,
    os_update_requirement: UpdateRequirement? = this.os_update_requirement,
    sdk_update_requirement: UpdateRequirement? = this.sdk_update_requirement,
    unknownFields: ByteString = this.unknownFields,
  ): UpdateRequirements = UpdateRequirements(patch_update_requirement, os_update_requirement,
      sdk_update_requirement, unknownFields)

  /**
   * All three slots start as null, so any slot the caller does not set stays absent after build.
   */
  class Builder : Message.Builder<UpdateRequirements, Builder>() {
    @JvmField
    var patch_update_requirement: UpdateRequirement? = null

    @JvmField
    var os_update_requirement: UpdateRequirement? = null

    @JvmField
    var sdk_update_requirement: UpdateRequirement? = null

    fun patch_update_requirement(patch_update_requirement: UpdateRequirement?): Builder {
      this.patch_update_requirement = patch_update_requirement
      return this
    }

    fun os_update_requirement(os_update_requirement: UpdateRequirement?): Builder {
      this.os_update_requirement = os_update_requirement
      return this
    }

    fun sdk_update_requirement(sdk_update_requirement: UpdateRequirement?): Builder {
      this.sdk_update_requirement = sdk_update_requirement
      return this
    }

    override fun build(): UpdateRequirements =
      UpdateRequirements(
        patch_update_requirement = patch_update_requirement,
        os_update_requirement = os_update_requirement,
        sdk_update_requirement = sdk_update_requirement,
        unknownFields = buildUnknownFields(),
      )
  }

  /**
   * LENGTH_DELIMITED is the wire type used when this message is itself nested. The type URL and
   * the PROTO_3 syntax identify the schema for tools that read adapter metadata.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateRequirements> = object : ProtoAdapter<UpdateRequirements>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateRequirements::class, 
      "type.googleapis.com/com.stripe.proto.api.attestation.UpdateRequirements", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/attestation/attestation_service.proto"
    ) {
      // Each nested size covers the tag, the length prefix and the inner bytes. For example, an
      // os_update_requirement with version "1.2" and required_at 0 has 5 inner bytes, so with 1
      // tag byte and 1 length byte it adds 7.
      override fun encodedSize(`value`: UpdateRequirements): Int {
        var size = value.unknownFields.size
        if (value.patch_update_requirement != null) size +=
            UpdateRequirement.ADAPTER.encodedSizeWithTag(1, value.patch_update_requirement)
        if (value.os_update_requirement != null) size +=
            UpdateRequirement.ADAPTER.encodedSizeWithTag(2, value.os_update_requirement)
        if (value.sdk_update_requirement != null) size +=
            UpdateRequirement.ADAPTER.encodedSizeWithTag(3, value.sdk_update_requirement)
        return size
      }

      // Writes tags 1, 2 and 3 in order and then the unknown bytes; encodedSize must agree with
      // this output byte for byte.
      override fun encode(writer: ProtoWriter, `value`: UpdateRequirements) {
        if (value.patch_update_requirement != null) UpdateRequirement.ADAPTER.encodeWithTag(writer,
            1, value.patch_update_requirement)
        if (value.os_update_requirement != null) UpdateRequirement.ADAPTER.encodeWithTag(writer, 2,
            value.os_update_requirement)
        if (value.sdk_update_requirement != null) UpdateRequirement.ADAPTER.encodeWithTag(writer, 3,
            value.sdk_update_requirement)
        writer.writeBytes(value.unknownFields)
      }

      // Writing back to front means the unknown bytes are written first and the tags in the order
      // 3, 2, 1, which yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: UpdateRequirements) {
        writer.writeBytes(value.unknownFields)
        if (value.sdk_update_requirement != null) UpdateRequirement.ADAPTER.encodeWithTag(writer, 3,
            value.sdk_update_requirement)
        if (value.os_update_requirement != null) UpdateRequirement.ADAPTER.encodeWithTag(writer, 2,
            value.os_update_requirement)
        if (value.patch_update_requirement != null) UpdateRequirement.ADAPTER.encodeWithTag(writer,
            1, value.patch_update_requirement)
      }

      // When a tag repeats, the later submessage replaces the earlier one outright; the two are
      // not merged field by field. Unrecognised tags are kept as unknown bytes.
      override fun decode(reader: ProtoReader): UpdateRequirements {
        var patch_update_requirement: UpdateRequirement? = null
        var os_update_requirement: UpdateRequirement? = null
        var sdk_update_requirement: UpdateRequirement? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> patch_update_requirement = UpdateRequirement.ADAPTER.decode(reader)
            2 -> os_update_requirement = UpdateRequirement.ADAPTER.decode(reader)
            3 -> sdk_update_requirement = UpdateRequirement.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateRequirements(
          patch_update_requirement = patch_update_requirement,
          os_update_requirement = os_update_requirement,
          sdk_update_requirement = sdk_update_requirement,
          unknownFields = unknownFields
        )
      }

      // Each non-null nested value goes through UpdateRequirement.ADAPTER.redact, which clears
      // that value's unknown fields, while null slots stay null through ?.let. This message's own
      // unknown bytes are emptied as well.
      override fun redact(`value`: UpdateRequirements): UpdateRequirements = value.copy(
        patch_update_requirement = value.patch_update_requirement?.let(UpdateRequirement.ADAPTER::redact),
        os_update_requirement = value.os_update_requirement?.let(UpdateRequirement.ADAPTER::redact),
        sdk_update_requirement = value.sdk_update_requirement?.let(UpdateRequirement.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a new Builder and then builds it, so callers can set only the slots they
     * need and leave the rest null.
     */
    inline fun build(block: Builder.() -> Unit): UpdateRequirements = Builder().apply(block).build()
  }
}
