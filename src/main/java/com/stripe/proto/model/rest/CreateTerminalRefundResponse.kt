/*
 * Models a proto3 message holding one optional refund, with a singleton ADAPTER that sizes,
 * encodes, decodes and redacts it. Instances are immutable: changes go through newBuilder, copy or
 * the build DSL, and each route ends in the constructor. Decoding loops over tags, keeps tag 1 as
 * the refund and stores any other tag as raw unknown bytes, which encode writes back so fields
 * this class does not know survive a round trip.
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
import okio.ByteString

/**
 * A null refund means the field is absent: the adapter writes nothing for it, and decode leaves it
 * null when tag 1 never appears.
 */
class CreateTerminalRefundResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.model.rest.RefundWithChargeExpanded#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    @JvmField
    public val refund: RefundWithChargeExpanded? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateTerminalRefundResponse, CreateTerminalRefundResponse.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
		val builder = Builder()
		builder.refund = this.refund
		
		// Carrying the unknown bytes into the builder lets newBuilder().build() keep fields this
		// class cannot read.
		builder.addUnknownFields(unknownFields)
		return builder
	}
  
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTerminalRefundResponse) return false
    // Unknown bytes take part in equality, so two messages with the same refund but different
    // extra fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (refund != other.refund) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 recomputes it on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null refund adds 0, so the result is then just the unknown-fields hash times 37.
      result = result * 37 + (refund?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only set fields are printed, so a message with no refund prints
    // CreateTerminalRefundResponse{}; unknown fields are never shown.
    if (refund != null) result += """refund=$refund"""
    return result.joinToString(prefix = "CreateTerminalRefundResponse{", separator = ", ", postfix
        = "}")
  }

  public fun copy(refund: RefundWithChargeExpanded? = this.refund, unknownFields: ByteString =
      this.unknownFields): CreateTerminalRefundResponse = CreateTerminalRefundResponse(refund,
      unknownFields)

  public class Builder : Message.Builder<CreateTerminalRefundResponse, Builder>() {
    @JvmField
    public var refund: RefundWithChargeExpanded? = null

    public fun refund(refund: RefundWithChargeExpanded?): Builder {
      this.refund = refund
      return this
    }

    public override fun build(): CreateTerminalRefundResponse = CreateTerminalRefundResponse(refund,
        buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateTerminalRefundResponse> = object :
        ProtoAdapter<CreateTerminalRefundResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTerminalRefundResponse::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.CreateTerminalRefundResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      public override fun encodedSize(value: CreateTerminalRefundResponse): Int {
        // The size starts from the kept unknown bytes and adds the tagged refund (key, length
        // prefix and body) only when it is present, matching what encode writes.
        var size = value.unknownFields.size
        size += if (value.refund != null) RefundWithChargeExpanded.ADAPTER.encodedSizeWithTag(1,
            value.refund) else 0
        return size
      }

      public override fun encode(writer: ProtoWriter, value: CreateTerminalRefundResponse): Unit {
        if (value.refund != null) RefundWithChargeExpanded.ADAPTER.encodeWithTag(writer, 1,
            value.refund)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: CreateTerminalRefundResponse):
          Unit {
        // ReverseProtoWriter builds output back to front, so writing unknown bytes first puts them
        // last, giving the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.refund != null) RefundWithChargeExpanded.ADAPTER.encodeWithTag(writer, 1,
            value.refund)
      }

      public override fun decode(reader: ProtoReader): CreateTerminalRefundResponse {
        var refund: RefundWithChargeExpanded? = null
        // forEachTag returns the bytes gathered by readUnknownField; if tag 1 appears more than
        // once, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> refund = RefundWithChargeExpanded.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateTerminalRefundResponse(
          refund = refund,
          unknownFields = unknownFields
        )
      }

      // The refund is redacted through its own adapter, and the unknown bytes are dropped because
      // their contents cannot be inspected.
      public override fun redact(value: CreateTerminalRefundResponse): CreateTerminalRefundResponse =
          value.copy(
        refund = value.refund?.let(RefundWithChargeExpanded.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers set fields in a lambda on a fresh Builder and get the built message back.
     */
    public fun build(body: Builder.() -> Unit): CreateTerminalRefundResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
