/*
 * Carries the outcome of a terminal setting update as a single status enum, serialized as proto3
 * by the ADAPTER in the companion object. The class is immutable: ADAPTER.decode builds an
 * instance straight from bytes, and newBuilder or copy produce changed instances. The status field
 * is left off the wire when it equals TERMINAL_SETTING_STATUS_UNKNOWN, so an explicit unknown
 * status and a missing one decode the same way. Unrecognised tags, and enum numbers outside
 * Status, are kept in unknownFields and written back out on encode.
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
import okio.ByteString

class UpdateTerminalSettingResult(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val status: TerminalSettingValue.Status = TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateTerminalSettingResult, UpdateTerminalSettingResult.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both status and the retained unknown bytes, so building again without changes gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateTerminalSettingResult) return false
    // Unknown fields count toward equality, so two results with the same status but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    return status == other.status
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a value
    // that really hashes to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The combined value is unknownFields hash times 37 plus the status hash, which covers the
      // same two values that equals compares.
      result = result * 37 + status.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status=$status"""
    return result.joinToString(prefix = """UpdateTerminalSettingResult{""", separator = """, """, postfix = """}""")
  }

  fun copy(status: TerminalSettingValue.Status = this.status, unknownFields: ByteString =
      this.unknownFields): UpdateTerminalSettingResult = UpdateTerminalSettingResult(status,
      unknownFields)

  class Builder : Message.Builder<UpdateTerminalSettingResult, Builder>() {
    @JvmField
    var status: TerminalSettingValue.Status = TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN

    fun status(status: TerminalSettingValue.Status): Builder {
      this.status = status
      return this
    }

    override fun build(): UpdateTerminalSettingResult = UpdateTerminalSettingResult(
      status = status,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateTerminalSettingResult> = object :
        ProtoAdapter<UpdateTerminalSettingResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateTerminalSettingResult::class, 
      "type.googleapis.com/UpdateTerminalSettingResult", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/on_return_update_terminal_setting_result.proto"
    ) {
      override fun encodedSize(value: UpdateTerminalSettingResult): Int {
        var size = value.unknownFields.size
        // Under the proto3 identity rule the default status costs nothing, so a message with the
        // default status and no unknown fields has size 0.
        if (value.status != TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN) size +=
            TerminalSettingValue.Status.ADAPTER.encodedSizeWithTag(1, value.status)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateTerminalSettingResult) {
        if (value.status != TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN)
            TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from back to front, so unknown fields are written
      // first here and end up after field 1, which matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: UpdateTerminalSettingResult) {
        writer.writeBytes(value.unknownFields)
        if (value.status != TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN)
            TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.status)
      }

      override fun decode(reader: ProtoReader): UpdateTerminalSettingResult {
        var status: TerminalSettingValue.Status = TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              status = TerminalSettingValue.Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateTerminalSettingResult(
          status = status,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed; status is kept unchanged.
      override fun redact(value: UpdateTerminalSettingResult): UpdateTerminalSettingResult =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body against a fresh Builder and then builds it, e.g. build { status = s }.
     */
    fun build(body: Builder.() -> Unit): UpdateTerminalSettingResult {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
