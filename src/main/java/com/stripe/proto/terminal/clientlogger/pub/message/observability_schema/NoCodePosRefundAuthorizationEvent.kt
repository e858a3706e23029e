/*
 * Defines a proto3 log event that holds a refund-authorization outcome and an attempt number,
 * together with its builder, its enum and its binary adapter. Values move in three ways: Builder
 * to build() to the immutable event, newBuilder() or copy() from the event back to new values, and
 * ADAPTER between the event and wire bytes. On encode, any field equal to its default is left out.
 * On decode, each field starts at its default and is overwritten only by tags that are present.
 * Unrecognised enum numbers and tags are kept as unknown fields, so they survive a
 * decode-then-encode round trip.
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
import okio.ByteString

/**
 * Client log event for a refund authorization attempt.
 *
 * @param outcome Result of the refund authorization.
 * @param attempt_number Index of the attempt.
 */
class NoCodePosRefundAuthorizationEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundAuthorizationEvent${'$'}Outcome#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "attemptNumber",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val attempt_number: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosRefundAuthorizationEvent,
    NoCodePosRefundAuthorizationEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * The unknown fields are copied as well, so toBuilder-style edits followed by build() keep any
   * bytes this version could not parse.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.outcome = outcome
    builder.attempt_number = attempt_number
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosRefundAuthorizationEvent) return false
    // Unknown bytes take part in equality, so two events with the same outcome and attempt number
    // but different retained unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (outcome != other.outcome) return false
    if (attempt_number != other.attempt_number) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means "not yet computed". A hash
   * that really is 0 is therefore recomputed on every call, but the value returned is the same
   * each time.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + attempt_number.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """outcome=$outcome"""
    result += """attempt_number=$attempt_number"""
    return result.joinToString(prefix = "NoCodePosRefundAuthorizationEvent{", separator = ", ", postfix = "}")
  }

  fun copy(
    outcome: Outcome = this.outcome,
    attempt_number: Int = this.attempt_number,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosRefundAuthorizationEvent =
      NoCodePosRefundAuthorizationEvent(outcome, attempt_number, unknownFields)

  /**
   * Result of a refund authorization.
   */
  enum class Outcome(
    override val `value`: Int,
  ) : WireEnum {
    // Value 0 is the identity value. It is the default for decode, and the adapter never writes
    // it.
    OUTCOME_UNSPECIFIED(0),
    /**
     * The refund authorization succeeded.
     */
    OUTCOME_SUCCEEDED(1),
    /**
     * The refund authorization failed due to an incorrect PIN.
     */
    OUTCOME_INCORRECT_PIN(2),
    /**
     * The refund authorization was cancelled.
     */
    OUTCOME_CANCELLED(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        // Returning null for an unknown number makes EnumAdapter throw
        // EnumConstantNotFoundException, which decode below catches.
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_SUCCEEDED
        2 -> OUTCOME_INCORRECT_PIN
        3 -> OUTCOME_CANCELLED
        else -> null
      }
    }
  }

  class Builder : Message.Builder<NoCodePosRefundAuthorizationEvent, Builder>() {
    @JvmField
    var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    var attempt_number: Int = 0

    /**
     * Result of the refund authorization.
     */
    fun outcome(outcome: Outcome): Builder {
      this.outcome = outcome
      return this
    }

    /**
     * Index of the attempt.
     */
    fun attempt_number(attempt_number: Int): Builder {
      this.attempt_number = attempt_number
      return this
    }

    /**
     * buildUnknownFields() returns whatever was passed to addUnknownFields, for example by
     * newBuilder().
     */
    override fun build(): NoCodePosRefundAuthorizationEvent =
        NoCodePosRefundAuthorizationEvent(
      outcome = outcome,
      attempt_number = attempt_number,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosRefundAuthorizationEvent> = object :
        ProtoAdapter<NoCodePosRefundAuthorizationEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosRefundAuthorizationEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundAuthorizationEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      override fun encodedSize(`value`: NoCodePosRefundAuthorizationEvent): Int {
        var size = value.unknownFields.size
        // Example: with outcome OUTCOME_SUCCEEDED, attempt_number 0 and no unknown bytes, the size
        // is 2. That is one key byte for tag 1 (varint) plus one value byte, and tag 2 is skipped
        // because its value is 0.
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size += Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
        if (value.attempt_number != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.attempt_number)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: NoCodePosRefundAuthorizationEvent) {
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
        if (value.attempt_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.attempt_number)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so steps run in the opposite order to the forward
      // encode. The output still reads tag 1, tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosRefundAuthorizationEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.attempt_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.attempt_number)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
      }

      override fun decode(reader: ProtoReader): NoCodePosRefundAuthorizationEvent {
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var attempt_number: Int = 0
        // forEachTag loops until the message ends and returns the bytes collected by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Example: a wire value of 9 leaves outcome at OUTCOME_UNSPECIFIED and stores 9 as
              // an unknown varint under tag 1. Re-encoding then writes it back.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A negative attempt_number is allowed. Under protobuf int32 rules it encodes as a
            // 10-byte varint.
            2 -> attempt_number = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosRefundAuthorizationEvent(
          outcome = outcome,
          attempt_number = attempt_number,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped. Outcome and attempt_number are kept as they are.
      override fun redact(`value`: NoCodePosRefundAuthorizationEvent): NoCodePosRefundAuthorizationEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Starts from a fresh Builder, so any field the body does not set keeps its default:
     * OUTCOME_UNSPECIFIED or 0.
     */
    fun build(body: Builder.() -> Unit): NoCodePosRefundAuthorizationEvent =
        Builder().apply(body).build()
  }
}
