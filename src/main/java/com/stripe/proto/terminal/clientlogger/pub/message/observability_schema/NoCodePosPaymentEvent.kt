/*
 * Defines a proto3 payment event with five fields: a stage, a payment method type, an amount, a
 * currency and an error code. Bytes that the schema does not recognise are kept in unknownFields.
 * Builder gathers values and build() turns them into an immutable instance. ADAPTER converts
 * instances to and from wire bytes and skips any field that holds its default value. Decoding
 * moves unrecognised tags and unrecognised stage numbers into unknownFields, so re-encoding writes
 * them back out. hashCode computes its result once and caches it in the base class's hashCode
 * slot.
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
 * Immutable event; each constructor argument is copied into a field of the same name, and
 * unknownFields goes to the Message base along with ADAPTER.
 */
class NoCodePosPaymentEvent(
  stage: Stage = Stage.STAGE_UNSPECIFIED,
  payment_method_type: String = "",
  amount: Long = 0L,
  currency: String = "",
  error_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosPaymentEvent, NoCodePosPaymentEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is read and written through Stage.ADAPTER; OMIT_IDENTITY matches the adapter, which
   * never writes STAGE_UNSPECIFIED.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosPaymentEvent${'$'}Stage#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val stage: Stage = stage

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "paymentMethodType",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val payment_method_type: String = payment_method_type

  /**
   * Tag 3 is a proto int64, so 0 is omitted and a negative amount encodes as a ten-byte varint.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val amount: Long = amount

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val currency: String = currency

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val error_code: String = error_code

  /**
   * Copies every field plus the unknown bytes, so newBuilder().build() gives an equal event.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.stage = stage
    builder.payment_method_type = payment_method_type
    builder.amount = amount
    builder.currency = currency
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosPaymentEvent) return false
    // Unknown bytes count toward equality, so two events with the same five fields but different
    // unknownFields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (stage != other.stage) return false
    if (payment_method_type != other.payment_method_type) return false
    if (amount != other.amount) return false
    if (currency != other.currency) return false
    if (error_code != other.error_code) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means no hash has been computed yet; a hash that really is 0 gets
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + payment_method_type.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + currency.hashCode()
      result = result * 37 + error_code.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The three string fields pass through sanitize, while stage and amount are printed as they are.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "stage=$stage"
    result += "payment_method_type=${sanitize(payment_method_type)}"
    result += "amount=$amount"
    result += "currency=${sanitize(currency)}"
    result += "error_code=${sanitize(error_code)}"
    return result.joinToString(prefix = "NoCodePosPaymentEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(stage = Stage.STAGE_FAILED) changes only
   * the stage and keeps the unknown bytes.
   */
  fun copy(
    stage: Stage = this.stage,
    payment_method_type: String = this.payment_method_type,
    amount: Long = this.amount,
    currency: String = this.currency,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosPaymentEvent = NoCodePosPaymentEvent(stage, payment_method_type, amount, currency,
      error_code, unknownFields)

  /**
   * Each constant's value is its protobuf wire number, which is what the adapter writes.
   */
  enum class Stage(
    override val value: Int,
  ) : WireEnum {
    STAGE_UNSPECIFIED(0),
    STAGE_INITIATED(1),
    STAGE_SUCCEEDED(2),
    STAGE_FAILED(3),
    STAGE_CANCELLED(4),
    ;

    companion object {
      /**
       * Uses STAGE_UNSPECIFIED as the proto3 identity value, and delegates number lookup to
       * fromValue below.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Stage> = object :
          EnumAdapter<Stage>(Stage::class, Syntax.PROTO_3, STAGE_UNSPECIFIED) {
        override fun fromValue(value: Int): Stage? = Stage.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Stage? = when (value) {
        0 -> STAGE_UNSPECIFIED
        1 -> STAGE_INITIATED
        2 -> STAGE_SUCCEEDED
        3 -> STAGE_FAILED
        4 -> STAGE_CANCELLED
        else -> null
      }
    }
  }

  /**
   * Mutable holder whose defaults match the proto3 identity values, so a fresh Builder().build()
   * produces an event that encodes to zero bytes.
   */
  class Builder : Message.Builder<NoCodePosPaymentEvent, Builder>() {
    @JvmField
    var stage: Stage = Stage.STAGE_UNSPECIFIED

    @JvmField
    var payment_method_type: String = ""

    @JvmField
    var amount: Long = 0L

    @JvmField
    var currency: String = ""

    @JvmField
    var error_code: String = ""

    fun stage(stage: Stage): Builder = apply {
      this.stage = stage
    }

    fun payment_method_type(payment_method_type: String): Builder = apply {
      this.payment_method_type = payment_method_type
    }

    fun amount(amount: Long): Builder = apply {
      this.amount = amount
    }

    fun currency(currency: String): Builder = apply {
      this.currency = currency
    }

    fun error_code(error_code: String): Builder = apply {
      this.error_code = error_code
    }

    /**
     * buildUnknownFields collects any bytes added through addUnknownFields, such as those passed
     * in by newBuilder.
     */
    override fun build(): NoCodePosPaymentEvent = NoCodePosPaymentEvent(
      stage = stage,
      payment_method_type = payment_method_type,
      amount = amount,
      currency = currency,
      error_code = error_code,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosPaymentEvent> = object :
        ProtoAdapter<NoCodePosPaymentEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosPaymentEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosPaymentEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must skip exactly the same default values that encode skips, or the length prefix written
      // by an enclosing message will not match the bytes. For example, with only amount = 5 set:
      // one key byte plus one varint byte gives 2, plus the size of the unknown bytes.
      override fun encodedSize(value: NoCodePosPaymentEvent): Int {
        var size = value.unknownFields.size
        if (value.stage != Stage.STAGE_UNSPECIFIED) size += Stage.ADAPTER.encodedSizeWithTag(1,
            value.stage)
        if (value.payment_method_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.payment_method_type)
        if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.amount)
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.currency)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.error_code)
        return size
      }

      // Writes the set fields in ascending tag order, then appends the unknown bytes.
      override fun encode(writer: ProtoWriter, value: NoCodePosPaymentEvent) {
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 1,
            value.stage)
        if (value.payment_method_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.payment_method_type)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.currency)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.error_code)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from back to front, so writing the unknown bytes first
      // and then tags 5 down to 1 yields the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: NoCodePosPaymentEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.error_code)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.currency)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount)
        if (value.payment_method_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.payment_method_type)
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 1,
            value.stage)
      }

      // Each local starts at its default and is overwritten whenever its tag appears. If a tag
      // repeats, the last value read wins.
      override fun decode(reader: ProtoReader): NoCodePosPaymentEvent {
        var stage: Stage = Stage.STAGE_UNSPECIFIED
        var payment_method_type: String = ""
        var amount: Long = 0L
        var currency: String = ""
        var error_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised stage number is not dropped. It is stored as a varint unknown field
            // under tag 1 and re-emitted on encode, while stage stays STAGE_UNSPECIFIED.
            1 -> try {
              stage = Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> payment_method_type = ProtoAdapter.STRING.decode(reader)
            3 -> amount = ProtoAdapter.INT64.decode(reader)
            4 -> currency = ProtoAdapter.STRING.decode(reader)
            5 -> error_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosPaymentEvent(
          stage = stage,
          payment_method_type = payment_method_type,
          amount = amount,
          currency = currency,
          error_code = error_code,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; none of the five fields is marked for redaction, so
      // all values survive.
      override fun redact(value: NoCodePosPaymentEvent): NoCodePosPaymentEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers configure a Builder in a lambda, for example build { amount = 100; currency =
     * "usd" }, and returns the built event.
     */
    inline fun build(body: Builder.() -> Unit): NoCodePosPaymentEvent =
        Builder().apply(body).build()
  }
}
