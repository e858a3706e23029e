/*
 * Defines an immutable Wire protobuf message with six optional integer fields (nci is 64-bit, the
 * rest 32-bit), plus a mutable Builder and a companion ProtoAdapter that converts it to and from
 * proto3 wire bytes. Instances come from the constructor, copy, the Builder or the inline build
 * DSL. Encoding goes through ADAPTER, which writes fields in tag order and keeps unrecognized tags
 * as raw unknownFields bytes. Decoding reverses this, so a round trip preserves both known and
 * unknown data.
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
 * Every field defaults to null, and a null field is left out of the encoded bytes entirely, so
 * absence stays distinct from a value of zero.
 */
public class NRSignalStrength(
   @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      schemaIndex = 0
   )
   public val nci: Long? = null,
   @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 1
   )
   public val tac: Int? = null,
   @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "ssRsrp",
      schemaIndex = 2
   )
   public val ss_rsrp: Int? = null,
   @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "ssRsrq",
      schemaIndex = 3
   )
   public val ss_rsrq: Int? = null,
   @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "ssSinr",
      schemaIndex = 4
   )
   public val ss_sinr: Int? = null,
   @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 5
   )
   public val pci: Int? = null,
   unknownFields: ByteString = ByteString.EMPTY
) : Message<NRSignalStrength, NRSignalStrength.Builder>(ADAPTER, unknownFields) {
   /**
    * Copies every field and the unknown bytes, so building the returned Builder without changes
    * yields a message equal to this one.
    */
   override fun newBuilder(): Builder {
      val builder = Builder()
      builder.nci = nci
      builder.tac = tac
      builder.ss_rsrp = ss_rsrp
      builder.ss_rsrq = ss_rsrq
      builder.ss_sinr = ss_sinr
      builder.pci = pci
      builder.addUnknownFields(unknownFields)
      return builder
   }

   override operator fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is NRSignalStrength) return false
      // unknownFields takes part in equality, so two messages with the same six values but
      // different unrecognized tags are not equal.
      return unknownFields == other.unknownFields && nci == other.nci && tac == other.tac && ss_rsrp == other.ss_rsrp && ss_rsrq == other.ss_rsrq && ss_sinr == other.ss_sinr && pci == other.pci
   }

   override fun hashCode(): Int {
      // The computed hash is cached in Message's hashCode field.
      var result = super.hashCode
      // Zero means "not yet computed", so a message whose real hash is 0 recomputes it on each
      // call. The result stays correct either way. With every field null each null hashes to 0,
      // giving unknownFields.hashCode() * 37^6.
      if (result == 0) {
         result = unknownFields.hashCode()
         result = result * 37 + nci.hashCode()
         result = result * 37 + tac.hashCode()
         result = result * 37 + ss_rsrp.hashCode()
         result = result * 37 + ss_rsrq.hashCode()
         result = result * 37 + ss_sinr.hashCode()
         result = result * 37 + pci.hashCode()
         super.hashCode = result
      }
      return result
   }

   public override fun toString(): String {
      val result = mutableListOf<String>()
      // Null fields are skipped, so a message with only tac=5 prints as NRSignalStrength{tac=5},
      // and an all-null one prints as NRSignalStrength{}.
      if (nci != null) result += """nci=$nci"""
      if (tac != null) result += """tac=$tac"""
      if (ss_rsrp != null) result += """ss_rsrp=$ss_rsrp"""
      if (ss_rsrq != null) result += """ss_rsrq=$ss_rsrq"""
      if (ss_sinr != null) result += """ss_sinr=$ss_sinr"""
      if (pci != null) result += """pci=$pci"""
      return result.joinToString(prefix = "NRSignalStrength{", separator = ", ", postfix = "}")
   }

   /**
    * Any argument left out keeps this instance's value, including unknownFields; redact uses this
    * to clear only the unknown bytes.
    */
   public fun copy(
      nci: Long? = this.nci,
      tac: Int? = this.tac,
      ss_rsrp: Int? = this.ss_rsrp,
      ss_rsrq: Int? = this.ss_rsrq,
      ss_sinr: Int? = this.ss_sinr,
      pci: Int? = this.pci,
      unknownFields: ByteString = this.unknownFields
   ): NRSignalStrength = NRSignalStrength(nci, tac, ss_rsrp, ss_rsrq, ss_sinr, pci, unknownFields)

   /**
    * A mutable counterpart to the message. Each setter returns this so calls can be chained, and
    * nothing is checked until build.
    */
   public class Builder : Message.Builder<NRSignalStrength, Builder>() {
      public var nci: Long? = null

      public var tac: Int? = null

      public var ss_rsrp: Int? = null

      public var ss_rsrq: Int? = null

      public var ss_sinr: Int? = null

      public var pci: Int? = null

      public fun nci(nci: Long?): Builder {
         this.nci = nci
         return this
      }

      public fun tac(tac: Int?): Builder {
         this.tac = tac
         return this
      }

      public fun ss_rsrp(ss_rsrp: Int?): Builder {
         this.ss_rsrp = ss_rsrp
         return this
      }

      public fun ss_rsrq(ss_rsrq: Int?): Builder {
         this.ss_rsrq = ss_rsrq
         return this
      }

      public fun ss_sinr(ss_sinr: Int?): Builder {
         this.ss_sinr = ss_sinr
         return this
      }

      public fun pci(pci: Int?): Builder {
         this.pci = pci
         return this
      }

      // buildUnknownFields returns the bytes gathered through addUnknownFields, such as those
      // copied in by newBuilder.
      public override fun build(): NRSignalStrength = NRSignalStrength(
         nci,
         tac,
         ss_rsrp,
         ss_rsrq,
         ss_sinr,
         pci,
         buildUnknownFields()
      )
   }

   public companion object {
      /**
       * JvmField exposes the adapter to Java as a plain static field. The Message constructor
       * above receives it as its adapter.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<NRSignalStrength> =
          object : ProtoAdapter<NRSignalStrength>(
          FieldEncoding.LENGTH_DELIMITED, 
          NRSignalStrength::class, 
          "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.NRSignalStrength", 
          Syntax.PROTO_3, 
          null, 
          "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
        ) {
         // The sum must match what encode writes byte for byte. A null field adds 0 because
         // encodedSizeWithTag counts nothing for null.
         override fun encodedSize(value: NRSignalStrength): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.nci)
            size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.tac)
            size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.ss_rsrp)
            size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.ss_rsrq)
            size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.ss_sinr)
            size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.pci)
            return size
         }

         override fun encode(writer: ProtoWriter, value: NRSignalStrength) {
            // Fields are written in ascending tag order, skipping nulls, and the raw unknown bytes
            // are appended last.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.nci)
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tac)
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ss_rsrp)
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ss_rsrq)
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ss_sinr)
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pci)
            writer.writeBytes(value.unknownFields)
         }

         override fun encode(writer: ReverseProtoWriter, value: NRSignalStrength) {
            // ReverseProtoWriter fills its buffer from the end, so these calls run in the reverse
            // order of the forward encode to produce the same byte sequence.
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pci)
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ss_sinr)
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ss_rsrq)
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ss_rsrp)
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tac)
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.nci)
         }

         override fun decode(reader: ProtoReader): NRSignalStrength {
            var nci: Long? = null
            var tac: Int? = null
            var ss_rsrp: Int? = null
            var ss_rsrq: Int? = null
            var ss_sinr: Int? = null
            var pci: Int? = null
            // forEachTag reads tags until the message ends and returns whatever readUnknownField
            // captured. If a tag appears twice, the later value overwrites the earlier one.
            val unknownFields = reader.forEachTag(){ tag -> 
            when (tag) {
              1 -> nci = ProtoAdapter.INT64.decode(reader)
              2 -> tac = ProtoAdapter.INT32.decode(reader)
              3 -> ss_rsrp = ProtoAdapter.INT32.decode(reader)
              4 -> ss_rsrq = ProtoAdapter.INT32.decode(reader)
              5 -> ss_sinr = ProtoAdapter.INT32.decode(reader)
              6 -> pci = ProtoAdapter.INT32.decode(reader)
              else -> reader.readUnknownField(tag)
              
            }} 
            return NRSignalStrength(
          nci = nci,
          tac = tac,
          ss_rsrp = ss_rsrp,
          ss_rsrq = ss_rsrq,
          ss_sinr = ss_sinr,
          pci = pci,
          unknownFields = unknownFields
        )
         }

         // Only the unknown bytes are dropped; all six known values pass through unchanged.
         override fun redact(`value`: NRSignalStrength): NRSignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
      }

      /**
       * Fixed at 0 so the serialized form of this class stays compatible while the value is
       * unchanged.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Runs body against a fresh Builder and then builds it, e.g. build { tac = 7 } gives a
       * message with tac=7 and every other field null.
       */
      public inline fun build(body: Builder.() -> Unit): NRSignalStrength = Builder().apply{ body(this) }.build()
   }
}
