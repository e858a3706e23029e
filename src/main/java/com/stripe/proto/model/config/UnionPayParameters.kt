/*
 * Holds four string settings as an immutable protobuf message and converts it to and from the wire
 * format through the shared ADAPTER. A message is made with the constructor, the Builder, copy or
 * the companion build block, and every path ends in the same constructor. ADAPTER writes fields 1
 * to 4 only when they are non-empty and keeps any tags it does not know in unknownFields. Those
 * unknown bytes are written out again on encode, compared in equals and hashed. Only redact drops
 * them.
 */
package com.stripe.proto.model.config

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

/**
 * Every field defaults to the empty string, and OMIT_IDENTITY means an empty value is never
 * written. After a round trip, a field that was absent and a field set to "" therefore look the
 * same.
 */
class UnionPayParameters(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalCapabilities",
    schemaIndex = 0,
  )
  @JvmField
  val terminal_capabilities: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalTransactionQualifiers",
    schemaIndex = 1,
  )
  @JvmField
  val terminal_transaction_qualifiers: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalCvmRequiredLimit",
    schemaIndex = 2,
  )
  @JvmField
  val terminal_cvm_required_limit: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalContactlessTransactionLimit",
    schemaIndex = 3,
  )
  @JvmField
  val terminal_contactless_transaction_limit: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnionPayParameters, UnionPayParameters.Builder>(ADAPTER, unknownFields)  {
  /**
   * The builder gets the four values and the unknown fields, so calling build() on it without
   * changes gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.terminal_capabilities = terminal_capabilities
    builder.terminal_transaction_qualifiers = terminal_transaction_qualifiers
    builder.terminal_cvm_required_limit = terminal_cvm_required_limit
    builder.terminal_contactless_transaction_limit = terminal_contactless_transaction_limit
    builder.addUnknownFields(unknownFields)
    return builder
  }
  /**
   * Unknown fields take part in the comparison. Two messages with the same four strings but
   * different unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnionPayParameters) return false
    if (unknownFields != other.unknownFields) return false
    if (terminal_capabilities != other.terminal_capabilities) return false
    if (terminal_transaction_qualifiers != other.terminal_transaction_qualifiers) return false
    if (terminal_cvm_required_limit != other.terminal_cvm_required_limit) return false
    if (terminal_contactless_transaction_limit != other.terminal_contactless_transaction_limit) return false
    return true
  }
  /**
   * The result is cached in the inherited hashCode field, where 0 means "not yet computed". Each
   * step multiplies the running value by 37 and adds the next field's hash, starting from the hash
   * of unknownFields.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + terminal_capabilities.hashCode()
      result = result * 37 + terminal_transaction_qualifiers.hashCode()
      result = result * 37 + terminal_cvm_required_limit.hashCode()
      result = result * 37 + terminal_contactless_transaction_limit.hashCode()
      hashCode = result
    }
    return result
  }
  /**
   * Each value goes through sanitize before being joined. The output looks like
   * UnionPayParameters{terminal_capabilities=..., terminal_transaction_qualifiers=..., ...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """terminal_capabilities=${sanitize(terminal_capabilities)}"""
    result += """terminal_transaction_qualifiers=${sanitize(terminal_transaction_qualifiers)}"""
    result += """terminal_cvm_required_limit=${sanitize(terminal_cvm_required_limit)}"""
    result += """terminal_contactless_transaction_limit=${sanitize(terminal_contactless_transaction_limit)}"""
    return result.joinToString(prefix = "UnionPayParameters{", separator = ", ", postfix = "}")
  }
  /**
   * Every argument defaults to the current value, so unknownFields are carried over unless a
   * caller passes a replacement, as redact does.
   */
  fun copy(
    terminal_capabilities: String = this.terminal_capabilities,
    terminal_transaction_qualifiers: String = this.terminal_transaction_qualifiers,
    terminal_cvm_required_limit: String = this.terminal_cvm_required_limit,
    terminal_contactless_transaction_limit: String = this.terminal_contactless_transaction_limit,
    unknownFields: ByteString = this.unknownFields,
  ) = UnionPayParameters(terminal_capabilities, terminal_transaction_qualifiers, terminal_cvm_required_limit,
      terminal_contactless_transaction_limit, unknownFields)
  class Builder : Message.Builder<UnionPayParameters, Builder>() {
    @JvmField
    var terminal_capabilities: String = ""
    @JvmField
    var terminal_transaction_qualifiers: String = ""
    @JvmField
    var terminal_cvm_required_limit: String = ""
    @JvmField
    var terminal_contactless_transaction_limit: String = ""
    fun terminal_capabilities(terminal_capabilities: String) = apply {
      this.terminal_capabilities = terminal_capabilities
    }
    fun terminal_transaction_qualifiers(terminal_transaction_qualifiers: String) = apply {
      this.terminal_transaction_qualifiers = terminal_transaction_qualifiers
    }
    fun terminal_cvm_required_limit(terminal_cvm_required_limit: String) = apply {
      this.terminal_cvm_required_limit = terminal_cvm_required_limit
    }
    fun terminal_contactless_transaction_limit(terminal_contactless_transaction_limit: String) =
        apply {
      this.terminal_contactless_transaction_limit = terminal_contactless_transaction_limit
    }
    // buildUnknownFields() supplies whatever was added through addUnknownFields, for example the
    // bytes copied in by newBuilder.
    override fun build() = UnionPayParameters(terminal_capabilities, terminal_transaction_qualifiers,
        terminal_cvm_required_limit, terminal_contactless_transaction_limit,
        buildUnknownFields())
  }
  companion object {
    /**
     * A proto3, length-delimited adapter. The class hands it to the Message constructor, so
     * encoding and decoding of any instance go through this object.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<UnionPayParameters> = object : ProtoAdapter<UnionPayParameters>(
      FieldEncoding.LENGTH_DELIMITED, 
      UnionPayParameters::class, 
      "type.googleapis.com/com.stripe.proto.model.config.UnionPayParameters", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/vector_config.proto"
    ) {
      // This size must match exactly what encode writes, so it uses the same non-empty checks.
      // Example: with only terminal_capabilities = "ab" set, the key (1 << 3 | 2 = 10) takes one
      // byte, the length takes one byte and the text takes two. The total is 4 plus
      // unknownFields.size.
      override fun encodedSize(`value`: UnionPayParameters): Int {
        var size = value.unknownFields.size
        if (value.terminal_capabilities != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.terminal_capabilities)
        if (value.terminal_transaction_qualifiers != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.terminal_transaction_qualifiers)
        if (value.terminal_cvm_required_limit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.terminal_cvm_required_limit)
        if (value.terminal_contactless_transaction_limit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.terminal_contactless_transaction_limit)
        return size
      }
      // Writes the known fields in ascending tag order and puts the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: UnionPayParameters) {
        if (value.terminal_capabilities != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.terminal_capabilities)
        if (value.terminal_transaction_qualifiers != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.terminal_transaction_qualifiers)
        if (value.terminal_cvm_required_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.terminal_cvm_required_limit)
        if (value.terminal_contactless_transaction_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.terminal_contactless_transaction_limit)
        writer.writeBytes(value.unknownFields)
      }
      // A reverse writer fills its output from the end backward, so the steps run in the opposite
      // order: unknown fields first, then tags 4 down to 1. The final bytes come out in the same
      // layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: UnionPayParameters) {
        writer.writeBytes(value.unknownFields)
        if (value.terminal_contactless_transaction_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.terminal_contactless_transaction_limit)
        if (value.terminal_cvm_required_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.terminal_cvm_required_limit)
        if (value.terminal_transaction_qualifiers != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.terminal_transaction_qualifiers)
        if (value.terminal_capabilities != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.terminal_capabilities)
      }
      // Each local starts as "", so a tag missing from the input leaves its field empty. If a tag
      // appears more than once, each decode overwrites the previous value and the last one wins.
      // forEachTag returns the bytes that readUnknownField collected.
      override fun decode(reader: ProtoReader): UnionPayParameters {
        var terminal_capabilities: String = ""
        var terminal_transaction_qualifiers: String = ""
        var terminal_cvm_required_limit: String = ""
        var terminal_contactless_transaction_limit: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> terminal_capabilities = ProtoAdapter.STRING.decode(reader)
            2 -> terminal_transaction_qualifiers = ProtoAdapter.STRING.decode(reader)
            3 -> terminal_cvm_required_limit = ProtoAdapter.STRING.decode(reader)
            4 -> terminal_contactless_transaction_limit = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UnionPayParameters(
          terminal_capabilities = terminal_capabilities,
          terminal_transaction_qualifiers = terminal_transaction_qualifiers,
          terminal_cvm_required_limit = terminal_cvm_required_limit,
          terminal_contactless_transaction_limit = terminal_contactless_transaction_limit,
          unknownFields = unknownFields
        )
      }
      // None of the four strings is treated as sensitive, so redact keeps them all and clears only
      // the unknown fields.
      override fun redact(`value`: UnionPayParameters): UnionPayParameters = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
     /**
      * Applies the block to a fresh Builder and then builds it. For example, build {
      * terminal_capabilities = "x" } gives a message whose other three fields are "".
      */
     inline fun build(body: UnionPayParameters.Builder.() -> Unit): UnionPayParameters =
        UnionPayParameters.Builder().apply(body).build()
  }
}
