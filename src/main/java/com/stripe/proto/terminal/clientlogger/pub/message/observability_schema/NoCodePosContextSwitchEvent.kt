/*
 * Defines an immutable protobuf message that records a context switch: the kind of context, an
 * outcome, an error code, and source and destination account and location ids. Values are built
 * through the Builder or the companion build block, and changed copies come from copy or
 * newBuilder. The companion ADAPTER serializes and parses the message in proto3 form. Fields
 * holding their default (an UNSPECIFIED enum or an empty string) are left off the wire, and
 * decoding restores those same defaults. Tags the adapter does not recognise, and enum numbers it
 * cannot map, are kept in unknownFields so they survive a decode and re-encode round trip.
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
import java.io.IOException

/**
 * Every constructor parameter has a proto3 default, so a message created with no arguments encodes
 * to zero bytes. The enum fields are declared as tags 1 and 2 and the five strings as tags 3 to 7;
 * the adapter below hard-codes the same numbers, so a tag changed here must also change in
 * encodedSize, both encode methods and decode.
 */
public class NoCodePosContextSwitchEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosContextSwitchEvent${'$'}ContextType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contextType",
    schemaIndex = 0,
  )
  @JvmField
  public val context_type: ContextType = ContextType.CONTEXT_TYPE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosContextSwitchEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorCode",
    schemaIndex = 2,
  )
  @JvmField
  public val error_code: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceAccountId",
    schemaIndex = 3,
  )
  @JvmField
  public val source_account_id: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "destinationAccountId",
    schemaIndex = 4,
  )
  @JvmField
  public val destination_account_id: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceLocationId",
    schemaIndex = 5,
  )
  @JvmField
  public val source_location_id: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "destinationLocationId",
    schemaIndex = 6,
  )
  @JvmField
  public val destination_location_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosContextSwitchEvent, NoCodePosContextSwitchEvent.Builder>(ADAPTER,
    unknownFields) {
  // Copies all seven fields and the retained unknown bytes into a fresh Builder, so build() on an
  // unchanged builder gives a message equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.context_type = context_type
    builder.outcome = outcome
    builder.error_code = error_code
    builder.source_account_id = source_account_id
    builder.destination_account_id = destination_account_id
    builder.source_location_id = source_location_id
    builder.destination_location_id = destination_location_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Unknown fields count toward equality, so two messages with the same known values differ if one
  // carries extra unrecognised tags from the wire.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosContextSwitchEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (context_type != other.context_type) return false
    if (outcome != other.outcome) return false
    if (error_code != other.error_code) return false
    if (source_account_id != other.source_account_id) return false
    if (destination_account_id != other.destination_account_id) return false
    if (source_location_id != other.source_location_id) return false
    if (destination_location_id != other.destination_location_id) return false
    return true
  }

  // The result is cached in the hashCode property inherited from Message, and 0 means not yet
  // computed.
  public override fun hashCode(): Int {
    var result = hashCode
    // A hash that happens to come out as 0 is never distinguished from the empty cache, so it is
    // recomputed on every call; the value stays correct because every field is immutable.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + context_type.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + error_code.hashCode()
      result = result * 37 + source_account_id.hashCode()
      result = result * 37 + destination_account_id.hashCode()
      result = result * 37 + source_location_id.hashCode()
      result = result * 37 + destination_location_id.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists every field even when it holds its default, but leaves out unknownFields. Enums print by
  // constant name and strings go through Wire's sanitize helper, for example
  // NoCodePosContextSwitchEvent{context_type=CONTEXT_TYPE_ACCOUNT, outcome=OUTCOME_UNSPECIFIED,
  // ...}.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """context_type=$context_type"""
    result += """outcome=$outcome"""
    result += """error_code=${sanitize(error_code)}"""
    result += """source_account_id=${sanitize(source_account_id)}"""
    result += """destination_account_id=${sanitize(destination_account_id)}"""
    result += """source_location_id=${sanitize(source_location_id)}"""
    result += """destination_location_id=${sanitize(destination_location_id)}"""
    return result.joinToString(prefix = "NoCodePosContextSwitchEvent{", separator = ", ", postfix =
        "}")
  }

  // Each parameter defaults to the current value, so copy(outcome = Outcome.OUTCOME_FAILED) keeps
  // every other field and the unknown bytes unchanged.
  public fun copy(
    context_type: ContextType = this.context_type,
    outcome: Outcome = this.outcome,
    error_code: String = this.error_code,
    source_account_id: String = this.source_account_id,
    destination_account_id: String = this.destination_account_id,
    source_location_id: String = this.source_location_id,
    destination_location_id: String = this.destination_location_id,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosContextSwitchEvent =
      NoCodePosContextSwitchEvent(context_type, outcome, error_code, source_account_id,
      destination_account_id, source_location_id, destination_location_id, unknownFields)

  // A mutable counterpart of the message, created empty or through newBuilder. Its defaults match
  // the constructor's, so a field that is never set is omitted when the message is encoded.
  public class Builder : Message.Builder<NoCodePosContextSwitchEvent, Builder>() {
    @JvmField
    public var context_type: ContextType = ContextType.CONTEXT_TYPE_UNSPECIFIED

    @JvmField
    public var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    public var error_code: String = ""

    @JvmField
    public var source_account_id: String = ""

    @JvmField
    public var destination_account_id: String = ""

    @JvmField
    public var source_location_id: String = ""

    @JvmField
    public var destination_location_id: String = ""

    // Each setter assigns one field and returns this, so calls can be chained before build().
    public fun context_type(context_type: ContextType): Builder {
      this.context_type = context_type
      return this
    }

    public fun outcome(outcome: Outcome): Builder {
      this.outcome = outcome
      return this
    }

    public fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    public fun source_account_id(source_account_id: String): Builder {
      this.source_account_id = source_account_id
      return this
    }

    public fun destination_account_id(destination_account_id: String): Builder {
      this.destination_account_id = destination_account_id
      return this
    }

    public fun source_location_id(source_location_id: String): Builder {
      this.source_location_id = source_location_id
      return this
    }

    public fun destination_location_id(destination_location_id: String): Builder {
      this.destination_location_id = destination_location_id
      return this
    }

    // buildUnknownFields supplies the bytes added through addUnknownFields, such as those copied
    // in by newBuilder.
    public override fun build(): NoCodePosContextSwitchEvent = NoCodePosContextSwitchEvent(
      context_type = context_type,
      outcome = outcome,
      error_code = error_code,
      source_account_id = source_account_id,
      destination_account_id = destination_account_id,
      source_location_id = source_location_id,
      destination_location_id = destination_location_id,
      unknownFields = buildUnknownFields()
    )
  }

  // Each constant carries its wire number in value, and decode uses it to map numbers read from
  // the wire back to constants.
  public enum class ContextType(
    public override val `value`: Int,
  ) : WireEnum {
    CONTEXT_TYPE_UNSPECIFIED(0),
    CONTEXT_TYPE_ACCOUNT(1),
    CONTEXT_TYPE_LOCATION(2),
    ;

    public companion object {
      /**
       * The third argument marks CONTEXT_TYPE_UNSPECIFIED as the identity value, matching the
       * check the message adapter makes before writing tag 1.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<ContextType> = object :
          EnumAdapter<ContextType>(ContextType::class, Syntax.PROTO_3, CONTEXT_TYPE_UNSPECIFIED) {
        override fun fromValue(`value`: Int): ContextType? = ContextType.fromValue(value)
      }

      /**
       * Returns null for any number outside 0 to 2. The adapter then raises
       * EnumConstantNotFoundException, and decode catches it.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): ContextType? = when (value) {
        0 -> CONTEXT_TYPE_UNSPECIFIED
        1 -> CONTEXT_TYPE_ACCOUNT
        2 -> CONTEXT_TYPE_LOCATION
        else -> null
      }
    }
  }

  // Wire numbers run from 0 to 5, and OUTCOME_UNSPECIFIED (0) is the value that is never written.
  public enum class Outcome(
    public override val `value`: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_STARTED(1),
    OUTCOME_SUCCEEDED(2),
    OUTCOME_FAILED(3),
    OUTCOME_CANCELLED(4),
    OUTCOME_UNCHANGED(5),
    ;

    public companion object {
      /**
       * Maps numbers through Outcome.fromValue and treats OUTCOME_UNSPECIFIED as the proto3
       * identity value.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(Outcome::class,
          Syntax.PROTO_3, OUTCOME_UNSPECIFIED) {
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      /**
       * A number above 5 or below 0 gives null rather than a constant.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_STARTED
        2 -> OUTCOME_SUCCEEDED
        3 -> OUTCOME_FAILED
        4 -> OUTCOME_CANCELLED
        5 -> OUTCOME_UNCHANGED
        else -> null
      }
    }
  }

  public companion object {
    /**
     * The single codec for this message. Message passes it to the superclass, and the enum field
     * adapters named in the WireField annotations come from the two nested companions.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosContextSwitchEvent> = object :
        ProtoAdapter<NoCodePosContextSwitchEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosContextSwitchEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosContextSwitchEvent",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Adds one term for each field that is not at its default, on top of the raw unknown bytes.
      // This figure must agree byte for byte with what encode writes.
      public override fun encodedSize(`value`: NoCodePosContextSwitchEvent): Int {
        var size = value.unknownFields.size
        // Example: CONTEXT_TYPE_ACCOUNT costs 2 bytes, one key byte for tag 1 as a varint and one
        // byte for the value 1.
        if (value.context_type != ContextType.CONTEXT_TYPE_UNSPECIFIED) size +=
            ContextType.ADAPTER.encodedSizeWithTag(1, value.context_type)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size +=
            Outcome.ADAPTER.encodedSizeWithTag(2, value.outcome)
        // Example: error_code "E1" costs 4 bytes, one key byte for tag 3, one length byte and two
        // UTF-8 bytes.
        if (value.error_code != "") size += STRING.encodedSizeWithTag(3, value.error_code)
        if (value.source_account_id != "") size += STRING.encodedSizeWithTag(4, value.source_account_id)
        if (value.destination_account_id != "") size +=
            STRING.encodedSizeWithTag(5, value.destination_account_id)
        if (value.source_location_id != "") size += STRING.encodedSizeWithTag(6, value.source_location_id)
        if (value.destination_location_id != "") size +=
            STRING.encodedSizeWithTag(7, value.destination_location_id)
        return size
      }

      // Writes the known fields in ascending tag order, skipping defaults, and then the unknown
      // bytes. An enum value kept from decoding is therefore written again after the known fields.
      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: NoCodePosContextSwitchEvent) {
        if (value.context_type != ContextType.CONTEXT_TYPE_UNSPECIFIED)
            ContextType.ADAPTER.encodeWithTag(writer, 1, value.context_type)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED)
            Outcome.ADAPTER.encodeWithTag(writer, 2, value.outcome)
        if (value.error_code != "") STRING.encodeWithTag(writer, 3, value.error_code)
        if (value.source_account_id != "")
            STRING.encodeWithTag(writer, 4, value.source_account_id)
        if (value.destination_account_id != "")
            STRING.encodeWithTag(writer, 5, value.destination_account_id)
        if (value.source_location_id != "")
            STRING.encodeWithTag(writer, 6, value.source_location_id)
        if (value.destination_location_id != "")
            STRING.encodeWithTag(writer, 7, value.destination_location_id)
        // The unknown bytes are copied verbatim and were already tagged when they were read, so no
        // tag is added here.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds its output from the end, so the steps here run in the opposite
      // order to the forward encode. The finished bytes come out in the same order as the forward
      // writer's.
      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosContextSwitchEvent) {
        // Written first so that it ends up last, after tag 1, in the finished output.
        writer.writeBytes(value.unknownFields)
        if (value.destination_location_id != "")
            STRING.encodeWithTag(writer, 7, value.destination_location_id)
        if (value.source_location_id != "") STRING.encodeWithTag(writer, 6, value.source_location_id)
        if (value.destination_account_id != "")
            STRING.encodeWithTag(writer, 5, value.destination_account_id)
        if (value.source_account_id != "")
            STRING.encodeWithTag(writer, 4, value.source_account_id)
        if (value.error_code != "") STRING.encodeWithTag(writer, 3, value.error_code)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED)
            Outcome.ADAPTER.encodeWithTag(writer, 2, value.outcome)
        if (value.context_type != ContextType.CONTEXT_TYPE_UNSPECIFIED)
            ContextType.ADAPTER.encodeWithTag(writer, 1, value.context_type)
      }

      // Starts each local at its proto3 default, so any tag missing from the input leaves that
      // default in the result. If a tag appears more than once, the last value read wins.
      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): NoCodePosContextSwitchEvent {
        var context_type: ContextType = ContextType.CONTEXT_TYPE_UNSPECIFIED
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var error_code: String = ""
        var source_account_id: String = ""
        var destination_account_id: String = ""
        var source_location_id: String = ""
        var destination_location_id: String = ""
        // forEachTag hands over each field tag in turn. It then returns the unknown bytes
        // collected through readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unmapped number is kept instead of failing the parse. For example, outcome 9
            // leaves the field at OUTCOME_UNSPECIFIED, and 9 is stored as a varint under tag 2
            // among the unknown fields.
            1 -> try {
              context_type = ContextType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A string field sent as an empty string decodes to the same value as one that was
            // left out, so the two cases cannot be told apart.
            3 -> error_code = STRING.decode(reader)
            4 -> source_account_id = STRING.decode(reader)
            5 -> destination_account_id = STRING.decode(reader)
            6 -> source_location_id = STRING.decode(reader)
            7 -> destination_location_id = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The unknown bytes gathered while reading become part of the message, and so they count
        // in equals and hashCode.
        return NoCodePosContextSwitchEvent(
          context_type = context_type,
          outcome = outcome,
          error_code = error_code,
          source_account_id = source_account_id,
          destination_account_id = destination_account_id,
          source_location_id = source_location_id,
          destination_location_id = destination_location_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. None of the seven declared fields is changed, so ids and
      // the error code stay in the redacted copy.
      public override fun redact(`value`: NoCodePosContextSwitchEvent): NoCodePosContextSwitchEvent =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Message is serializable through the JVM, and this fixed value is the class version
     * identifier it uses.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Applies the lambda to a new Builder and then builds it, for example
     * NoCodePosContextSwitchEvent.build { outcome = Outcome.OUTCOME_STARTED }.
     */
    public fun build(body: Builder.() -> Unit): NoCodePosContextSwitchEvent =
        Builder().apply(body).build()
  }
}
