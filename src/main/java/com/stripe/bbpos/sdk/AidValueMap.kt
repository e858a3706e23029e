/*
 * Wire protobuf message holding a string-keyed map of AidValue entries in field 1. Together with
 * AidValue's map_value, this lets values nest. The constructor stores an immutable copy of the
 * given map, so later changes to the caller's map or to Builder.values do not reach a built
 * message. ADAPTER encodes the map through a map adapter created on first use, writing each entry
 * as its own field-1 record. decode merges all such records back into one map.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class AidValueMap(
  values: Map<String, AidValue> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AidValueMap, AidValueMap.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.stripe.bbpos.sdk.AidValue#ADAPTER",
      schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores a copy that cannot be modified, so mutating the map passed in
   * afterwards leaves the message unchanged.
   */
  val values: Map<String, AidValue> = immutableCopyOf("values", values)

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder receives the message's own immutable map. values(...) replaces it as a whole
    // rather than editing it.
    builder.values = values
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AidValueMap) return false
    if (unknownFields != other.unknownFields) return false
    if (values != other.values) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + values.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so the output is AidValueMap{}.
    if (values.isNotEmpty()) result += """values=$values"""
    return result.joinToString(prefix = "AidValueMap{", separator = ", ", postfix = "}")
  }

  fun copy(values: Map<String, AidValue> = this.values, unknownFields: ByteString =
      this.unknownFields): AidValueMap = AidValueMap(values, unknownFields)

  class Builder : Message.Builder<AidValueMap, Builder>() {
    @JvmField
    var values: Map<String, AidValue> = emptyMap()

    fun values(values: Map<String, AidValue>): Builder {
      this.values = values
      return this
    }

    override fun build(): AidValueMap = AidValueMap(
      values = values,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AidValueMap> = object : ProtoAdapter<AidValueMap>(
      FieldEncoding.LENGTH_DELIMITED,
      AidValueMap::class,
      "type.googleapis.com/AidValueMap",
      Syntax.PROTO_3,
      null,
      "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
    ) {
      // Created by lazy on first use. newMapAdapter treats the map as repeated entries, each a
      // small message holding a STRING key and an AidValue value.
      private val valuesAdapter: ProtoAdapter<Map<String, AidValue>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AidValue.ADAPTER) }

      override fun encodedSize(`value`: AidValueMap): Int {
        var size = value.unknownFields.size
        // Each entry is its own tagged field-1 record, so the size grows with the entry count. An
        // empty map adds 0.
        size += valuesAdapter.encodedSizeWithTag(1, value.values)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AidValueMap) {
        // The forward writer emits the map first and the unknown fields after it. The reverse
        // encode below writes them the other way round to give the same bytes.
        valuesAdapter.encodeWithTag(writer, 1, value.values)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AidValueMap) {
        writer.writeBytes(value.unknownFields)
        valuesAdapter.encodeWithTag(writer, 1, value.values)
      }

      override fun decode(reader: ProtoReader): AidValueMap {
        val values = mutableMapOf<String, AidValue>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each field-1 record decodes to a one-entry map that putAll merges in. A repeated key
            // keeps the later value, so records A->x then A->y leave A->y.
            1 -> values.putAll(valuesAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return AidValueMap(
          values = values,
          unknownFields = unknownFields
        )
      }

      // redactElements applies AidValue's redact to every value and keeps the keys. Unknown fields
      // are dropped.
      override fun redact(`value`: AidValueMap): AidValueMap = value.copy(
        values = value.values.redactElements(AidValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Creates a Builder, runs the block on it and builds, for example AidValueMap.build {
     * values(mapOf("k" to v)) }.
     */
    fun build(body: Builder.() -> Unit): AidValueMap =
        Builder().apply(body).build()
  }
}
