/*
 * Models one logged event about the splash screen setting on a standalone POS device as an
 * immutable Wire proto3 message with two enum fields: the user action and the chosen screen
 * timeout. Instances come from the constructor, copy, the Builder or the companion build lambda.
 * The companion ADAPTER converts them to and from protobuf bytes, calling each enum's own adapter
 * for its field. Fields left at their zero value are never written, and enum numbers this code
 * does not know survive a decode and re-encode inside unknownFields.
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
 * event data for the splash screen setting on standalone POS devices.
 *
 * @property action The user action
 *
 * @property screen_timeout The configured screen timeout
 */
class StandalonePosSplashScreenSettingEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent${'$'}ScreenTimeout#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "screenTimeout",
    schemaIndex = 1
  )
  val screen_timeout: ScreenTimeout = ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StandalonePosSplashScreenSettingEvent, StandalonePosSplashScreenSettingEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Enum for tag 1. Each constant's value is its number on the wire, so renumbering a constant
   * changes how bytes that were already stored decode.
   */
  public enum class Action(
    public override val `value`: Int
  ) : WireEnum {
    ACTION_UNSPECIFIED(0),
    ACTION_SCREEN_TIMEOUT_CHANGED(1),
    ACTION_MANUAL_SCREEN_LOCK(2);
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        Syntax.PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        // Delegates to the companion lookup. ACTION_UNSPECIFIED is passed above as the proto3
        // identity value, which is the value returned when the field is absent.
        public override fun fromValue(`value`: Int): Action? = Action.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_SCREEN_TIMEOUT_CHANGED
        2 -> ACTION_MANUAL_SCREEN_LOCK
        else -> null
      }
    }
  }

  /**
   * Enum for tag 2. The wire numbers are positions, not minutes: FIVE_MINUTES is 3 and TEN_MINUTES
   * is 4.
   */
  public enum class ScreenTimeout(
    public override val `value`: Int
  ) : WireEnum {
    SCREEN_TIMEOUT_UNSPECIFIED(0),
    SCREEN_TIMEOUT_ONE_MINUTE(1),
    SCREEN_TIMEOUT_TWO_MINUTES(2),
    SCREEN_TIMEOUT_FIVE_MINUTES(3),
    SCREEN_TIMEOUT_TEN_MINUTES(4),
    SCREEN_TIMEOUT_NEVER(5);
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ScreenTimeout> = object : EnumAdapter<ScreenTimeout>(
        ScreenTimeout::class,
        Syntax.PROTO_3,
        SCREEN_TIMEOUT_UNSPECIFIED
      ) {
        public override fun fromValue(`value`: Int): ScreenTimeout? = ScreenTimeout.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ScreenTimeout? = when (value) {
        0 -> SCREEN_TIMEOUT_UNSPECIFIED
        1 -> SCREEN_TIMEOUT_ONE_MINUTE
        2 -> SCREEN_TIMEOUT_TWO_MINUTES
        3 -> SCREEN_TIMEOUT_FIVE_MINUTES
        4 -> SCREEN_TIMEOUT_TEN_MINUTES
        5 -> SCREEN_TIMEOUT_NEVER
        else -> null
      }
    }
  }

  /**
   * Carries over both fields and the unknown bytes, so building an untouched Builder gives a
   * message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.screen_timeout = screen_timeout
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields count toward equality. Two events with the same enums but different preserved
   * unknown bytes are therefore not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StandalonePosSplashScreenSettingEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (screen_timeout != other.screen_timeout) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. A hash that
   * itself comes out as 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + screen_timeout.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Prints the enum constant names and leaves out unknown fields, for example
   * StandalonePosSplashScreenSettingEvent{action=ACTION_MANUAL_SCREEN_LOCK,
   * screen_timeout=SCREEN_TIMEOUT_NEVER}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """screen_timeout=$screen_timeout"""
    return result.joinToString(prefix =
        "StandalonePosSplashScreenSettingEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this message's value, including its unknown bytes. Pass
   * ByteString.EMPTY to drop those bytes.
   */
  public fun copy(
    action: Action = this.action,
    screen_timeout: ScreenTimeout = this.screen_timeout,
    unknownFields: ByteString = this.unknownFields
  ): StandalonePosSplashScreenSettingEvent = StandalonePosSplashScreenSettingEvent(action,
      screen_timeout, unknownFields)

  /**
   * Mutable counterpart whose fields start at UNSPECIFIED. build attaches whatever unknown fields
   * were added, such as those copied in by newBuilder.
   */
  public class Builder :
      Message.Builder<StandalonePosSplashScreenSettingEvent, Builder>() {
    public var action: Action = Action.ACTION_UNSPECIFIED

    public var screen_timeout: ScreenTimeout = ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED

    public fun action(action: Action): Builder {
      this.action = action
      return this
    }

    public fun screen_timeout(screen_timeout: ScreenTimeout): Builder {
      this.screen_timeout = screen_timeout
      return this
    }

    public override fun build(): StandalonePosSplashScreenSettingEvent =
        StandalonePosSplashScreenSettingEvent(action, screen_timeout, buildUnknownFields())
  }

  public companion object {
    /**
     * Serializes the whole message. It is length-delimited when nested inside another message and
     * is identified by the type URL and proto3 syntax given below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<StandalonePosSplashScreenSettingEvent> = object :
        ProtoAdapter<StandalonePosSplashScreenSettingEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      StandalonePosSplashScreenSettingEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must match encode byte for byte. With action=ACTION_MANUAL_SCREEN_LOCK and timeout
      // unspecified, the tag byte 8 plus the varint 2 give 2 bytes, plus the size of the unknown
      // bytes.
      public override fun encodedSize(`value`: StandalonePosSplashScreenSettingEvent): Int {
        var size = value.unknownFields.size
        if (value.action != StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED)
            size += StandalonePosSplashScreenSettingEvent.Action.ADAPTER.encodedSizeWithTag(1,
            value.action)
        if (value.screen_timeout !=
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            size += StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.encodedSizeWithTag(2,
            value.screen_timeout)
        return size
      }

      // Writes tag 1, then tag 2, then the raw unknown bytes. A field at its UNSPECIFIED value is
      // skipped entirely.
      public override fun encode(writer: ProtoWriter, `value`: StandalonePosSplashScreenSettingEvent): Unit {
        if (value.action != StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED)
            StandalonePosSplashScreenSettingEvent.Action.ADAPTER.encodeWithTag(writer, 1, value.action)
        if (value.screen_timeout !=
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.encodeWithTag(writer, 2,
            value.screen_timeout)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run opposite to the
      // forward encode. The resulting byte layout is the same: tag 1, tag 2, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: StandalonePosSplashScreenSettingEvent): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.screen_timeout !=
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.encodeWithTag(writer, 2,
            value.screen_timeout)
        if (value.action != StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED)
            StandalonePosSplashScreenSettingEvent.Action.ADAPTER.encodeWithTag(writer, 1, value.action)
      }

      // Both locals start at their defaults, so a tag missing from the input leaves UNSPECIFIED.
      // If a tag appears twice, the later value overwrites the earlier one.
      public override fun decode(reader: ProtoReader): StandalonePosSplashScreenSettingEvent {
        var action: StandalonePosSplashScreenSettingEvent.Action =
            StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED
        var screen_timeout: StandalonePosSplashScreenSettingEvent.ScreenTimeout =
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              action = StandalonePosSplashScreenSettingEvent.Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognized number such as action 7 is kept as a varint unknown field under
              // tag 1, and action stays ACTION_UNSPECIFIED. Re-encoding then still emits the 7.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              screen_timeout = StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // The unknownFields returned by forEachTag hold both the tags skipped by readUnknownField
        // and the enum numbers re-added in the catch blocks.
        return StandalonePosSplashScreenSettingEvent(
          action = action,
          screen_timeout = screen_timeout,
          unknownFields = unknownFields
        )
      }

      // Removes only the unknown bytes; both enum values are kept as they are.
      public override fun redact(`value`: StandalonePosSplashScreenSettingEvent): StandalonePosSplashScreenSettingEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies body to a fresh Builder and builds it, for example build { action =
     * Action.ACTION_SCREEN_TIMEOUT_CHANGED; screen_timeout =
     * ScreenTimeout.SCREEN_TIMEOUT_ONE_MINUTE }.
     */
    public inline fun build(body: Builder.() -> Unit): StandalonePosSplashScreenSettingEvent {
      return Builder().apply(body).build()
    }
  }
}
