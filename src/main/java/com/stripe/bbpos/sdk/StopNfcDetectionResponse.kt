/*
 * Represents a proto3 reply to a stop-NFC-detection request that declares no fields, so its whole
 * content is whatever unknown fields arrive on the wire. ADAPTER decodes by collecting every tag
 * as an unknown field, and encodes by writing those bytes back unchanged, so fields this schema
 * lacks pass through a round trip intact. The Builder, copy and the build { } lambda only carry
 * those bytes along.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class StopNfcDetectionResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StopNfcDetectionResponse, StopNfcDetectionResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StopNfcDetectionResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * This hash is not cached; it is just unknownFields' hash, matching equals, which compares only
   * those bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty, so the result is always "StopNfcDetectionResponse{}" and unknown
    // fields are never shown.
    return result.joinToString(prefix = "StopNfcDetectionResponse{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): StopNfcDetectionResponse =
      StopNfcDetectionResponse(unknownFields)

  class Builder : Message.Builder<StopNfcDetectionResponse, Builder>() {
    override fun build(): StopNfcDetectionResponse = StopNfcDetectionResponse(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StopNfcDetectionResponse> = object : ProtoAdapter<StopNfcDetectionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StopNfcDetectionResponse::class, 
      "type.googleapis.com/StopNfcDetectionResponse", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/nfc_detection.proto"
    ) {
      override fun encodedSize(value: StopNfcDetectionResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: StopNfcDetectionResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: StopNfcDetectionResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StopNfcDetectionResponse {
        // Every tag goes to readUnknownField. Input with no bytes therefore yields empty unknown
        // fields and an instance equal to StopNfcDetectionResponse().
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return StopNfcDetectionResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves nothing, since unknown fields are the only content this message holds.
      override fun redact(value: StopNfcDetectionResponse): StopNfcDetectionResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): StopNfcDetectionResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
