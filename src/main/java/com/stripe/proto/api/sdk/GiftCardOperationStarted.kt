/*
 * Holds a message with no declared fields, so an instance carries nothing except any unknown
 * fields that arrived with it. The companion ADAPTER reads those unknown bytes in decode and
 * writes them back unchanged in both encode methods. newBuilder and copy carry the bytes over, and
 * equality and hashing depend on them alone.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GiftCardOperationStarted(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftCardOperationStarted, GiftCardOperationStarted.Builder>(ADAPTER, unknownFields) {
  /**
   * The unknown bytes are copied into the builder so that build() returns an equal message and a
   * later encode still re-emits them.
   */
  override fun newBuilder(): Builder = Builder().apply {
    addUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftCardOperationStarted) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached, because the only input is the unknown-field bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GiftCardOperationStarted{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GiftCardOperationStarted =
      GiftCardOperationStarted(unknownFields)

  class Builder : Message.Builder<GiftCardOperationStarted, Builder>() {
    override fun build(): GiftCardOperationStarted = GiftCardOperationStarted(
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftCardOperationStarted> = object : ProtoAdapter<GiftCardOperationStarted>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftCardOperationStarted::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.GiftCardOperationStarted", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      override fun encodedSize(value: GiftCardOperationStarted): Int {
        // With no declared fields, the size is just the unknown-byte count, which is 0 for a
        // freshly built instance.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiftCardOperationStarted) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GiftCardOperationStarted) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GiftCardOperationStarted {
        // Every tag is unknown here, so each one is kept rather than skipped.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return GiftCardOperationStarted(
          unknownFields = unknownFields
        )
      }

      // Drops the unknown bytes, giving a message equal to a new empty instance.
      override fun redact(value: GiftCardOperationStarted): GiftCardOperationStarted = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
