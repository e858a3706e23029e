/*
 * Defines an immutable protobuf response made of a repeated CatalogProduct list, an optional
 * has_more flag and an optional next_page string, with a Builder and a companion ADAPTER for wire
 * conversion. Values move from the Builder or the decoder into the constructor, which stores an
 * immutable copy of the list. The ADAPTER's encodedSize, both encode paths and decode must stay in
 * agreement on tags 1 to 3. Unrecognized tags are kept as unknownFields so they survive a decode
 * and re-encode.
 */
package com.stripe.proto.model.rest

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
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ListPricesResponse(
  data_: List<CatalogProduct> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL_VALUE",
    jsonName = "hasMore",
    schemaIndex = 1,
  )
  @JvmField
  val has_more: Boolean? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "nextPage",
    schemaIndex = 2,
  )
  @JvmField
  val next_page: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListPricesResponse, ListPricesResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The constructor parameter is copied through immutableCopyOf, so later changes to the caller's
   * list, for example the decoder's mutable list, do not reach this message.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.CatalogProduct#ADAPTER",
    declaredName = "data",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  @JvmField
  val data_: List<CatalogProduct> = immutableCopyOf("data_", data_)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.data_ = data_
    builder.has_more = has_more
    builder.next_page = next_page
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListPricesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (has_more != other.has_more) return false
    if (next_page != other.next_page) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list takes part in the hash by content. Null scalars add 0, and the result is cached
      // in super.hashCode, where 0 means "not yet computed".
      result = result * 37 + data_.hashCode()
      result = result * 37 + (has_more?.hashCode() ?: 0)
      result = result * 37 + (next_page?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and null scalars are left out, so a default instance prints as
    // "ListPricesResponse{}".
    if (data_.isNotEmpty()) result += """data_=$data_"""
    if (has_more != null) result += """has_more=$has_more"""
    if (next_page != null) result += """next_page=$next_page"""
    return result.joinToString(prefix = "ListPricesResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    data_: List<CatalogProduct> = this.data_,
    has_more: Boolean? = this.has_more,
    next_page: String? = this.next_page,
    unknownFields: ByteString = this.unknownFields,
  ): ListPricesResponse = ListPricesResponse(data_, has_more, next_page, unknownFields)

  class Builder : Message.Builder<ListPricesResponse, Builder>() {
    @JvmField
    var data_: List<CatalogProduct> = listOf()

    @JvmField
    var has_more: Boolean? = null

    @JvmField
    var next_page: String? = null

    // Each element is checked for null before the list is accepted. Assigning the field directly
    // skips this check.
    fun data_(data_: List<CatalogProduct>): Builder {
      checkElementsNotNull(data_)
      this.data_ = data_
      return this
    }

    fun has_more(has_more: Boolean?): Builder {
      this.has_more = has_more
      return this
    }

    fun next_page(next_page: String?): Builder {
      this.next_page = next_page
      return this
    }

    // The list passes through the constructor, which copies it, so later reassignments on this
    // builder do not affect the built message.
    override fun build(): ListPricesResponse = ListPricesResponse(
      data_,
      has_more,
      next_page,
      buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListPricesResponse> = object : ProtoAdapter<ListPricesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListPricesResponse::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.ListPricesResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      override fun encodedSize(value: ListPricesResponse): Int {
        var size = value.unknownFields.size
        // Each list element is sized with its own tag 1 and length prefix, and an empty list adds
        // 0. Scalars count only when non-null.
        size += CatalogProduct.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data_)
        size += value.has_more?.let{
            ProtoAdapter.BOOL_VALUE.encodedSizeWithTag(2, it) }
            ?: 0
        size += value.next_page?.let{
            ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, it) }
            ?: 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListPricesResponse) {
        CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
        value.has_more?.let {
            ProtoAdapter.BOOL_VALUE.encodeWithTag(writer, 2, it) }
        value.next_page?.let {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, it) }
        writer.writeBytes(value.unknownFields)
      }

      // Because the reverse writer fills the buffer from the end, fields are written in descending
      // order with unknown bytes first. The final bytes then read tag 1, then tags 2 and 3, then
      // the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: ListPricesResponse) {
        writer.writeBytes(value.unknownFields)
        value.next_page?.let { 
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, it) }
        value.has_more?.let { 
            ProtoAdapter.BOOL_VALUE.encodeWithTag(writer, 2, it) }
        CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
      }

      override fun decode(reader: ProtoReader): ListPricesResponse {
        val data_ = mutableListOf<CatalogProduct>()
        var has_more: Boolean? = null
        var next_page: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 decodes one CatalogProduct and appends it, so element order
            // follows the input. For tags 2 and 3, the last occurrence wins.
            1 -> data_.add(CatalogProduct.ADAPTER.decode(reader))
            2 -> has_more = ProtoAdapter.BOOL_VALUE.decode(reader)
            3 -> next_page = ProtoAdapter.STRING_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListPricesResponse(
          data_,
          has_more,
          next_page,
          unknownFields
        )
      }

      // Every list element goes through CatalogProduct's redaction, and non-null scalars go
      // through their wrapper redact. All unknown bytes are dropped.
      override fun redact(value: ListPricesResponse): ListPricesResponse = value.copy(
        data_ = value.data_.redactElements(CatalogProduct.ADAPTER),
        has_more = value.has_more?.let(ProtoAdapter.BOOL_VALUE::redact),
        next_page = value.next_page?.let(ProtoAdapter.STRING_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version of the class at 0.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Applies the lambda to a new Builder and returns the built response, for example build {
     * has_more = true }.
     */
    fun build(body: Builder.() -> Unit): ListPricesResponse = Builder().apply(body).build()
  }
}
