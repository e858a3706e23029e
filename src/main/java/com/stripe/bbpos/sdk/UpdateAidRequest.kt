/*
 * Holds an AID update: a string app_index, an optional aid string, and a string-to-string map that
 * travels as the proto field named data. It converts to and from proto3 bytes via the companion
 * ADAPTER. Instances come from the constructor, Builder, copy or the build { } lambda. newBuilder
 * copies every field back out, so an existing message can be changed and rebuilt. The map (tag 3)
 * goes through a lazily created map adapter, and unknown tags are kept in unknownFields for round
 * trips.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UpdateAidRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "appIndex",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val app_index: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  @JvmField
  val aid: String? = null,
  data_: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateAidRequest, UpdateAidRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * data_ is a body property rather than a constructor val, so the constructor argument can pass
   * through immutableCopyOf before it is stored; declaredName keeps the schema name "data".
   */
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "data",
    schemaIndex = 2,
  )
  @JvmField
  val data_: Map<String, String> = immutableCopyOf("data_", data_)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.app_index = app_index
    builder.aid = aid
    builder.data_ = data_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateAidRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index != other.app_index) return false
    if (aid != other.aid) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached like other messages, with 0 meaning not computed. A null aid contributes
    // 0 through Kotlin's nullable hashCode.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + app_index.hashCode()
      result = result * 37 + aid.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """app_index=${sanitize(app_index)}"""
    // app_index is always shown, even when empty, but a null aid and an empty map are left out;
    // strings pass through sanitize.
    if (aid != null) result += """aid=${sanitize(aid)}"""
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "UpdateAidRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    app_index: String = this.app_index,
    aid: String? = this.aid,
    data_: Map<String, String> = this.data_,
    unknownFields: ByteString = this.unknownFields,
  ): UpdateAidRequest = UpdateAidRequest(app_index, aid, data_, unknownFields)

  class Builder : Message.Builder<UpdateAidRequest, Builder>() {
    @JvmField
    var app_index: String = ""

    @JvmField
    var aid: String? = null

    @JvmField
    var data_: Map<String, String> = emptyMap()

    fun app_index(app_index: String): Builder {
      this.app_index = app_index
      return this
    }

    fun aid(aid: String?): Builder {
      this.aid = aid
      return this
    }

    fun data_(data_: Map<String, String>): Builder {
      this.data_ = data_
      return this
    }

    override fun build(): UpdateAidRequest = UpdateAidRequest(app_index, aid, data_,
        buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateAidRequest> = object :
        ProtoAdapter<UpdateAidRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateAidRequest::class, 
      "type.googleapis.com/UpdateAidRequest", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/update_aid.proto"
    ) {
      // The adapter is created on first use and shared by encodedSize, both encoders and decode;
      // per the proto map format, each map entry becomes its own tag-3 record.
      private val dataAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(value: UpdateAidRequest): Int {
        var size = value.unknownFields.size
        if (value.app_index != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_index)
        // Unlike app_index, aid has no empty-string guard, so an aid of "" is still handed to the
        // adapter.
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.aid)
        size += dataAdapter.encodedSizeWithTag(3, value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateAidRequest) {
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: UpdateAidRequest) {
        // The steps run last field first, so the reversed output matches the forward encode order:
        // tags 1, 2, 3, then unknown fields.
        writer.writeBytes(value.unknownFields)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
      }

      override fun decode(reader: ProtoReader): UpdateAidRequest {
        var app_index: String = ""
        var aid: String? = null
        val data_ = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Scalar tags overwrite, so the last occurrence wins; absent tags leave "" for
            // app_index and null for aid.
            1 -> app_index = ProtoAdapter.STRING.decode(reader)
            2 -> aid = ProtoAdapter.STRING.decode(reader)
            // Each tag-3 record decodes to a small map and putAll merges it, so entries build up
            // across records and a repeated key keeps the later value. For example, records {a=1}
            // then {a=2} give {a=2}.
            3 -> data_.putAll(dataAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateAidRequest(
          app_index = app_index,
          aid = aid,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; app_index, aid and the map are kept as they are.
      override fun redact(value: UpdateAidRequest): UpdateAidRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): UpdateAidRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
