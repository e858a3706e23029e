/*
 * Models a proto3 oneof named value: either a plain charge id string or a fully expanded Charge
 * message, never both. The init check enforces this in every construction path, including the
 * Builder, copy() and decode. The Builder setters clear the opposite field so that the check
 * holds. The companion ProtoAdapter handles the wire format, delegating the nested message to
 * Charge.ADAPTER.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ExpandableCharge(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    oneofName = "value",
    schemaIndex = 0,
  )
  @JvmField
  public val id: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.rest.Charge#ADAPTER",
    oneofName = "value",
    schemaIndex = 1,
  )
  @JvmField
  public val expanded: Charge? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExpandableCharge, ExpandableCharge.Builder>(ADAPTER, unknownFields) {
  /**
   * Throws IllegalArgumentException when both fields are non-null. Two paths can trigger it:
   * decoding input that carries both tag 1 and tag 2, or assigning both public Builder fields
   * directly before build().
   */
  init {
    require(countNonNull(id, expanded) <= 1) {
      "At most one of id, expanded may be non-null"
    }
  }

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.expanded = expanded
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExpandableCharge) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (expanded != other.expanded) return false
    return true
  }

  /**
   * Same lazy caching as other messages: 0 marks not computed, and a null field contributes 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + expanded.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // id is passed through sanitize before printing, while expanded relies on Charge's own
    // toString.
    if (id != null) result += """id=${sanitize(id)}"""
    if (expanded != null) result += """expanded=$expanded"""
    return result.joinToString(prefix = "ExpandableCharge{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: String? = this.id,
    expanded: Charge? = this.expanded,
    unknownFields: ByteString = this.unknownFields,
  ): ExpandableCharge = ExpandableCharge(id, expanded, unknownFields)

  public class Builder : Message.Builder<ExpandableCharge, Builder>() {
    @JvmField
    public var id: String? = null

    @JvmField
    public var expanded: Charge? = null

    // Setting one branch nulls the other, so a chain like id("x").expanded(c) keeps only expanded
    // and build() cannot fail the oneof check.
    public fun id(id: String?): Builder = apply {
      this.id = id
      expanded = null
    }

    // Passing null here clears both branches, leaving an instance with neither id nor expanded.
    public fun expanded(expanded: Charge?): Builder = apply {
      this.expanded = expanded
      id = null
    }

    public override fun build(): ExpandableCharge = ExpandableCharge(
      id = id,
      expanded = expanded,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExpandableCharge> = object : ProtoAdapter<ExpandableCharge>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExpandableCharge::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.ExpandableCharge", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // At most one term beyond unknownFields is nonzero for a valid instance, since null branches
      // size to 0.
      public override fun encodedSize(`value`: ExpandableCharge): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += Charge.ADAPTER.encodedSizeWithTag(2, value.expanded)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ExpandableCharge) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        Charge.ADAPTER.encodeWithTag(writer, 2, value.expanded)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse because ReverseProtoWriter prepends; the resulting byte order matches
      // the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ExpandableCharge) {
        writer.writeBytes(value.unknownFields)
        Charge.ADAPTER.encodeWithTag(writer, 2, value.expanded)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): ExpandableCharge {
        var id: String? = null
        var expanded: Charge? = null
        // Both branches are decoded independently here, and the oneof rule is only checked when
        // the constructor runs below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> expanded = Charge.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExpandableCharge(
          id = id,
          expanded = expanded,
          unknownFields = unknownFields
        )
      }

      // id is kept unchanged while the expanded Charge is redacted recursively, and unknown fields
      // are discarded.
      public override fun redact(`value`: ExpandableCharge): ExpandableCharge = value.copy(
        expanded = value.expanded?.let(Charge.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Builder-lambda shortcut for Kotlin callers; the at-most-one rule still applies when build()
     * runs.
     */
    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ExpandableCharge = Builder().apply(body).build()
  }
}
