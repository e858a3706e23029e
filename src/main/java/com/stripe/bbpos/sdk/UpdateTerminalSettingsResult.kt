/*
 * Defines a proto3 message that holds a map from string keys to TerminalSettingValue.Status
 * values, together with the Wire adapter that sizes, encodes, decodes and redacts it. The message
 * is built through its constructor, through Builder, or through copy, and each path ends in the
 * constructor. The companion ADAPTER is handed to the Message base and drives serialization.
 * Decoding merges every tag-1 map entry and keeps any unrecognized tags as unknownFields, which
 * are written back out on encode.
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
import okio.ByteString

class UpdateTerminalSettingsResult(
  statuses: Map<String, TerminalSettingValue.Status> = mapOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateTerminalSettingsResult, UpdateTerminalSettingsResult.Builder>(ADAPTER,
    unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
    schemaIndex = 0
  )
  /**
   * The caller's map goes through Wire's immutableCopyOf, and the name argument labels the field
   * in any error it raises.
   */
  val statuses: Map<String, TerminalSettingValue.Status> =
      immutableCopyOf("statuses", statuses)

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder receives this map reference directly; build() passes it back through the
    // constructor.
    builder.statuses = statuses
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateTerminalSettingsResult) return false
    // Unknown fields count toward equality, so two results with the same statuses but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (statuses != other.statuses) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode field is a cache kept by the Message base, where 0 means not yet computed. A
    // message whose hash really computes to 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + statuses.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is omitted, so the output is just "UpdateTerminalSettingsResult{}".
    if (statuses.isNotEmpty()) result += """statuses=$statuses"""
    return result.joinToString(prefix = "UpdateTerminalSettingsResult{", separator = ", ", postfix = "}")
  }

  fun copy(statuses: Map<String, TerminalSettingValue.Status> = this.statuses, unknownFields: ByteString =
      this.unknownFields): UpdateTerminalSettingsResult = UpdateTerminalSettingsResult(statuses,
      unknownFields)

  class Builder : Message.Builder<UpdateTerminalSettingsResult, Builder>() {
    @JvmField
    var statuses: Map<String, TerminalSettingValue.Status> = mapOf()

    fun statuses(statuses: Map<String, TerminalSettingValue.Status>): Builder {
      this.statuses = statuses
      return this
    }

    override fun build(): UpdateTerminalSettingsResult = UpdateTerminalSettingsResult(statuses,
        buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateTerminalSettingsResult> = object :
        ProtoAdapter<UpdateTerminalSettingsResult>(
      FieldEncoding.LENGTH_DELIMITED,
      UpdateTerminalSettingsResult::class,
      "type.googleapis.com/UpdateTerminalSettingsResult",
      PROTO_3,
      null,
      "com/stripe/bbpos/sdk/on_return_update_terminal_settings_result.proto"
    ) {
      // Created lazily, so TerminalSettingValue.Status.ADAPTER is not touched until the first
      // size, encode or decode call.
      private val statusesAdapter: ProtoAdapter<Map<String, TerminalSettingValue.Status>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, TerminalSettingValue.Status.ADAPTER) }

      override fun encodedSize(value: UpdateTerminalSettingsResult): Int {
        var size = value.unknownFields.size
        // The map adapter sizes each entry as its own tag-1 record, and an empty map adds 0 bytes.
        size += statusesAdapter.encodedSizeWithTag(1, value.statuses)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateTerminalSettingsResult) {
        statusesAdapter.encodeWithTag(writer, 1, value.statuses)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the back, so unknown fields are written first in order to
      // land after the statuses, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: UpdateTerminalSettingsResult) {
        writer.writeBytes(value.unknownFields)
        statusesAdapter.encodeWithTag(writer, 1, value.statuses)
      }

      override fun decode(reader: ProtoReader): UpdateTerminalSettingsResult {
        // Each tag-1 occurrence on the wire carries map entries that putAll merges in. A key that
        // repeats keeps the value decoded last.
        var statuses: MutableMap<String, TerminalSettingValue.Status> = mutableMapOf()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> statuses.putAll(statusesAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateTerminalSettingsResult(
          statuses = statuses,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown fields; the statuses map is kept unchanged.
      override fun redact(value: UpdateTerminalSettingsResult): UpdateTerminalSettingsResult = value.copy(
  unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin builder DSL, for example build { statuses = mapOf("k" to s) }, which applies body to
     * a fresh Builder and then builds it.
     */
    fun build(body: Builder.() -> Unit): UpdateTerminalSettingsResult {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
