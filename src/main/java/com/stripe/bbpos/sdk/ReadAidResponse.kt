/*
 * Models a protobuf message with no declared fields, so its only content is unknownFields, the raw
 * bytes of whatever tags it receives. The companion ADAPTER turns every tag into those bytes and
 * writes them back unchanged, so fields from a peer with a richer schema pass through intact.
 * Builder and copy only move those bytes between instances.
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

// Generated code from Wire protocol buffers. Do not modify.
public class ReadAidResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReadAidResponse, ReadAidResponse.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReadAidResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages with fields, this hash is not cached; it is just the hash of the unknown-field
   * bytes.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // No fields are listed, so this always prints ReadAidResponse{}, and unknown fields never
    // show.
    return result.joinToString(prefix = "ReadAidResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): ReadAidResponse =
      ReadAidResponse(unknownFields)

  public class Builder : Message.Builder<ReadAidResponse, Builder>() {
    public override fun build(): ReadAidResponse = ReadAidResponse(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReadAidResponse> = object : ProtoAdapter<ReadAidResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReadAidResponse::class, 
      "type.googleapis.com/ReadAidResponse", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/read_aid.proto"
    ) {
      public override fun encodedSize(`value`: ReadAidResponse): Int {
        // An empty message encodes to zero bytes; otherwise the size equals the raw unknown-field
        // byte count.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReadAidResponse): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ReadAidResponse): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ReadAidResponse {
        // Every tag is routed to readUnknownField, so nothing is parsed and all input is kept as
        // unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReadAidResponse(
          unknownFields = unknownFields
        )
      }

      // Because the message holds only unknown fields, redacting gives an empty message equal to
      // ReadAidResponse().
      public override fun redact(`value`: ReadAidResponse): ReadAidResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public fun build(body: Builder.() -> Unit): ReadAidResponse = Builder().apply(body).build()
  }
}
