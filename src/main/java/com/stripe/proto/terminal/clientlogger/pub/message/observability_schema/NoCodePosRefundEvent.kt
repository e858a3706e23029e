/*
 * Defines a proto3 refund log event with Wire: the stage of the refund, the refund and transaction
 * amounts, the currency, an optional elapsed time since the transaction, a full-refund flag and an
 * error code. Instances are immutable. Changes go through newBuilder/Builder.build or copy, which
 * carry unknown fields across unchanged. The companion ADAPTER converts events to and from bytes.
 * It skips any field equal to its proto3 default, except the nullable elapsed time, which is
 * skipped only when null. Decoding keeps unrecognised tags and unknown stage numbers as unknown
 * fields, so re-encoding does not lose them.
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
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Refund event for refunds initiated from POS.
 */
public class NoCodePosRefundEvent(
  /**
   * Indicates the stage of the refund that is being logged.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundEvent${'$'}Stage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val stage: NoCodePosRefundEvent.Stage = NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED,
  /**
   * The amount of the refund
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "refundAmount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val refund_amount: Long = 0L,
  /**
   * The currency of the refund
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val currency: String = "",
  /**
   * The number of milliseconds that has elapsed since the transaction
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "millisecondsSinceTransaction",
    schemaIndex = 3,
  )
  public val milliseconds_since_transaction: Long? = null,
  /**
   * Whether the refund is for the full amount of the transaction
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isFullRefund",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val is_full_refund: Boolean = false,
  /**
   * Error code if the refund failed
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val error_code: String = "",
  /**
   * The amount of the transaction.
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "transactionAmount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val transaction_amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosRefundEvent, NoCodePosRefundEvent.Builder>(ADAPTER, unknownFields) {
  // Copies every field and the retained unknown-field bytes, so calling build() on the untouched
  // builder gives an event equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.stage = stage
    builder.refund_amount = refund_amount
    builder.currency = currency
    builder.milliseconds_since_transaction = milliseconds_since_transaction
    builder.is_full_refund = is_full_refund
    builder.error_code = error_code
    builder.transaction_amount = transaction_amount
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosRefundEvent) return false
    // Unknown fields take part in equality. Two events with the same seven fields but different
    // unrecognised bytes from decoding are not equal.
    if (unknownFields != other.unknownFields) return false
    if (stage != other.stage) return false
    if (refund_amount != other.refund_amount) return false
    if (currency != other.currency) return false
    if (milliseconds_since_transaction != other.milliseconds_since_transaction) return false
    if (is_full_refund != other.is_full_refund) return false
    if (error_code != other.error_code) return false
    if (transaction_amount != other.transaction_amount) return false
    return true
  }

  // Caches the hash in the inherited hashCode field, with 0 meaning "not yet computed". Each field
  // is folded in with the multiplier 37, starting from the unknown-field hash.
  override fun hashCode(): Int {
    var result = hashCode
    // If the combined hash happens to be 0, it is never cached and is recomputed on every call.
    // The result stays the same.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + refund_amount.hashCode()
      result = result * 37 + currency.hashCode()
      // A null elapsed time adds 0. An elapsed time of 0L also hashes to 0, so the two differ only
      // through equals.
      result = result * 37 + (milliseconds_since_transaction?.hashCode() ?: 0)
      result = result * 37 + is_full_refund.hashCode()
      result = result * 37 + error_code.hashCode()
      result = result * 37 + transaction_amount.hashCode()
      hashCode = result
    }
    return result
  }

  // Produces text like NoCodePosRefundEvent{stage=STAGE_FAILED, refund_amount=500, ...}. Unknown
  // fields are never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stage=$stage"""
    result += """refund_amount=$refund_amount"""
    // String values pass through Wire's sanitize before being placed in the text, unlike the
    // numeric and enum fields.
    result += """currency=${sanitize(currency)}"""
    // Only the nullable field is left out when absent. Defaulted fields such as an empty
    // error_code still appear.
    if (milliseconds_since_transaction != null) {
      result +=
          """milliseconds_since_transaction=${milliseconds_since_transaction}"""
    }
    result += """is_full_refund=$is_full_refund"""
    result += """error_code=${sanitize(error_code)}"""
    result += """transaction_amount=$transaction_amount"""
    return result.joinToString(
        prefix="NoCodePosRefundEvent{",
        separator=", ",
        postfix="}",
    )
  }

  // Any argument left out keeps this event's value, including unknownFields. Passing null for
  // milliseconds_since_transaction clears it.
  public fun copy(
    stage: NoCodePosRefundEvent.Stage = this.stage,
    refund_amount: Long = this.refund_amount,
    currency: String = this.currency,
    milliseconds_since_transaction: Long? = this.milliseconds_since_transaction,
    is_full_refund: Boolean = this.is_full_refund,
    error_code: String = this.error_code,
    transaction_amount: Long = this.transaction_amount,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosRefundEvent = NoCodePosRefundEvent(stage, refund_amount, currency,
      milliseconds_since_transaction, is_full_refund, error_code, transaction_amount, unknownFields)

  // Each constant's value is the number written on the wire. Changing a number breaks decoding of
  // existing bytes, and decoders map unrecognised numbers to null through fromValue.
  public enum class Stage(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Default value.
     */
    STAGE_UNSPECIFIED(0),
    /**
     * Refund initiated event
     */
    STAGE_INITIATED(1),
    /**
     * The refund succeeded
     */
    STAGE_SUCCEEDED(2),
    /**
     * The refund failed for any reason
     */
    STAGE_FAILED(3),
    /**
     * Refund gets cancelled before completion
     */
    STAGE_CANCELLED(4),
    ;

    public companion object {
      /**
       * STAGE_UNSPECIFIED is given as the proto3 identity value, matching the encoder's rule of
       * never writing that stage.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Stage> = object : EnumAdapter<Stage>(
        NoCodePosRefundEvent.Stage::class, 
        Syntax.PROTO_3,
        STAGE_UNSPECIFIED
      ) {
        // Delegates to the companion lookup. A null result means the number has no constant, which
        // Wire's EnumAdapter reports as EnumConstantNotFoundException; decode below catches that.
        override fun fromValue(`value`: Int): NoCodePosRefundEvent.Stage? =
            NoCodePosRefundEvent.Stage.fromValue(value)
      }

      /**
       * Maps a wire number to a constant, for example 3 to STAGE_FAILED. Any number outside 0 to
       * 4, including negatives, gives null rather than throwing.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): NoCodePosRefundEvent.Stage? = when (value) {
        0 -> STAGE_UNSPECIFIED
        1 -> STAGE_INITIATED
        2 -> STAGE_SUCCEEDED
        3 -> STAGE_FAILED
        4 -> STAGE_CANCELLED
        else -> null
      }
    }
  }

  // A mutable counterpart whose public fields start at the same defaults as the constructor.
  // Setter methods return the builder itself, so calls can be chained before build().
  public class Builder : Message.Builder<NoCodePosRefundEvent, Builder>() {
    @JvmField
    public var stage: NoCodePosRefundEvent.Stage = NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED

    @JvmField
    public var refund_amount: Long = 0L

    @JvmField
    public var currency: String = ""

    /**
     * Null here means "no elapsed time recorded". It is kept distinct from 0L all the way through
     * encoding.
     */
    @JvmField
    public var milliseconds_since_transaction: Long? = null

    @JvmField
    public var is_full_refund: Boolean = false

    @JvmField
    public var error_code: String = ""

    @JvmField
    public var transaction_amount: Long = 0L

    /**
     * Indicates the stage of the refund that is being logged.
     */
    public fun stage(stage: NoCodePosRefundEvent.Stage): Builder = apply {
      this.stage = stage
    }

    /**
     * The amount of the refund
     */
    public fun refund_amount(refund_amount: Long): Builder = apply {
      this.refund_amount = refund_amount
    }

    /**
     * The currency of the refund
     */
    public fun currency(currency: String): Builder = apply {
      this.currency = currency
    }

    /**
     * The number of milliseconds that has elapsed since the transaction
     */
    public fun milliseconds_since_transaction(milliseconds_since_transaction: Long?): Builder =
        apply {
      this.milliseconds_since_transaction = milliseconds_since_transaction
    }

    /**
     * Whether the refund is for the full amount of the transaction
     */
    public fun is_full_refund(is_full_refund: Boolean): Builder = apply {
      this.is_full_refund = is_full_refund
    }

    /**
     * Error code if the refund failed
     */
    public fun error_code(error_code: String): Builder = apply {
      this.error_code = error_code
    }

    /**
     * The amount of the transaction.
     */
    public fun transaction_amount(transaction_amount: Long): Builder = apply {
      this.transaction_amount = transaction_amount
    }

    /**
     * Builds a new immutable event from the current field values plus any unknown fields added to
     * this builder, for example those copied by newBuilder.
     */
    override fun build(): NoCodePosRefundEvent = NoCodePosRefundEvent(
      stage = stage,
      refund_amount = refund_amount,
      currency = currency,
      milliseconds_since_transaction = milliseconds_since_transaction,
      is_full_refund = is_full_refund,
      error_code = error_code,
      transaction_amount = transaction_amount,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosRefundEvent> = object :
        ProtoAdapter<NoCodePosRefundEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosRefundEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must agree byte for byte with both encode methods, because the writer relies on this size
      // for the length-delimited framing. For example, refund_amount 500 adds 3 bytes: one tag
      // byte and a two-byte varint. Currency "usd" adds 5 bytes: tag, length and three characters.
      override fun encodedSize(`value`: NoCodePosRefundEvent): Int {
        var size = value.unknownFields.size
        // Each guard skips a field holding its proto3 default, so an event left entirely at
        // defaults with a null elapsed time encodes to just its unknown fields.
        if (value.stage != NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED) {
          size += NoCodePosRefundEvent.Stage.ADAPTER.encodedSizeWithTag(1, value.stage)
        }
        if (value.refund_amount != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.refund_amount)
        }
        if (value.currency != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.currency)
        }
        // There is no guard here. Wire's encodedSizeWithTag counts nothing for a null value, while
        // a non-null 0 is still counted and written.
        size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.milliseconds_since_transaction)
        if (value.is_full_refund != false) {
          size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_full_refund)
        }
        if (value.error_code != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.error_code)
        }
        if (value.transaction_amount != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.transaction_amount)
        }
        return size
      }

      // Writes fields in ascending tag order and appends the retained unknown fields last.
      // Omission rules are the same as in encodedSize.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosRefundEvent) {
        if (value.stage != NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED) {
          NoCodePosRefundEvent.Stage.ADAPTER.encodeWithTag(writer, 1, value.stage)
        }
        if (value.refund_amount != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.refund_amount)
        }
        if (value.currency != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currency)
        }
        // A null elapsed time writes nothing, but an explicit 0 is written with tag 4, so a
        // decoder can tell "zero" from "absent".
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.milliseconds_since_transaction)
        if (value.is_full_refund != false) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_full_refund)
        }
        if (value.error_code != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        }
        if (value.transaction_amount != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 7, value.transaction_amount)
        }
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so fields are written from tag 7 down to tag 1. The bytes
      // that come out are in the same order as the forward encoder's.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosRefundEvent) {
        // Written first so that, once prepending is done, the unknown fields end up after all
        // known fields.
        writer.writeBytes(value.unknownFields)
        if (value.transaction_amount != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 7, value.transaction_amount)
        }
        if (value.error_code != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        }
        if (value.is_full_refund != false) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_full_refund)
        }
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.milliseconds_since_transaction)
        if (value.currency != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currency)
        }
        if (value.refund_amount != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.refund_amount)
        }
        if (value.stage != NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED) {
          NoCodePosRefundEvent.Stage.ADAPTER.encodeWithTag(writer, 1, value.stage)
        }
      }

      // Starts from the proto3 defaults and overwrites a field each time its tag is read. If a tag
      // repeats, the last value wins, and a tag never seen keeps its default.
      override fun decode(reader: ProtoReader): NoCodePosRefundEvent {
        var stage: NoCodePosRefundEvent.Stage = NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED
        var refund_amount: Long = 0L
        var currency: String = ""
        var milliseconds_since_transaction: Long? = null
        var is_full_refund: Boolean = false
        var error_code: String = ""
        var transaction_amount: Long = 0L
        // forEachTag reads the whole message and returns the bytes of every field passed to
        // readUnknownField or addUnknownField. These become the event's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A stage number with no constant, for example 9, is saved as a varint unknown field
            // under tag 1, and stage keeps its earlier value. Re-encoding therefore writes the 9
            // back out.
            1 -> try {
              stage = NoCodePosRefundEvent.Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> refund_amount = ProtoAdapter.INT64.decode(reader)
            3 -> currency = ProtoAdapter.STRING.decode(reader)
            // Reading tag 4 always gives a non-null value, so a decoded 0 stays distinct from a
            // missing field.
            4 -> milliseconds_since_transaction = ProtoAdapter.INT64.decode(reader)
            5 -> is_full_refund = ProtoAdapter.BOOL.decode(reader)
            6 -> error_code = ProtoAdapter.STRING.decode(reader)
            7 -> transaction_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosRefundEvent(
          stage = stage,
          refund_amount = refund_amount,
          currency = currency,
          milliseconds_since_transaction = milliseconds_since_transaction,
          is_full_refund = is_full_refund,
          error_code = error_code,
          transaction_amount = transaction_amount,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared. None of the seven declared fields is changed, so
      // amounts, currency and error code pass through redaction as they are.
      override fun redact(`value`: NoCodePosRefundEvent): NoCodePosRefundEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers fill a fresh Builder inside a lambda, for example build { stage =
     * Stage.STAGE_SUCCEEDED; refund_amount = 500 }. Any field not set keeps its default.
     */
    public fun build(body: Builder.() -> Unit): NoCodePosRefundEvent {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
