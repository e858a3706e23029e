/*
 * Carries two optional proto3 strings, app_index and aid, plus a string-keyed map of AidValue
 * entries under tag 3. The constructor stores an immutable copy of the map, so later changes to
 * the caller's map do not reach the message. The companion ADAPTER encodes and decodes all three
 * fields and keeps unrecognised tags in unknownFields. Map entries go through a lazily built map
 * adapter that uses AidValue.ADAPTER for the values, and redact passes each value to AidValue's
 * own redaction.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

// Generated code from Wire protocol buffers. Do not modify.
class ReadAidResult(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "appIndex",
    schemaIndex = 0,
  )
  @JvmField
  val app_index: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  @JvmField
  val aid: String? = null,
  data_: Map<String, AidValue> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReadAidResult, ReadAidResult.Builder>(ADAPTER, unknownFields) {
  /**
   * Declared in the body rather than as a constructor property so the incoming map can be swapped
   * for an immutable copy; the schema name stays data.
   */
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.stripe.bbpos.sdk.AidValue#ADAPTER",
    declaredName = "data",
    schemaIndex = 2,
  )
  @JvmField
  val data_: Map<String, AidValue> = immutableCopyOf("data_", data_)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.app_index = app_index
    builder.aid = aid
    // The stored map is already immutable, so the builder can share it without copying.
    builder.data_ = data_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReadAidResult) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index != other.app_index) return false
    if (aid != other.aid) return false
    if (data_ != other.data_) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + app_index.hashCode()
      // Both strings may be null; Kotlin's hashCode on a null reference gives 0, so absent fields
      // still take part in the hash.
      result = result * 37 + aid.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null strings and an empty map are left out, so ReadAidResult() prints ReadAidResult{}. Map
    // values print through AidValue's toString and are not sanitized.
    if (app_index != null) result += """app_index=${sanitize(app_index)}"""
    if (aid != null) result += """aid=${sanitize(aid)}"""
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "ReadAidResult{", separator = ", ", postfix = "}")
  }

  public fun copy(
    app_index: String? = this.app_index,
    aid: String? = this.aid,
    data_: Map<String, AidValue> = this.data_,
    unknownFields: ByteString = this.unknownFields,
  ): ReadAidResult = ReadAidResult(app_index, aid, data_, unknownFields)

  public class Builder : Message.Builder<ReadAidResult, Builder>() {
    @JvmField
    public var app_index: String? = null

    @JvmField
    public var aid: String? = null

    @JvmField
    public var data_: Map<String, AidValue> = emptyMap()

    public fun app_index(app_index: String?): Builder {
      this.app_index = app_index
      return this
    }

    public fun aid(aid: String?): Builder {
      this.aid = aid
      return this
    }

    public fun data_(data_: Map<String, AidValue>): Builder {
      this.data_ = data_
      return this
    }

    public override fun build(): ReadAidResult = ReadAidResult(
      app_index = app_index,
      aid = aid,
      data_ = data_,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReadAidResult> = object : ProtoAdapter<ReadAidResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReadAidResult::class, 
      "type.googleapis.com/ReadAidResult", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
    ) {
      // Created on first use instead of when the adapter object is made. It writes each map entry
      // as its own tag-3 record that holds a key and an AidValue.
      private val dataAdapter: ProtoAdapter<Map<String, AidValue>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AidValue.ADAPTER)
      }

      public override fun encodedSize(`value`: ReadAidResult): Int {
        var size = value.unknownFields.size
        // No identity rule applies here. A null string adds nothing, but an empty string is still
        // written as a tag with zero length (2 bytes), so null and "" stay distinct on the wire.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_index)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.aid)
        size += dataAdapter.encodedSizeWithTag(3, value.data_)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReadAidResult): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ReadAidResult): Unit {
        // The fields go in reverse tag order because the reverse writer prepends. The final bytes
        // read app_index, aid, data_ and then unknown fields, the same as the forward encode.
        writer.writeBytes(value.unknownFields)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
      }

      public override fun decode(reader: ProtoReader): ReadAidResult {
        var app_index: String? = null
        var aid: String? = null
        val data_ = mutableMapOf<String, AidValue>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app_index = ProtoAdapter.STRING.decode(reader)
            2 -> aid = ProtoAdapter.STRING.decode(reader)
            // Map entries arrive as repeated tag-3 records, and each one is decoded and merged
            // into data_; a key seen again replaces its earlier value.
            3 -> data_.putAll(dataAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable map is passed in, and the constructor replaces it with an immutable copy.
        return ReadAidResult(
          app_index = app_index,
          aid = aid,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: ReadAidResult): ReadAidResult = value.copy(
        data_ = value.data_.redactElements(AidValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public fun build(body: Builder.() -> Unit): ReadAidResult = Builder().apply(body).build()
  }
}
