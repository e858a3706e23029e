/*
 * Defines an immutable proto3 message with four int32 fields that default to 0 and three nullable
 * int32 fields, plus the Wire builder, copy and serialization code around it. Values enter through
 * the constructor, the Builder, the build DSL or ADAPTER.decode, and they leave through
 * ADAPTER.encode. The four zero-default fields are never written when they equal 0, while a
 * nullable field is written whenever it is non-null. Unknown tags read during decoding are kept as
 * raw bytes in unknownFields, so newBuilder, copy and encode carry them forward.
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
 * The OMIT_IDENTITY fields have no presence on the wire, so a decoded 0 cannot be told apart from
 * an absent field. The nullable fields do have presence: null means absent, and an explicit 0 is
 * written and read back as 0.
 */
class WCDMASignalStrength(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    public val rssi: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bitErrorRate",
        schemaIndex = 1
    )
    @JvmField
    public val bit_error_rate: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    @JvmField
    public val rscp: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    @JvmField
    public val ecno: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "cellId",
        schemaIndex = 4
    )
    @JvmField
    public val cell_id: Int? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 5
    )
    @JvmField
    public val lac: Int? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 6
    )
    @JvmField
    public val psc: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<WCDMASignalStrength, WCDMASignalStrength.Builder>(ADAPTER, unknownFields) {
    // Copies every field and the unknown bytes, so build() on an unchanged builder returns a
    // message equal to this one.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.rssi = rssi
        builder.bit_error_rate = bit_error_rate
        builder.rscp = rscp
        builder.ecno = ecno
        builder.cell_id = cell_id
        builder.lac = lac
        builder.psc = psc
        // Without this, bytes from unrecognised tags would be dropped on a newBuilder/build round
        // trip.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WCDMASignalStrength) return false
        // Unknown bytes count toward equality, so two messages with identical known fields but
        // different extra tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (rssi != other.rssi) return false
        if (bit_error_rate != other.bit_error_rate) return false
        if (rscp != other.rscp) return false
        if (ecno != other.ecno) return false
        if (cell_id != other.cell_id) return false
        if (lac != other.lac) return false
        if (psc != other.psc) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A hash
        // that really comes out as 0 is therefore recomputed on every call, but the result is the
        // same each time.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rssi.hashCode()
            result = result * 37 + bit_error_rate.hashCode()
            result = result * 37 + rscp.hashCode()
            result = result * 37 + ecno.hashCode()
            // A null field and a field holding 0 add the same amount here, because 0.hashCode() is
            // 0. The hashes can match, but equals still tells the two messages apart.
            result = result * 37 + (cell_id?.hashCode() ?: 0)
            result = result * 37 + (lac?.hashCode() ?: 0)
            result = result * 37 + (psc?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Null optional fields are left out and unknownFields is never printed. For example, rssi =
    // -70 with everything else at its default prints "WCDMASignalStrength{rssi=-70,
    // bit_error_rate=0, rscp=0, ecno=0}".
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """rssi=$rssi"""
        result += """bit_error_rate=$bit_error_rate"""
        result += """rscp=$rscp"""
        result += """ecno=$ecno"""
        if (cell_id != null) result += """cell_id=$cell_id"""
        if (lac != null) result += """lac=$lac"""
        if (psc != null) result += """psc=$psc"""
        return result.joinToString(prefix = "WCDMASignalStrength{", separator = ", ", postfix = "}")
    }

    // Returns a new instance and leaves this one unchanged. Any argument you omit keeps its
    // current value, including the unknown bytes.
    fun copy(
        rssi: Int = this.rssi,
        bit_error_rate: Int = this.bit_error_rate,
        rscp: Int = this.rscp,
        ecno: Int = this.ecno,
        cell_id: Int? = this.cell_id,
        lac: Int? = this.lac,
        psc: Int? = this.psc,
        unknownFields: ByteString = this.unknownFields,
    ): WCDMASignalStrength = WCDMASignalStrength(
        rssi = rssi,
        bit_error_rate = bit_error_rate,
        rscp = rscp,
        ecno = ecno,
        cell_id = cell_id,
        lac = lac,
        psc = psc,
        unknownFields = unknownFields,
    )

    // This is a mutable staging object with no validation. Its defaults match the constructor's,
    // so build() on a fresh Builder equals WCDMASignalStrength().
    class Builder(

    ) : Message.Builder<WCDMASignalStrength, Builder>() {
        @JvmField
        public var rssi: Int = 0

        @JvmField
        public var bit_error_rate: Int = 0

        @JvmField
        public var rscp: Int = 0

        @JvmField
        public var ecno: Int = 0

        @JvmField
        public var cell_id: Int? = null

        @JvmField
        public var lac: Int? = null

        @JvmField
        public var psc: Int? = null

        fun rssi(rssi: Int) = apply {
            this.rssi = rssi
        }

        fun bit_error_rate(bit_error_rate: Int) = apply {
            this.bit_error_rate = bit_error_rate
        }

        fun rscp(rscp: Int) = apply {
            this.rscp = rscp
        }

        fun ecno(ecno: Int) = apply {
            this.ecno = ecno
        }

        // Passing null clears the field, so encode will not write tag 5 at all.
        fun cell_id(cell_id: Int?) = apply {
            this.cell_id = cell_id
        }

        fun lac(lac: Int?) = apply {
            this.lac = lac
        }

        fun psc(psc: Int?) = apply {
            this.psc = psc
        }

        // buildUnknownFields() returns the bytes collected through addUnknownFields, which
        // newBuilder uses.
        override fun build(): WCDMASignalStrength = WCDMASignalStrength(
            rssi = rssi,
            bit_error_rate = bit_error_rate,
            rscp = rscp,
            ecno = ecno,
            cell_id = cell_id,
            lac = lac,
            psc = psc,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * LENGTH_DELIMITED is how this message is framed when it is nested inside another message.
         * The type URL and Syntax.PROTO_3 identify it to Wire's reflection and Any support.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<WCDMASignalStrength> = object :
                ProtoAdapter<WCDMASignalStrength>(
            FieldEncoding.LENGTH_DELIMITED,
            WCDMASignalStrength::class,
            "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.WCDMASignalStrength",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
        ) {
            // The total must equal the number of bytes encode writes, because writers size buffers
            // from it. For example, rssi = 1 adds 2 bytes (a one-byte key and a one-byte varint),
            // while rssi = -70 adds 11 bytes, since negative int32 values take a 10-byte varint.
            // For a null optional field, encodedSizeWithTag adds nothing.
            override fun encodedSize(value: WCDMASignalStrength): Int {
                var size = value.unknownFields.size
                if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
                if (value.bit_error_rate != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(2, value.bit_error_rate)
                if (value.rscp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rscp)
                if (value.ecno != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.ecno)
                // The zero check is skipped here because these fields have presence. A non-null 0
                // still costs a key plus one byte.
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.cell_id)
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.lac)
                size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.psc)
                return size
            }

            override fun encode(writer: ProtoWriter, value: WCDMASignalStrength) {
                // Fields are written in ascending tag order, with the unknown bytes appended after
                // them.
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
                if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                        value.bit_error_rate)
                if (value.rscp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rscp)
                if (value.ecno != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ecno)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.cell_id)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.lac)
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.psc)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end toward the front, so writing in
            // exactly the reverse order of the forward encode yields the same byte sequence.
            override fun encode(writer: ReverseProtoWriter, value: WCDMASignalStrength) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.psc)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.lac)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.cell_id)
                if (value.ecno != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ecno)
                if (value.rscp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rscp)
                if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                        value.bit_error_rate)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
            }

            // Locals start at the same defaults as the constructor, so any tag missing from the
            // input leaves its default. If a tag appears more than once, the last value read wins.
            override fun decode(reader: ProtoReader): WCDMASignalStrength {
                var rssi: Int = 0
                var bit_error_rate: Int = 0
                var rscp: Int = 0
                var ecno: Int = 0
                var cell_id: Int? = null
                var lac: Int? = null
                var psc: Int? = null
                // forEachTag returns the bytes that readUnknownField gathered for unrecognised
                // tags, so they are preserved instead of discarded.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rssi = ProtoAdapter.INT32.decode(reader)
                        2 -> bit_error_rate = ProtoAdapter.INT32.decode(reader)
                        3 -> rscp = ProtoAdapter.INT32.decode(reader)
                        4 -> ecno = ProtoAdapter.INT32.decode(reader)
                        5 -> cell_id = ProtoAdapter.INT32.decode(reader)
                        6 -> lac = ProtoAdapter.INT32.decode(reader)
                        7 -> psc = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Arguments are passed by position, so their order must match the constructor
                // parameter order if fields are ever added or reordered.
                return WCDMASignalStrength(rssi, bit_error_rate, rscp, ecno, cell_id, lac, psc,
                        unknownFields)
            }

            // No field is marked for redaction, so only the unknown bytes are cleared. All seven
            // known values stay as they are.
            override fun redact(value: WCDMASignalStrength): WCDMASignalStrength = value.copy(
                unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Lets callers write WCDMASignalStrength.build { rssi = -70; psc = 12 }, which configures
         * a fresh Builder and returns the built message.
         */
        inline fun build(body: Builder.() -> Unit): WCDMASignalStrength = Builder().apply(body).build()
    }
}
