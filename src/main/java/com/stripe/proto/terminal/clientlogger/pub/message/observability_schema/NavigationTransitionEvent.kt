/*
 * Holds a proto3 event with three string fields (from, reason, action) and converts it to and from
 * the protobuf wire format through ADAPTER in the companion object. Instances are immutable.
 * newBuilder copies every field and the unknown bytes into a Builder, so a caller can change one
 * value and rebuild. Encoding skips any field equal to "", and decoding defaults absent fields to
 * "", so an empty string and a missing field look the same after a round trip. Tags the decoder
 * does not recognize are kept as unknownFields and written back out on encode.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class NavigationTransitionEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val from: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val reason: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val action: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NavigationTransitionEvent, NavigationTransitionEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.from = from
    builder.reason = reason
    builder.action = action
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NavigationTransitionEvent) return false
    // Unknown fields take part in equality, so two events with identical strings but different
    // preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (from != other.from) return false
    if (reason != other.reason) return false
    if (action != other.action) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose computed hash is 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash. For example,
      // a running value of 1 and a field hash of 2 give 39.
      result = result * 37 + from.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + action.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each value goes through sanitize before joining, so plain values print as
    // NavigationTransitionEvent{from=a, reason=b, action=c}.
    result += """from=${sanitize(from)}"""
    result += """reason=${sanitize(reason)}"""
    result += """action=${sanitize(action)}"""
    return result.joinToString(prefix = "NavigationTransitionEvent{", separator = ", ", postfix = "}")
  }

  fun copy(
    from: String = this.from,
    reason: String = this.reason,
    action: String = this.action,
    unknownFields: ByteString = this.unknownFields,
  ): NavigationTransitionEvent = NavigationTransitionEvent(from, reason, action, unknownFields)

  /**
   * Every field starts as "", so build() with nothing set yields an all-empty event. The setters
   * return the builder so calls can be chained.
   */
  class Builder : Message.Builder<NavigationTransitionEvent, Builder>() {
    @JvmField
    var from: String = ""

    @JvmField
    var reason: String = ""

    @JvmField
    var action: String = ""

    fun from(from: String) = apply {
      this.from = from
    }

    fun reason(reason: String) = apply {
      this.reason = reason
    }

    fun action(action: String) = apply {
      this.action = action
    }

    // Unknown fields come from whatever was passed to addUnknownFields, for example by newBuilder.
    override fun build(): NavigationTransitionEvent = NavigationTransitionEvent(
      from = from,
      reason = reason,
      action = action,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NavigationTransitionEvent> = object :
        ProtoAdapter<NavigationTransitionEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NavigationTransitionEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NavigationTransitionEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      override fun encodedSize(value: NavigationTransitionEvent): Int {
        var size = value.unknownFields.size
        // This must agree with encode: the same empty-string checks decide which fields count, and
        // the unknown bytes are always counted. A mismatch would give a wrong length prefix when
        // this message is nested in another.
        if (value.from != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.from)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
        if (value.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.action)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NavigationTransitionEvent) {
        if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.from)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknown fields and then tags
      // 3, 2, 1 yields the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: NavigationTransitionEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.from)
      }

      override fun decode(reader: ProtoReader): NavigationTransitionEvent {
        var from = ""
        var reason = ""
        var action = ""
        // forEachTag runs the lambda once per field read and returns the bytes collected by
        // readUnknownField. If a tag appears twice, the later value wins because each assignment
        // overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> from = ProtoAdapter.STRING.decode(reader)
            2 -> reason = ProtoAdapter.STRING.decode(reader)
            3 -> action = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NavigationTransitionEvent(
          from = from,
          reason = reason,
          action = action,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps all three strings and only drops the unknown bytes.
      override fun redact(value: NavigationTransitionEvent): NavigationTransitionEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    inline fun build(body: Builder.() -> Unit): NavigationTransitionEvent = Builder().apply(body).build()
  }
}
