/*
 * Models one note event as an immutable proto3 message: an Action value plus a note length and
 * five true/false flags. Instances come from the constructor, from copy, or from Builder. The
 * companion ADAPTER converts them to and from the wire format. Fields still at their default value
 * (ACTION_UNSPECIFIED, 0, false) are left out of the output, and encodedSize, both encode methods
 * and decode must apply the same per-tag rules. Tags the decoder does not recognise are kept in
 * unknownFields and written back out. Those bytes also count in equals and hashCode, and redact
 * removes them.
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
 * Every parameter defaults to its proto3 identity value. Because each field is labelled
 * OMIT_IDENTITY, a message built with no arguments encodes to nothing except its unknown fields.
 */
public class NoCodePosTransactionNoteEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionNoteEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "noteLength",
    schemaIndex = 1,
  )
  public val note_length: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "reachedCharacterLimit",
    schemaIndex = 2,
  )
  public val reached_character_limit: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "containsLetters",
    schemaIndex = 3,
  )
  public val contains_letters: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "containsDigits",
    schemaIndex = 4,
  )
  public val contains_digits: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "containsWhitespace",
    schemaIndex = 5,
  )
  public val contains_whitespace: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "containsSymbols",
    schemaIndex = 6,
  )
  public val contains_symbols: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosTransactionNoteEvent, NoCodePosTransactionNoteEvent.Builder>(ADAPTER,
    unknownFields) {
  // Hidden from Kotlin callers, who use copy or the build lambda instead. Java code can still call
  // it.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Copies every known field and the unknown bytes into a new Builder, so calling build() on it
  // right away gives a message equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.note_length = note_length
    builder.reached_character_limit = reached_character_limit
    builder.contains_letters = contains_letters
    builder.contains_digits = contains_digits
    builder.contains_whitespace = contains_whitespace
    builder.contains_symbols = contains_symbols
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Unknown fields are compared first, so two messages with identical known fields are still
  // unequal if only one of them carries extra bytes.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosTransactionNoteEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (note_length != other.note_length) return false
    if (reached_character_limit != other.reached_character_limit) return false
    if (contains_letters != other.contains_letters) return false
    if (contains_digits != other.contains_digits) return false
    if (contains_whitespace != other.contains_whitespace) return false
    if (contains_symbols != other.contains_symbols) return false
    return true
  }

  // The result is cached in the hashCode property inherited from Message, and 0 means "not yet
  // computed". A message whose hash really is 0 is recomputed on every call, giving the same value
  // each time. Enum hash codes are identity-based, so the result can differ between JVM runs and
  // should not be persisted.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + note_length.hashCode()
      result = result * 37 + reached_character_limit.hashCode()
      result = result * 37 + contains_letters.hashCode()
      result = result * 37 + contains_digits.hashCode()
      result = result * 37 + contains_whitespace.hashCode()
      result = result * 37 + contains_symbols.hashCode()
      hashCode = result
    }
    return result
  }

  // Prints all seven known fields, including those at their default value, but not the unknown
  // bytes.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """note_length=$note_length"""
    result += """reached_character_limit=$reached_character_limit"""
    result += """contains_letters=$contains_letters"""
    result += """contains_digits=$contains_digits"""
    result += """contains_whitespace=$contains_whitespace"""
    result += """contains_symbols=$contains_symbols"""
    return result.joinToString(prefix = "NoCodePosTransactionNoteEvent{", separator = ", ",
        postfix = "}")
  }

  // Any argument left out keeps this instance's value, and unknownFields carries over unless it is
  // replaced. redact relies on that by passing only an empty unknownFields.
  public fun copy(
    action: Action = this.action,
    note_length: Int = this.note_length,
    reached_character_limit: Boolean = this.reached_character_limit,
    contains_letters: Boolean = this.contains_letters,
    contains_digits: Boolean = this.contains_digits,
    contains_whitespace: Boolean = this.contains_whitespace,
    contains_symbols: Boolean = this.contains_symbols,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosTransactionNoteEvent = NoCodePosTransactionNoteEvent(action, note_length,
      reached_character_limit, contains_letters, contains_digits, contains_whitespace,
      contains_symbols, unknownFields)

  // Each constant's value is the number written on the wire, and fromValue maps numbers back to
  // constants.
  public enum class Action(
    public override val `value`: Int,
  ) : WireEnum {
    // Zero is the proto3 default. It is the value decode starts from and the value the encoders
    // skip.
    ACTION_UNSPECIFIED(0),
    ACTION_SAVED(1),
    ACTION_CLEARED(2),
    ;

    public companion object {
      /**
       * ACTION_UNSPECIFIED is given to the adapter as the identity value for this proto3 enum.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
          Action::class,
          Syntax.PROTO_3,
          ACTION_UNSPECIFIED
      ) {
        // Returns null for a number it does not recognise. decode handles that at tag 1 by
        // catching EnumConstantNotFoundException.
        public override fun fromValue(`value`: Int): Action? = Action.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_SAVED
        2 -> ACTION_CLEARED
        else -> null
      }
    }
  }

  // Mutable counterpart of the message. Its fields are public JVM fields, so Java callers can set
  // them directly, and each setter returns this so calls can be chained.
  public class Builder : Message.Builder<NoCodePosTransactionNoteEvent, Builder>() {
    @JvmField
    public var action: Action = Action.ACTION_UNSPECIFIED

    @JvmField
    public var note_length: Int = 0

    @JvmField
    public var reached_character_limit: Boolean = false

    @JvmField
    public var contains_letters: Boolean = false

    @JvmField
    public var contains_digits: Boolean = false

    @JvmField
    public var contains_whitespace: Boolean = false

    @JvmField
    public var contains_symbols: Boolean = false

    public fun action(action: Action): Builder {
      this.action = action
      return this
    }

    public fun note_length(note_length: Int): Builder {
      this.note_length = note_length
      return this
    }

    public fun reached_character_limit(reached_character_limit: Boolean): Builder {
      this.reached_character_limit = reached_character_limit
      return this
    }

    public fun contains_letters(contains_letters: Boolean): Builder {
      this.contains_letters = contains_letters
      return this
    }

    public fun contains_digits(contains_digits: Boolean): Builder {
      this.contains_digits = contains_digits
      return this
    }

    public fun contains_whitespace(contains_whitespace: Boolean): Builder {
      this.contains_whitespace = contains_whitespace
      return this
    }

    public fun contains_symbols(contains_symbols: Boolean): Builder {
      this.contains_symbols = contains_symbols
      return this
    }

    /**
     * buildUnknownFields returns the bytes collected through addUnknownFields, for example those
     * copied in by newBuilder.
     */
    public override fun build(): NoCodePosTransactionNoteEvent = NoCodePosTransactionNoteEvent(
      action = action,
      note_length = note_length,
      reached_character_limit = reached_character_limit,
      contains_letters = contains_letters,
      contains_digits = contains_digits,
      contains_whitespace = contains_whitespace,
      contains_symbols = contains_symbols,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * LENGTH_DELIMITED is the encoding used when this message is nested inside another message.
     * The null argument means there is no identity instance.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosTransactionNoteEvent> = object :
        ProtoAdapter<NoCodePosTransactionNoteEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosTransactionNoteEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionNoteEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // The skip conditions must match encode exactly, or the size given to a length-delimited
      // parent will not match the bytes written. Example: ACTION_SAVED with note_length 12 and all
      // flags false gives 2 bytes for tag 1 (key plus varint) and 2 bytes for tag 2, so 4 bytes
      // plus the unknown fields.
      public override fun encodedSize(`value`: NoCodePosTransactionNoteEvent): Int {
        var size = value.unknownFields.size
        if (value.action != Action.ACTION_UNSPECIFIED) {
          size += Action.ADAPTER.encodedSizeWithTag(1, value.action)
        }
        // A negative length is still non-zero and is written. INT32 sign-extends it to a 10-byte
        // varint, so the field takes 11 bytes with its key.
        if (value.note_length != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.note_length)
        }
        // Each flag that is true adds 2 bytes: a 1-byte key and a 1-byte value.
        if (value.reached_character_limit) {
          size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reached_character_limit)
        }
        if (value.contains_letters) {
          size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.contains_letters)
        }
        if (value.contains_digits) {
          size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.contains_digits)
        }
        if (value.contains_whitespace) {
          size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.contains_whitespace)
        }
        if (value.contains_symbols) {
          size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.contains_symbols)
        }
        return size
      }

      // Writes known fields in ascending tag order and skips any field at its default value.
      public override fun encode(writer: ProtoWriter, `value`: NoCodePosTransactionNoteEvent) {
        if (value.action != Action.ACTION_UNSPECIFIED) {
          Action.ADAPTER.encodeWithTag(writer, 1, value.action)
        }
        if (value.note_length != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.note_length)
        }
        if (value.reached_character_limit) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reached_character_limit)
        }
        if (value.contains_letters) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.contains_letters)
        }
        if (value.contains_digits) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.contains_digits)
        }
        if (value.contains_whitespace) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.contains_whitespace)
        }
        if (value.contains_symbols) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.contains_symbols)
        }
        // Unknown bytes go after the known fields, so fields this class does not recognise survive
        // a decode and re-encode unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
      // order: unknown bytes first, then tag 7 down to tag 1. The finished bytes match those
      // written by the forward encode.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: NoCodePosTransactionNoteEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.contains_symbols) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.contains_symbols)
        }
        if (value.contains_whitespace) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.contains_whitespace)
        }
        if (value.contains_digits) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.contains_digits)
        }
        if (value.contains_letters) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.contains_letters)
        }
        if (value.reached_character_limit) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.reached_character_limit)
        }
        if (value.note_length != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.note_length)
        }
        if (value.action != Action.ACTION_UNSPECIFIED) {
          Action.ADAPTER.encodeWithTag(writer, 1, value.action)
        }
      }

      // Each local starts at its default, so any tag missing from the input leaves that field at
      // its default. If a tag appears more than once, the last value read is the one kept.
      public override fun decode(reader: ProtoReader): NoCodePosTransactionNoteEvent {
        var action: Action = Action.ACTION_UNSPECIFIED
        var note_length: Int = 0
        var reached_character_limit: Boolean = false
        var contains_letters: Boolean = false
        var contains_digits: Boolean = false
        var contains_whitespace: Boolean = false
        var contains_symbols: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An Action number with no matching constant leaves action at its current value and
            // stores the raw number as a varint unknown field. That way it is written out again on
            // re-encode rather than lost.
            1 -> try {
              action = Action.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // INT32 reads a varint and keeps its low 32 bits, so the 10-byte form of a negative
            // number decodes back to that same negative value.
            2 -> note_length = ProtoAdapter.INT32.decode(reader)
            3 -> reached_character_limit = ProtoAdapter.BOOL.decode(reader)
            4 -> contains_letters = ProtoAdapter.BOOL.decode(reader)
            5 -> contains_digits = ProtoAdapter.BOOL.decode(reader)
            6 -> contains_whitespace = ProtoAdapter.BOOL.decode(reader)
            7 -> contains_symbols = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosTransactionNoteEvent(
          action = action,
          note_length = note_length,
          reached_character_limit = reached_character_limit,
          contains_letters = contains_letters,
          contains_digits = contains_digits,
          contains_whitespace = contains_whitespace,
          contains_symbols = contains_symbols,
          unknownFields = unknownFields
        )
      }

      // No known field is treated as sensitive, so redaction keeps all seven values and only
      // discards the unknown bytes.
      public override fun redact(`value`: NoCodePosTransactionNoteEvent):
          NoCodePosTransactionNoteEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets Kotlin callers write build { action = Action.ACTION_CLEARED; note_length = 3 }. The
     * JvmSynthetic annotation hides this from Java, which uses Builder directly.
     */
    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): NoCodePosTransactionNoteEvent =
        Builder().apply(body).build()
  }
}
