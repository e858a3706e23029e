/*
 * Holds an on/off flag and a list of PlanSettings entries as an immutable proto3 message, with
 * Wire's builder, equality, copy and binary adapter built around it. Values enter through the
 * constructor, the Builder or ADAPTER.decode. newBuilder and copy carry the retained unknown bytes
 * along, so tags this class does not know survive a decode-then-encode round trip. The adapter's
 * size and two encode methods must agree on which fields are written. Its redact drops the unknown
 * bytes and redacts each plan entry.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class LocalizedInstallmentsConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val enabled: Boolean = false,
  plan_settings: List<PlanSettings> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalizedInstallmentsConfig, LocalizedInstallmentsConfig.Builder>(ADAPTER,
    unknownFields) {
  /**
   * The list is a body property rather than a constructor property so the incoming parameter can
   * pass through Wire's immutableCopyOf before it is stored. REPEATED means each element is
   * written as its own tag-2 record.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.PlanSettings#ADAPTER",
    jsonName = "planSettings",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  @JvmField
  val plan_settings: List<PlanSettings> = immutableCopyOf("plan_settings", plan_settings)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.enabled = enabled
    builder.plan_settings = plan_settings
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes are compared first, so two messages with the same known fields but different
   * retained unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalizedInstallmentsConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    if (plan_settings != other.plan_settings) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * hash that happens to come out as 0 is recomputed on every call. Fields are combined in the
   * same order equals checks them.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      result = result * 37 + plan_settings.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * enabled is always printed, even when false, but plan_settings only when non-empty, so a
   * default message prints LocalizedInstallmentsConfig{enabled=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """enabled=$enabled"""
    if (plan_settings.isNotEmpty()) result += """plan_settings=$plan_settings"""
    return result.joinToString(prefix = "LocalizedInstallmentsConfig{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    enabled: Boolean = this.enabled,
    plan_settings: List<PlanSettings> = this.plan_settings,
    unknownFields: ByteString = this.unknownFields,
  ): LocalizedInstallmentsConfig = LocalizedInstallmentsConfig(enabled = enabled,
      plan_settings = plan_settings, unknownFields = unknownFields)

  class Builder : Message.Builder<LocalizedInstallmentsConfig, Builder>() {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var plan_settings: List<PlanSettings> = emptyList()

    fun enabled(enabled: Boolean): Builder = apply {
      this.enabled = enabled
    }

    // checkElementsNotNull rejects a list containing null entries here; assigning the public
    // plan_settings field directly skips that check.
    fun plan_settings(plan_settings: List<PlanSettings>): Builder = apply {
      checkElementsNotNull(plan_settings)
      this.plan_settings = plan_settings
    }

    override fun build(): LocalizedInstallmentsConfig = LocalizedInstallmentsConfig(
      enabled = enabled,
      plan_settings = plan_settings,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LocalizedInstallmentsConfig> = object :
        ProtoAdapter<LocalizedInstallmentsConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      LocalizedInstallmentsConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.LocalizedInstallmentsConfig",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/installments_config.proto"
    ) {
      // enabled counts only when true, because OMIT_IDENTITY leaves the default false off the
      // wire; true costs 2 bytes (key 0x08, value 1). An empty plan list adds nothing.
      override fun encodedSize(value: LocalizedInstallmentsConfig): Int {
        var size = value.unknownFields.size
        if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
        size += PlanSettings.ADAPTER.asRepeated().encodedSizeWithTag(2, value.plan_settings)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LocalizedInstallmentsConfig) {
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        PlanSettings.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.plan_settings)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in the opposite order to
      // the forward encode, unknown bytes first, and the bytes come out in the same layout.
      override fun encode(writer: ReverseProtoWriter, value: LocalizedInstallmentsConfig) {
        writer.writeBytes(value.unknownFields)
        PlanSettings.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.plan_settings)
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
      }

      // Each tag-2 record appends in arrival order, while a repeated tag 1 keeps the last value
      // read. Any other tag is skipped into the ByteString that forEachTag returns.
      override fun decode(reader: ProtoReader): LocalizedInstallmentsConfig {
        var enabled: Boolean = false
        val plan_settings = mutableListOf<PlanSettings>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> enabled = ProtoAdapter.BOOL.decode(reader)
            2 -> plan_settings.add(PlanSettings.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return LocalizedInstallmentsConfig(
          enabled = enabled,
          plan_settings = plan_settings,
          unknownFields = unknownFields
        )
      }

      // enabled is left as it is; each plan entry goes through PlanSettings' own redact, and the
      // retained unknown bytes are cleared.
      override fun redact(value: LocalizedInstallmentsConfig): LocalizedInstallmentsConfig =
          value.copy(
        plan_settings = value.plan_settings.redactElements(PlanSettings.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets Kotlin callers fill a Builder in a lambda, e.g. build { enabled = true }.
     */
    inline fun build(body: Builder.() -> Unit): LocalizedInstallmentsConfig = Builder()
        .apply(body).build()
  }
}
