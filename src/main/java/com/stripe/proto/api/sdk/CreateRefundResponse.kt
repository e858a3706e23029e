/*
 * Holds the result of a refund request as a protobuf message: at most one of a refund, an error or
 * a decline response, plus a request id. Messages are immutable. Builder collects values and
 * build() turns them into a message, while newBuilder() and copy() go back from a message to
 * editable values. ADAPTER sizes, encodes, decodes and redacts instances, and Wire links each
 * field to its tag through the WireField annotations. Unknown fields read during decoding are
 * stored and written back out, so a decode followed by an encode keeps them.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.Refund
import com.stripe.proto.model.sdk.Error
import okio.ByteString

/**
 * The first three properties share one oneof, so at most one of them may be set, while request_id
 * has OMIT_IDENTITY, so an empty string is never written to the wire.
 */
class CreateRefundResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.Refund#ADAPTER",
    oneofName = "refund_result",
    schemaIndex = 0,
  )
  @JvmField
  val refund: Refund? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.sdk.Error#ADAPTER",
    oneofName = "refund_result",
    schemaIndex = 1,
  )
  @JvmField
  val error: Error? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.model.rest.ErrorWrapper#ADAPTER",
    oneofName = "refund_result",
    jsonName = "declineResponse",
    schemaIndex = 2,
  )
  @JvmField
  val decline_response: ErrorWrapper? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "requestId",
    schemaIndex = 3,
  )
  @JvmField
  val request_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateRefundResponse, CreateRefundResponse.Builder>(ADAPTER, unknownFields) {
  init {
    // Countss the oneof members that are set and throws IllegalArgumentException if more than one
    // is. Because decode also passes through this constructor, an input that carries both tag 1
    // and tag 2 fails here.
    require(countNonNull(refund, error, decline_response) <= 1) {
      "At most one of refund, error, decline_response may be non-null"
    }
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.refund = refund
    builder.error = error
    builder.decline_response = decline_response
    builder.request_id = request_id
    // Carries the unknown fields over so that build() on this builder gives back an equal message.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateRefundResponse) return false
    // Unknown fields are compared first, so two messages whose known fields match are still
    // unequal if their unknown bytes differ.
    if (unknownFields != other.unknownFields) return false
    return refund == other.refund &&
        error == other.error &&
        decline_response == other.decline_response &&
        request_id == other.request_id
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A hash
    // that really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash. A null member adds 0, so with
      // every field empty the result is unknownFields.hashCode() times 37 to the fourth power,
      // plus the hash of the empty string.
      result = result * 37 + (refund?.hashCode() ?: 0)
      result = result * 37 + (error?.hashCode() ?: 0)
      result = result * 37 + (decline_response?.hashCode() ?: 0)
      result = result * 37 + request_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (refund != null) result += """refund=$refund"""
    if (error != null) result += """error=$error"""
    if (decline_response != null) result += """decline_response=$decline_response"""
    // Null oneof members are left out of the output, but request_id is always printed, after
    // passing through sanitize.
    result += """request_id=${sanitize(request_id)}"""
    return result.joinToString(prefix = "CreateRefundResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Goes through the constructor, so setting two oneof members here trips the init check.
   */
  fun copy(
    refund: Refund? = this.refund,
    error: Error? = this.error,
    decline_response: ErrorWrapper? = this.decline_response,
    request_id: String = this.request_id,
    unknownFields: ByteString = this.unknownFields,
  ): CreateRefundResponse = CreateRefundResponse(refund, error, decline_response, request_id,
      unknownFields)

  class Builder : Message.Builder<CreateRefundResponse, Builder>() {
    @JvmField
    var refund: Refund? = null

    @JvmField
    var error: Error? = null

    @JvmField
    var decline_response: ErrorWrapper? = null

    @JvmField
    var request_id: String = ""

    fun request_id(request_id: String): Builder {
      this.request_id = request_id
      return this
    }

    // Setting one oneof member clears the other two, so chained setters always leave at most one
    // set. Assigning the @JvmField properties directly skips this clearing.
    fun refund(refund: Refund?): Builder {
      this.refund = refund
      this.error = null
      this.decline_response = null
      return this
    }

    fun error(error: Error?): Builder {
      this.error = error
      this.refund = null
      this.decline_response = null
      return this
    }

    fun decline_response(decline_response: ErrorWrapper?): Builder {
      this.decline_response = decline_response
      this.refund = null
      this.error = null
      return this
    }

    override fun build(): CreateRefundResponse {
      return CreateRefundResponse(refund, error, decline_response, request_id, buildUnknownFields())
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateRefundResponse> = object :
        ProtoAdapter<CreateRefundResponse>(
          FieldEncoding.LENGTH_DELIMITED, 
          CreateRefundResponse::class, 
          "type.googleapis.com/com.stripe.proto.api.sdk.CreateRefundResponse", 
          Syntax.PROTO_3, 
          null, 
          "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
        ) {
      override fun encodedSize(`value`: CreateRefundResponse): Int {
        // A null oneof member adds nothing to the size, and an empty request_id is skipped, in the
        // same way encode skips it.
        var size = value.unknownFields.size
        size += Refund.ADAPTER.encodedSizeWithTag(1, value.refund)
        size += Error.ADAPTER.encodedSizeWithTag(2, value.error)
        size += ErrorWrapper.ADAPTER.encodedSizeWithTag(3, value.decline_response)
        if (value.request_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.request_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CreateRefundResponse) {
        // The forward writer puts tag 4 before tags 1 to 3 and appends the unknown fields last.
        if (value.request_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.request_id)
        Refund.ADAPTER.encodeWithTag(writer, 1, value.refund)
        Error.ADAPTER.encodeWithTag(writer, 2, value.error)
        ErrorWrapper.ADAPTER.encodeWithTag(writer, 3, value.decline_response)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CreateRefundResponse) {
        // The reverse writer builds output from the end, so calling these in the opposite order
        // gives the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        ErrorWrapper.ADAPTER.encodeWithTag(writer, 3, value.decline_response)
        Error.ADAPTER.encodeWithTag(writer, 2, value.error)
        Refund.ADAPTER.encodeWithTag(writer, 1, value.refund)
        if (value.request_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.request_id)
      }

      override fun decode(reader: ProtoReader): CreateRefundResponse {
        var refund: Refund? = null
        var error: Error? = null
        var decline_response: ErrorWrapper? = null
        var request_id: String = ""
        // forEachTag reads until the message ends and returns the bytes of unhandled tags. If a
        // tag repeats, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> refund = Refund.ADAPTER.decode(reader)
            2 -> error = Error.ADAPTER.decode(reader)
            3 -> decline_response = ErrorWrapper.ADAPTER.decode(reader)
            4 -> request_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateRefundResponse(
          refund = refund,
          error = error,
          decline_response = decline_response,
          request_id = request_id,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message that is present, keeps request_id as it is and drops all
      // unknown fields.
      override fun redact(`value`: CreateRefundResponse): CreateRefundResponse = value.copy(
        refund = value.refund?.let(Refund.ADAPTER::redact),
        error = value.error?.let(Error.ADAPTER::redact),
        decline_response = value.decline_response?.let(ErrorWrapper.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a new Builder and then builds it, so any oneof conflict follows the
     * builder's last setter.
     */
    inline fun build(body: Builder.() -> Unit): CreateRefundResponse = Builder().apply(body).build()
  }
}
