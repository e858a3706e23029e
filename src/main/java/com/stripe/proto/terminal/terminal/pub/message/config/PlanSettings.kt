/*
 * Describes one installment rule: an optional minimum amount, an optional maximum amount and an
 * optional InstallmentPlan, held as an immutable proto3 message with Wire's builder, equality,
 * copy and adapter. The two amounts use the Int64Value wrapper adapter, so an absent amount (null)
 * and an amount of 0 stay distinct on the wire. plan is written only when non-null.
 * LocalizedInstallmentsConfig keeps a list of these and passes each element's size, encoding,
 * decoding and redaction to ADAPTER here. Unknown tags read during decode are kept and written
 * back on encode.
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
import okio.ByteString

/**
 * Nothing here relates minimum_amount to maximum_amount; either may be null, and the two values
 * are stored exactly as given.
 */
class PlanSettings(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
    jsonName = "minimumAmount",
    schemaIndex = 0,
  )
  @JvmField
  val minimum_amount: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
    jsonName = "maximumAmount",
    schemaIndex = 1,
  )
  @JvmField
  val maximum_amount: Long? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.InstallmentPlan#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val plan: InstallmentPlan? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PlanSettings, PlanSettings.Builder>(ADAPTER, unknownFields) {
  /**
   * Every field and the retained unknown bytes are copied, so calling build() on an untouched
   * builder yields a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.minimum_amount = minimum_amount
    builder.maximum_amount = maximum_amount
    builder.plan = plan
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Null amounts equal only null, and plan is compared through InstallmentPlan's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PlanSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (minimum_amount != other.minimum_amount) return false
    if (maximum_amount != other.maximum_amount) return false
    if (plan != other.plan) return false
    return true
  }

  /**
   * A null field adds 0, and so does an amount of 0L, because its Long hash is 0. That gives a
   * hash collision between absent and zero, which equals still tells apart.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (minimum_amount?.hashCode() ?: 0)
      result = result * 37 + (maximum_amount?.hashCode() ?: 0)
      result = result * 37 + (plan?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with nothing set prints PlanSettings{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (minimum_amount != null) result += """minimum_amount=$minimum_amount"""
    if (maximum_amount != null) result += """maximum_amount=$maximum_amount"""
    if (plan != null) result += """plan=$plan"""
    return result.joinToString(prefix = "PlanSettings{", separator = ", ", postfix = "}")
  }

  fun copy(
    minimum_amount: Long? = this.minimum_amount,
    maximum_amount: Long? = this.maximum_amount,
    plan: InstallmentPlan? = this.plan,
    unknownFields: ByteString = this.unknownFields,
  ): PlanSettings = PlanSettings(minimum_amount = minimum_amount, maximum_amount = maximum_amount,
      plan = plan, unknownFields = unknownFields)

  class Builder : Message.Builder<PlanSettings, Builder>() {
    @JvmField
    var minimum_amount: Long? = null

    @JvmField
    var maximum_amount: Long? = null

    @JvmField
    var plan: InstallmentPlan? = null

    // Passing null clears the amount, which then leaves tag 1 off the wire entirely.
    fun minimum_amount(minimum_amount: Long?): Builder = apply {
      this.minimum_amount = minimum_amount
    }

    fun maximum_amount(maximum_amount: Long?): Builder = apply {
      this.maximum_amount = maximum_amount
    }

    fun plan(plan: InstallmentPlan?): Builder = apply {
      this.plan = plan
    }

    override fun build(): PlanSettings = PlanSettings(
      minimum_amount = minimum_amount,
      maximum_amount = maximum_amount,
      plan = plan,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PlanSettings> = object : ProtoAdapter<PlanSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      PlanSettings::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.PlanSettings",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/installments_config.proto"
    ) {
      // Each present amount is a nested wrapper message. For example, minimum_amount = 5 takes 4
      // bytes: outer key 0x0A, length 2, inner key 0x08 and value 0x05. The retained unknown bytes
      // count at their raw length.
      override fun encodedSize(value: PlanSettings): Int {
        var size = value.unknownFields.size
        if (value.minimum_amount != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(1,
            value.minimum_amount)
        if (value.maximum_amount != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(2,
            value.maximum_amount)
        if (value.plan != null) size += InstallmentPlan.ADAPTER.encodedSizeWithTag(3, value.plan)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PlanSettings) {
        if (value.minimum_amount != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1,
            value.minimum_amount)
        if (value.maximum_amount != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 2,
            value.maximum_amount)
        if (value.plan != null) InstallmentPlan.ADAPTER.encodeWithTag(writer, 3, value.plan)
        writer.writeBytes(value.unknownFields)
      }

      // The fields are written in the reverse order of the forward encode (unknown bytes, then tag
      // 3, 2 and 1), because this writer prepends.
      override fun encode(writer: ReverseProtoWriter, value: PlanSettings) {
        writer.writeBytes(value.unknownFields)
        if (value.plan != null) InstallmentPlan.ADAPTER.encodeWithTag(writer, 3, value.plan)
        if (value.maximum_amount != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 2,
            value.maximum_amount)
        if (value.minimum_amount != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1,
            value.minimum_amount)
      }

      // A tag that never appears leaves its field null. If a tag repeats, the last value read
      // replaces the earlier ones, including for plan.
      override fun decode(reader: ProtoReader): PlanSettings {
        var minimum_amount: Long? = null
        var maximum_amount: Long? = null
        var plan: InstallmentPlan? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> minimum_amount = ProtoAdapter.INT64_VALUE.decode(reader)
            2 -> maximum_amount = ProtoAdapter.INT64_VALUE.decode(reader)
            3 -> plan = InstallmentPlan.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PlanSettings(
          minimum_amount = minimum_amount,
          maximum_amount = maximum_amount,
          plan = plan,
          unknownFields = unknownFields
        )
      }

      // Each present amount goes through the wrapper adapter's redact and plan through
      // InstallmentPlan's redact. Null fields stay null, and the unknown bytes are cleared.
      override fun redact(value: PlanSettings): PlanSettings = value.copy(
        minimum_amount = value.minimum_amount?.let(ProtoAdapter.INT64_VALUE::redact),
        maximum_amount = value.maximum_amount?.let(ProtoAdapter.INT64_VALUE::redact),
        plan = value.plan?.let(InstallmentPlan.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin shorthand: configures a fresh Builder in the lambda, then builds it.
     */
    inline fun build(body: Builder.() -> Unit): PlanSettings = Builder().apply(body).build()
  }
}
