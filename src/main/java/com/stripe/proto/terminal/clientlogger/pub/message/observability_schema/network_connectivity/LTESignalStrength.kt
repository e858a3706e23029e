/*
 * Holds one LTE signal reading as an immutable protobuf message and converts it to and from the
 * wire format. The first three fields use proto3 implicit presence: zero is their default and is
 * left out of the encoding, so an explicit zero and a missing value decode the same. The five
 * nullable fields have explicit presence: null means unset and is skipped, while any set value,
 * zero included, is written. Instances come from the constructor, copy, the Builder or the build
 * block, and ADAPTER does sizing, forward and reverse encoding, decoding and redaction. Unknown
 * tags met on decode are kept as raw bytes and written back after the known fields.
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
 * Tags 1 to 8 here must match the tags used in every ADAPTER method. The nullable fields default
 * to null rather than 0 so that "not reported" stays distinct from a reported zero.
 */
class LTESignalStrength(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    val rssi: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    val rsrp: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
    )
    @JvmField
    val rsrq: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "cellId",
        schemaIndex = 3,
    )
    @JvmField
    val cell_id: Int? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 4,
    )
    @JvmField
    val tac: Int? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 5,
    )
    @JvmField
    val rssnr: Int? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 6,
    )
    @JvmField
    val pci: Int? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 7,
    )
    @JvmField
    val cqi: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<LTESignalStrength, LTESignalStrength.Builder>(ADAPTER, unknownFields) {
    // Copies every field and the unknown bytes, so calling build() on the result without changes
    // gives an equal message.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.rssi = rssi
        builder.rsrp = rsrp
        builder.rsrq = rsrq
        builder.cell_id = cell_id
        builder.tac = tac
        builder.rssnr = rssnr
        builder.pci = pci
        builder.cqi = cqi
        builder.addUnknownFields(unknownFields)
        return builder
    }

    // Unknown fields take part in equality, so two readings with the same known values but
    // different unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LTESignalStrength) return false
        if (unknownFields != other.unknownFields) return false
        if (rssi != other.rssi) return false
        if (rsrp != other.rsrp) return false
        if (rsrq != other.rsrq) return false
        if (cell_id != other.cell_id) return false
        if (tac != other.tac) return false
        if (rssnr != other.rssnr) return false
        if (pci != other.pci) return false
        if (cqi != other.cqi) return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
    // message whose real hash works out to 0 is recomputed on every call. Each step multiplies by
    // 37 and adds the next field, with null counted as 0. For example, rssi = -70 adds
    // rssi.hashCode(), which is -70 for an Int.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rssi.hashCode()
            result = result * 37 + rsrp.hashCode()
            result = result * 37 + rsrq.hashCode()
            result = result * 37 + (cell_id?.hashCode() ?: 0)
            result = result * 37 + (tac?.hashCode() ?: 0)
            result = result * 37 + (rssnr?.hashCode() ?: 0)
            result = result * 37 + (pci?.hashCode() ?: 0)
            result = result * 37 + (cqi?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // The three non-null fields are always printed, even when 0, while the nullable ones appear
    // only when set. For example, rssi = -70 with everything else default prints
    // LTESignalStrength{rssi=-70, rsrp=0, rsrq=0}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "rssi=$rssi"
        result += "rsrp=$rsrp"
        result += "rsrq=$rsrq"
        if (cell_id != null) result += "cell_id=$cell_id"
        if (tac != null) result += "tac=$tac"
        if (rssnr != null) result += "rssnr=$rssnr"
        if (pci != null) result += "pci=$pci"
        if (cqi != null) result += "cqi=$cqi"
        return result.joinToString(prefix = "LTESignalStrength{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value. Passing null for a nullable field clears
    // it, so that field is no longer encoded.
    fun copy(
        rssi: Int = this.rssi,
        rsrp: Int = this.rsrp,
        rsrq: Int = this.rsrq,
        cell_id: Int? = this.cell_id,
        tac: Int? = this.tac,
        rssnr: Int? = this.rssnr,
        pci: Int? = this.pci,
        cqi: Int? = this.cqi,
        unknownFields: ByteString = this.unknownFields,
    ): LTESignalStrength = LTESignalStrength(rssi, rsrp, rsrq, cell_id, tac, rssnr, pci, cqi,
        unknownFields)

    // A mutable counterpart used by newBuilder and the companion build block. Each setter returns
    // the same Builder, so calls can be chained.
    class Builder : Message.Builder<LTESignalStrength, Builder>() {
        @JvmField
        var rssi: Int = 0

        @JvmField
        var rsrp: Int = 0

        @JvmField
        var rsrq: Int = 0

        // These setters accept null, which marks the field as unset again.
        @JvmField
        var cell_id: Int? = null

        @JvmField
        var tac: Int? = null

        @JvmField
        var rssnr: Int? = null

        @JvmField
        var pci: Int? = null

        @JvmField
        var cqi: Int? = null

        fun rssi(rssi: Int): Builder {
            this.rssi = rssi
            return this
        }

        fun rsrp(rsrp: Int): Builder {
            this.rsrp = rsrp
            return this
        }

        fun rsrq(rsrq: Int): Builder {
            this.rsrq = rsrq
            return this
        }

        fun cell_id(cell_id: Int?): Builder {
            this.cell_id = cell_id
            return this
        }

        fun tac(tac: Int?): Builder {
            this.tac = tac
            return this
        }

        fun rssnr(rssnr: Int?): Builder {
            this.rssnr = rssnr
            return this
        }

        fun pci(pci: Int?): Builder {
            this.pci = pci
            return this
        }

        fun cqi(cqi: Int?): Builder {
            this.cqi = cqi
            return this
        }

        // buildUnknownFields returns the bytes collected through addUnknownFields, which is how
        // newBuilder carries them over.
        override fun build(): LTESignalStrength = LTESignalStrength(
            rssi = rssi,
            rsrp = rsrp,
            rsrq = rsrq,
            cell_id = cell_id,
            tac = tac,
            rssnr = rssnr,
            pci = pci,
            cqi = cqi,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * Reads and writes the message as a length-delimited proto3 value. The fields it handles
         * must be kept in step with the constructor's field list.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<LTESignalStrength> = object :
            ProtoAdapter<LTESignalStrength>(
                FieldEncoding.LENGTH_DELIMITED, 
                LTESignalStrength::class, 
                "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.LTESignalStrength", 
                Syntax.PROTO_3, 
                null, 
                "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
            ) {
            // Must give exactly the byte count that encode writes. A field added to one method
            // needs the same condition in the other. The INT32 adapter counts zero bytes for a
            // null value. By protobuf varint rules, rssi = -70 under tag 1 costs 11 bytes: 1 tag
            // byte and 10 bytes for a negative int32.
            override fun encodedSize(value: LTESignalStrength): Int {
                var size = value.unknownFields.size
                if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
                if (value.rsrp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.rsrp)
                if (value.rsrq != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rsrq)
                // No zero check here: a set optional value of 0 is still sized and written.
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.cell_id)
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.tac)
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.rssnr)
                size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.pci)
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.cqi)
                return size
            }

            // Writes the fields in ascending tag order and the unknown bytes last. The three
            // implicit-presence fields are skipped when they are 0, and null optionals write
            // nothing.
            override fun encode(writer: ProtoWriter, value: LTESignalStrength) {
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
                if (value.rsrp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rsrp)
                if (value.rsrq != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rsrq)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.cell_id)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tac)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.rssnr)
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pci)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cqi)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from back to front, so the calls run in the
            // opposite order to the forward encode. That way both writers produce the same byte
            // sequence, with tag 1 first and the unknown bytes last.
            override fun encode(writer: ReverseProtoWriter, value: LTESignalStrength) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cqi)
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pci)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.rssnr)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tac)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.cell_id)
                if (value.rsrq != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rsrq)
                if (value.rsrp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rsrp)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
            }

            // A tag that never appears keeps its local default: 0 for the first three fields and
            // null for the rest. If a tag appears more than once, the later value replaces the
            // earlier one.
            override fun decode(reader: ProtoReader): LTESignalStrength {
                var rssi = 0
                var rsrp = 0
                var rsrq = 0
                var cell_id: Int? = null
                var tac: Int? = null
                var rssnr: Int? = null
                var pci: Int? = null
                var cqi: Int? = null
                // forEachTag calls the block once per field read and returns the bytes kept by
                // readUnknownField. Those bytes become unknownFields, so an unrecognised tag
                // survives a decode and re-encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rssi = ProtoAdapter.INT32.decode(reader)
                        2 -> rsrp = ProtoAdapter.INT32.decode(reader)
                        3 -> rsrq = ProtoAdapter.INT32.decode(reader)
                        4 -> cell_id = ProtoAdapter.INT32.decode(reader)
                        5 -> tac = ProtoAdapter.INT32.decode(reader)
                        6 -> rssnr = ProtoAdapter.INT32.decode(reader)
                        7 -> pci = ProtoAdapter.INT32.decode(reader)
                        8 -> cqi = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LTESignalStrength(
                    rssi = rssi,
                    rsrp = rsrp,
                    rsrq = rsrq,
                    cell_id = cell_id,
                    tac = tac,
                    rssnr = rssnr,
                    pci = pci,
                    cqi = cqi,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; all known fields are kept as they are.
            override fun redact(value: LTESignalStrength): LTESignalStrength = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Creates a Builder, runs the block on it and builds the result, as in build { rssi = -70;
         * cell_id = 5 }. Fields the block leaves alone keep the Builder defaults.
         */
        fun build(body: Builder.() -> Unit): LTESignalStrength {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
