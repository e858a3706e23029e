/*
 * Holds a proto3 event with one enum setting, theme, and converts it to and from the protobuf wire
 * format using Wire. Instances are immutable, so changes go through copy, or through newBuilder
 * and then Builder.build, which also carries any retained unknown fields. The companion ADAPTER
 * handles sizing, encoding, decoding and redaction. The nested Theme enum has its own ADAPTER that
 * maps wire integers to constants. Unknown fields found while decoding are kept and written back
 * out on encode, so data from a newer schema survives a round trip.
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

public class TerminalAppThemeSettingEvent(
  @WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TerminalAppThemeSettingEvent${'$'}Theme#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  public val theme: Theme = Theme.THEME_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TerminalAppThemeSettingEvent, TerminalAppThemeSettingEvent.Builder>(ADAPTER,
    unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.theme = theme
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * The unknownFields are compared as well as theme, so two events with the same theme but
   * different retained bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalAppThemeSettingEvent) return false
    if (unknownFields != other.unknownFields) return false
    return theme == other.theme
  }

  override fun hashCode(): Int {
    // The hashCode field is a cache inherited from Message, and 0 means it has not been computed
    // yet. A hash that really works out to 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + theme.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """theme=$theme"""
    return result.joinToString(prefix = "TerminalAppThemeSettingEvent{", separator = ", ",
        postfix = "}")
  }

  public fun copy(theme: Theme = this.theme, unknownFields: ByteString = this.unknownFields):
      TerminalAppThemeSettingEvent = TerminalAppThemeSettingEvent(theme, unknownFields)

  public class Builder : Message.Builder<TerminalAppThemeSettingEvent, Builder>() {
    @JvmField
    public var theme: Theme = Theme.THEME_UNSPECIFIED

    public fun theme(theme: Theme): Builder {
      this.theme = theme
      return this
    }

    override fun build(): TerminalAppThemeSettingEvent = TerminalAppThemeSettingEvent(theme,
        buildUnknownFields())
  }

  public enum class Theme(
    override val `value`: Int,
  ) : WireEnum {
    THEME_UNSPECIFIED(0),
    THEME_LIGHT(1),
    THEME_DARK(2),
    THEME_SYSTEM(3),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Theme> = object : EnumAdapter<Theme>(
        Theme::class,
        Syntax.PROTO_3,
        THEME_UNSPECIFIED
      ) {
        // Returning null for an unrecognised number makes EnumAdapter throw
        // EnumConstantNotFoundException during decode, which the message decode below catches.
        override fun fromValue(`value`: Int): Theme? = Theme.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Theme? = when (value) {
        0 -> THEME_UNSPECIFIED
        1 -> THEME_LIGHT
        2 -> THEME_DARK
        3 -> THEME_SYSTEM
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TerminalAppThemeSettingEvent> = object :
        ProtoAdapter<TerminalAppThemeSettingEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      TerminalAppThemeSettingEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.TerminalAppThemeSettingEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      override fun encodedSize(`value`: TerminalAppThemeSettingEvent): Int {
        var size = value.unknownFields.size
        // Under proto3 identity omission, THEME_UNSPECIFIED (0) adds no bytes. THEME_DARK adds one
        // tag byte plus a one-byte varint, so 2 bytes.
        if (value.theme != Theme.THEME_UNSPECIFIED) size += Theme.ADAPTER.encodedSizeWithTag(1,
            value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TerminalAppThemeSettingEvent) {
        if (value.theme != Theme.THEME_UNSPECIFIED) Theme.ADAPTER.encodeWithTag(writer, 1,
            value.theme)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TerminalAppThemeSettingEvent) {
        // ReverseProtoWriter fills its output from the end backwards. Writing the unknown fields
        // first places them after field 1, which matches the byte order of the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.theme != Theme.THEME_UNSPECIFIED) Theme.ADAPTER.encodeWithTag(writer, 1,
            value.theme)
      }

      override fun decode(reader: ProtoReader): TerminalAppThemeSettingEvent {
        var theme: Theme = Theme.THEME_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode overwrites theme, so the last
            // recognised value wins.
            1 -> try {
              theme = Theme.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // A number with no Theme constant, such as 7, is kept as an unknown varint field
              // instead of failing the decode. In that case theme keeps whatever it held before.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return TerminalAppThemeSettingEvent(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped, and the theme value is returned unchanged.
      override fun redact(`value`: TerminalAppThemeSettingEvent): TerminalAppThemeSettingEvent =
          value.copy(
      unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
