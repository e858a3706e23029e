/*
 * Holds a transaction as a proto3 message made of an optional Charge, a refund-permission flag and
 * an optional client_secret that the schema marks as redacted. Instances are immutable, and
 * newBuilder, copy and the Builder make edited versions. ADAPTER converts to and from bytes,
 * keeping unrecognised tags in unknownFields across round trips. toString and redact treat
 * client_secret apart from the other fields, so its value is not printed and is not kept in
 * redacted copies.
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
import com.stripe.proto.model.rest.Charge
import okio.ByteString

/**
 * Defaults match proto3 absence (null charge, false flag, null secret), so decoding an empty input
 * gives a message equal to Transaction().
 */
public class Transaction(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.Charge#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val charge: Charge? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasPermissionToRefund",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val has_permission_to_refund: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "clientSecret",
    schemaIndex = 2,
    redacted = true,
  )
  public val client_secret: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Transaction, Transaction.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies all three fields and the unknown bytes, so build() on the untouched builder returns an
   * equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.charge = charge
    builder.has_permission_to_refund = has_permission_to_refund
    builder.client_secret = client_secret
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Transaction) return false
    // Unknown bytes are compared first, then each field in tag order, and all of them must match.
    if (unknownFields != other.unknownFields) return false
    if (charge != other.charge) return false
    if (has_permission_to_refund != other.has_permission_to_refund) return false
    if (client_secret != other.client_secret) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not computed. Each step
    // multiplies by 37 before adding the next field: with no charge, flag true and no secret,
    // result = ((u * 37 + 0) * 37 + true.hashCode()) * 37 + 0, where u is
    // unknownFields.hashCode().
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (charge?.hashCode() ?: 0)
      result = result * 37 + has_permission_to_refund.hashCode()
      result = result * 37 + (client_secret?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (charge != null) result += """charge=$charge"""
    // The flag is always printed, even when false, while a null charge or client_secret is left
    // out.
    result += """has_permission_to_refund=$has_permission_to_refund"""
    // Only the presence of a secret shows here, because its value is never interpolated.
    if (client_secret != null) result += """client_secret=██"""
    return result.joinToString(prefix = "Transaction{", separator = ", ", postfix = "}")
  }

  /**
   * Named defaults let callers replace a single field, as redact does to clear client_secret.
   */
  public fun copy(
    charge: Charge? = this.charge,
    has_permission_to_refund: Boolean = this.has_permission_to_refund,
    client_secret: String? = this.client_secret,
    unknownFields: ByteString = this.unknownFields
  ): Transaction = Transaction(charge, has_permission_to_refund, client_secret, unknownFields)

  public class Builder : Message.Builder<Transaction, Builder>() {
    @JvmField
    public var charge: Charge? = null

    @JvmField
    public var has_permission_to_refund: Boolean = false

    @JvmField
    public var client_secret: String? = null

    public fun charge(charge: Charge?): Builder {
      this.charge = charge
      return this
    }

    public fun has_permission_to_refund(has_permission_to_refund: Boolean): Builder {
      this.has_permission_to_refund = has_permission_to_refund
      return this
    }

    public fun client_secret(client_secret: String?): Builder {
      this.client_secret = client_secret
      return this
    }

    public override fun build(): Transaction = Transaction(
      charge = charge,
      has_permission_to_refund = has_permission_to_refund,
      client_secret = client_secret,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Transaction> = object :
        ProtoAdapter<Transaction>(
          FieldEncoding.LENGTH_DELIMITED, 
          Transaction::class, 
          "type.googleapis.com/com.stripe.proto.api.sdk.Transaction", 
          Syntax.PROTO_3, 
          null, 
          "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
        ) {
      public override fun encodedSize(`value`: Transaction): Int {
        // This must equal what encode writes, since parent messages use it as the length prefix. A
        // false flag adds nothing, which matches encode skipping it.
        var size = value.unknownFields.size
        if (value.charge != null)
          size += Charge.ADAPTER.encodedSizeWithTag(1, value.charge)
        if (value.has_permission_to_refund != false)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_permission_to_refund)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_secret)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Transaction): Unit {
        if (value.charge != null)
          Charge.ADAPTER.encodeWithTag(writer, 1, value.charge)
        if (value.has_permission_to_refund != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_permission_to_refund)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_secret)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front: unknown bytes first, then tags 3, 2 and 1, so the finished buffer
      // reads 1, 2, 3 followed by the unknown bytes, as in the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: Transaction): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_secret)
        if (value.has_permission_to_refund != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_permission_to_refund)
        if (value.charge != null)
          Charge.ADAPTER.encodeWithTag(writer, 1, value.charge)
      }

      public override fun decode(reader: ProtoReader): Transaction {
        var charge: Charge? = null
        // Locals start at the proto3 defaults, so a field missing from the input keeps its
        // default, and a repeated tag overwrites the earlier value.
        var has_permission_to_refund: Boolean = false
        var client_secret: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> charge = Charge.ADAPTER.decode(reader)
            2 -> has_permission_to_refund = ProtoAdapter.BOOL.decode(reader)
            3 -> client_secret = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Transaction(
          charge = charge,
          has_permission_to_refund = has_permission_to_refund,
          client_secret = client_secret,
          unknownFields = unknownFields
        )
      }

      // The nested Charge is redacted by its own adapter, client_secret is cleared and the unknown
      // bytes are dropped, while has_permission_to_refund passes through unchanged.
      public override fun redact(`value`: Transaction): Transaction = value.copy(
        charge = value.charge?.let(Charge.ADAPTER::redact),
        client_secret = null,
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builds a message by running body on a fresh Builder, for example Transaction.build {
     * has_permission_to_refund = true }.
     */
    public inline fun build(body: Builder.() -> Unit): Transaction = Builder().apply(body).build()
  }
}
