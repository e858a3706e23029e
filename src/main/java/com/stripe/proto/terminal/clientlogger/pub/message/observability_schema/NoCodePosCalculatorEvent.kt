/*
 * Defines an immutable protobuf message (proto3, Wire runtime) holding a three-valued outcome,
 * four int32 counters, an int64 total and a currency string, along with a mutable Builder and a
 * companion ADAPTER that sizes, encodes, decodes and redacts it. Data leaves through
 * ADAPTER.encode and comes back through ADAPTER.decode. Newly built or decoded instances reach
 * callers through the constructor, Builder.build, copy or the build DSL. Every field uses
 * OMIT_IDENTITY, so a value equal to its default is never written and decodes back to that
 * default. As a result, a zero counter and an absent counter cannot be told apart on the wire.
 * Tags and enum numbers the code does not recognise are kept as unknownFields bytes and written
 * out again on encode, so they survive a decode/encode round trip.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The tag numbers 1 to 7 in these annotations must match the literal tags used by ADAPTER below;
 * the constructor defaults are the proto3 identity values that the adapter leaves off the wire.
 */
class NoCodePosCalculatorEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosCalculatorEvent${'$'}Outcome#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "plusTapCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    @JvmField
    val plus_tap_count: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "itemCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    @JvmField
    val item_count: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "backspaceTapCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    @JvmField
    val backspace_tap_count: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "clearTapCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    @JvmField
    val clear_tap_count: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "totalAmount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    @JvmField
    val total_amount: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    @JvmField
    val currency: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosCalculatorEvent, NoCodePosCalculatorEvent.Builder>(ADAPTER, unknownFields) {
  // Carries over every known field plus the unknown-field bytes, so newBuilder().build() yields a
  // message equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.outcome = outcome
    builder.plus_tap_count = plus_tap_count
    builder.item_count = item_count
    builder.backspace_tap_count = backspace_tap_count
    builder.clear_tap_count = clear_tap_count
    builder.total_amount = total_amount
    builder.currency = currency
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // The unknown bytes are part of equality, so two events with identical known fields but
  // different preserved unknown tags compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosCalculatorEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (outcome != other.outcome) return false
    if (plus_tap_count != other.plus_tap_count) return false
    if (item_count != other.item_count) return false
    if (backspace_tap_count != other.backspace_tap_count) return false
    if (clear_tap_count != other.clear_tap_count) return false
    if (total_amount != other.total_amount) return false
    if (currency != other.currency) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
  // field is folded in as result * 37 + next; for example, with a running value r, adding outcome
  // gives r * 37 + outcome.hashCode(). A message whose hash genuinely comes out as 0 is recomputed
  // on every call, but it still gets the same value.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + plus_tap_count.hashCode()
      result = result * 37 + item_count.hashCode()
      result = result * 37 + backspace_tap_count.hashCode()
      result = result * 37 + clear_tap_count.hashCode()
      result = result * 37 + total_amount.hashCode()
      result = result * 37 + currency.hashCode()
      hashCode = result
    }
    return result
  }

  // Every known field is listed, even when it is at its default. Only currency goes through
  // sanitize, and unknownFields are not shown, so two unequal messages can print identically.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """outcome=$outcome"""
    result += """plus_tap_count=$plus_tap_count"""
    result += """item_count=$item_count"""
    result += """backspace_tap_count=$backspace_tap_count"""
    result += """clear_tap_count=$clear_tap_count"""
    result += """total_amount=$total_amount"""
    result += """currency=${sanitize(currency)}"""
    return result.joinToString(prefix = "NoCodePosCalculatorEvent{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so overriding one argument changes only that
  // field; redact relies on this to clear only unknownFields.
  fun copy(
    outcome: NoCodePosCalculatorEvent.Outcome = this.outcome,
    plus_tap_count: Int = this.plus_tap_count,
    item_count: Int = this.item_count,
    backspace_tap_count: Int = this.backspace_tap_count,
    clear_tap_count: Int = this.clear_tap_count,
    total_amount: Long = this.total_amount,
    currency: String = this.currency,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosCalculatorEvent = NoCodePosCalculatorEvent(outcome, plus_tap_count, item_count,
      backspace_tap_count, clear_tap_count, total_amount, currency, unknownFields)

  // The mutable fields start at the same defaults as the message constructor. Each setter returns
  // this, so calls can be chained before build().
  class Builder : Message.Builder<NoCodePosCalculatorEvent, Builder>() {
    @JvmField
    var outcome: NoCodePosCalculatorEvent.Outcome = NoCodePosCalculatorEvent.Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    var plus_tap_count: Int = 0

    @JvmField
    var item_count: Int = 0

    @JvmField
    var backspace_tap_count: Int = 0

    @JvmField
    var clear_tap_count: Int = 0

    @JvmField
    var total_amount: Long = 0L

    @JvmField
    var currency: String = ""

    fun outcome(outcome: NoCodePosCalculatorEvent.Outcome): NoCodePosCalculatorEvent.Builder = apply {
      this.outcome = outcome
    }

    fun plus_tap_count(plus_tap_count: Int): NoCodePosCalculatorEvent.Builder = apply {
      this.plus_tap_count = plus_tap_count
    }

    fun item_count(item_count: Int): NoCodePosCalculatorEvent.Builder = apply {
      this.item_count = item_count
    }

    fun backspace_tap_count(backspace_tap_count: Int): NoCodePosCalculatorEvent.Builder = apply {
      this.backspace_tap_count = backspace_tap_count
    }

    fun clear_tap_count(clear_tap_count: Int): NoCodePosCalculatorEvent.Builder = apply {
      this.clear_tap_count = clear_tap_count
    }

    fun total_amount(total_amount: Long): NoCodePosCalculatorEvent.Builder = apply {
      this.total_amount = total_amount
    }

    fun currency(currency: String): NoCodePosCalculatorEvent.Builder = apply {
      this.currency = currency
    }

    // buildUnknownFields supplies whatever bytes were passed to addUnknownFields, for example
    // those copied in by newBuilder.
    public override fun build(): NoCodePosCalculatorEvent = NoCodePosCalculatorEvent(
      outcome = outcome,
      plus_tap_count = plus_tap_count,
      item_count = item_count,
      backspace_tap_count = backspace_tap_count,
      clear_tap_count = clear_tap_count,
      total_amount = total_amount,
      currency = currency,
      unknownFields = buildUnknownFields()
    )
  }

  // value is the number written on the wire; changing it breaks decoding of data that has already
  // been stored.
  enum class Outcome(
    override val `value`: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_SUBMITTED(1),
    OUTCOME_ABANDONED(2),
    ;

    /**
     * OUTCOME_UNSPECIFIED is given as the identity value, which is why encode and encodedSize skip
     * it.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        // A null from fromValue makes the EnumAdapter throw EnumConstantNotFoundException, which
        // decode below catches.
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      /**
       * Maps wire numbers to constants: 1 gives OUTCOME_SUBMITTED, while any number outside 0 to
       * 2, such as 5, gives null.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_SUBMITTED
        2 -> OUTCOME_ABANDONED
        else -> null
      }
    }
  }

  // LENGTH_DELIMITED is used because an embedded message is written as a length prefix followed by
  // its bytes. The type URL and .proto path are descriptive metadata passed to ProtoAdapter.
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosCalculatorEvent> = object :
        ProtoAdapter<NoCodePosCalculatorEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosCalculatorEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosCalculatorEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // The conditions here must mirror encode exactly, or any enclosing length prefix will
      // disagree with the bytes actually written. For example, plus_tap_count = 3 costs 2 bytes:
      // one key byte for tag 2 and one varint byte for the value. A negative int32 is
      // sign-extended to a 10-byte varint, so it costs 11 bytes.
      override fun encodedSize(`value`: NoCodePosCalculatorEvent): Int {
        var size = value.unknownFields.size
        if (value.outcome != NoCodePosCalculatorEvent.Outcome.OUTCOME_UNSPECIFIED) size +=
            NoCodePosCalculatorEvent.Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
        if (value.plus_tap_count != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(2, value.plus_tap_count)
        if (value.item_count != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(3, value.item_count)
        if (value.backspace_tap_count != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(4, value.backspace_tap_count)
        if (value.clear_tap_count != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(5, value.clear_tap_count)
        if (value.total_amount != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(6, value.total_amount)
        if (value.currency != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(7, value.currency)
        return size
      }

      // Fields are written in ascending tag order with the unknown bytes last, so re-encoding a
      // decoded message places its preserved unknown tags after the known ones.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosCalculatorEvent) {
        if (value.outcome != NoCodePosCalculatorEvent.Outcome.OUTCOME_UNSPECIFIED)
            NoCodePosCalculatorEvent.Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
        if (value.plus_tap_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.plus_tap_count)
        if (value.item_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.item_count)
        if (value.backspace_tap_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.backspace_tap_count)
        if (value.clear_tap_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.clear_tap_count)
        if (value.total_amount != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.total_amount)
        if (value.currency != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currency)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
      // opposite order: unknown bytes first, then tags 7 down to 1. This yields the same byte
      // layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosCalculatorEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.currency != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currency)
        if (value.total_amount != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.total_amount)
        if (value.clear_tap_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.clear_tap_count)
        if (value.backspace_tap_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.backspace_tap_count)
        if (value.item_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.item_count)
        if (value.plus_tap_count != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.plus_tap_count)
        if (value.outcome != NoCodePosCalculatorEvent.Outcome.OUTCOME_UNSPECIFIED)
            NoCodePosCalculatorEvent.Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
      }

      // The locals start at the defaults, so any tag that is absent leaves its field at the
      // identity value. If a scalar tag appears more than once, the last occurrence wins because
      // each match simply reassigns the local.
      override fun decode(reader: ProtoReader): NoCodePosCalculatorEvent {
        var outcome: NoCodePosCalculatorEvent.Outcome = NoCodePosCalculatorEvent.Outcome.OUTCOME_UNSPECIFIED
        var plus_tap_count: Int = 0
        var item_count: Int = 0
        var backspace_tap_count: Int = 0
        var clear_tap_count: Int = 0
        var total_amount: Long = 0L
        var currency: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When the number is unrecognised, outcome keeps its earlier value. For example, a
            // wire value of 7 leaves OUTCOME_UNSPECIFIED here, while the 7 is preserved as a
            // varint in unknownFields and re-emitted on encode.
            1 -> try {
              outcome = NoCodePosCalculatorEvent.Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unknown enum numbers are kept as unknown fields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Tags 2 to 5 are read as int32 and tag 6 as int64; these must stay consistent with
            // the adapters used in encode.
            2 -> plus_tap_count = ProtoAdapter.INT32.decode(reader)
            3 -> item_count = ProtoAdapter.INT32.decode(reader)
            4 -> backspace_tap_count = ProtoAdapter.INT32.decode(reader)
            5 -> clear_tap_count = ProtoAdapter.INT32.decode(reader)
            6 -> total_amount = ProtoAdapter.INT64.decode(reader)
            7 -> currency = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosCalculatorEvent(
          outcome = outcome,
          plus_tap_count = plus_tap_count,
          item_count = item_count,
          backspace_tap_count = backspace_tap_count,
          clear_tap_count = clear_tap_count,
          total_amount = total_amount,
          currency = currency,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; every known field, including total_amount and
      // currency, is returned unchanged.
      override fun redact(`value`: NoCodePosCalculatorEvent): NoCodePosCalculatorEvent =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda against a fresh Builder, so NoCodePosCalculatorEvent.build { item_count = 2
     * } yields item_count 2 with all other fields at their defaults.
     */
    fun build(body: Builder.() -> Unit): NoCodePosCalculatorEvent = Builder().apply(body).build()
  }
}
