/*
 * Defines an immutable proto3 message, serialized with Wire, that records one transaction-history
 * action. It holds the action, its outcome, a search query length, a result count, a more-results
 * flag and an error code. Instances are made through the constructor, copy or Builder, and all of
 * them funnel into the primary constructor. The companion ADAPTER converts between instances and
 * protobuf bytes, and it skips any field equal to its default. Tags it does not recognize, and
 * enum numbers outside the nested Action and Outcome tables, are carried through as unknownFields,
 * so re-encoding keeps them.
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
 * Observability event for transaction history actions and their outcomes.
 */
class NoCodePosTransactionHistoryEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionHistoryEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionHistoryEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "searchQueryLength",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val search_query_length: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "resultCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val result_count: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasMoreResults",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val has_more_results: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val error_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosTransactionHistoryEvent, NoCodePosTransactionHistoryEvent.Builder>(ADAPTER,
    unknownFields) {
  // Seeds a fresh Builder with every declared field and the retained unknown bytes, so build() on
  // an unchanged builder yields a message equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.outcome = outcome
    builder.search_query_length = search_query_length
    builder.result_count = result_count
    builder.has_more_results = has_more_results
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Unknown fields take part in equality, so two events with identical declared fields still
  // differ if one carried extra undecoded tags.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosTransactionHistoryEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (outcome != other.outcome) return false
    if (search_query_length != other.search_query_length) return false
    if (result_count != other.result_count) return false
    if (has_more_results != other.has_more_results) return false
    if (error_code != other.error_code) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hashCode property inherited from Message caches the result, with 0 meaning not yet
    // computed. A combination that really sums to 0 is therefore recomputed on every call but
    // stays correct. Each field is folded in with the usual multiply-by-37 scheme, starting from
    // the unknown fields.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + search_query_length.hashCode()
      result = result * 37 + result_count.hashCode()
      result = result * 37 + has_more_results.hashCode()
      result = result * 37 + error_code.hashCode()
      hashCode = result
    }
    return result
  }

  // Builds a debug string such as NoCodePosTransactionHistoryEvent{action=ACTION_HISTORY_OPENED,
  // outcome=OUTCOME_SUCCEEDED, ...}. Unknown fields are left out.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """outcome=$outcome"""
    result += """search_query_length=$search_query_length"""
    result += """result_count=$result_count"""
    result += """has_more_results=$has_more_results"""
    // The free-text error code goes through Wire's sanitize helper before it is placed in the
    // text, unlike the enum, number and flag fields.
    result += """error_code=${sanitize(error_code)}"""
    return result.joinToString(prefix = "NoCodePosTransactionHistoryEvent{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to the current value, so callers name only the fields that change, and
  // unknown fields carry over unless replaced.
  fun copy(
    action: Action = this.action,
    outcome: Outcome = this.outcome,
    search_query_length: Int = this.search_query_length,
    result_count: Int = this.result_count,
    has_more_results: Boolean = this.has_more_results,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosTransactionHistoryEvent =
      NoCodePosTransactionHistoryEvent(action = action, outcome = outcome,
      search_query_length = search_query_length, result_count = result_count,
      has_more_results = has_more_results, error_code = error_code,
      unknownFields = unknownFields)

  // The numbers here are the wire values, and the enum adapter relies on them. Renumbering a
  // constant changes how existing encoded events decode.
  enum class Action(
    override val value: Int,
  ) : WireEnum {
    ACTION_UNSPECIFIED(0),
    ACTION_HISTORY_OPENED(1),
    ACTION_SEARCH_COMPLETED(2),
    ACTION_TRANSACTION_OPENED(3),
    ;

    companion object {
      /**
       * The adapter is built for proto3 with ACTION_UNSPECIFIED as the identity value. That is the
       * value the message adapter leaves off the wire.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        Syntax.PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Action? = Action.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Action? = when (`value`) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_HISTORY_OPENED
        2 -> ACTION_SEARCH_COMPLETED
        3 -> ACTION_TRANSACTION_OPENED
        else -> null
      }
    }
  }

  // Same layout as Action: wire numbers 0 to 3, with 0 as the unspecified identity value that is
  // never written out.
  enum class Outcome(
    override val value: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_SUCCEEDED(1),
    OUTCOME_FAILED(2),
    OUTCOME_CANCELLED(3),
    ;

    companion object {
      /**
       * Proto3 enum adapter whose identity is OUTCOME_UNSPECIFIED. It looks up values through
       * fromValue below.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (`value`) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_SUCCEEDED
        2 -> OUTCOME_FAILED
        3 -> OUTCOME_CANCELLED
        else -> null
      }
    }
  }

  // A mutable counterpart of the message whose fields start at the same proto3 defaults. Setters
  // return the builder so calls can be chained.
  public class Builder() : Message.Builder<NoCodePosTransactionHistoryEvent, Builder>() {
    @JvmField
    public var action: Action = NoCodePosTransactionHistoryEvent.Action.ACTION_UNSPECIFIED

    @JvmField
    public var outcome: Outcome = NoCodePosTransactionHistoryEvent.Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    public var search_query_length: Int = 0

    @JvmField
    public var result_count: Int = 0

    @JvmField
    public var has_more_results: Boolean = false

    @JvmField
    public var error_code: String = ""

    public fun action(action: Action): Builder {
      this.action = action
      return this
    }

    public fun outcome(outcome: Outcome): Builder {
      this.outcome = outcome
      return this
    }

    public fun search_query_length(search_query_length: Int): Builder {
      this.search_query_length = search_query_length
      return this
    }

    public fun result_count(result_count: Int): Builder {
      this.result_count = result_count
      return this
    }

    public fun has_more_results(has_more_results: Boolean): Builder {
      this.has_more_results = has_more_results
      return this
    }

    public fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    /**
     * Unknown fields come from whatever was added to this builder, for example the bytes copied in
     * by newBuilder.
     */
    public override fun build(): NoCodePosTransactionHistoryEvent = NoCodePosTransactionHistoryEvent(
      action = action,
      outcome = outcome,
      search_query_length = search_query_length,
      result_count = result_count,
      has_more_results = has_more_results,
      error_code = error_code,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosTransactionHistoryEvent> = object : ProtoAdapter<NoCodePosTransactionHistoryEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosTransactionHistoryEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionHistoryEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must agree byte for byte with encode, because callers size buffers from it. A field at its
      // default adds nothing. For example, only action = ACTION_HISTORY_OPENED set gives one key
      // byte (tag 1, varint) plus one value byte, which is 2 bytes plus any unknown fields.
      public override fun encodedSize(value: NoCodePosTransactionHistoryEvent): Int {
        var size = value.unknownFields.size
        if (value.action != NoCodePosTransactionHistoryEvent.Action.ACTION_UNSPECIFIED) size += NoCodePosTransactionHistoryEvent.Action.ADAPTER.encodedSizeWithTag(1, value.action)
        if (value.outcome != NoCodePosTransactionHistoryEvent.Outcome.OUTCOME_UNSPECIFIED) size += NoCodePosTransactionHistoryEvent.Outcome.ADAPTER.encodedSizeWithTag(2, value.outcome)
        if (value.search_query_length != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.search_query_length)
        if (value.result_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.result_count)
        if (value.has_more_results != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_more_results)
        // A string costs a key, a length prefix and the UTF-8 bytes: error_code "E1" adds 1 + 1 +
        // 2 = 4 bytes.
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.error_code)
        return size
      }

      // Writes the fields in ascending tag order and then appends the unknown bytes unchanged. The
      // same default checks as encodedSize keep the two in step.
      public override fun encode(writer: ProtoWriter, value: NoCodePosTransactionHistoryEvent) {
        if (value.action != NoCodePosTransactionHistoryEvent.Action.ACTION_UNSPECIFIED) NoCodePosTransactionHistoryEvent.Action.ADAPTER.encodeWithTag(writer, 1, value.action)
        if (value.outcome != NoCodePosTransactionHistoryEvent.Outcome.OUTCOME_UNSPECIFIED) NoCodePosTransactionHistoryEvent.Outcome.ADAPTER.encodeWithTag(writer, 2, value.outcome)
        if (value.search_query_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.search_query_length)
        if (value.result_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.result_count)
        if (value.has_more_results != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_more_results)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the steps run from last to first. That makes the finished
      // bytes come out in the same order as the forward encode: tags 1 to 6, then the unknown
      // fields.
      public override fun encode(writer: ReverseProtoWriter, value: NoCodePosTransactionHistoryEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        if (value.has_more_results != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_more_results)
        if (value.result_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.result_count)
        if (value.search_query_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.search_query_length)
        if (value.outcome != NoCodePosTransactionHistoryEvent.Outcome.OUTCOME_UNSPECIFIED) NoCodePosTransactionHistoryEvent.Outcome.ADAPTER.encodeWithTag(writer, 2, value.outcome)
        if (value.action != NoCodePosTransactionHistoryEvent.Action.ACTION_UNSPECIFIED) NoCodePosTransactionHistoryEvent.Action.ADAPTER.encodeWithTag(writer, 1, value.action)
      }

      // Each local starts at its proto3 default, so a field missing from the input stays at that
      // default. A tag that appears more than once keeps its last value.
      public override fun decode(reader: ProtoReader): NoCodePosTransactionHistoryEvent {
        var action = NoCodePosTransactionHistoryEvent.Action.ACTION_UNSPECIFIED
        var outcome = NoCodePosTransactionHistoryEvent.Outcome.OUTCOME_UNSPECIFIED
        var search_query_length = 0
        var result_count = 0
        var has_more_results = false
        var error_code = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Unrecognized enum values are kept as unknown fields.
            1 -> try {
              action = NoCodePosTransactionHistoryEvent.Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The raw number is stored as a varint under the same tag, so a later encode writes
              // it back after the known fields while action stays ACTION_UNSPECIFIED.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              outcome = NoCodePosTransactionHistoryEvent.Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Same fallback for outcome: an unlisted number stays in unknownFields, and outcome
              // keeps its default.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Both counts are read as signed 32-bit varints. A negative count is accepted as is.
            3 -> search_query_length = ProtoAdapter.INT32.decode(reader)
            4 -> result_count = ProtoAdapter.INT32.decode(reader)
            5 -> has_more_results = ProtoAdapter.BOOL.decode(reader)
            6 -> error_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosTransactionHistoryEvent(
          action = action,
          outcome = outcome,
          search_query_length = search_query_length,
          result_count = result_count,
          has_more_results = has_more_results,
          error_code = error_code,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes. All six declared fields, the error code included,
      // are copied unchanged.
      public override fun redact(value: NoCodePosTransactionHistoryEvent): NoCodePosTransactionHistoryEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers configure a Builder inside a lambda and get the built message back, for example
     * build { action = Action.ACTION_SEARCH_COMPLETED; result_count = 3 }.
     */
    inline fun build(body: Builder.() -> Unit): NoCodePosTransactionHistoryEvent = Builder().apply(body).build()
  }
}
