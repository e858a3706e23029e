/*
 * Defines a proto3 message that records a receipt event as three enums (source, channel, stage)
 * and an error string, and converts it to and from bytes. Each field defaults to its zero value:
 * the UNSPECIFIED constant or the empty string. Instances come from the constructor, `copy`, the
 * `Builder` or the `build` DSL, and `newBuilder` turns an instance back into a builder. The
 * companion `ADAPTER` encodes only fields that differ from their defaults. It decodes by starting
 * from the defaults and overwriting them tag by tag, and it keeps unrecognised tags and unknown
 * enum numbers in `unknownFields` so that re-encoding writes them back.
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
 * Captures events around sending any msgs related to no-code POS receipts
 */
public class NoCodePosReceiptEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Source#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val source: Source = NoCodePosReceiptEvent.Source.SOURCE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Channel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val channel: Channel = NoCodePosReceiptEvent.Channel.CHANNEL_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Stage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val stage: Stage = NoCodePosReceiptEvent.Stage.STAGE_UNSPECIFIED,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorCode",
    schemaIndex = 3,
  )
  @JvmField
  public val error_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosReceiptEvent, NoCodePosReceiptEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies all four fields and the unknown fields, so calling `build()` on the result gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.source = source
    builder.channel = channel
    builder.stage = stage
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two events that differ only in preserved unrecognised
   * tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosReceiptEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (source != other.source) return false
    if (channel != other.channel) return false
    if (stage != other.stage) return false
    if (error_code != other.error_code) return false
    return true
  }

  /**
   * The result is cached in the inherited `hashCode` field, where 0 means "not computed yet", so a
   * message whose hash really is 0 recomputes it on every call. Each step multiplies by 37 and
   * adds the next field: with an unknown-fields hash h, the value after `source` is 37h plus the
   * source hash. Enum hashes are identity-based, so the result can differ between JVM runs.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + channel.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + error_code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Enums print by constant name and the error string passes through `sanitize`. Unknown fields
   * are left out of the text.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "source=$source"
    result += "channel=$channel"
    result += "stage=$stage"
    result += """error_code=${sanitize(error_code)}"""
    return result.joinToString(prefix = "NoCodePosReceiptEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including its unknown fields.
   */
  public fun copy(
    source: Source = this.source,
    channel: Channel = this.channel,
    stage: Stage = this.stage,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosReceiptEvent = NoCodePosReceiptEvent(source, channel, stage, error_code, unknownFields)

  /**
   * A mutable counterpart whose fields start at the same defaults as the message. Each setter
   * returns the builder so calls can be chained.
   */
  public class Builder : Message.Builder<NoCodePosReceiptEvent, Builder>() {
    @JvmField
    public var source: Source = NoCodePosReceiptEvent.Source.SOURCE_UNSPECIFIED

    @JvmField
    public var channel: Channel = NoCodePosReceiptEvent.Channel.CHANNEL_UNSPECIFIED

    @JvmField
    public var stage: Stage = NoCodePosReceiptEvent.Stage.STAGE_UNSPECIFIED

    @JvmField
    public var error_code: String = ""

    public fun source(source: Source): Builder {
      this.source = source
      return this
    }

    public fun channel(channel: Channel): Builder {
      this.channel = channel
      return this
    }

    public fun stage(stage: Stage): Builder {
      this.stage = stage
      return this
    }

    public fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    // Takes the unknown fields gathered through `addUnknownFields`, for example those carried over
    // by `newBuilder`.
    public override fun build(): NoCodePosReceiptEvent = NoCodePosReceiptEvent(
      source = source,
      channel = channel,
      stage = stage,
      error_code = error_code,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * `value` is the number written on the wire for each constant.
   */
  public enum class Source(
    override val value: Int,
  ) : WireEnum {
    SOURCE_UNSPECIFIED(0),
    SOURCE_POST_PAYMENT(1),
    SOURCE_POST_REFUND(2),
    SOURCE_TRANSACTION_HISTORY(3);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Source> = object : EnumAdapter<Source>(
        Source::class,
        Syntax.PROTO_3,
        SOURCE_UNSPECIFIED
      ) {
        // The adapter is created with `SOURCE_UNSPECIFIED` as its identity value. When `fromValue`
        // returns null, decoding throws `EnumConstantNotFoundException`, which the message decoder
        // catches.
        override fun fromValue(value: Int): Source? = Source.fromValue(value)
      }

      /**
       * Maps wire numbers to constants, for example 2 to `SOURCE_POST_REFUND`; a number such as 7
       * gives null.
       */
      @JvmStatic
      public fun fromValue(value: Int): Source? = when (value) {
        0 -> SOURCE_UNSPECIFIED
        1 -> SOURCE_POST_PAYMENT
        2 -> SOURCE_POST_REFUND
        3 -> SOURCE_TRANSACTION_HISTORY
        else -> null
      }
    }
  }

  /**
   * Wire numbers for the receipt channel, with 0 as the unset default.
   */
  public enum class Channel(
    override val value: Int,
  ) : WireEnum {
    CHANNEL_UNSPECIFIED(0),
    CHANNEL_EMAIL(1),
    CHANNEL_PRINT(2),
    CHANNEL_NO_RECEIPT(3);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Channel> = object : EnumAdapter<Channel>(
        Channel::class,
        Syntax.PROTO_3,
        CHANNEL_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Channel? = Channel.fromValue(value)
      }

      /**
       * Numbers outside 0 to 3 give null, which makes the adapter report an unknown constant.
       */
      @JvmStatic
      public fun fromValue(value: Int): Channel? = when (value) {
        0 -> CHANNEL_UNSPECIFIED
        1 -> CHANNEL_EMAIL
        2 -> CHANNEL_PRINT
        3 -> CHANNEL_NO_RECEIPT
        else -> null
      }
    }
  }

  /**
   * Wire numbers for the stage of the receipt flow, with 0 as the unset default.
   */
  public enum class Stage(
    override val value: Int,
  ) : WireEnum {
    STAGE_UNSPECIFIED(0),
    STAGE_SELECTED(1),
    STAGE_SUCCEEDED(2),
    STAGE_FAILED(3);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Stage> = object : EnumAdapter<Stage>(
        Stage::class,
        Syntax.PROTO_3,
        STAGE_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Stage? = Stage.fromValue(value)
      }

      /**
       * Numbers outside 0 to 3 give null, handled the same way as for the other two enums.
       */
      @JvmStatic
      public fun fromValue(value: Int): Stage? = when (value) {
        0 -> STAGE_UNSPECIFIED
        1 -> STAGE_SELECTED
        2 -> STAGE_SUCCEEDED
        3 -> STAGE_FAILED
        else -> null
      }
    }
  }

  public companion object {
    /**
     * Uses length-delimited encoding, the form a nested message takes inside another message, and
     * is tied to the type URL and proto3 syntax.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosReceiptEvent> = object :
        ProtoAdapter<NoCodePosReceiptEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosReceiptEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must skip exactly the fields that `encode` skips, or a length prefix written from this
      // size would be wrong. Example: with only `SOURCE_POST_PAYMENT` set and no unknown fields,
      // the size is 1 key byte plus 1 varint byte, which is 2. Adding `error_code` "abc" adds 1
      // key byte, 1 length byte and 3 data bytes, giving 7.
      override fun encodedSize(value: NoCodePosReceiptEvent): Int {
        var size = value.unknownFields.size
        if (value.source != NoCodePosReceiptEvent.Source.SOURCE_UNSPECIFIED) {
          size += NoCodePosReceiptEvent.Source.ADAPTER.encodedSizeWithTag(1, value.source)
        }
        if (value.channel != NoCodePosReceiptEvent.Channel.CHANNEL_UNSPECIFIED) {
          size += NoCodePosReceiptEvent.Channel.ADAPTER.encodedSizeWithTag(2, value.channel)
        }
        if (value.stage != NoCodePosReceiptEvent.Stage.STAGE_UNSPECIFIED) {
          size += NoCodePosReceiptEvent.Stage.ADAPTER.encodedSizeWithTag(3, value.stage)
        }
        // An empty string is the proto3 default, so it adds nothing to the size, just as the enum
        // defaults add nothing.
        if (value.error_code != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_code)
        }
        return size
      }

      // Writes fields in ascending tag order and then appends the preserved unknown bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: NoCodePosReceiptEvent) {
        if (value.source != NoCodePosReceiptEvent.Source.SOURCE_UNSPECIFIED) {
          NoCodePosReceiptEvent.Source.ADAPTER.encodeWithTag(writer, 1, value.source)
        }
        if (value.channel != NoCodePosReceiptEvent.Channel.CHANNEL_UNSPECIFIED) {
          NoCodePosReceiptEvent.Channel.ADAPTER.encodeWithTag(writer, 2, value.channel)
        }
        if (value.stage != NoCodePosReceiptEvent.Stage.STAGE_UNSPECIFIED) {
          NoCodePosReceiptEvent.Stage.ADAPTER.encodeWithTag(writer, 3, value.stage)
        }
        if (value.error_code != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code)
        }
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer places each later call in front of earlier output. Writing the unknown
      // bytes first and the tags from 4 down to 1 therefore gives the same byte order as the
      // forward `encode`.
      override fun encode(writer: ReverseProtoWriter, value: NoCodePosReceiptEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code)
        }
        if (value.stage != NoCodePosReceiptEvent.Stage.STAGE_UNSPECIFIED) {
          NoCodePosReceiptEvent.Stage.ADAPTER.encodeWithTag(writer, 3, value.stage)
        }
        if (value.channel != NoCodePosReceiptEvent.Channel.CHANNEL_UNSPECIFIED) {
          NoCodePosReceiptEvent.Channel.ADAPTER.encodeWithTag(writer, 2, value.channel)
        }
        if (value.source != NoCodePosReceiptEvent.Source.SOURCE_UNSPECIFIED) {
          NoCodePosReceiptEvent.Source.ADAPTER.encodeWithTag(writer, 1, value.source)
        }
      }

      // Starting from defaults means a field absent from the input decodes to its default. If a
      // tag repeats, the last occurrence wins.
      override fun decode(reader: ProtoReader): NoCodePosReceiptEvent {
        var source: NoCodePosReceiptEvent.Source = NoCodePosReceiptEvent.Source.SOURCE_UNSPECIFIED
        var channel: NoCodePosReceiptEvent.Channel = NoCodePosReceiptEvent.Channel.CHANNEL_UNSPECIFIED
        var stage: NoCodePosReceiptEvent.Stage = NoCodePosReceiptEvent.Stage.STAGE_UNSPECIFIED
        var error_code = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number this code does not know is stored as a varint unknown field, so it
            // survives re-encoding, while `source` keeps whatever value it had before.
            1 -> try {
              source = NoCodePosReceiptEvent.Source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Unknown channel numbers are handled the same way as unknown source numbers.
            2 -> try {
              channel = NoCodePosReceiptEvent.Channel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Unknown stage numbers are handled the same way as unknown source numbers.
            3 -> try {
              stage = NoCodePosReceiptEvent.Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Reads a length-delimited UTF-8 string.
            4 -> error_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // `unknownFields` holds the bytes that `forEachTag` gathered from `readUnknownField` and
        // `addUnknownField` during the loop.
        return NoCodePosReceiptEvent(
          source = source,
          channel = channel,
          stage = stage,
          error_code = error_code,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are removed. No field is marked for redaction, so source, channel,
      // stage and `error_code` stay unchanged.
      override fun redact(value: NoCodePosReceiptEvent): NoCodePosReceiptEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version of the class at 0.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block against a fresh `Builder` and builds it. For example, `build { stage =
     * Stage.STAGE_FAILED; error_code = "x" }` leaves `source` and `channel` at their UNSPECIFIED
     * defaults.
     */
    public fun build(body: Builder.() -> Unit): NoCodePosReceiptEvent {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
