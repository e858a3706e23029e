/*
 * Holds a proto3 message with a single int32 field, rssi, and converts it to and from the wire
 * format using Wire. The object is immutable: copy, and newBuilder followed by Builder.build,
 * create new instances, and the Builder carries retained unknown fields along. All serialization
 * goes through the companion ADAPTER. The adapter omits rssi when it is 0, keeps unrecognised tags
 * as unknown fields during decode, and writes them back during encode.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.bluetooth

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
 * BluetoothState is a simple message containing a single element: the current sensed Bluetooth RSSI.
 */
public class BluetoothState(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  public val rssi: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BluetoothState, BluetoothState.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BluetoothState) return false
    // The retained unknownFields take part in equality, so two equal rssi values alone do not make
    // two messages equal.
    if (unknownFields != other.unknownFields) return false
    return rssi == other.rssi
  }

  override fun hashCode(): Int {
    // The cache uses 0 to mean not computed, so a result that happens to be 0 is recomputed on
    // each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rssi.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rssi=$rssi"""
    return result.joinToString(prefix = "BluetoothState{", separator = ", ", postfix = "}")
  }

  public fun copy(rssi: Int = this.rssi, unknownFields: ByteString = this.unknownFields):
      BluetoothState = BluetoothState(rssi, unknownFields)

  public class Builder : Message.Builder<BluetoothState, Builder>() {
    @JvmField
    public var rssi: Int = 0

    public fun rssi(rssi: Int): Builder {
      this.rssi = rssi
      return this
    }

    override fun build(): BluetoothState = BluetoothState(rssi, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BluetoothState> = object : ProtoAdapter<BluetoothState>(
      FieldEncoding.LENGTH_DELIMITED, 
      BluetoothState::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.bluetooth.BluetoothState", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/bluetooth/bluetooth_model.proto"
    ) {
      override fun encodedSize(`value`: BluetoothState): Int {
        var size = value.unknownFields.size
        // A negative int32 is sign-extended to a 10-byte varint. For example, rssi = -60 costs 1
        // tag byte plus 10 bytes, 11 in all, while 0 is left out entirely.
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BluetoothState) {
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: BluetoothState) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer builds its output back to front, so writing the unknown fields first
        // puts them after field 1, matching the forward encode.
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      override fun decode(reader: ProtoReader): BluetoothState {
        var rssi: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites rssi on each pass, so the last value on the wire wins. A
            // message with no tag 1 decodes to 0.
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BluetoothState(
          rssi = rssi,
          unknownFields = unknownFields
        )
      }

      // Redaction only clears the retained unknown fields and leaves rssi as it is.
      override fun redact(`value`: BluetoothState): BluetoothState = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
