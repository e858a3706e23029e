/*
 * Holds a proto3 configuration with a single boolean flag and converts it to and from the protobuf
 * wire format through Wire, using the same value, Builder and ADAPTER arrangement. A false flag is
 * treated as absent, so a default instance with no unknown fields encodes to zero bytes.
 * Unrecognised tags are kept as unknownFields so they can be written back out. The flag is not
 * marked redacted, so redaction only drops unknown fields.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class ApiDisplayReaderLabelConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val enabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiDisplayReaderLabelConfig, ApiDisplayReaderLabelConfig.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Unknown fields are copied as well, so a rebuilt message keeps them.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.enabled = enabled
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiDisplayReaderLabelConfig) return false
    // Unknown fields are part of equality, so equal flags alone do not make two instances equal.
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached hash uses zero to mean not yet computed; the value is stored back so later calls
    // skip the work.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The flag is printed even when false, as in "ApiDisplayReaderLabelConfig{enabled=false}".
    result += """enabled=$enabled"""
    return result.joinToString(prefix = "ApiDisplayReaderLabelConfig{", separator = ", ",
        postfix = "}")
  }

  public fun copy(enabled: Boolean = this.enabled, unknownFields: ByteString = this.unknownFields):
      ApiDisplayReaderLabelConfig = ApiDisplayReaderLabelConfig(enabled, unknownFields)

  public class Builder : Message.Builder<ApiDisplayReaderLabelConfig, Builder>() {
    @JvmField
    public var enabled: Boolean = false

    public fun enabled(enabled: Boolean): Builder {
      this.enabled = enabled
      return this
    }

    public override fun build(): ApiDisplayReaderLabelConfig = ApiDisplayReaderLabelConfig(
      enabled = enabled,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiDisplayReaderLabelConfig> = object :
        ProtoAdapter<ApiDisplayReaderLabelConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApiDisplayReaderLabelConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiDisplayReaderLabelConfig", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/display_reader_label_config.proto"
    ) {
      public override fun encodedSize(`value`: ApiDisplayReaderLabelConfig): Int {
        var size = value.unknownFields.size
        // True adds 2 bytes, one tag byte for field 1 and one value byte, while false adds
        // nothing.
        if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ApiDisplayReaderLabelConfig) {
        // The default check here matches encodedSize, so the written bytes and the computed size
        // agree.
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: ApiDisplayReaderLabelConfig) {
        // The reverse writer builds from the end, so unknown fields go in first in order to land
        // after the flag.
        writer.writeBytes(value.unknownFields)
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
      }

      public override fun decode(reader: ProtoReader): ApiDisplayReaderLabelConfig {
        var enabled: Boolean = false
        // A missing tag leaves enabled false, and a repeated tag 1 keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> enabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApiDisplayReaderLabelConfig(
          enabled = enabled,
          unknownFields = unknownFields
        )
      }

      // The flag is kept as it is; only the unknown fields are cleared.
      public override fun redact(`value`: ApiDisplayReaderLabelConfig): ApiDisplayReaderLabelConfig =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets a caller set the flag in a lambda, as in build { enabled = true }, and returns the
     * built message.
     */
    @JvmStatic
    public inline fun build(body: Builder.() -> Unit): ApiDisplayReaderLabelConfig =
        Builder().apply(body).build()
  }
}
