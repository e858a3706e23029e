/*
 * Defines a protobuf message with three optional fields (an outcome enum, an error code string and
 * a duration in milliseconds) that Wire serializes under proto3 rules. The companion ADAPTER turns
 * instances into bytes and back, and omits any field that holds its default value. Bytes the
 * decoder does not recognize are kept in unknownFields, so re-encoding writes them out again.
 * Instances are immutable: change them through copy, or through newBuilder, edit the Builder and
 * call build.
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
 * Observability event for no-code POS printer actions; the [outcome] field
 * tells which kind of event this is.
 */
public class NoCodePosPrinterEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosPrinterEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val outcome: Outcome = NoCodePosPrinterEvent.Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorCode",
    schemaIndex = 1,
  )
  public val error_code: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "durationMs",
    schemaIndex = 2,
  )
  public val duration_ms: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosPrinterEvent, NoCodePosPrinterEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field, unknown bytes included, into a fresh Builder, so calling build right away
   * gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
            builder.outcome = outcome
            builder.error_code = error_code
            builder.duration_ms = duration_ms
            builder.addUnknownFields(unknownFields)
            return builder
  }

  override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NoCodePosPrinterEvent) return false
        // Unknown bytes count toward equality, so two events with the same fields but different
        // unrecognized data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (outcome != other.outcome) return false
        if (error_code != other.error_code) return false
        if (duration_ms != other.duration_ms) return false
        return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
   * that happens to be 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + outcome.hashCode()
            result = result * 37 + error_code.hashCode()
            result = result * 37 + duration_ms.hashCode()
            hashCode = result
        }
        return result
    }

  override fun toString(): String {
        val result = mutableListOf<String>()
        result += """outcome=$outcome"""
        // Only the string field goes through sanitize; the enum and the number are printed as they
        // are.
        result += """error_code=${sanitize(error_code)}"""
        result += """duration_ms=$duration_ms"""
        return result.joinToString(prefix = "NoCodePosPrinterEvent{", separator = ", ", postfix = "}")
    }

  /**
   * Builds a new instance and leaves this one unchanged; any argument left out keeps its current
   * value.
   */
  public fun copy(
    outcome: Outcome = this.outcome,
    error_code: String = this.error_code,
    duration_ms: Long = this.duration_ms,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosPrinterEvent = NoCodePosPrinterEvent(outcome, error_code, duration_ms, unknownFields)

  /**
   * Each constant carries the integer written on the wire; OUTCOME_UNSPECIFIED (0) is the default
   * and is never encoded.
   */
  public enum class Outcome(
    override val `value`: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_STARTED(1),
    OUTCOME_SUCCEEDED(2),
    OUTCOME_FAILED(3),
    OUTCOME_CANCELLED(4),
    ;

    public companion object {
      /**
       * Enum adapter whose default is OUTCOME_UNSPECIFIED; it maps integers to constants through
       * fromValue.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED,
      ) {
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      /**
       * Returns null for any integer outside 0 to 4, and the decoder treats that as an unknown
       * value.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_STARTED
        2 -> OUTCOME_SUCCEEDED
        3 -> OUTCOME_FAILED
        4 -> OUTCOME_CANCELLED
        else -> null
      }
    }
  }

  public companion object {
    /**
     * Length-delimited proto3 adapter used by Message for all serialization of this type.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosPrinterEvent> = object : ProtoAdapter<NoCodePosPrinterEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosPrinterEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosPrinterEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      override fun encodedSize(`value`: NoCodePosPrinterEvent): Int {
        var size = value.unknownFields.size
        // Each field adds its tag and value only when it differs from its default; for example
        // OUTCOME_FAILED alone gives one tag byte (8) plus one varint byte (3), 2 bytes in total.
        if (value.outcome != NoCodePosPrinterEvent.Outcome.OUTCOME_UNSPECIFIED) 
            size += NoCodePosPrinterEvent.Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_code)
        // duration_ms of 1500 adds one tag byte (24) plus a two-byte varint, since 1500 is above
        // 127.
        if (value.duration_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.duration_ms)
        return size
      }

      // Writes the fields in tag order 1, 2, 3 with the same default-skipping checks as
      // encodedSize, then appends the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosPrinterEvent) {
        if (value.outcome != NoCodePosPrinterEvent.Outcome.OUTCOME_UNSPECIFIED) 
            NoCodePosPrinterEvent.Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code)
        if (value.duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output back to front, so writing unknowns first and tag 1
      // last gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosPrinterEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code)
        if (value.outcome != NoCodePosPrinterEvent.Outcome.OUTCOME_UNSPECIFIED) 
            NoCodePosPrinterEvent.Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
      }

      // Locals start at the proto3 defaults, so any field missing from the input keeps its
      // default; if a tag repeats, the last value read wins.
      override fun decode(reader: ProtoReader): NoCodePosPrinterEvent {
        var outcome: Outcome = NoCodePosPrinterEvent.Outcome.OUTCOME_UNSPECIFIED
        var error_code: String = ""
        var duration_ms: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              outcome = NoCodePosPrinterEvent.Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognized enum number, such as 7, leaves outcome at OUTCOME_UNSPECIFIED and
              // is stored as a varint unknown field, so it survives a re-encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> error_code = ProtoAdapter.STRING.decode(reader)
            3 -> duration_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosPrinterEvent(
          outcome = outcome,
          error_code = error_code,
          duration_ms = duration_ms,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes; outcome, error_code and duration_ms are kept as they are.
      override fun redact(`value`: NoCodePosPrinterEvent): NoCodePosPrinterEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block on a new Builder and then calls build on it, so any field the block does not
     * set keeps its default.
     */
    public inline fun build(block: Builder.() -> Unit): NoCodePosPrinterEvent = Builder().apply(block).build()
  }

  /**
   * Mutable counterpart of the message; each setter returns the same Builder so calls can be
   * chained.
   */
  public class Builder : Message.Builder<NoCodePosPrinterEvent, Builder>() {
    public var outcome: Outcome = NoCodePosPrinterEvent.Outcome.OUTCOME_UNSPECIFIED

    public var error_code: String = ""

    public var duration_ms: Long = 0L

    public fun outcome(outcome: Outcome): Builder = apply { 
      this.outcome = outcome
    }

    public fun error_code(error_code: String): Builder = apply { 
      this.error_code = error_code
    }

    public fun duration_ms(duration_ms: Long): Builder = apply { 
      this.duration_ms = duration_ms
    }

    /**
     * Unknown bytes come from whatever was added to the builder, for instance through newBuilder.
     */
    override fun build(): NoCodePosPrinterEvent = NoCodePosPrinterEvent(
      outcome = outcome,
      error_code = error_code,
      duration_ms = duration_ms,
      unknownFields = buildUnknownFields()
    )
  }
}
