/*
 * Holds one proto3 string field, app_index, and converts it to and from protobuf bytes through the
 * companion ADAPTER. Instances are immutable: copy, or newBuilder followed by build(), makes a
 * changed message. Bytes for tags this class does not recognise are kept in unknownFields on
 * decode and written back on encode, so they survive a round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

// Generated code from Wire protocol buffers. Do not modify.
class ReadAidRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appIndex",
    schemaIndex = 0,
  )
  @JvmField
  val app_index: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReadAidRequest, ReadAidRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries unknownFields into the builder as well, so a message rebuilt from it keeps the fields
   * it could not parse.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.app_index = app_index
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReadAidRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index != other.app_index) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed; a message whose hash
    // really comes out as 0 just recomputes it on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + app_index.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """app_index=${sanitize(app_index)}"""
    return result.joinToString(prefix = "ReadAidRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(app_index: String = this.app_index, unknownFields: ByteString =
      this.unknownFields): ReadAidRequest = ReadAidRequest(app_index, unknownFields)

  public class Builder : Message.Builder<ReadAidRequest, Builder>() {
    @JvmField
    public var app_index: String = ""

    public fun app_index(app_index: String): Builder {
      this.app_index = app_index
      return this
    }

    public override fun build(): ReadAidRequest = ReadAidRequest(
      app_index = app_index,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReadAidRequest> = object : ProtoAdapter<ReadAidRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReadAidRequest::class, 
      "type.googleapis.com/ReadAidRequest", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/read_aid.proto"
    ) {
      public override fun encodedSize(`value`: ReadAidRequest): Int {
        var size = value.unknownFields.size
        // Under the proto3 identity rule an empty app_index adds nothing, so the default message
        // with no unknown fields has size 0. A value "ab" adds 1 tag byte, 1 length byte and 2
        // data bytes, which makes 4.
        if (value.app_index != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_index)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReadAidRequest): Unit {
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ReadAidRequest): Unit {
        // The reverse writer fills its buffer from the end, so writing unknown fields first puts
        // them after app_index in the output, the same as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
      }

      public override fun decode(reader: ProtoReader): ReadAidRequest {
        var app_index: String = ""
        // forEachTag reads fields until the message ends and returns the bytes of every tag that
        // was handed to readUnknownField. If tag 1 repeats, the last value wins; if it is absent,
        // app_index stays empty.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app_index = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReadAidRequest(
          app_index = app_index,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; app_index is kept unchanged.
      public override fun redact(`value`: ReadAidRequest): ReadAidRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda with a fresh Builder as receiver, then builds, e.g. ReadAidRequest.build {
     * app_index = "1" }.
     */
    public fun build(body: Builder.() -> Unit): ReadAidRequest = Builder().apply(body).build()
  }
}
