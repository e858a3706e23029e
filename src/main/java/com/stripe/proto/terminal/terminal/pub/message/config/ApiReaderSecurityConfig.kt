/*
 * Holds one protobuf message with a single admin menu passcode string marked as redacted, along
 * with any unrecognised wire bytes. Under proto3 OMIT_IDENTITY the empty string is the default, so
 * ADAPTER never writes an empty passcode, and decoding a message without field 1 gives back "".
 * toString always masks the value, and redact blanks it. Builder, copy and newBuilder carry the
 * passcode and unknown bytes between instances.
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

public class ApiReaderSecurityConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    redacted = true,
    jsonName = "adminMenuPasscode",
    schemaIndex = 0,
  )
  public val admin_menu_passcode: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiReaderSecurityConfig, ApiReaderSecurityConfig.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both the passcode and the unknown bytes, so building straight from this builder gives a
   * message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.admin_menu_passcode = admin_menu_passcode
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiReaderSecurityConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (admin_menu_passcode != other.admin_menu_passcode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + admin_menu_passcode.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A fixed mask is printed whatever the value, even when it is empty, so the passcode never
    // shows up in toString output.
    result += """admin_menu_passcode=██"""
    return result.joinToString(prefix = "ApiReaderSecurityConfig{", separator = ", ", postfix = "}")
  }

  public fun copy(admin_menu_passcode: String = this.admin_menu_passcode,
      unknownFields: ByteString = this.unknownFields): ApiReaderSecurityConfig =
      ApiReaderSecurityConfig(admin_menu_passcode, unknownFields)

  public class Builder : Message.Builder<ApiReaderSecurityConfig, Builder>() {
    @JvmField
    public var admin_menu_passcode: String = ""

    public fun admin_menu_passcode(admin_menu_passcode: String): Builder {
      this.admin_menu_passcode = admin_menu_passcode
      return this
    }

    public override fun build(): ApiReaderSecurityConfig =
        ApiReaderSecurityConfig(admin_menu_passcode, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiReaderSecurityConfig> = object :
        ProtoAdapter<ApiReaderSecurityConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        ApiReaderSecurityConfig::class,
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiReaderSecurityConfig",
        Syntax.PROTO_3,
        null,
        "src/proto/com/stripe/terminal/terminal/pub/message/config/reader_security_config.proto"
      ) {
        override fun encodedSize(`value`: ApiReaderSecurityConfig): Int {
          var size = value.unknownFields.size
          // The empty default adds nothing. For example, "1234" adds 6 bytes: a 1-byte tag, a
          // 1-byte length and 4 content bytes.
          if (value.admin_menu_passcode != "") size += STRING.encodedSizeWithTag(1,
              value.admin_menu_passcode)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: ApiReaderSecurityConfig) {
          // This condition must match encodedSize, or the byte count reserved for the message
          // would not equal the bytes written.
          if (value.admin_menu_passcode != "") STRING.encodeWithTag(writer, 1,
              value.admin_menu_passcode)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: ApiReaderSecurityConfig) {
          // Unknown bytes go first because the reverse writer places them after field 1 in the
          // final output.
          writer.writeBytes(value.unknownFields)
          if (value.admin_menu_passcode != "") STRING.encodeWithTag(writer, 1,
              value.admin_menu_passcode)
        }

        override fun decode(reader: ProtoReader): ApiReaderSecurityConfig {
          // Starts at the proto3 default, so a message that omits tag 1 decodes to "" and equals
          // the message that was encoded.
          var admin_menu_passcode: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // If tag 1 appears more than once, the last value read replaces any earlier one.
              1 -> admin_menu_passcode = STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ApiReaderSecurityConfig(admin_menu_passcode, unknownFields)
        }

        // Blanking to "" also means a redacted message encodes no passcode bytes at all.
        override fun redact(`value`: ApiReaderSecurityConfig): ApiReaderSecurityConfig =
            value.copy(admin_menu_passcode = "",
            unknownFields = ByteString.EMPTY)
      }

    private const val serialVersionUID: Long = 0L
  }
}
