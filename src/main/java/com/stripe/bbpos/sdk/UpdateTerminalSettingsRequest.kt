/*
 * Holds a request to update terminal settings whose only payload is the string field tlv, encoded
 * as proto3 field 1 by the companion ADAPTER. Messages are immutable: Builder, newBuilder and copy
 * make changed instances, and ADAPTER.decode rebuilds one from bytes. Any unrecognised tags stay
 * in unknownFields, so they survive a decode and re-encode round trip. An empty tlv counts as
 * absent and is never written.
 */
package com.stripe.bbpos.sdk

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

class UpdateTerminalSettingsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val tlv: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateTerminalSettingsRequest, UpdateTerminalSettingsRequest.Builder>(ADAPTER,
    unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.tlv = tlv
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateTerminalSettingsRequest) return false
    // Unknown bytes take part in equality, so the same tlv with different unrecognised fields
    // compares unequal.
    if (unknownFields != other.unknownFields) return false
    return tlv == other.tlv
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field, and 0 means not computed yet; the formula is
    // unknownFields hash times 37 plus the tlv hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tlv.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // tlv is passed through sanitize before it is placed between the braces and the ", "
    // separators, instead of being printed raw.
    result += """tlv=${sanitize(tlv)}"""
    return result.joinToString(prefix = """UpdateTerminalSettingsRequest{""", separator = """, """,
        postfix = """}""")
  }

  fun copy(tlv: String = this.tlv, unknownFields: ByteString = this.unknownFields):
      UpdateTerminalSettingsRequest = UpdateTerminalSettingsRequest(tlv, unknownFields)

  class Builder : Message.Builder<UpdateTerminalSettingsRequest, Builder>() {
    @JvmField
    var tlv: String = ""

    fun tlv(tlv: String): Builder {
      this.tlv = tlv
      return this
    }

    override fun build(): UpdateTerminalSettingsRequest = UpdateTerminalSettingsRequest(
      tlv = tlv,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateTerminalSettingsRequest> = object :
        ProtoAdapter<UpdateTerminalSettingsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateTerminalSettingsRequest::class, 
      "type.googleapis.com/UpdateTerminalSettingsRequest", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/update_terminal_settings.proto"
    ) {
      override fun encodedSize(value: UpdateTerminalSettingsRequest): Int {
        var size = value.unknownFields.size
        // An empty tlv adds nothing. A non-empty one adds a tag byte, a varint length and the
        // UTF-8 bytes, so "AB" adds 1 + 1 + 2 = 4 bytes.
        if (value.tlv != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tlv)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateTerminalSettingsRequest) {
        if (value.tlv != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tlv)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer prepends, which leaves field 1
      // ahead of them in the output.
      override fun encode(writer: ReverseProtoWriter, value: UpdateTerminalSettingsRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.tlv != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tlv)
      }

      override fun decode(reader: ProtoReader): UpdateTerminalSettingsRequest {
        var tlv: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each occurrence overwrites the last, so the final
            // value wins.
            1 -> tlv = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateTerminalSettingsRequest(
          tlv = tlv,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps tlv as it is and drops only the unknown fields.
      override fun redact(value: UpdateTerminalSettingsRequest): UpdateTerminalSettingsRequest =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies body to a new Builder and returns the built request, e.g. build { tlv = s }.
     */
    fun build(body: Builder.() -> Unit): UpdateTerminalSettingsRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
