/*
 * Represents the reply to a terminal settings update as a message with no declared fields, so
 * every byte it decodes is kept in unknownFields and written back unchanged. The ADAPTER in the
 * companion object handles size, encoding and decoding. Equality, hashing and copy all depend on
 * those unknown bytes alone.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class UpdateTerminalSettingsResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateTerminalSettingsResponse, UpdateTerminalSettingsResponse.Builder>(ADAPTER,
    unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateTerminalSettingsResponse) return false
    // With no declared fields, two responses are equal exactly when their unknown bytes match.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, this hash is not cached; it is recomputed from unknownFields
   * on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The output is always the same text, and unknown bytes are never shown.
   */
  override fun toString(): String = """UpdateTerminalSettingsResponse{}"""

  fun copy(unknownFields: ByteString = this.unknownFields): UpdateTerminalSettingsResponse =
      UpdateTerminalSettingsResponse(unknownFields)

  class Builder : Message.Builder<UpdateTerminalSettingsResponse, Builder>() {
    override fun build(): UpdateTerminalSettingsResponse = UpdateTerminalSettingsResponse(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateTerminalSettingsResponse> = object :
        ProtoAdapter<UpdateTerminalSettingsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateTerminalSettingsResponse::class, 
      "type.googleapis.com/UpdateTerminalSettingsResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/update_terminal_settings.proto"
    ) {
      override fun encodedSize(value: UpdateTerminalSettingsResponse): Int {
        // The encoded size is just the length of the retained unknown bytes, so 5 stored bytes
        // give a size of 5.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateTerminalSettingsResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: UpdateTerminalSettingsResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateTerminalSettingsResponse {
        // Every tag, whatever its number, goes through readUnknownField, so nothing is ever parsed
        // into a property.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return UpdateTerminalSettingsResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction empties the unknown fields, which leaves a message that encodes to zero bytes.
      override fun redact(value: UpdateTerminalSettingsResponse): UpdateTerminalSettingsResponse =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Builder has no fields of its own, so body can only add unknown fields through the inherited
     * Builder methods before build runs.
     */
    fun build(body: Builder.() -> Unit): UpdateTerminalSettingsResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
