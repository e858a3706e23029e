/*
 * A proto3 message, read and written through Wire, that holds two optional
 * TerminalSettingValue.Status values, a string-keyed map of statuses, and the bytes of fields
 * outside the schema. Values come from the constructor, from Builder, or from the companion build
 * block, and ADAPTER sizes, encodes and decodes them using tags 1, 2 and 3. When decoding, enum
 * numbers that Status cannot map and unrecognized tags are kept in unknownFields, so re-encoding
 * does not lose them. Instances have only read-only fields, and hashCode is computed once and then
 * cached.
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
import okio.ByteString

public class UpdateAidResult(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
    jsonName = "appIndexStatus",
    schemaIndex = 0,
  )
  @JvmField
  public val app_index_status: TerminalSettingValue.Status? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
    jsonName = "aidStatus",
    schemaIndex = 1,
  )
  @JvmField
  public val aid_status: TerminalSettingValue.Status? = null,
  statuses: Map<String, TerminalSettingValue.Status> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateAidResult, UpdateAidResult.Builder>(ADAPTER, unknownFields) {
  /**
   * Map field on tag 3 with string keys; the constructor argument is stored through
   * immutableCopyOf rather than kept as given.
   */
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
    schemaIndex = 2,
  )
  @JvmField
  public val statuses: Map<String, TerminalSettingValue.Status> =
      immutableCopyOf("statuses", statuses)

  /**
   * The builder starts from the current values, so build() on an unchanged builder gives a message
   * equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.app_index_status = app_index_status
    builder.aid_status = aid_status
    builder.statuses = statuses
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Null and absent compare the same way here, because an unset status is stored as null.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateAidResult) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index_status != other.app_index_status) return false
    if (aid_status != other.aid_status) return false
    if (statuses != other.statuses) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means "not yet computed", so a message whose hash
   * really is 0 is recomputed on every call. The value is ((u*37 + a)*37 + b)*37 + m, where a and
   * b are 0 for null statuses.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (app_index_status?.hashCode() ?: 0)
      result = result * 37 + (aid_status?.hashCode() ?: 0)
      result = result * 37 + statuses.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null statuses and an empty map are left out, so a default instance prints as
   * UpdateAidResult{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (app_index_status != null) result += """app_index_status=$app_index_status"""
    if (aid_status != null) result += """aid_status=$aid_status"""
    if (statuses.isNotEmpty()) result += """statuses=$statuses"""
    return result.joinToString(prefix = "UpdateAidResult{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument not given keeps its current value; for example, copy(aid_status = null) clears
   * only that field.
   */
  public fun copy(
    app_index_status: TerminalSettingValue.Status? = this.app_index_status,
    aid_status: TerminalSettingValue.Status? = this.aid_status,
    statuses: Map<String, TerminalSettingValue.Status> = this.statuses,
    unknownFields: ByteString = this.unknownFields,
  ): UpdateAidResult = UpdateAidResult(app_index_status, aid_status, statuses, unknownFields)

  public class Builder : Message.Builder<UpdateAidResult, Builder>() {
    @JvmField
    public var app_index_status: TerminalSettingValue.Status? = null

    @JvmField
    public var aid_status: TerminalSettingValue.Status? = null

    @JvmField
    public var statuses: Map<String, TerminalSettingValue.Status> = emptyMap()

    public fun app_index_status(app_index_status: TerminalSettingValue.Status?): Builder = apply {
      this.app_index_status = app_index_status
    }

    public fun aid_status(aid_status: TerminalSettingValue.Status?): Builder = apply {
      this.aid_status = aid_status
    }

    public fun statuses(statuses: Map<String, TerminalSettingValue.Status>): Builder = apply {
      this.statuses = statuses
    }

    public override fun build(): UpdateAidResult = UpdateAidResult(
      app_index_status = app_index_status,
      aid_status = aid_status,
      statuses = statuses,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
@JvmField
    public val ADAPTER: ProtoAdapter<UpdateAidResult> = object :
        ProtoAdapter<UpdateAidResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateAidResult::class, 
      "type.googleapis.com/UpdateAidResult", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/on_return_update_aid_result.proto"
    ) {
      // The map adapter is created lazily on first use; each map entry is written as its own tag-3
      // key/value record.
      private val statusesAdapter: ProtoAdapter<Map<String, TerminalSettingValue.Status>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, TerminalSettingValue.Status.ADAPTER) }

      // A null status contributes no bytes, so a default instance sizes to the length of its
      // unknown bytes alone.
      public override fun encodedSize(`value`: UpdateAidResult): Int {
        var size = value.unknownFields.size
        size += TerminalSettingValue.Status.ADAPTER.encodedSizeWithTag(1, value.app_index_status)
        size += TerminalSettingValue.Status.ADAPTER.encodedSizeWithTag(2, value.aid_status)
        size += statusesAdapter.encodedSizeWithTag(3, value.statuses)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UpdateAidResult): Unit {
        TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.app_index_status)
        TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 2, value.aid_status)
        statusesAdapter.encodeWithTag(writer, 3, value.statuses)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from the end, so fields are written in the opposite
      // order (unknown bytes, then 3, 2, 1) to give the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: UpdateAidResult): Unit {
        writer.writeBytes(value.unknownFields)
        statusesAdapter.encodeWithTag(writer, 3, value.statuses)
        TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 2, value.aid_status)
        TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.app_index_status)
      }

      // forEachTag runs the block once for each tag until the message ends, and returns the bytes
      // of every field that was routed to the unknown handlers.
      public override fun decode(reader: ProtoReader): UpdateAidResult {
        var app_index_status: TerminalSettingValue.Status? = null
        var aid_status: TerminalSettingValue.Status? = null
        val statuses = mutableMapOf<String, TerminalSettingValue.Status>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number that Status does not define throws instead of decoding. It is saved as a
            // varint unknown field on the same tag, so the status stays null while the number is
            // written back on re-encode. If the tag repeats, the last known value wins.
            1 -> try {
              app_index_status = TerminalSettingValue.Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              aid_status = TerminalSettingValue.Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each tag-3 occurrence carries one entry; putAll merges them, so a later entry with
            // the same key replaces an earlier one.
            3 -> statuses.putAll(statusesAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateAidResult(
          app_index_status = app_index_status,
          aid_status = aid_status,
          statuses = statuses,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; both statuses and the map are kept as they are.
      public override fun redact(`value`: UpdateAidResult): UpdateAidResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the block on a new Builder and builds it, for example build { aid_status(s) }.
     */
    public fun build(body: Builder.() -> Unit): UpdateAidResult = Builder().apply(body).build()

    private const val serialVersionUID: Long = 0L
  }
}
