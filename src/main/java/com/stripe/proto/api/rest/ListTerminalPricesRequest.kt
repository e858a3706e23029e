/*
 * Holds an immutable proto3 message with four optional fields (an Int and three Strings), each
 * typed as a protobuf wrapper so that null means "not sent", plus any unknown field bytes kept as
 * a ByteString. Instances are built by the constructor, by the Builder (directly or through the
 * companion build block) or by ADAPTER.decode, and newBuilder and copy derive changed instances.
 * ADAPTER writes only non-null fields followed by the unknown bytes, and reads them back the same
 * way. equals, hashCode and toString also look only at set fields and the unknown bytes.
 */
package com.stripe.proto.api.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A request that lists terminal prices.
 *
 * @property limit Optional limit on the number of objects to be returned.
 * @property starting_after Optional pagination cursor.
 * @property ending_before Optional pagination cursor.
 * @property location Optional location from which to pull prices.
 */
class ListTerminalPricesRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
        schemaIndex = 0,
    )
    val limit: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "startingAfter",
        schemaIndex = 1,
    )
    val starting_after: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "endingBefore",
        schemaIndex = 2,
    )
    val ending_before: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        schemaIndex = 3,
    )
    val location: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListTerminalPricesRequest, ListTerminalPricesRequest.Builder>(ADAPTER,
    unknownFields) {
    /**
     * Copies every field and the unknown bytes into a fresh Builder, so building it again without
     * edits gives an equal message.
     */
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.limit = limit
      builder.starting_after = starting_after
      builder.ending_before = ending_before
      builder.location = location
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Unknown bytes take part in equality, so two messages with the same four fields but different
     * unrecognised data are not equal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ListTerminalPricesRequest) return false
      if (unknownFields != other.unknownFields) return false
      if (limit != other.limit) return false
      if (starting_after != other.starting_after) return false
      if (ending_before != other.ending_before) return false
      if (location != other.location) return false
      return true
    }

    /**
     * Uses the hashCode field inherited from Message as a cache; 0 means "not yet computed", so a
     * hash that happens to be 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
      var result = hashCode
      // Each step multiplies by 37 and adds the next field's hash, or 0 when null; with
      // unknown-bytes hash h and only limit = 5 set, the result is ((h*37+5)*37)*37*37.
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (limit?.hashCode() ?: 0)
        result = result * 37 + (starting_after?.hashCode() ?: 0)
        result = result * 37 + (ending_before?.hashCode() ?: 0)
        result = result * 37 + (location?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Lists only non-null fields, with strings unquoted; limit = 10 and location = "x" print as
     * ListTerminalPricesRequest{limit=10, location=x}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (limit != null) result += """limit=$limit"""
      if (starting_after != null) result += """starting_after=$starting_after"""
      if (ending_before != null) result += """ending_before=$ending_before"""
      if (location != null) result += """location=$location"""
      return result.joinToString(prefix = "ListTerminalPricesRequest{", separator = ", ", postfix =
          "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(limit = 20) changes only limit and
     * keeps the unknown bytes.
     */
    public fun copy(
      limit: Int? = this.limit,
      starting_after: String? = this.starting_after,
      ending_before: String? = this.ending_before,
      location: String? = this.location,
      unknownFields: ByteString = this.unknownFields,
    ): ListTerminalPricesRequest = ListTerminalPricesRequest(limit, starting_after, ending_before,
        location, unknownFields)

    /**
     * A mutable counterpart whose fields start as null; the setters return the same Builder so
     * calls can be chained.
     */
    public class Builder :
        Message.Builder<ListTerminalPricesRequest, Builder>() {
      @JvmField
      public var limit: Int? = null

      @JvmField
      public var starting_after: String? = null

      @JvmField
      public var ending_before: String? = null

      @JvmField
      public var location: String? = null

      public fun limit(limit: Int?): Builder {
        this.limit = limit
        return this
      }

      public fun starting_after(starting_after: String?): Builder {
        this.starting_after = starting_after
        return this
      }

      public fun ending_before(ending_before: String?): Builder {
        this.ending_before = ending_before
        return this
      }

      public fun location(location: String?): Builder {
        this.location = location
        return this
      }

      // buildUnknownFields supplies the unknown bytes gathered by addUnknownFields, for example
      // those carried over by newBuilder.
      public override fun build(): ListTerminalPricesRequest = ListTerminalPricesRequest(
        limit = limit,
        starting_after = starting_after,
        ending_before = ending_before,
        location = location,
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      private const val serialVersionUID: Long = 0L

      /**
       * One shared adapter handles size, encoding, decoding and redaction. It is registered as a
       * length-delimited proto3 type under the given type URL.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<ListTerminalPricesRequest> = object :
          ProtoAdapter<ListTerminalPricesRequest>(
        FieldEncoding.LENGTH_DELIMITED, 
        ListTerminalPricesRequest::class, 
        "type.googleapis.com/com.stripe.proto.api.rest.ListTerminalPricesRequest", 
        Syntax.PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
      ) {
        // The total must equal the bytes that encode writes: the length of the unknown bytes plus
        // the tagged size of each non-null field. A limit of 0 or an empty string still counts,
        // because only null is skipped.
        public override fun encodedSize(value: ListTerminalPricesRequest): Int {
          var size = value.unknownFields.size
          if (value.limit != null) size += ProtoAdapter.INT32_VALUE.encodedSizeWithTag(1, value.limit)
          if (value.starting_after != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.starting_after)
          if (value.ending_before != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.ending_before)
          if (value.location != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.location)
          return size
        }

        // Writes fields in tag order 1 to 4 and then the unknown bytes, so any unrecognised data
        // ends up after the known fields.
        public override fun encode(writer: ProtoWriter, value: ListTerminalPricesRequest) {
          if (value.limit != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1, value.limit)
          if (value.starting_after != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.starting_after)
          if (value.ending_before != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.ending_before)
          if (value.location != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.location)
          writer.writeBytes(value.unknownFields)
        }

        // A ReverseProtoWriter fills its buffer from the back, so writing the unknown bytes first
        // and the tags from 4 down to 1 gives the same byte order as the forward encode.
        public override fun encode(writer: ReverseProtoWriter, value: ListTerminalPricesRequest) {
          writer.writeBytes(value.unknownFields)
          if (value.location != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.location)
          if (value.ending_before != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.ending_before)
          if (value.starting_after != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.starting_after)
          if (value.limit != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1, value.limit)
        }

        // Every field starts as null, so a tag missing from the input leaves that field absent
        // rather than defaulted.
        public override fun decode(reader: ProtoReader): ListTerminalPricesRequest {
          var limit: Int? = null
          var starting_after: String? = null
          var ending_before: String? = null
          var location: String? = null
          // forEachTag runs once per tag and returns the bytes kept by readUnknownField. If a tag
          // repeats, the later value overwrites the earlier one.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> limit = ProtoAdapter.INT32_VALUE.decode(reader)
              2 -> starting_after = ProtoAdapter.STRING_VALUE.decode(reader)
              3 -> ending_before = ProtoAdapter.STRING_VALUE.decode(reader)
              4 -> location = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Tags 1 to 4 are read in whatever order they arrive, and the known fields plus the
          // collected unknown bytes go into a new immutable instance.
          return ListTerminalPricesRequest(
            limit = limit,
            starting_after = starting_after,
            ending_before = ending_before,
            location = location,
            unknownFields = unknownFields
          )
        }

        // Each present field goes through its wrapper adapter's redact, null fields stay null, and
        // the unknown bytes are always dropped.
        public override fun redact(value: ListTerminalPricesRequest): ListTerminalPricesRequest =
            value.copy(
          limit = value.limit?.let(ProtoAdapter.INT32_VALUE::redact),
          starting_after = value.starting_after?.let(ProtoAdapter.STRING_VALUE::redact),
          ending_before = value.ending_before?.let(ProtoAdapter.STRING_VALUE::redact),
          location = value.location?.let(ProtoAdapter.STRING_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Runs the given block on a new Builder and builds the result, so callers can write build {
       * limit = 10 }.
       */
      public fun build(body: Builder.() -> Unit): ListTerminalPricesRequest {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
    }
}
