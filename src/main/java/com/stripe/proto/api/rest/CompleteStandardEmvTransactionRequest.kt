/*
 * Holds a request with an id, three redacted string fields and a repeated expand list, and
 * converts it to and from protobuf bytes through the companion ADAPTER. Instances are immutable:
 * newBuilder, copy, Builder.build and the companion build DSL all produce new messages. Tags 1 to
 * 5 appear in encodedSize, both encode methods and decode, so a tag change must be made in all of
 * them together. Tags the decoder does not recognise are kept in unknownFields and written back
 * out on encode.
 */
package com.stripe.proto.api.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The four scalar fields use the StringValue wrapper adapter, so null means absent and is distinct
 * from an empty string, and a null field adds no bytes to the output.
 */
class CompleteStandardEmvTransactionRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    schemaIndex = 0,
  )
  @JvmField
  val id: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "cardActionResult",
    schemaIndex = 1,
    redacted = true,
  )
  @JvmField
  val card_action_result: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "secondGenerateApplicationCryptogram",
    schemaIndex = 2,
    redacted = true,
  )
  @JvmField
  val second_generate_application_cryptogram: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "clientSecret",
    schemaIndex = 3,
    redacted = true,
  )
  @JvmField
  val client_secret: String? = null,
  expand: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CompleteStandardEmvTransactionRequest,
    CompleteStandardEmvTransactionRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * expand is declared in the body so the constructor argument can pass through immutableCopyOf;
   * the stored value is the list that helper returns, not the argument itself.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  @JvmField
  val expand: List<String> = immutableCopyOf("expand", expand)

  /**
   * Copies every field, unknown fields included, so building the result without changes gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.card_action_result = card_action_result
    builder.second_generate_application_cryptogram = second_generate_application_cryptogram
    builder.client_secret = client_secret
    builder.expand = expand
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two requests with the same known fields but different
   * unrecognised tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CompleteStandardEmvTransactionRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (card_action_result != other.card_action_result) return false
    if (second_generate_application_cryptogram != other.second_generate_application_cryptogram) return false
    if (client_secret != other.client_secret) return false
    if (expand != other.expand) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    // With all four strings null and expand empty, the result is unknownFields.hashCode() * 37^5 +
    // 1, because each null adds 0 and an empty list hashes to 1.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (card_action_result?.hashCode() ?: 0)
      result = result * 37 + (second_generate_application_cryptogram?.hashCode() ?: 0)
      result = result * 37 + (client_secret?.hashCode() ?: 0)
      result = result * 37 + expand.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields and a non-empty expand are printed, and the three redacted fields show a
   * fixed mask in place of their value. For example, id "a" plus a client secret prints as id=a
   * followed by client_secret with the mask.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=$id"""
    if (card_action_result != null) result += """card_action_result=██"""
    if (second_generate_application_cryptogram != null) result +=
        """second_generate_application_cryptogram=██"""
    if (client_secret != null) result += """client_secret=██"""
    if (expand.isNotEmpty()) result += """expand=${sanitize(expand)}"""
    return result.joinToString(
        prefix = "CompleteStandardEmvTransactionRequest{",
        separator = ", ",
        postfix = "}"
    )
  }

  /**
   * Each parameter defaults to the current value, so copy(client_secret = null) changes only that
   * field.
   */
  fun copy(
    id: String? = this.id,
    card_action_result: String? = this.card_action_result,
    second_generate_application_cryptogram: String? =
        this.second_generate_application_cryptogram,
    client_secret: String? = this.client_secret,
    expand: List<String> = this.expand,
    unknownFields: ByteString = this.unknownFields,
  ): CompleteStandardEmvTransactionRequest = CompleteStandardEmvTransactionRequest(id,
      card_action_result, second_generate_application_cryptogram, client_secret, expand,
      unknownFields)

  class Builder : Message.Builder<CompleteStandardEmvTransactionRequest, Builder>() {
    @JvmField
    var id: String? = null

    @JvmField
    var card_action_result: String? = null

    @JvmField
    var second_generate_application_cryptogram: String? = null

    @JvmField
    var client_secret: String? = null

    @JvmField
    var expand: List<String> = emptyList()

    fun id(id: String?): Builder {
      this.id = id
      return this
    }

    fun card_action_result(card_action_result: String?): Builder {
      this.card_action_result = card_action_result
      return this
    }

    fun second_generate_application_cryptogram(second_generate_application_cryptogram: String?):
        Builder {
      this.second_generate_application_cryptogram = second_generate_application_cryptogram
      return this
    }

    fun client_secret(client_secret: String?): Builder {
      this.client_secret = client_secret
      return this
    }

    // Only this setter runs checkElementsNotNull, which rejects a list containing null elements;
    // assigning the public expand field directly skips that check.
    fun expand(expand: List<String>): Builder {
      checkElementsNotNull(expand)
      this.expand = expand
      return this
    }

    // buildUnknownFields returns what was added through addUnknownFields, such as the bytes that
    // newBuilder copies in.
    override fun build(): CompleteStandardEmvTransactionRequest =
        CompleteStandardEmvTransactionRequest(
      id,
      card_action_result,
      second_generate_application_cryptogram,
      client_secret,
      expand,
      buildUnknownFields()
    )
  }

  companion object {
    /**
     * One adapter is shared by all instances and handed to the Message superclass; it declares
     * proto3 syntax and the type URL used when the message is packed into an Any.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<CompleteStandardEmvTransactionRequest> = object :
        ProtoAdapter<CompleteStandardEmvTransactionRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CompleteStandardEmvTransactionRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.rest.CompleteStandardEmvTransactionRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
    ) {
      // This must match the bytes both encode methods write. The expand list adds one tagged entry
      // per element and nothing when it is empty.
      override fun encodedSize(value: CompleteStandardEmvTransactionRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.id)
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.card_action_result)
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3,
            value.second_generate_application_cryptogram)
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.client_secret)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.expand)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CompleteStandardEmvTransactionRequest) {
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.id)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.card_action_result)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3,
            value.second_generate_application_cryptogram)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.client_secret)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.expand)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end backward, so fields go in descending tag
      // order with unknown fields first. The result has the same layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: CompleteStandardEmvTransactionRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.expand)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.client_secret)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3,
            value.second_generate_application_cryptogram)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.card_action_result)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): CompleteStandardEmvTransactionRequest {
        var id: String? = null
        var card_action_result: String? = null
        var second_generate_application_cryptogram: String? = null
        var client_secret: String? = null
        val expand = mutableListOf<String>()
        // forEachTag reads tags in input order and returns the bytes gathered by readUnknownField.
        // If a scalar tag appears more than once, its last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING_VALUE.decode(reader)
            2 -> card_action_result = ProtoAdapter.STRING_VALUE.decode(reader)
            3 -> second_generate_application_cryptogram =
                ProtoAdapter.STRING_VALUE.decode(reader)
            4 -> client_secret = ProtoAdapter.STRING_VALUE.decode(reader)
            // Each occurrence of tag 5 appends one element, so three expand entries in the input
            // give a three-element list in arrival order.
            5 -> expand.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return CompleteStandardEmvTransactionRequest(
          id = id,
          card_action_result = card_action_result,
          second_generate_application_cryptogram = second_generate_application_cryptogram,
          client_secret = client_secret,
          expand = expand,
          unknownFields = unknownFields
        )
      }

      // Clears the three redacted fields and the unknown fields, and passes id through the
      // string-value adapter's redact. expand is kept, because copy defaults it to the current
      // list.
      override
          fun redact(value: CompleteStandardEmvTransactionRequest): CompleteStandardEmvTransactionRequest =
          value.copy(
        id = value.id?.let(ProtoAdapter.STRING_VALUE::redact),
        card_action_result = null,
        second_generate_application_cryptogram = null,
        client_secret = null,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers write CompleteStandardEmvTransactionRequest.build { id = "x" }: the block runs
     * against a fresh Builder, which is then built.
     */
    fun build(body: Builder.() -> Unit): CompleteStandardEmvTransactionRequest =
        Builder().apply(body).build()
  }
}
