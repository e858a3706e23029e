/*
 * Holds one page of catalog products from a price listing, a flag saying more remain, an optional
 * cursor for the next page and an optional error, and converts it to and from protobuf bytes.
 * Messages are immutable: the Builder collects mutable values and build() turns them into a
 * message, while newBuilder() and copy() go the other way. The companion ADAPTER does all the wire
 * work. decode reads tags into locals and then calls the constructor. encode writes tags 1 to 4
 * and then any unknown fields kept from decoding, so they survive a round trip.
 */
package com.stripe.proto.api.sdk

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
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.rest.CatalogProduct
import okio.ByteString

public class ListTerminalPricesResponse(
  data_: List<CatalogProduct> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasMore",
    schemaIndex = 1,
  )
  @JvmField
  public val has_more: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nextPage",
    schemaIndex = 2,
  )
  @JvmField
  public val next_page: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.proto.model.sdk.Error#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  public val error: com.stripe.proto.model.sdk.Error? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListTerminalPricesResponse, ListTerminalPricesResponse.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Declared in the body rather than the constructor so the stored list comes from
   * immutableCopyOf; the Kotlin name is data_ but the schema name stays "data" through
   * declaredName.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.CatalogProduct#ADAPTER",
    label = WireField.Label.REPEATED,
    declaredName = "data",
    schemaIndex = 0,
  )
  @JvmField
  public val data_: List<CatalogProduct> = immutableCopyOf("data_", data_)

  /**
   * Unknown fields are copied too, so a message rebuilt from this builder still re-encodes bytes
   * it did not understand.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.data_ = data_
    builder.has_more = has_more
    builder.next_page = next_page
    builder.error = error
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields count toward equality: two messages with identical known fields but different
   * unrecognised bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListTerminalPricesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (has_more != other.has_more) return false
    if (next_page != other.next_page) return false
    if (error != other.error) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed", so a
   * message whose real hash is 0 recomputes it on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + data_.hashCode()
      result = result * 37 + has_more.hashCode()
      result = result * 37 + (next_page?.hashCode() ?: 0)
      result = result * 37 + (error?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Empty data_ and null next_page or error are left out, but has_more is always shown; a default
   * message prints "ListTerminalPricesResponse{has_more=false}".
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (data_.isNotEmpty()) result += """data_=$data_"""
    result += """has_more=$has_more"""
    if (next_page != null) result += """next_page=${sanitize(next_page)}"""
    if (error != null) result += """error=$error"""
    return result.joinToString(prefix = "ListTerminalPricesResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * Goes through the constructor, so the new data_ list is again passed through immutableCopyOf.
   */
  public fun copy(
    data_: List<CatalogProduct> = this.data_,
    has_more: Boolean = this.has_more,
    next_page: String? = this.next_page,
    error: com.stripe.proto.model.sdk.Error? = this.error,
    unknownFields: ByteString = this.unknownFields,
  ): ListTerminalPricesResponse = ListTerminalPricesResponse(
    data_ = data_,
    has_more = has_more,
    next_page = next_page,
    error = error,
    unknownFields = unknownFields
  )

  public class Builder : Message.Builder<ListTerminalPricesResponse, Builder>() {
    @JvmField
    public var data_: List<CatalogProduct> = emptyList()

    @JvmField
    public var has_more: Boolean = false

    @JvmField
    public var next_page: String? = null

    @JvmField
    public var error: com.stripe.proto.model.sdk.Error? = null

    // Rejects a list holding null elements, which Java callers could pass, before it is stored.
    public fun data_(data_: List<CatalogProduct>): Builder {
      checkElementsNotNull(data_)
      this.data_ = data_
      return this
    }

    public fun has_more(has_more: Boolean): Builder {
      this.has_more = has_more
      return this
    }

    public fun next_page(next_page: String?): Builder {
      this.next_page = next_page
      return this
    }

    public fun error(error: com.stripe.proto.model.sdk.Error?): Builder {
      this.error = error
      return this
    }

    // Unknown fields added through addUnknownFields, for example by newBuilder(), are attached
    // here.
    public override fun build(): ListTerminalPricesResponse = ListTerminalPricesResponse(
      data_ = data_,
      has_more = has_more,
      next_page = next_page,
      error = error,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ListTerminalPricesResponse> = object :
        ProtoAdapter<ListTerminalPricesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListTerminalPricesResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.ListTerminalPricesResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      // Must count exactly what encode writes: has_more only when true, because proto3 leaves the
      // default false off the wire, and error only when present. A null next_page adds nothing.
      public override fun encodedSize(`value`: ListTerminalPricesResponse): Int {
        var size = value.unknownFields.size
        size += CatalogProduct.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data_)
        if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.next_page)
        if (value.error != null) size +=
            com.stripe.proto.model.sdk.Error.ADAPTER.encodedSizeWithTag(4, value.error)
        return size
      }

      // Fields go out in tag order 1 to 4, with unknown fields appended last.
      public override fun encode(writer: ProtoWriter, `value`: ListTerminalPricesResponse): Unit {
        CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.next_page)
        if (value.error != null) com.stripe.proto.model.sdk.Error.ADAPTER.encodeWithTag(writer, 4,
            value.error)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite order
      // to the forward encode and produce the same byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: ListTerminalPricesResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.error != null) com.stripe.proto.model.sdk.Error.ADAPTER.encodeWithTag(writer, 4,
            value.error)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.next_page)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
        CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
      }

      // has_more starts as a nullable local so that a missing tag can be told apart from an
      // explicit value; both end up as false in the result.
      public override fun decode(reader: ProtoReader): ListTerminalPricesResponse {
        val data_ = mutableListOf<CatalogProduct>()
        var has_more: Boolean? = null
        var next_page: String? = null
        var error: com.stripe.proto.model.sdk.Error? = null
        // Each tag 1 entry is appended in arrival order. A repeated tag 2, 3 or 4 overwrites the
        // earlier value, so the last one wins. Any other tag is kept as unknown bytes, which
        // forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> data_.add(CatalogProduct.ADAPTER.decode(reader))
            2 -> has_more = ProtoAdapter.BOOL.decode(reader)
            3 -> next_page = ProtoAdapter.STRING.decode(reader)
            4 -> error = com.stripe.proto.model.sdk.Error.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListTerminalPricesResponse(
          data_ = data_,
          has_more = has_more ?: false,
          next_page = next_page,
          error = error,
          unknownFields = unknownFields
        )
      }

      // Each product and the error are redacted through their own adapters, and unknown fields are
      // dropped. has_more and next_page are kept as they are.
      public override fun redact(`value`: ListTerminalPricesResponse): ListTerminalPricesResponse =
          value.copy(
        data_ = value.data_.redactElements(CatalogProduct.ADAPTER),
        error = value.error?.let(com.stripe.proto.model.sdk.Error.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block on a fresh Builder and builds it, as in build { has_more = true }.
     */
    public inline fun build(block: Builder.() -> Unit): ListTerminalPricesResponse =
        Builder().apply(block).build()
  }
}
