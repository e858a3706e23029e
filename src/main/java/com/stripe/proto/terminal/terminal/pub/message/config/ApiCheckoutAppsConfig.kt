/*
 * Holds a proto3 configuration with one optional nested Donations message and converts it to and
 * from the protobuf wire format through Wire. Each message class pairs an immutable value, a
 * mutable Builder and a companion ADAPTER. newBuilder copies values into a Builder, build turns
 * them back into an instance, and the adapter encodes, decodes, sizes and redacts. Unrecognised
 * tags are kept as raw unknownFields bytes, so they survive a decode-then-encode round trip and
 * take part in equality and hashing. The nested payload string is marked redacted, so toString
 * masks it and redact clears it.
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

public class ApiCheckoutAppsConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.ApiCheckoutAppsConfig${'$'}Donations#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val donations: Donations? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiCheckoutAppsConfig, ApiCheckoutAppsConfig.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are carried over as well, so a message rebuilt from this builder re-encodes
   * them unchanged.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.donations = donations
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiCheckoutAppsConfig) return false
    // Unknown fields count toward equality, so two messages with the same donations but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (donations != other.donations) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field, where zero means not yet computed; a message
    // whose hash really comes out as zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (donations?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null donations is left out entirely, which gives "ApiCheckoutAppsConfig{}".
    donations?.let { result += """donations=$it""" }
    return result.joinToString(prefix = "ApiCheckoutAppsConfig{", separator = ", ", postfix = "}")
  }

  /**
   * The defaults keep the current values, including unknown fields, so copy() with no arguments
   * gives an equal message.
   */
  public fun copy(donations: Donations? = this.donations, unknownFields: ByteString =
      this.unknownFields): ApiCheckoutAppsConfig = ApiCheckoutAppsConfig(donations, unknownFields)

  public class Builder : Message.Builder<ApiCheckoutAppsConfig, Builder>() {
    @JvmField
    public var donations: Donations? = null

    public fun donations(donations: Donations?): Builder {
      this.donations = donations
      return this
    }

    // buildUnknownFields gathers whatever was added through addUnknownFields, such as the bytes
    // copied in by newBuilder.
    public override fun build(): ApiCheckoutAppsConfig = ApiCheckoutAppsConfig(
      donations = donations,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiCheckoutAppsConfig> = object :
        ProtoAdapter<ApiCheckoutAppsConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApiCheckoutAppsConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiCheckoutAppsConfig", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/checkout_apps_config.proto"
    ) {
      // Field 1 is counted through Donations.ADAPTER, which counts nothing for a null value. A
      // Donations with enabled true and payload "abc" is 7 bytes, so with its tag byte and
      // one-byte length prefix the field adds 9.
      public override fun encodedSize(`value`: ApiCheckoutAppsConfig): Int {
        var size = value.unknownFields.size
        size += Donations.ADAPTER.encodedSizeWithTag(1, value.donations)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ApiCheckoutAppsConfig) {
        // Known fields are written first and the preserved unknown bytes after them; a null
        // donations writes nothing.
        Donations.ADAPTER.encodeWithTag(writer, 1, value.donations)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode and produce the same byte layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: ApiCheckoutAppsConfig) {
        writer.writeBytes(value.unknownFields)
        Donations.ADAPTER.encodeWithTag(writer, 1, value.donations)
      }

      public override fun decode(reader: ProtoReader): ApiCheckoutAppsConfig {
        var donations: Donations? = null
        // forEachTag reads until the message ends and returns the bytes of every tag routed to
        // readUnknownField; if tag 1 appears more than once, only the last decoded Donations is
        // kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> donations = Donations.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApiCheckoutAppsConfig(
          donations = donations,
          unknownFields = unknownFields
        )
      }

      // Redaction goes into the nested message so that its payload is cleared, and the unknown
      // fields at this level are dropped as well.
      public override fun redact(`value`: ApiCheckoutAppsConfig): ApiCheckoutAppsConfig =
          value.copy(
        donations = value.donations?.let(Donations.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets a caller set Builder fields inside a lambda, as in build { donations = d }, and returns
     * the built message.
     */
    @JvmStatic
    public inline fun build(body: Builder.() -> Unit): ApiCheckoutAppsConfig =
        Builder().apply(body).build()
  }

  /**
   * A nested message with a flag and a string payload; both fields use proto3 defaults (false and
   * empty), which are treated as absent on the wire.
   */
  public class Donations(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    @JvmField
    public val enabled: Boolean = false,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "configurationPayload",
      redacted = true,
      schemaIndex = 1,
    )
    @JvmField
    public val configuration_payload: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Donations, Donations.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.enabled = enabled
      builder.configuration_payload = configuration_payload
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Donations) return false
      if (unknownFields != other.unknownFields) return false
      if (enabled != other.enabled) return false
      if (configuration_payload != other.configuration_payload) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // The hash combines unknown fields, then enabled, then payload, multiplying by 37 before
        // each addition, so the order of these steps changes the result.
        result = result * 37 + enabled.hashCode()
        result = result * 37 + configuration_payload.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """enabled=$enabled"""
      // A fixed mask stands in for the payload whatever its value, so the payload text never
      // appears in toString output.
      result += """configuration_payload=██"""
      return result.joinToString(prefix = "Donations{", separator = ", ", postfix = "}")
    }

    public fun copy(
      enabled: Boolean = this.enabled,
      configuration_payload: String = this.configuration_payload,
      unknownFields: ByteString = this.unknownFields,
    ): Donations = Donations(enabled, configuration_payload, unknownFields)

    public class Builder : Message.Builder<Donations, Builder>() {
      @JvmField
      public var enabled: Boolean = false

      @JvmField
      public var configuration_payload: String = ""

      public fun enabled(enabled: Boolean): Builder {
        this.enabled = enabled
        return this
      }

      public fun configuration_payload(configuration_payload: String): Builder {
        this.configuration_payload = configuration_payload
        return this
      }

      public override fun build(): Donations = Donations(
        enabled = enabled,
        configuration_payload = configuration_payload,
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Donations> = object : ProtoAdapter<Donations>(
        FieldEncoding.LENGTH_DELIMITED, 
        Donations::class, 
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiCheckoutAppsConfig.Donations", 
        Syntax.PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/terminal/pub/message/config/checkout_apps_config.proto"
      ) {
        public override fun encodedSize(`value`: Donations): Int {
          var size = value.unknownFields.size
          // Default values are skipped to match OMIT_IDENTITY. False and "" add nothing, so a
          // default Donations with no unknown fields sizes to 0, while enabled true adds 2 bytes:
          // one tag byte and one value byte.
          if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
          if (value.configuration_payload != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(2, value.configuration_payload)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: Donations) {
          // The same default checks as encodedSize keep the written bytes in step with the
          // computed size; field 1 is written before field 2.
          if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
          if (value.configuration_payload != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.configuration_payload)
          writer.writeBytes(value.unknownFields)
        }

        // This runs in the reverse of the forward encode (unknown fields, then field 2, then field
        // 1), which yields the same forward layout.
        public override fun encode(writer: ReverseProtoWriter, `value`: Donations) {
          writer.writeBytes(value.unknownFields)
          if (value.configuration_payload != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.configuration_payload)
          if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        }

        public override fun decode(reader: ProtoReader): Donations {
          // Starting from the proto3 defaults means a missing field decodes to false or "", the
          // same as a field sent with its default value.
          var enabled: Boolean = false
          var configuration_payload: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> enabled = ProtoAdapter.BOOL.decode(reader)
              2 -> configuration_payload = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Donations(
            enabled = enabled,
            configuration_payload = configuration_payload,
            unknownFields = unknownFields
          )
        }

        // The redacted payload is cleared to its default value.
        public override fun redact(`value`: Donations): Donations = value.copy(
          configuration_payload = "",
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      @JvmStatic
      public inline fun build(body: Builder.() -> Unit): Donations = Builder().apply(body).build()
    }
  }
}
