/*
 * Carries one unsigned 32-bit timeout for stopping NFC detection, and converts it to and from
 * proto3 bytes through the companion ADAPTER. Values come in through the constructor, the Builder
 * or the build { } lambda, and go out through ADAPTER's encoders. decode rebuilds an instance from
 * a ProtoReader. Tags the schema does not declare are kept in unknownFields, so they survive a
 * decode-then-encode round trip, and they count in equality and hashing.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * nfcCardRemovalTimeout is a proto3 uint32 held in a signed Int, so a wire value above
 * Int.MAX_VALUE reads back negative; 0 is the default.
 */
class StopNfcDetectionRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val nfcCardRemovalTimeout: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StopNfcDetectionRequest, StopNfcDetectionRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.nfcCardRemovalTimeout = nfcCardRemovalTimeout
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StopNfcDetectionRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (nfcCardRemovalTimeout != other.nfcCardRemovalTimeout) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, and 0 means not yet computed, so a message whose
    // hash really is 0 is recomputed on every call. Otherwise the hash is unknownFields' hash
    // times 37, plus the timeout's hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + nfcCardRemovalTimeout.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """nfcCardRemovalTimeout=$nfcCardRemovalTimeout"""
    return result.joinToString(prefix = "StopNfcDetectionRequest{", separator = ", ", postfix = "}")
  }

  fun copy(nfcCardRemovalTimeout: Int = this.nfcCardRemovalTimeout,
      unknownFields: ByteString = this.unknownFields): StopNfcDetectionRequest =
      StopNfcDetectionRequest(nfcCardRemovalTimeout, unknownFields)

  class Builder : Message.Builder<StopNfcDetectionRequest, Builder>() {
    @JvmField
    var nfcCardRemovalTimeout: Int = 0

    fun nfcCardRemovalTimeout(nfcCardRemovalTimeout: Int): Builder {
      this.nfcCardRemovalTimeout = nfcCardRemovalTimeout
      return this
    }

    override fun build(): StopNfcDetectionRequest =
        StopNfcDetectionRequest(nfcCardRemovalTimeout, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StopNfcDetectionRequest> = object : ProtoAdapter<StopNfcDetectionRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      StopNfcDetectionRequest::class, 
      "type.googleapis.com/StopNfcDetectionRequest", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/nfc_detection.proto"
    ) {
      override fun encodedSize(value: StopNfcDetectionRequest): Int {
        var size = value.unknownFields.size
        // Zero is the proto3 identity value and is skipped, so StopNfcDetectionRequest() encodes
        // to only its unknown fields, which gives size 0 by default.
        if (value.nfcCardRemovalTimeout != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.nfcCardRemovalTimeout)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StopNfcDetectionRequest) {
        if (value.nfcCardRemovalTimeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.nfcCardRemovalTimeout)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: StopNfcDetectionRequest) {
        // The reverse writer fills the output from the end backwards, so these steps run opposite
        // to the forward encode and the bytes come out the same: field 1 first, unknown fields
        // last.
        writer.writeBytes(value.unknownFields)
        if (value.nfcCardRemovalTimeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.nfcCardRemovalTimeout)
      }

      override fun decode(reader: ProtoReader): StopNfcDetectionRequest {
        var nfcCardRemovalTimeout: Int = 0
        // forEachTag visits each tag and returns the collected unknown fields. A repeated tag 1
        // overwrites, so the last value wins, and a missing tag leaves 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nfcCardRemovalTimeout = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StopNfcDetectionRequest(
          nfcCardRemovalTimeout = nfcCardRemovalTimeout,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; the timeout carries no redaction marking and is kept.
      override fun redact(value: StopNfcDetectionRequest): StopNfcDetectionRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): StopNfcDetectionRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
