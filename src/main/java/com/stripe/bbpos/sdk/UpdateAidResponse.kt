/*
 * A protobuf message with no declared fields, read and written through the Wire runtime. Its only
 * state is unknownFields, the raw bytes of any fields this schema does not define. The adapter
 * keeps those bytes when decoding and writes them back unchanged when encoding, so they survive a
 * round trip. Equality, hashing, copy and the builder all depend on that single value.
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

public class UpdateAidResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateAidResponse, UpdateAidResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Passing unknownFields into the builder lets a rebuilt message keep any bytes it was decoded
   * with.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two instances are equal only when their unknown bytes match, so an empty message differs from
   * one that was decoded carrying an unrecognized tag.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateAidResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "UpdateAidResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): UpdateAidResponse =
      UpdateAidResponse(unknownFields)

  public class Builder : Message.Builder<UpdateAidResponse, Builder>() {
    override fun build(): UpdateAidResponse = UpdateAidResponse(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
@JvmField
    public val ADAPTER: ProtoAdapter<UpdateAidResponse> = object :
        ProtoAdapter<UpdateAidResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateAidResponse::class, 
      "type.googleapis.com/UpdateAidResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/update_aid.proto"
    ) {
      // The size is just the length of the unknown bytes, so a freshly built message encodes to
      // zero bytes.
      override fun encodedSize(`value`: UpdateAidResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UpdateAidResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: UpdateAidResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag is treated as unknown and collected until nextTag returns -1 at the end of the
      // message; the token from beginMessage must be handed to endMessageAndGetUnknownFields to
      // close the same message.
      override fun decode(reader: ProtoReader): UpdateAidResponse {
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateAidResponse(
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction drops the unknown bytes, which leaves a value equal to a newly built message.
      override fun redact(`value`: UpdateAidResponse): UpdateAidResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    public fun build(body: Builder.() -> Unit): UpdateAidResponse = Builder().apply(body).build()

    private const val serialVersionUID: Long = 0L
  }
}
