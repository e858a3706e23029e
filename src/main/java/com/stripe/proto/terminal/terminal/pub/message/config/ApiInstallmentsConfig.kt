/*
 * Holds one protobuf message whose only field is a map from string keys to
 * LocalizedInstallmentsConfig values, along with any unrecognised wire bytes. Callers create it
 * directly, through copy(), or by filling a Builder and calling build(). ADAPTER turns the message
 * into protobuf bytes and back. It writes the map as tag-1 entries, merges entries while decoding,
 * and passes the unknown bytes through so they survive a decode and re-encode cycle. The unknown
 * bytes take part in equals, hashCode, encoding and redaction, but toString leaves them out.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class ApiInstallmentsConfig(
  localized_installments_config: Map<String, LocalizedInstallmentsConfig> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiInstallmentsConfig, ApiInstallmentsConfig.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.LocalizedInstallmentsConfig#ADAPTER",
    jsonName = "localizedInstallmentsConfig",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    tag = 1,
  )
  /**
   * Stored through immutableCopyOf rather than as the passed map, so the message does not hold the
   * caller's own map object.
   */
  public val localized_installments_config: Map<String,
      LocalizedInstallmentsConfig> = immutableCopyOf("localized_installments_config",
      localized_installments_config)

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder gets the same read-only map, and its setter replaces the whole map, so editing a
    // builder never changes this message.
    builder.localized_installments_config = localized_installments_config
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiInstallmentsConfig) return false
    // Unknown fields count toward equality, so two messages with equal maps but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (localized_installments_config != other.localized_installments_config) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class's hashCode field, and 0 means "not computed yet". It is
    // computed as unknownFields.hashCode() * 37 + map.hashCode(). A hash that truly works out to 0
    // is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + localized_installments_config.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so a message with no entries prints as "ApiInstallmentsConfig{}".
    if (localized_installments_config.isNotEmpty())
      result += """localized_installments_config=$localized_installments_config"""
    return result.joinToString(prefix = "ApiInstallmentsConfig{", separator = ", ", postfix = "}")
  }

  public fun copy(localized_installments_config: Map<String,
      LocalizedInstallmentsConfig> = this.localized_installments_config,
      unknownFields: ByteString = this.unknownFields): ApiInstallmentsConfig =
      ApiInstallmentsConfig(localized_installments_config, unknownFields)

  public class Builder : Message.Builder<ApiInstallmentsConfig, Builder>() {
    @JvmField
    public var localized_installments_config: Map<String,
        LocalizedInstallmentsConfig> = emptyMap()

    public fun localized_installments_config(localized_installments_config: Map<String,
        LocalizedInstallmentsConfig>): Builder {
      this.localized_installments_config = localized_installments_config
      return this
    }

    override fun build(): ApiInstallmentsConfig =
        ApiInstallmentsConfig(localized_installments_config, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiInstallmentsConfig> = object :
        ProtoAdapter<ApiInstallmentsConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        ApiInstallmentsConfig::class,
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiInstallmentsConfig",
        Syntax.PROTO_3,
        null,
        "src/proto/com/stripe/terminal/terminal/pub/message/config/installments_config.proto"
      ) {
        // Created on first use, this adapter writes each map entry as its own tag-1 record holding
        // a STRING key and a LocalizedInstallmentsConfig value.
        private val localized_installments_configAdapter: ProtoAdapter<Map<String,
            LocalizedInstallmentsConfig>> by lazy { newMapAdapter(STRING,
            LocalizedInstallmentsConfig.ADAPTER) }

        // The size is the raw unknown bytes plus the size of every tag-1 entry record, so an empty
        // map with no unknown fields gives 0.
        override fun encodedSize(`value`: ApiInstallmentsConfig): Int = value.unknownFields.size +
            localized_installments_configAdapter.encodedSizeWithTag(1,
                value.localized_installments_config)

        override fun encode(writer: ProtoWriter, `value`: ApiInstallmentsConfig) {
          localized_installments_configAdapter.encodeWithTag(writer, 1,
              value.localized_installments_config)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills from the back, so unknown bytes are written first here to land
        // after field 1, which matches the order of the forward encode above.
        override fun encode(writer: ReverseProtoWriter, `value`: ApiInstallmentsConfig) {
          writer.writeBytes(value.unknownFields)
          localized_installments_configAdapter.encodeWithTag(writer, 1,
              value.localized_installments_config)
        }

        override fun decode(reader: ProtoReader): ApiInstallmentsConfig {
          var localized_installments_config: MutableMap<String, LocalizedInstallmentsConfig> =
              mutableMapOf()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Each tag-1 record decodes to an entry, and putAll merges it, so if a key repeats,
              // the later record's value wins.
              1 -> localized_installments_config.putAll(localized_installments_configAdapter.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return ApiInstallmentsConfig(
            localized_installments_config = localized_installments_config,
            unknownFields = unknownFields
          )
        }

        // Redaction keeps every key, redacts each value through its own adapter, and drops all
        // unknown bytes.
        override fun redact(`value`: ApiInstallmentsConfig): ApiInstallmentsConfig =
            value.copy(localized_installments_config =
            value.localized_installments_config.redactElements(LocalizedInstallmentsConfig.ADAPTER),
            unknownFields = ByteString.EMPTY)
      }

    private const val serialVersionUID: Long = 0L
  }
}
