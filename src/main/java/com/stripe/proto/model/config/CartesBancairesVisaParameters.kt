/*
 * Holds nine proto3 string settings as an immutable Wire message, with defaults of empty strings,
 * and converts it to and from protobuf bytes. Values come in through the constructor, the Builder,
 * copy or ADAPTER.decode, and leave through the two ADAPTER.encode overloads. An empty string is
 * never written and is restored as the default when a tag is missing, so an empty value and an
 * absent field look the same once decoded. Tags outside 1 to 9 are kept as raw unknownFields bytes
 * and written back on encode. The hash code is cached in the inherited hashCode property after its
 * first computation.
 */
package com.stripe.proto.model.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor parameter maps to one tag, 1 to 9 in declaration order, and each is a STRING
 * with OMIT_IDENTITY, meaning the empty string is the identity value that is skipped on the wire;
 * unknownFields holds the bytes of any tags the decoder did not recognise and is passed to Message
 * together with ADAPTER.
 */
public class CartesBancairesVisaParameters(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessCvmRequiredLimit",
    schemaIndex = 0,
  )
  public val contactless_cvm_required_limit: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessFloorLimit",
    schemaIndex = 1,
  )
  public val contactless_floor_limit: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessTransactionLimitNoOnDeviceCvm",
    schemaIndex = 2,
  )
  public val contactless_transaction_limit_no_on_device_cvm: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacDefault",
    schemaIndex = 3,
  )
  public val tac_default: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacDenial",
    schemaIndex = 4,
  )
  public val tac_denial: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacOnline",
    schemaIndex = 5,
  )
  public val tac_online: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalApplicationVersionNumber",
    schemaIndex = 6,
  )
  public val terminal_application_version_number: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalTransactionQualifiers",
    schemaIndex = 7,
  )
  public val terminal_transaction_qualifiers: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalType",
    schemaIndex = 8,
  )
  public val terminal_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CartesBancairesVisaParameters, CartesBancairesVisaParameters.Builder>(ADAPTER,
    unknownFields) {
  // Copies all nine fields and the unknown bytes into a fresh Builder, so calling build() on the
  // result without changes yields a message equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.contactless_cvm_required_limit = contactless_cvm_required_limit
    builder.contactless_floor_limit = contactless_floor_limit
    builder.contactless_transaction_limit_no_on_device_cvm =
        contactless_transaction_limit_no_on_device_cvm
    builder.tac_default = tac_default
    builder.tac_denial = tac_denial
    builder.tac_online = tac_online
    builder.terminal_application_version_number = terminal_application_version_number
    builder.terminal_transaction_qualifiers = terminal_transaction_qualifiers
    builder.terminal_type = terminal_type
    // Without this step a newBuilder().build() round trip would silently drop fields this class
    // does not declare.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Two messages are equal only when their unknownFields bytes and all nine strings match, so
  // messages decoded from inputs that differ only in unrecognised tags compare as unequal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CartesBancairesVisaParameters) return false
    // The unknown bytes are compared first, so a mismatch there returns false before any string is
    // compared.
    if (unknownFields != other.unknownFields) return false
    if (contactless_cvm_required_limit != other.contactless_cvm_required_limit) return false
    if (contactless_floor_limit != other.contactless_floor_limit) return false
    if (contactless_transaction_limit_no_on_device_cvm !=
        other.contactless_transaction_limit_no_on_device_cvm) return false
    if (tac_default != other.tac_default) return false
    if (tac_denial != other.tac_denial) return false
    if (tac_online != other.tac_online) return false
    if (terminal_application_version_number != other.terminal_application_version_number) return false
    if (terminal_transaction_qualifiers != other.terminal_transaction_qualifiers) return false
    if (terminal_type != other.terminal_type) return false
    return true
  }

  // Uses the inherited hashCode property as a cache where 0 means not yet computed; a computed
  // result that happens to be 0 is therefore computed again on every call.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash in declaration order, wrapping
      // on Int overflow; for example a running value of 1 and a field hash of 2 give 1 * 37 + 2 =
      // 39, so swapping two field values usually changes the result.
      result = result * 37 + contactless_cvm_required_limit.hashCode()
      result = result * 37 + contactless_floor_limit.hashCode()
      result = result * 37 + contactless_transaction_limit_no_on_device_cvm.hashCode()
      result = result * 37 + tac_default.hashCode()
      result = result * 37 + tac_denial.hashCode()
      result = result * 37 + tac_online.hashCode()
      result = result * 37 + terminal_application_version_number.hashCode()
      result = result * 37 + terminal_transaction_qualifiers.hashCode()
      result = result * 37 + terminal_type.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists the nine fields as name=value pairs in tag order, passing each value through sanitize,
  // and wraps them as CartesBancairesVisaParameters{...}; unknownFields is not included in the
  // text.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """contactless_cvm_required_limit=${sanitize(contactless_cvm_required_limit)}"""
    result += """contactless_floor_limit=${sanitize(contactless_floor_limit)}"""
    result +=
        """contactless_transaction_limit_no_on_device_cvm=${sanitize(contactless_transaction_limit_no_on_device_cvm)}"""
    result += """tac_default=${sanitize(tac_default)}"""
    result += """tac_denial=${sanitize(tac_denial)}"""
    result += """tac_online=${sanitize(tac_online)}"""
    result +=
        """terminal_application_version_number=${sanitize(terminal_application_version_number)}"""
    result +=
        """terminal_transaction_qualifiers=${sanitize(terminal_transaction_qualifiers)}"""
    result += """terminal_type=${sanitize(terminal_type)}"""
    return result.joinToString(separator = ", ", prefix =
        "CartesBancairesVisaParameters{", postfix = "}")
  }

  // Any argument left out keeps this instance's current value, including unknownFields, so
  // copy(tac_online = x) changes only that field; redact relies on this to clear just the unknown
  // bytes.
  public fun copy(
    contactless_cvm_required_limit: String = this.contactless_cvm_required_limit,
    contactless_floor_limit: String = this.contactless_floor_limit,
    contactless_transaction_limit_no_on_device_cvm: String =
        this.contactless_transaction_limit_no_on_device_cvm,
    tac_default: String = this.tac_default,
    tac_denial: String = this.tac_denial,
    tac_online: String = this.tac_online,
    terminal_application_version_number: String = this.terminal_application_version_number,
    terminal_transaction_qualifiers: String = this.terminal_transaction_qualifiers,
    terminal_type: String = this.terminal_type,
    unknownFields: ByteString = this.unknownFields,
  ): CartesBancairesVisaParameters =
      CartesBancairesVisaParameters(contactless_cvm_required_limit, contactless_floor_limit,
      contactless_transaction_limit_no_on_device_cvm, tac_default, tac_denial, tac_online,
      terminal_application_version_number, terminal_transaction_qualifiers, terminal_type,
      unknownFields)

  // A mutable counterpart of the message whose fields start as empty strings, matching the
  // constructor defaults; fields can be set directly or through the chaining setters, and build()
  // reads whatever values they hold at that moment.
  public class Builder : Message.Builder<CartesBancairesVisaParameters, Builder>() {
    @JvmField
    public var contactless_cvm_required_limit: String = ""

    @JvmField
    public var contactless_floor_limit: String = ""

    @JvmField
    public var contactless_transaction_limit_no_on_device_cvm: String = ""

    @JvmField
    public var tac_default: String = ""

    @JvmField
    public var tac_denial: String = ""

    @JvmField
    public var tac_online: String = ""

    @JvmField
    public var terminal_application_version_number: String = ""

    @JvmField
    public var terminal_transaction_qualifiers: String = ""

    @JvmField
    public var terminal_type: String = ""

    // Each setter assigns one field and returns this same Builder so calls can be chained; no
    // value is checked or trimmed.
    public fun contactless_cvm_required_limit(contactless_cvm_required_limit: String): Builder {
      this.contactless_cvm_required_limit = contactless_cvm_required_limit
      return this
    }

    public fun contactless_floor_limit(contactless_floor_limit: String): Builder {
      this.contactless_floor_limit = contactless_floor_limit
      return this
    }

    public fun contactless_transaction_limit_no_on_device_cvm(contactless_transaction_limit_no_on_device_cvm: String): Builder {
      this.contactless_transaction_limit_no_on_device_cvm =
          contactless_transaction_limit_no_on_device_cvm
      return this
    }

    public fun tac_default(tac_default: String): Builder {
      this.tac_default = tac_default
      return this
    }

    public fun tac_denial(tac_denial: String): Builder {
      this.tac_denial = tac_denial
      return this
    }

    public fun tac_online(tac_online: String): Builder {
      this.tac_online = tac_online
      return this
    }

    public fun terminal_application_version_number(terminal_application_version_number: String): Builder {
      this.terminal_application_version_number = terminal_application_version_number
      return this
    }

    public fun terminal_transaction_qualifiers(terminal_transaction_qualifiers: String): Builder {
      this.terminal_transaction_qualifiers = terminal_transaction_qualifiers
      return this
    }

    public fun terminal_type(terminal_type: String): Builder {
      this.terminal_type = terminal_type
      return this
    }

    // Creates a new immutable message from the current field values plus the unknown bytes
    // gathered through addUnknownFields; the Builder stays usable afterwards.
    public override fun build(): CartesBancairesVisaParameters =
        CartesBancairesVisaParameters(contactless_cvm_required_limit, contactless_floor_limit,
        contactless_transaction_limit_no_on_device_cvm, tac_default, tac_denial, tac_online,
        terminal_application_version_number, terminal_transaction_qualifiers, terminal_type,
        buildUnknownFields())
  }

  public companion object {
    /**
     * The single adapter used for sizing, encoding, decoding and redacting this message; it is
     * length-delimited when nested, uses proto3 rules, and carries the type URL and the source
     * .proto path as metadata.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<CartesBancairesVisaParameters> = object :
        ProtoAdapter<CartesBancairesVisaParameters>(
      FieldEncoding.LENGTH_DELIMITED, 
      CartesBancairesVisaParameters::class, 
      "type.googleapis.com/com.stripe.proto.model.config.CartesBancairesVisaParameters", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/vector_config.proto"
    ) {
      // Adds the raw unknown-field byte count to the size of every non-empty field, where each
      // field costs a key, a length prefix and the UTF-8 bytes; for example a three-character
      // ASCII value at tag 1 takes 1 + 1 + 3 = 5 bytes, since keys for tags 1 to 9 fit in one byte
      // and lengths under 128 need one byte.
      public override fun encodedSize(`value`: CartesBancairesVisaParameters): Int {
        var size = value.unknownFields.size
        // These empty checks must match the ones in both encode overloads; if they differed, the
        // computed size would not equal the number of bytes actually written.
        if (value.contactless_cvm_required_limit != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.contactless_cvm_required_limit)
        }
        if (value.contactless_floor_limit != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.contactless_floor_limit)
        }
        if (value.contactless_transaction_limit_no_on_device_cvm != "") {
          size +=
              ProtoAdapter.STRING.encodedSizeWithTag(3,
              value.contactless_transaction_limit_no_on_device_cvm)
        }
        if (value.tac_default != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.tac_default)
        }
        if (value.tac_denial != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.tac_denial)
        }
        if (value.tac_online != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.tac_online)
        }
        if (value.terminal_application_version_number != "") {
          size +=
              ProtoAdapter.STRING.encodedSizeWithTag(7, value.terminal_application_version_number)
        }
        if (value.terminal_transaction_qualifiers != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.terminal_transaction_qualifiers)
        }
        if (value.terminal_type != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.terminal_type)
        }
        return size
      }

      // Writes the non-empty fields in ascending tag order from 1 to 9 and then appends the
      // unknown bytes unchanged, so unrecognised data always ends up after the known fields.
      public override fun encode(writer: ProtoWriter, `value`: CartesBancairesVisaParameters):
          Unit {
        if (value.contactless_cvm_required_limit != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.contactless_cvm_required_limit)
        }
        if (value.contactless_floor_limit != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
        }
        if (value.contactless_transaction_limit_no_on_device_cvm != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3,
              value.contactless_transaction_limit_no_on_device_cvm)
        }
        if (value.tac_default != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tac_default)
        }
        if (value.tac_denial != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tac_denial)
        }
        if (value.tac_online != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tac_online)
        }
        if (value.terminal_application_version_number != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.terminal_application_version_number)
        }
        if (value.terminal_transaction_qualifiers != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.terminal_transaction_qualifiers)
        }
        if (value.terminal_type != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 9, value.terminal_type)
        }
        // Appended unconditionally; an empty ByteString adds no bytes.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds the output from the end backwards, so the steps run in the
      // reverse of the forward overload, with unknown bytes first and then tag 9 down to tag 1,
      // which produces the same final byte layout.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: CartesBancairesVisaParameters): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.terminal_type != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 9, value.terminal_type)
        }
        if (value.terminal_transaction_qualifiers != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.terminal_transaction_qualifiers)
        }
        if (value.terminal_application_version_number != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.terminal_application_version_number)
        }
        if (value.tac_online != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tac_online)
        }
        if (value.tac_denial != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tac_denial)
        }
        if (value.tac_default != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tac_default)
        }
        if (value.contactless_transaction_limit_no_on_device_cvm != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3,
              value.contactless_transaction_limit_no_on_device_cvm)
        }
        if (value.contactless_floor_limit != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
        }
        if (value.contactless_cvm_required_limit != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.contactless_cvm_required_limit)
        }
      }

      // Starts every field at the empty default and fills in only the tags present in the input,
      // so a zero-length input decodes to an all-empty message.
      public override fun decode(reader: ProtoReader): CartesBancairesVisaParameters {
        var contactless_cvm_required_limit: String = ""
        var contactless_floor_limit: String = ""
        var contactless_transaction_limit_no_on_device_cvm: String = ""
        var tac_default: String = ""
        var tac_denial: String = ""
        var tac_online: String = ""
        var terminal_application_version_number: String = ""
        var terminal_transaction_qualifiers: String = ""
        var terminal_type: String = ""
        // forEachTag calls the block once per field in wire order and returns the collected
        // unknown bytes; when a tag appears more than once, the later value overwrites the earlier
        // one, and any tag other than 1 to 9 is routed to readUnknownField so it is kept rather
        // than lost.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> contactless_cvm_required_limit = ProtoAdapter.STRING.decode(reader)
            2 -> contactless_floor_limit = ProtoAdapter.STRING.decode(reader)
            3 -> contactless_transaction_limit_no_on_device_cvm =
                ProtoAdapter.STRING.decode(reader)
            4 -> tac_default = ProtoAdapter.STRING.decode(reader)
            5 -> tac_denial = ProtoAdapter.STRING.decode(reader)
            6 -> tac_online = ProtoAdapter.STRING.decode(reader)
            7 -> terminal_application_version_number = ProtoAdapter.STRING.decode(reader)
            8 -> terminal_transaction_qualifiers = ProtoAdapter.STRING.decode(reader)
            9 -> terminal_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The locals are passed positionally in the same order as the constructor parameters, so
        // reordering either side would assign values to the wrong fields.
        return CartesBancairesVisaParameters(contactless_cvm_required_limit,
            contactless_floor_limit, contactless_transaction_limit_no_on_device_cvm, tac_default,
            tac_denial, tac_online, terminal_application_version_number,
            terminal_transaction_qualifiers, terminal_type, unknownFields)
      }

      // Keeps all nine string values as they are, because none is marked for redaction, and only
      // replaces unknownFields with an empty ByteString.
      public override fun redact(`value`: CartesBancairesVisaParameters):
          CartesBancairesVisaParameters = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Creates a Builder, runs the caller's block on it as the receiver, and builds the result, for
     * example build { tac_online = x }; the JvmSynthetic annotation keeps this helper out of the
     * Java-visible API.
     */
    @JvmSynthetic
    public inline fun build(body: @kotlin.ExtensionFunctionType Builder.() -> Unit):
        CartesBancairesVisaParameters = Builder().apply(body).build()
  }
}
