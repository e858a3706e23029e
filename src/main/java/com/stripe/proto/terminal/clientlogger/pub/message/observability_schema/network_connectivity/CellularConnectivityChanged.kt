/*
 * Carries one cellular connectivity change event as an immutable proto3 message whose only field
 * is an optional nested CellularConnection under tag 1, next to any unrecognised bytes kept as
 * unknown fields. Instances come from the constructor, from copy, or from filling a Builder and
 * calling build, and newBuilder goes the other way so that edits start from an existing message.
 * The companion ADAPTER turns instances into wire bytes and back and makes redacted copies,
 * handing the nested field to CellularConnection.ADAPTER at every step.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

public class CellularConnectivityChanged(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularConnection#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cellularConnection"
  )
  public val cellular_connection: CellularConnection? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CellularConnectivityChanged, CellularConnectivityChanged.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the field and the stored unknown bytes into a fresh Builder, so calling build on it
   * unchanged gives a message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.cellular_connection = cellular_connection
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CellularConnectivityChanged) return false
    // Unknown fields count toward equality, so two messages with the same connection but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (cellular_connection != other.cellular_connection) return false
    return true
  }

  public override fun hashCode(): Int {
    // This is the cached value held by the Wire Message base, where 0 means not yet computed, so a
    // hash that really is 0 is worked out again on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (cellular_connection?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (cellular_connection != null) result += """cellular_connection=$cellular_connection"""
    return result.joinToString(prefix = "CellularConnectivityChanged{", separator = ", ", postfix =
        "}")
  }

  public fun copy(cellular_connection: CellularConnection? = this.cellular_connection,
      unknownFields: ByteString = this.unknownFields): CellularConnectivityChanged =
      CellularConnectivityChanged(cellular_connection, unknownFields)

  public class Builder : Message.Builder<CellularConnectivityChanged, Builder>() {
    @JvmField
    public var cellular_connection: CellularConnection? = null

    public fun cellular_connection(cellular_connection: CellularConnection?): Builder {
      this.cellular_connection = cellular_connection
      return this
    }

    public override fun build(): CellularConnectivityChanged = CellularConnectivityChanged(cellular_connection,
        buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CellularConnectivityChanged> =
        object : ProtoAdapter<CellularConnectivityChanged>(
      FieldEncoding.LENGTH_DELIMITED, 
      CellularConnectivityChanged::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularConnectivityChanged",
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      public override fun encodedSize(`value`: CellularConnectivityChanged): Int {
        // A null connection adds nothing, because Wire's encodedSizeWithTag gives 0 for null; the
        // total must match what encode writes, since it becomes the length prefix when this
        // message is nested.
        var size = value.unknownFields.size
        size += CellularConnection.ADAPTER.encodedSizeWithTag(1, value.cellular_connection)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CellularConnectivityChanged) {
        CellularConnection.ADAPTER.encodeWithTag(writer, 1, value.cellular_connection)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CellularConnectivityChanged) {
        // The reverse writer fills its buffer from the end, so writing the unknown bytes first
        // places them after tag 1 in the output, which is the same layout the forward encode
        // produces.
        writer.writeBytes(value.unknownFields)
        CellularConnection.ADAPTER.encodeWithTag(writer, 1, value.cellular_connection)
      }

      public override fun decode(reader: ProtoReader): CellularConnectivityChanged {
        var cellular_connection: CellularConnection? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each later value replaces the earlier one instead
            // of being merged into it.
            1 -> cellular_connection = CellularConnection.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CellularConnectivityChanged(
          cellular_connection = cellular_connection,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested connection through its own adapter and drops all
      // unknown bytes; a null connection stays null.
      public override fun redact(`value`: CellularConnectivityChanged): CellularConnectivityChanged = value.copy(
        cellular_connection = value.cellular_connection?.let(CellularConnection.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin entry point where the lambda sets Builder fields, for example build {
     * cellular_connection = c }.
     */
    public inline fun build(body: Builder.() -> Unit): CellularConnectivityChanged = Builder().apply(body).build()
  }
}
