/*
 * Holds the result of one update-reader request as an immutable proto3 message: optional reader
 * feature flags, an optional LPM config and a status. The companion ADAPTER turns it into wire
 * bytes and back, and the Builder, newBuilder and copy let callers derive changed instances.
 * Fields still at their default (null, or status UNKNOWN) are never written, so they cost no
 * bytes. Tags the decoder does not recognise are kept in unknownFields and written out again
 * unchanged.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.cots.aidlservice.TtpUpdateReaderStatus.UNKNOWN
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.proto.terminal.terminal.pub.message.config.LpmConfigPb
import kotlin.jvm.JvmField
import okio.ByteString

class TtpUpdateReaderResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.config.ReaderFeatureFlags#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val readerFeatureFlags: ReaderFeatureFlags? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.LpmConfigPb#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val lpmConfig: LpmConfigPb? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateReaderStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  @JvmField
  val status: TtpUpdateReaderStatus = TtpUpdateReaderStatus.UNKNOWN,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpUpdateReaderResponse, TtpUpdateReaderResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The new builder receives every field plus the unknown bytes, so calling build() on it
   * unchanged yields a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.readerFeatureFlags = readerFeatureFlags
    builder.lpmConfig = lpmConfig
    builder.status = status
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes count toward equality, so two messages with the same known fields but different
   * unrecognised data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUpdateReaderResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (readerFeatureFlags != other.readerFeatureFlags) return false
    if (lpmConfig != other.lpmConfig) return false
    if (status != other.status) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A message
   * whose real hash is 0 is therefore recomputed on every call. Each field is folded in with
   * multiplier 37, and a null field contributes 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (readerFeatureFlags?.hashCode() ?: 0)
      result = result * 37 + (lpmConfig?.hashCode() ?: 0)
      result = result * 37 + status.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out of the text, but status is always printed, even when it is UNKNOWN.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (readerFeatureFlags != null) result += """readerFeatureFlags=$readerFeatureFlags"""
    if (lpmConfig != null) result += """lpmConfig=$lpmConfig"""
    result += """status=$status"""
    return result.joinToString(prefix = "TtpUpdateReaderResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    readerFeatureFlags: ReaderFeatureFlags? = this.readerFeatureFlags,
    lpmConfig: LpmConfigPb? = this.lpmConfig,
    status: TtpUpdateReaderStatus = this.status,
    unknownFields: ByteString = this.unknownFields
  ): TtpUpdateReaderResponse = TtpUpdateReaderResponse(readerFeatureFlags, lpmConfig, status,
      unknownFields)

  /**
   * A mutable counterpart of the message that starts at the same defaults: null fields and status
   * UNKNOWN.
   */
  class Builder : Message.Builder<TtpUpdateReaderResponse, Builder>() {
    @JvmField
    var readerFeatureFlags: ReaderFeatureFlags? = null

    @JvmField
    var lpmConfig: LpmConfigPb? = null

    @JvmField
    var status: TtpUpdateReaderStatus = UNKNOWN

    fun readerFeatureFlags(readerFeatureFlags: ReaderFeatureFlags?): Builder = apply {
      this.readerFeatureFlags = readerFeatureFlags
    }

    fun lpmConfig(lpmConfig: LpmConfigPb?): Builder = apply {
      this.lpmConfig = lpmConfig
    }

    fun status(status: TtpUpdateReaderStatus): Builder = apply {
      this.status = status
    }

    override fun build(): TtpUpdateReaderResponse = TtpUpdateReaderResponse(readerFeatureFlags,
        lpmConfig, status, buildUnknownFields())
  }

  companion object {
    /**
     * The single codec for this message. The size, encode and decode methods below must agree on
     * which fields are written and under which tags.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateReaderResponse> = object : ProtoAdapter<TtpUpdateReaderResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpUpdateReaderResponse::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateReaderResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
    ) {
      // This must match exactly what encode writes. For example, a message with only status
      // SUCCESS set is 2 bytes: one tag byte for field 3 plus one varint byte. It adds nothing for
      // null fields or for UNKNOWN, the proto3 identity value.
      override fun encodedSize(value: TtpUpdateReaderResponse): Int {
        var size = value.unknownFields.size
        if (value.readerFeatureFlags != null) size += ReaderFeatureFlags.ADAPTER.encodedSizeWithTag(1, value.readerFeatureFlags)
        if (value.lpmConfig != null) size += LpmConfigPb.ADAPTER.encodedSizeWithTag(2, value.lpmConfig)
        if (value.status != UNKNOWN) size += TtpUpdateReaderStatus.ADAPTER.encodedSizeWithTag(3, value.status)
        return size
      }

      // The forward writer emits known fields in ascending tag order, then appends the preserved
      // unknown bytes.
      override fun encode(writer: ProtoWriter, value: TtpUpdateReaderResponse) {
        if (value.readerFeatureFlags != null) ReaderFeatureFlags.ADAPTER.encodeWithTag(writer, 1, value.readerFeatureFlags)
        if (value.lpmConfig != null) LpmConfigPb.ADAPTER.encodeWithTag(writer, 2, value.lpmConfig)
        if (value.status != UNKNOWN) TtpUpdateReaderStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // and produce the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TtpUpdateReaderResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.status != UNKNOWN) TtpUpdateReaderStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        if (value.lpmConfig != null) LpmConfigPb.ADAPTER.encodeWithTag(writer, 2, value.lpmConfig)
        if (value.readerFeatureFlags != null) ReaderFeatureFlags.ADAPTER.encodeWithTag(writer, 1, value.readerFeatureFlags)
      }

      // Each field starts at its default and is overwritten by every occurrence of its tag, so
      // when a tag repeats, the last value read wins.
      override fun decode(reader: ProtoReader): TtpUpdateReaderResponse {
        var readerFeatureFlags: ReaderFeatureFlags? = null
        var lpmConfig: LpmConfigPb? = null
        var status: TtpUpdateReaderStatus = UNKNOWN
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> readerFeatureFlags = ReaderFeatureFlags.ADAPTER.decode(reader)
            2 -> lpmConfig = LpmConfigPb.ADAPTER.decode(reader)
            // A status number this enum does not define, such as 9, is not dropped. It is recorded
            // as an unknown varint under tag 3 so that re-encoding keeps it, while status stays at
            // its previous value.
            3 -> try {
              status = TtpUpdateReaderStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUpdateReaderResponse(
          readerFeatureFlags = readerFeatureFlags,
          lpmConfig = lpmConfig,
          status = status,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters, and unknown bytes are discarded.
      // Status passes through unchanged.
      override fun redact(value: TtpUpdateReaderResponse): TtpUpdateReaderResponse = value.copy(
        readerFeatureFlags = value.readerFeatureFlags?.let(ReaderFeatureFlags.ADAPTER::redact),
        lpmConfig = value.lpmConfig?.let(LpmConfigPb.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers configure a Builder inside a lambda and receive the built message in one
     * expression.
     */
    fun build(body: Builder.() -> Unit): TtpUpdateReaderResponse = Builder().apply(body).build()
  }
}
