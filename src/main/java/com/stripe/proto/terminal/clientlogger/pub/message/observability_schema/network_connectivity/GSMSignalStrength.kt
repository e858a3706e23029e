/*
 * Holds one GSM signal reading as an immutable proto3 message. rssi and bit_error_rate are plain
 * ints under tags 1 and 2, while cell_id and lac under tags 3 and 4 are nullable, so an absent
 * value can be told apart from zero. Messages are built with the constructor, copy or the Builder,
 * and newBuilder seeds a Builder from an existing instance. The companion ADAPTER sizes, encodes,
 * decodes and redacts them. Its size method and both encode methods must apply the same skip rule
 * to each field, or the length prefix written for an enclosing message would disagree with the
 * bytes that follow.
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

/**
 * GSM signal strength wrapper containing GSM-specific metrics.
 */
public class GSMSignalStrength(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  public val rssi: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bitErrorRate"
  )
  public val bit_error_rate: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "cellId",
    schemaIndex = 2
  )
  public val cell_id: Int? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 3
  )
  public val lac: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GSMSignalStrength, GSMSignalStrength.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies all four values and the unknown bytes, so building the result unchanged gives an equal
   * message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.bit_error_rate = bit_error_rate
    builder.cell_id = cell_id
    builder.lac = lac
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GSMSignalStrength) return false
    // Unknown bytes are compared first, so otherwise identical readings that carry different
    // unrecognised fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (rssi != other.rssi) return false
    if (bit_error_rate != other.bit_error_rate) return false
    if (cell_id != other.cell_id) return false
    if (lac != other.lac) return false
    return true
  }

  public override fun hashCode(): Int {
    // Reads the cache in the Wire Message base, where 0 means not yet computed; each field is
    // folded in with a factor of 37, and a null nullable field counts as 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rssi.hashCode()
      result = result * 37 + bit_error_rate.hashCode()
      result = result * 37 + (cell_id?.hashCode() ?: 0)
      result = result * 37 + (lac?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // rssi and bit_error_rate always appear in the text, even when they are 0, while cell_id and
    // lac appear only when they are set.
    result += """rssi=$rssi"""
    result += """bit_error_rate=$bit_error_rate"""
    if (cell_id != null) result += """cell_id=$cell_id"""
    if (lac != null) result += """lac=$lac"""
    return result.joinToString(prefix = "GSMSignalStrength{", separator = ", ", postfix = "}")
  }

  public fun copy(
    rssi: Int = this.rssi,
    bit_error_rate: Int = this.bit_error_rate,
    cell_id: Int? = this.cell_id,
    lac: Int? = this.lac,
    unknownFields: ByteString = this.unknownFields,
  ): GSMSignalStrength = GSMSignalStrength(rssi, bit_error_rate, cell_id, lac, unknownFields)

  /**
   * Builder defaults match the constructor defaults, so an untouched Builder builds a message with
   * both ints at 0 and both nullable fields null.
   */
  public class Builder : Message.Builder<GSMSignalStrength, Builder>() {
    @JvmField
    public var rssi: Int = 0

    @JvmField
    public var bit_error_rate: Int = 0

    @JvmField
    public var cell_id: Int? = null

    @JvmField
    public var lac: Int? = null

    public fun rssi(rssi: Int): Builder {
      this.rssi = rssi
      return this
    }

    public fun bit_error_rate(bit_error_rate: Int): Builder {
      this.bit_error_rate = bit_error_rate
      return this
    }

    // Passing null clears cell_id, so it is left out of the encoded bytes.
    public fun cell_id(cell_id: Int?): Builder {
      this.cell_id = cell_id
      return this
    }

    public fun lac(lac: Int?): Builder {
      this.lac = lac
      return this
    }

    public override fun build(): GSMSignalStrength = GSMSignalStrength(
      rssi = rssi,
      bit_error_rate = bit_error_rate,
      cell_id = cell_id,
      lac = lac,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GSMSignalStrength> = object : ProtoAdapter<GSMSignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      GSMSignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.GSMSignalStrength",
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      public override fun encodedSize(`value`: GSMSignalStrength): Int {
        var size = value.unknownFields.size
        // OMIT_IDENTITY fields are skipped when they are 0. For example, rssi = -70 adds 11 bytes
        // (one tag byte plus a 10-byte sign-extended varint), while rssi = 0 adds nothing.
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        if (value.bit_error_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.bit_error_rate)
        // Nullable fields count whenever they are non-null, zero included: cell_id = 0 adds 2
        // bytes and cell_id = null adds 0.
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.cell_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.lac)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GSMSignalStrength) {
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bit_error_rate)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.cell_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lac)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GSMSignalStrength) {
        // The reverse writer builds output from the end, so writing unknown bytes first and then
        // tags 4, 3, 2 and 1 yields the order 1, 2, 3, 4 followed by the unknown bytes, as in the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lac)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.cell_id)
        if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bit_error_rate)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      public override fun decode(reader: ProtoReader): GSMSignalStrength {
        // These starting values mirror the skip rules in encode: a missing tag 1 or 2 decodes as
        // 0, which is exactly the value that caused it to be left out, so 0 round-trips, and a
        // missing tag 3 or 4 stays null.
        var rssi: Int = 0
        var bit_error_rate: Int = 0
        var cell_id: Int? = null
        var lac: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            2 -> bit_error_rate = ProtoAdapter.INT32.decode(reader)
            3 -> cell_id = ProtoAdapter.INT32.decode(reader)
            // When a tag repeats, the last value read wins.
            4 -> lac = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GSMSignalStrength(
          rssi = rssi,
          bit_error_rate = bit_error_rate,
          cell_id = cell_id,
          lac = lac,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed; all four signal values are kept as they are.
      public override fun redact(`value`: GSMSignalStrength): GSMSignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin entry point where the lambda sets Builder fields, for example build { rssi = -70; lac
     * = 12 }.
     */
    public inline fun build(body: Builder.() -> Unit): GSMSignalStrength = Builder().apply(body).build()
  }
}
