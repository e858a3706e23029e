/*
 * Defines two Wire protobuf messages: Fleet, which holds an ordered list of PromptValue entries,
 * and PromptValue, which carries three optional strings. Both messages are immutable. To change
 * one, call copy, or call newBuilder and then build. Each keeps the bytes of tags it does not
 * recognise in unknownFields, so they survive a decode and re-encode. The companion ADAPTER
 * objects do the wire work: Fleet's adapter hands each list element to PromptValue's adapter under
 * tag 1, and both adapters drop the redacted value_ and the unknown bytes when redact is called.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class Fleet(
  transaction_data: List<PromptValue> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Fleet, Fleet.Builder>(ADAPTER, unknownFields) {
  /**
   * Repeated tag 1 whose elements are each encoded by PromptValue.ADAPTER; jsonName gives the
   * camel-case key used for JSON.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.Fleet${'$'}PromptValue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "transactionData",
    schemaIndex = 0,
  )
  /**
   * Stores an unmodifiable copy of the argument, so later changes to the caller's list do not
   * reach this message.
   */
  @JvmField
  val transaction_data: List<PromptValue> =
      immutableCopyOf("transaction_data", transaction_data)

  /**
   * Copies every field into a fresh Builder, unknown bytes included, so newBuilder().build()
   * yields an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.transaction_data = transaction_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Fleet) return false
    // Unknown bytes take part in equality, so two messages with the same list but different
    // retained unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (transaction_data != other.transaction_data) return false
    return true
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field. Zero means not yet
   * computed, so a message whose hash works out to zero is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + transaction_data.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so a message with no entries prints as Fleet{}.
    if (transaction_data.isNotEmpty()) result += """transaction_data=$transaction_data"""
    return result.joinToString(prefix = "Fleet{", separator = ", ", postfix = "}")
  }

  fun copy(transaction_data: List<PromptValue> = this.transaction_data, unknownFields: ByteString =
      this.unknownFields): Fleet = Fleet(transaction_data, unknownFields)

  class Builder : Message.Builder<Fleet, Builder>() {
    @JvmField
    var transaction_data: List<PromptValue> = emptyList()

    // Rejects a list containing null elements before storing it; the list is kept as given and is
    // only copied when build creates the Fleet.
    fun transaction_data(transaction_data: List<PromptValue>): Builder {
      checkElementsNotNull(transaction_data)
      this.transaction_data = transaction_data
      return this
    }

    // buildUnknownFields gathers the bytes added through addUnknownFields, such as those copied in
    // by newBuilder.
    override fun build(): Fleet = Fleet(
      transaction_data = transaction_data,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * One prompt entry of three optional strings. A null field is absent on the wire and is skipped
   * by toString, by encoding and by the form helpers.
   */
  class PromptValue(
    prompt: String? = null,
    value_: String? = null,
    receipt_behavior: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<PromptValue, PromptValue.Builder>(ADAPTER, unknownFields) {
    /**
     * STRING_VALUE encodes the string wrapped in the google.protobuf.StringValue type, which lets
     * null be told apart from an empty string.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      schemaIndex = 0,
    )
    @JvmField
    val prompt: String? = prompt

    /**
     * Marked redacted, so toString hides it and ADAPTER.redact clears it; declaredName records the
     * schema name value, while the Kotlin property is value_.
     */
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      redacted = true,
      declaredName = "value",
      schemaIndex = 1,
    )
    @JvmField
    val value_: String? = value_

    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "receiptBehavior",
      schemaIndex = 2,
    )
    @JvmField
    val receipt_behavior: String? = receipt_behavior

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.prompt = prompt
      builder.value_ = value_
      builder.receipt_behavior = receipt_behavior
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PromptValue) return false
      if (unknownFields != other.unknownFields) return false
      if (prompt != other.prompt) return false
      if (value_ != other.value_) return false
      if (receipt_behavior != other.receipt_behavior) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // Null fields add 0. For example, a message with only prompt set hashes as (unknownFields
        // hash * 37 + prompt hash) * 37 * 37.
        result = result * 37 + (prompt?.hashCode() ?: 0)
        result = result * 37 + (value_?.hashCode() ?: 0)
        result = result * 37 + (receipt_behavior?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (prompt != null) result += """prompt=$prompt"""
      // The content of value_ is never printed; a fixed mask only shows that it is set.
      if (value_ != null) result += """value_=${"██"}"""
      if (receipt_behavior != null) result += """receipt_behavior=$receipt_behavior"""
      // Example: prompt "Odometer" with the other two fields null prints
      // PromptValue{prompt=Odometer}.
      return result.joinToString(prefix = "PromptValue{", separator = ", ", postfix = "}")
    }

    fun copy(
      prompt: String? = this.prompt,
      value_: String? = this.value_,
      receipt_behavior: String? = this.receipt_behavior,
      unknownFields: ByteString = this.unknownFields,
    ): PromptValue = PromptValue(prompt, value_, receipt_behavior, unknownFields)

    /**
     * Mutable counterpart filled field by field; the setters return the builder for chaining and
     * accept null to clear a field.
     */
    class Builder : Message.Builder<PromptValue, Builder>() {
      @JvmField
      var prompt: String? = null

      @JvmField
      var value_: String? = null

      @JvmField
      var receipt_behavior: String? = null

      fun prompt(prompt: String?): Builder {
        this.prompt = prompt
        return this
      }

      fun value_(value_: String?): Builder {
        this.value_ = value_
        return this
      }

      fun receipt_behavior(receipt_behavior: String?): Builder {
        this.receipt_behavior = receipt_behavior
        return this
      }

      override fun build(): PromptValue = PromptValue(
        prompt = prompt,
        value_ = value_,
        receipt_behavior = receipt_behavior,
        unknownFields = buildUnknownFields()
      )
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<PromptValue> = object : ProtoAdapter<PromptValue>(
        FieldEncoding.LENGTH_DELIMITED, 
        PromptValue::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.Fleet.PromptValue", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Adds the unknown bytes to each present field with its tag. Null fields add zero, which
        // matches encode, since it writes nothing for them.
        override fun encodedSize(value: PromptValue): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.prompt)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.value_)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.receipt_behavior)
          return size
        }

        // Writes the fields in ascending tag order, then appends the unknown bytes after them.
        override fun encode(writer: ProtoWriter, value: PromptValue) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.prompt)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.value_)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.receipt_behavior)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds the output from the end backwards. The steps therefore run in
        // the opposite order to produce the same byte layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: PromptValue) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.receipt_behavior)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.value_)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.prompt)
        }

        // If a tag repeats, its field keeps the last value seen. Unrecognised tags are read
        // through readUnknownField and collected by forEachTag into the returned unknown bytes.
        override fun decode(reader: ProtoReader): PromptValue {
          var prompt: String? = null
          var value: String? = null
          var receipt_behavior: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> prompt = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> value = ProtoAdapter.STRING_VALUE.decode(reader)
              3 -> receipt_behavior = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PromptValue(
            prompt = prompt,
            value_ = value,
            receipt_behavior = receipt_behavior,
            unknownFields = unknownFields
          )
        }

        // value_ is cleared outright because it is marked redacted. The other two strings go
        // through STRING_VALUE.redact, and the unknown bytes are dropped.
        override fun redact(value: PromptValue): PromptValue = value.copy(
          prompt = value.prompt?.let(ProtoAdapter.STRING_VALUE::redact),
          value_ = null,
          receipt_behavior = value.receipt_behavior?.let(ProtoAdapter.STRING_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Runs the body against a new Builder and then builds, e.g. PromptValue.build { prompt =
       * "Odometer" }.
       */
      inline fun build(body: Builder.() -> Unit): PromptValue = Builder().apply(body).build()
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Fleet> = object : ProtoAdapter<Fleet>(
      FieldEncoding.LENGTH_DELIMITED, 
      Fleet::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.Fleet", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      override fun encodedSize(value: Fleet): Int {
        var size = value.unknownFields.size
        // asRepeated writes each element as its own tag 1 record, so three entries add three tag
        // headers and three length prefixes, and an empty list adds nothing.
        size += PromptValue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.transaction_data)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Fleet) {
        PromptValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.transaction_data)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Fleet) {
        writer.writeBytes(value.unknownFields)
        PromptValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.transaction_data)
      }

      // Elements are appended in the order their tag 1 records arrive. The Fleet constructor then
      // copies the mutable list into an unmodifiable one.
      override fun decode(reader: ProtoReader): Fleet {
        val transaction_data = mutableListOf<PromptValue>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> transaction_data.add(PromptValue.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Fleet(
          transaction_data = transaction_data,
          unknownFields = unknownFields
        )
      }

      // Redacts each element through PromptValue.ADAPTER, so every entry loses its value_ and its
      // unknown bytes; the outer unknown bytes are dropped as well.
      override fun redact(value: Fleet): Fleet = value.copy(
        transaction_data = value.transaction_data.redactElements(PromptValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the body against a new Builder and then builds the Fleet in one expression.
     */
    inline fun build(body: Builder.() -> Unit): Fleet = Builder().apply(body).build()
  }
}
