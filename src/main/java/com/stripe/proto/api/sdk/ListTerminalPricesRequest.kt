/*
 * Holds an int64 timeout_ms and four optional values, location_id, limit, starting_after and
 * ending_before, together with any unknown fields. Instances are immutable: Builder and copy
 * produce changed versions, newBuilder seeds a Builder from an existing message, and the companion
 * ADAPTER converts to and from protobuf bytes. timeout_ms is a plain proto3 scalar that is left
 * off the wire when it is 0. The other four fields are nullable, so an absent field comes back
 * from decode as null rather than as an empty string or 0. Unknown tags read by decode are kept
 * and written back after the known fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ListTerminalPricesRequest(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "timeoutMs",
      schemaIndex = 0
  )
  @JvmField
  val timeout_ms: Long = 0L,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "locationId",
      schemaIndex = 1
  )
  @JvmField
  val location_id: String? = null,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 2
  )
  @JvmField
  val limit: Int? = null,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "startingAfter",
      schemaIndex = 3
  )
  @JvmField
  val starting_after: String? = null,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "endingBefore",
      schemaIndex = 4
  )
  @JvmField
  val ending_before: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ListTerminalPricesRequest, ListTerminalPricesRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().apply {
    timeout_ms = this@ListTerminalPricesRequest.timeout_ms
    location_id = this@ListTerminalPricesRequest.location_id
    limit = this@ListTerminalPricesRequest.limit
    starting_after = this@ListTerminalPricesRequest.starting_after
    ending_before = this@ListTerminalPricesRequest.ending_before
    // Unknown fields are copied too, so calling build() on an unchanged builder yields a message
    // equal to this one.
    addUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListTerminalPricesRequest) return false
    // Unknown fields are part of equality, so two requests with identical known values but
    // different unrecognized data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (timeout_ms != other.timeout_ms) return false
    if (location_id != other.location_id) return false
    if (limit != other.limit) return false
    if (starting_after != other.starting_after) return false
    if (ending_before != other.ending_before) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed. A hash that happens to be 0
    // is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, using 0 for a null field.
      result = result * 37 + timeout_ms.hashCode()
      result = result * 37 + (location_id?.hashCode() ?: 0)
      result = result * 37 + (limit?.hashCode() ?: 0)
      result = result * 37 + (starting_after?.hashCode() ?: 0)
      result = result * 37 + (ending_before?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // timeout_ms is always printed, even at 0, while the nullable fields appear only when set and
    // strings pass through sanitize. For example, timeout_ms=0 with limit=10 gives
    // ListTerminalPricesRequest{timeout_ms=0, limit=10}.
    result += """timeout_ms=$timeout_ms"""
    if (location_id != null) result += """location_id=${sanitize(location_id)}"""
    if (limit != null) result += """limit=$limit"""
    if (starting_after != null) result += """starting_after=${sanitize(starting_after)}"""
    if (ending_before != null) result += """ending_before=${sanitize(ending_before)}"""
    return result.joinToString(prefix = "ListTerminalPricesRequest{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    timeout_ms: Long = this.timeout_ms,
    location_id: String? = this.location_id,
    limit: Int? = this.limit,
    starting_after: String? = this.starting_after,
    ending_before: String? = this.ending_before,
    unknownFields: ByteString = this.unknownFields
  ): ListTerminalPricesRequest = ListTerminalPricesRequest(timeout_ms, location_id, limit,
      starting_after, ending_before, unknownFields)

  class Builder : Message.Builder<ListTerminalPricesRequest, Builder>() {
    @JvmField
    var timeout_ms: Long = 0L

    @JvmField
    var location_id: String? = null

    @JvmField
    var limit: Int? = null

    @JvmField
    var starting_after: String? = null

    @JvmField
    var ending_before: String? = null

    fun timeout_ms(timeout_ms: Long) = apply {
      this.timeout_ms = timeout_ms
    }

    fun location_id(location_id: String?) = apply {
      this.location_id = location_id
    }

    fun limit(limit: Int?) = apply {
      this.limit = limit
    }

    fun starting_after(starting_after: String?) = apply {
      this.starting_after = starting_after
    }

    fun ending_before(ending_before: String?) = apply {
      this.ending_before = ending_before
    }

    // Every field is passed through without checks, so any combination of nulls and numbers is
    // accepted as given.
    override fun build(): ListTerminalPricesRequest = ListTerminalPricesRequest(
      timeout_ms = timeout_ms,
      location_id = location_id,
      limit = limit,
      starting_after = starting_after,
      ending_before = ending_before,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListTerminalPricesRequest> = object : ProtoAdapter<ListTerminalPricesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListTerminalPricesRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.ListTerminalPricesRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      override fun encodedSize(value: ListTerminalPricesRequest): Int {
        var size = value.unknownFields.size
        // A zero timeout adds nothing. A value of 5000 costs one key byte plus a two-byte varint,
        // 3 bytes in all. For the nullable fields, encodedSizeWithTag adds 0 when the value is
        // null.
        if (value.timeout_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeout_ms)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.location_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.limit)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.starting_after)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.ending_before)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListTerminalPricesRequest) {
        // Fields are written in ascending tag order with the unknown bytes last. The zero-timeout
        // skip here must match the one in encodedSize, or the computed size would disagree with
        // the bytes written.
        if (value.timeout_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeout_ms)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.location_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.starting_after)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ending_before)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ListTerminalPricesRequest) {
        // The reverse writer places each write before the previous ones, so fields go from last to
        // first to produce the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ending_before)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.starting_after)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.location_id)
        if (value.timeout_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeout_ms)
      }

      override fun decode(reader: ProtoReader): ListTerminalPricesRequest {
        // The locals start at the values a missing field implies: 0 for the timeout and null for
        // the rest.
        var timeout_ms: Long = 0L
        var location_id: String? = null
        var limit: Int? = null
        var starting_after: String? = null
        var ending_before: String? = null
        // If a tag repeats, the later value overwrites the earlier one. Unrecognized tags are read
        // and collected into the returned unknownFields instead of being dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timeout_ms = ProtoAdapter.INT64.decode(reader)
            2 -> location_id = ProtoAdapter.STRING.decode(reader)
            3 -> limit = ProtoAdapter.INT32.decode(reader)
            4 -> starting_after = ProtoAdapter.STRING.decode(reader)
            5 -> ending_before = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListTerminalPricesRequest(
          timeout_ms = timeout_ms,
          location_id = location_id,
          limit = limit,
          starting_after = starting_after,
          ending_before = ending_before,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared, and all five declared fields are kept unchanged.
      override fun redact(value: ListTerminalPricesRequest): ListTerminalPricesRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
