/*
 * Holds one protobuf message with five plain Int fields and three nullable Int fields, and
 * converts it to and from the protobuf wire format through the Wire library. The plain fields
 * default to 0 and are left out of the encoding when they are 0. The nullable fields are written
 * whenever they are non-null, so an explicit 0 is kept apart from an absent value. Instances are
 * built directly, through copy, or through Builder, and the companion ADAPTER does all encoding,
 * sizing, decoding and redaction. Tags the adapter does not know are kept as unknownFields and
 * written back out, so they survive a decode and re-encode.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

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
 * The constructor arguments are the field values. unknownFields carries bytes of unrecognised tags
 * from a decode, and the message base class keeps them.
 */
public class CDMASignalStrength(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cdmaDbm",
    schemaIndex = 0,
  )
  @JvmField
  public val cdma_dbm: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cdmaEcio",
    schemaIndex = 1,
  )
  @JvmField
  public val cdma_ecio: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "evdoDbm",
    schemaIndex = 2,
  )
  @JvmField
  public val evdo_dbm: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "evdoEcio",
    schemaIndex = 3,
  )
  @JvmField
  public val evdo_ecio: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "evdoSnr",
    schemaIndex = 4,
  )
  @JvmField
  public val evdo_snr: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "basestationId",
    schemaIndex = 5,
  )
  @JvmField
  public val basestation_id: Int? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "systemId",
    schemaIndex = 6,
  )
  @JvmField
  public val system_id: Int? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "networkId",
    schemaIndex = 7,
  )
  @JvmField
  public val network_id: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CDMASignalStrength, CDMASignalStrength.Builder>(ADAPTER, unknownFields) {
  // Copies every field and the unknown bytes into a fresh Builder, so newBuilder().build() gives a
  // message equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.cdma_dbm = cdma_dbm
    builder.cdma_ecio = cdma_ecio
    builder.evdo_dbm = evdo_dbm
    builder.evdo_ecio = evdo_ecio
    builder.evdo_snr = evdo_snr
    builder.basestation_id = basestation_id
    builder.system_id = system_id
    builder.network_id = network_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Compares the unknown bytes first and then each field. A nullable field that is null never
  // equals one that holds 0, so a decoded message with tag 6 present as 0 differs from one without
  // tag 6.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CDMASignalStrength) return false
    if (unknownFields != other.unknownFields) return false
    if (cdma_dbm != other.cdma_dbm) return false
    if (cdma_ecio != other.cdma_ecio) return false
    if (evdo_dbm != other.evdo_dbm) return false
    if (evdo_ecio != other.evdo_ecio) return false
    if (evdo_snr != other.evdo_snr) return false
    if (basestation_id != other.basestation_id) return false
    if (system_id != other.system_id) return false
    if (network_id != other.network_id) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
  // message whose hash really works out to 0 is recomputed on every call. Each step multiplies by
  // 37 and adds the next field's hash, with a null field counting as 0.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cdma_dbm.hashCode()
      result = result * 37 + cdma_ecio.hashCode()
      result = result * 37 + evdo_dbm.hashCode()
      result = result * 37 + evdo_ecio.hashCode()
      result = result * 37 + evdo_snr.hashCode()
      result = result * 37 + (basestation_id?.hashCode() ?: 0)
      result = result * 37 + (system_id?.hashCode() ?: 0)
      result = result * 37 + (network_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // The five plain fields are always printed, even at 0, while the nullable ones appear only when
  // non-null. A default instance prints as CDMASignalStrength{cdma_dbm=0, cdma_ecio=0, evdo_dbm=0,
  // evdo_ecio=0, evdo_snr=0}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """cdma_dbm=$cdma_dbm"""
    result += """cdma_ecio=$cdma_ecio"""
    result += """evdo_dbm=$evdo_dbm"""
    result += """evdo_ecio=$evdo_ecio"""
    result += """evdo_snr=$evdo_snr"""
    if (basestation_id != null) result += """basestation_id=$basestation_id"""
    if (system_id != null) result += """system_id=$system_id"""
    if (network_id != null) result += """network_id=$network_id"""
    return result.joinToString(prefix = "CDMASignalStrength{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value, unknown bytes included, so only the named fields
  // change. redact relies on this to swap out the unknown bytes alone.
  public fun copy(
    cdma_dbm: Int = this.cdma_dbm,
    cdma_ecio: Int = this.cdma_ecio,
    evdo_dbm: Int = this.evdo_dbm,
    evdo_ecio: Int = this.evdo_ecio,
    evdo_snr: Int = this.evdo_snr,
    basestation_id: Int? = this.basestation_id,
    system_id: Int? = this.system_id,
    network_id: Int? = this.network_id,
    unknownFields: ByteString = this.unknownFields,
  ): CDMASignalStrength = CDMASignalStrength(cdma_dbm, cdma_ecio, evdo_dbm, evdo_ecio, evdo_snr,
      basestation_id, system_id, network_id, unknownFields)

  // A mutable counterpart of the message. Its fields start at the same defaults as the
  // constructor, and each setter returns this so calls can be chained.
  public class Builder : Message.Builder<CDMASignalStrength, Builder>() {
    @JvmField
    public var cdma_dbm: Int = 0

    @JvmField
    public var cdma_ecio: Int = 0

    @JvmField
    public var evdo_dbm: Int = 0

    @JvmField
    public var evdo_ecio: Int = 0

    @JvmField
    public var evdo_snr: Int = 0

    // Null here means the tag is left out of the encoding, while 0 is still written.
    @JvmField
    public var basestation_id: Int? = null

    @JvmField
    public var system_id: Int? = null

    @JvmField
    public var network_id: Int? = null

    // Each setter below only assigns its field and returns the builder, with no range check.
    public fun cdma_dbm(cdma_dbm: Int): Builder {
      this.cdma_dbm = cdma_dbm
      return this
    }

    public fun cdma_ecio(cdma_ecio: Int): Builder {
      this.cdma_ecio = cdma_ecio
      return this
    }

    public fun evdo_dbm(evdo_dbm: Int): Builder {
      this.evdo_dbm = evdo_dbm
      return this
    }

    public fun evdo_ecio(evdo_ecio: Int): Builder {
      this.evdo_ecio = evdo_ecio
      return this
    }

    public fun evdo_snr(evdo_snr: Int): Builder {
      this.evdo_snr = evdo_snr
      return this
    }

    public fun basestation_id(basestation_id: Int?): Builder {
      this.basestation_id = basestation_id
      return this
    }

    public fun system_id(system_id: Int?): Builder {
      this.system_id = system_id
      return this
    }

    public fun network_id(network_id: Int?): Builder {
      this.network_id = network_id
      return this
    }

    // buildUnknownFields gathers whatever unknown bytes were added to this builder, for example by
    // newBuilder, into the new message.
    override fun build(): CDMASignalStrength = CDMASignalStrength(
      cdma_dbm = cdma_dbm,
      cdma_ecio = cdma_ecio,
      evdo_dbm = evdo_dbm,
      evdo_ecio = evdo_ecio,
      evdo_snr = evdo_snr,
      basestation_id = basestation_id,
      system_id = system_id,
      network_id = network_id,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * LENGTH_DELIMITED is the wire type used when this message is embedded in another message. The
     * adapter is shared by the constructor, so every instance encodes the same way.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<CDMASignalStrength> = object :
        ProtoAdapter<CDMASignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      CDMASignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CDMASignalStrength", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // This must match encode byte for byte, because writers use it for length prefixes. For
      // example, cdma_dbm = -85 adds 11 bytes: a 1-byte tag plus a 10-byte varint, since negative
      // int32 values are sign-extended. A value of 0 adds nothing. For the nullable fields, Wire
      // counts a null value as 0 bytes.
      override fun encodedSize(`value`: CDMASignalStrength): Int {
        var size = value.unknownFields.size
        if (value.cdma_dbm != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.cdma_dbm)
        if (value.cdma_ecio != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.cdma_ecio)
        if (value.evdo_dbm != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.evdo_dbm)
        if (value.evdo_ecio != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.evdo_ecio)
        if (value.evdo_snr != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.evdo_snr)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.basestation_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.system_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.network_id)
        return size
      }

      // Fields go out in ascending tag order with the unknown bytes last. The zero checks put
      // proto3 default omission into effect. For tags 6 to 8, Wire's encodeWithTag writes nothing
      // when the value is null.
      override fun encode(writer: ProtoWriter, `value`: CDMASignalStrength) {
        if (value.cdma_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cdma_dbm)
        if (value.cdma_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cdma_ecio)
        if (value.evdo_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.evdo_dbm)
        if (value.evdo_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.evdo_ecio)
        if (value.evdo_snr != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.evdo_snr)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.basestation_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.system_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.network_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so steps run in the reverse of the
      // forward encode: unknown bytes first, then tags 8 down to 1. The finished bytes come out
      // identical to the forward path. Reordering these lines would change the output order.
      override fun encode(writer: ReverseProtoWriter, `value`: CDMASignalStrength) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.network_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.system_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.basestation_id)
        if (value.evdo_snr != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.evdo_snr)
        if (value.evdo_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.evdo_ecio)
        if (value.evdo_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.evdo_dbm)
        if (value.cdma_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cdma_ecio)
        if (value.cdma_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cdma_dbm)
      }

      // Locals start at the same defaults as the constructor, so any tag missing from the input
      // keeps 0 or null.
      override fun decode(reader: ProtoReader): CDMASignalStrength {
        var cdma_dbm: Int = 0
        var cdma_ecio: Int = 0
        var evdo_dbm: Int = 0
        var evdo_ecio: Int = 0
        var evdo_snr: Int = 0
        var basestation_id: Int? = null
        var system_id: Int? = null
        var network_id: Int? = null
        // forEachTag reads tags until the message ends and returns the bytes stored by
        // readUnknownField. A tag seen twice is overwritten, so the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> cdma_dbm = ProtoAdapter.INT32.decode(reader)
            2 -> cdma_ecio = ProtoAdapter.INT32.decode(reader)
            3 -> evdo_dbm = ProtoAdapter.INT32.decode(reader)
            4 -> evdo_ecio = ProtoAdapter.INT32.decode(reader)
            5 -> evdo_snr = ProtoAdapter.INT32.decode(reader)
            6 -> basestation_id = ProtoAdapter.INT32.decode(reader)
            7 -> system_id = ProtoAdapter.INT32.decode(reader)
            8 -> network_id = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A value of 0 received on tags 1 to 5 is indistinguishable from an absent tag once
        // decoded, but on tags 6 to 8 it stays 0 rather than null.
        return CDMASignalStrength(
          cdma_dbm = cdma_dbm,
          cdma_ecio = cdma_ecio,
          evdo_dbm = evdo_dbm,
          evdo_ecio = evdo_ecio,
          evdo_snr = evdo_snr,
          basestation_id = basestation_id,
          system_id = system_id,
          network_id = network_id,
          unknownFields = unknownFields
        )
      }

      // None of the eight fields is treated as sensitive here. Redaction only drops the unknown
      // bytes and keeps every field value.
      override fun redact(`value`: CDMASignalStrength): CDMASignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda against a fresh Builder and builds it, which allows build { cdma_dbm = -85 }
     * style construction without naming the builder.
     */
    public fun build(body: Builder.() -> Unit): CDMASignalStrength {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
