/*
 * Holds fourteen string settings as an immutable proto3 message and converts them to and from the
 * protobuf wire format through the ADAPTER in the companion object. Values come in through the
 * constructor, copy, the Builder or ADAPTER.decode, and every path ends in the primary
 * constructor. That constructor also keeps the raw bytes of any tags the decoder does not
 * recognise in unknownFields, and encoding writes them back unchanged. Encoding skips every field
 * equal to the empty string, so after a round trip an empty string and an absent field look the
 * same. equals and hashCode cover the fourteen fields plus unknownFields, and hashCode caches its
 * result, which works because every property is a val and never changes.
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
 * Every parameter defaults to the empty string and unknownFields defaults to ByteString.EMPTY. So
 * CartesBancairesMastercardParameters() equals what ADAPTER.decode returns for zero input bytes,
 * and it encodes back to zero bytes. The parameters are plain arguments, not properties, and each
 * one is copied into the matching annotated val below.
 */
class CartesBancairesMastercardParameters(
  contactless_cvm_required_limit: String = "",
  contactless_floor_limit: String = "",
  contactless_transaction_limit_no_on_device_cvm: String = "",
  tac_default: String = "",
  tac_denial: String = "",
  tac_online: String = "",
  terminal_application_version_number: String = "",
  terminal_type: String = "",
  cvm_capability_required: String = "",
  cvm_capability_not_required: String = "",
  kernel_configuration: String = "",
  terminal_capabilities: String = "",
  terminal_risk_management_data: String = "",
  contactless_transaction_limit_on_device_cvm: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CartesBancairesMastercardParameters, CartesBancairesMastercardParameters.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is this field's identity on the wire, and decode maps tags to fields by number alone, so
   * it must not change or be reused. schemaIndex counts from 0 in declaration order, one less than
   * the tag throughout this class, and jsonName is the camelCase key used for JSON. OMIT_IDENTITY
   * means the proto3 default, the empty string, is left out when writing.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessCvmRequiredLimit",
    schemaIndex = 0
  )
  @JvmField
  public val contactless_cvm_required_limit: String = contactless_cvm_required_limit

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessFloorLimit",
    schemaIndex = 1
  )
  @JvmField
  public val contactless_floor_limit: String = contactless_floor_limit

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessTransactionLimitNoOnDeviceCvm",
    schemaIndex = 2
  )
  /**
   * Tag 3. The on-device counterpart is tag 14, declared last. Tag order, not name grouping,
   * decides where each field appears in encode, encodedSize and decode's when.
   */
  @JvmField
  public val contactless_transaction_limit_no_on_device_cvm: String =
      contactless_transaction_limit_no_on_device_cvm

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacDefault",
    schemaIndex = 3
  )
  @JvmField
  public val tac_default: String = tac_default

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacDenial",
    schemaIndex = 4
  )
  @JvmField
  public val tac_denial: String = tac_denial

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacOnline",
    schemaIndex = 5
  )
  @JvmField
  public val tac_online: String = tac_online

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalApplicationVersionNumber",
    schemaIndex = 6
  )
  @JvmField
  public val terminal_application_version_number: String = terminal_application_version_number

  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalType",
    schemaIndex = 7
  )
  @JvmField
  public val terminal_type: String = terminal_type

  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cvmCapabilityRequired",
    schemaIndex = 8
  )
  @JvmField
  public val cvm_capability_required: String = cvm_capability_required

  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cvmCapabilityNotRequired",
    schemaIndex = 9
  )
  @JvmField
  public val cvm_capability_not_required: String = cvm_capability_not_required

  @WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "kernelConfiguration",
    schemaIndex = 10
  )
  @JvmField
  public val kernel_configuration: String = kernel_configuration

  @WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalCapabilities",
    schemaIndex = 11
  )
  @JvmField
  public val terminal_capabilities: String = terminal_capabilities

  @WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalRiskManagementData",
    schemaIndex = 12
  )
  @JvmField
  public val terminal_risk_management_data: String = terminal_risk_management_data

  @WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessTransactionLimitOnDeviceCvm",
    schemaIndex = 13
  )
  @JvmField
  public val contactless_transaction_limit_on_device_cvm: String =
      contactless_transaction_limit_on_device_cvm

  /**
   * Copies every field into a fresh Builder so a caller can change a few values and build a new
   * instance while this one stays untouched.
   */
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
    builder.terminal_type = terminal_type
    builder.cvm_capability_required = cvm_capability_required
    builder.cvm_capability_not_required = cvm_capability_not_required
    builder.kernel_configuration = kernel_configuration
    builder.terminal_capabilities = terminal_capabilities
    builder.terminal_risk_management_data = terminal_risk_management_data
    builder.contactless_transaction_limit_on_device_cvm =
        contactless_transaction_limit_on_device_cvm
    // Carries the unknown bytes over, so build() on an unchanged builder gives an object equal to
    // this one. equals compares unknownFields, so leaving this step out would make that result
    // unequal.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    // Same reference short-circuits before any string comparison; any other type, or null, fails
    // the check on the next line.
    if (other === this) return true
    if (other !is CartesBancairesMastercardParameters) return false
    // Unknown fields are part of equality. Two messages with identical strings but decoded from
    // input with different unrecognised tags compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (contactless_cvm_required_limit != other.contactless_cvm_required_limit) return false
    if (contactless_floor_limit != other.contactless_floor_limit) return false
    if (contactless_transaction_limit_no_on_device_cvm !=
        other.contactless_transaction_limit_no_on_device_cvm) return false
    if (tac_default != other.tac_default) return false
    if (tac_denial != other.tac_denial) return false
    if (tac_online != other.tac_online) return false
    if (terminal_application_version_number != other.terminal_application_version_number) return false
    if (terminal_type != other.terminal_type) return false
    if (cvm_capability_required != other.cvm_capability_required) return false
    if (cvm_capability_not_required != other.cvm_capability_not_required) return false
    if (kernel_configuration != other.kernel_configuration) return false
    if (terminal_capabilities != other.terminal_capabilities) return false
    if (terminal_risk_management_data != other.terminal_risk_management_data) return false
    if (contactless_transaction_limit_on_device_cvm !=
        other.contactless_transaction_limit_on_device_cvm) return false
    return true
  }

  /**
   * Reads the cache held in the hashCode field inherited from Message, where 0 means not yet
   * computed. The first call folds in unknownFields and then the fourteen strings in tag order,
   * multiplying by 37 before adding each one, so reordering these lines changes the numbers
   * produced. Example: with every string empty, each String.hashCode() is 0, so the result is
   * unknownFields.hashCode() times 37 fourteen times, in wrapping Int arithmetic.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    // If the folded result is itself 0, it cannot be told apart from the unset cache, so it is
    // simply computed again on the next call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + contactless_cvm_required_limit.hashCode()
      result = result * 37 + contactless_floor_limit.hashCode()
      result = result * 37 + contactless_transaction_limit_no_on_device_cvm.hashCode()
      result = result * 37 + tac_default.hashCode()
      result = result * 37 + tac_denial.hashCode()
      result = result * 37 + tac_online.hashCode()
      result = result * 37 + terminal_application_version_number.hashCode()
      result = result * 37 + terminal_type.hashCode()
      result = result * 37 + cvm_capability_required.hashCode()
      result = result * 37 + cvm_capability_not_required.hashCode()
      result = result * 37 + kernel_configuration.hashCode()
      result = result * 37 + terminal_capabilities.hashCode()
      result = result * 37 + terminal_risk_management_data.hashCode()
      result = result * 37 + contactless_transaction_limit_on_device_cvm.hashCode()
      // Stores the result so later calls return it without walking the fields again.
      hashCode = result
    }
    return result
  }

  /**
   * Lists all fourteen fields, including empty ones, as name=value pairs in tag order, joined by
   * ", " inside CartesBancairesMastercardParameters{...}. unknownFields are not printed. Each
   * value passes through sanitize before it is inserted.
   */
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
    result += """terminal_type=${sanitize(terminal_type)}"""
    result += """cvm_capability_required=${sanitize(cvm_capability_required)}"""
    result += """cvm_capability_not_required=${sanitize(cvm_capability_not_required)}"""
    result += """kernel_configuration=${sanitize(kernel_configuration)}"""
    result += """terminal_capabilities=${sanitize(terminal_capabilities)}"""
    result += """terminal_risk_management_data=${sanitize(terminal_risk_management_data)}"""
    result +=
        """contactless_transaction_limit_on_device_cvm=${sanitize(contactless_transaction_limit_on_device_cvm)}"""
    return result.joinToString(prefix = "CartesBancairesMastercardParameters{", separator = ", ",
        postfix = "}")
  }

  /**
   * Builds a new instance through the primary constructor, with each parameter defaulting to the
   * current value. For example, copy(tac_denial = "x") changes only tac_denial and keeps
   * unknownFields. Passing unknownFields = ByteString.EMPTY is how redact drops them.
   */
  public fun copy(
    contactless_cvm_required_limit: String = this.contactless_cvm_required_limit,
    contactless_floor_limit: String = this.contactless_floor_limit,
    contactless_transaction_limit_no_on_device_cvm: String =
        this.contactless_transaction_limit_no_on_device_cvm,
    tac_default: String = this.tac_default,
    tac_denial: String = this.tac_denial,
    tac_online: String = this.tac_online,
    terminal_application_version_number: String = this.terminal_application_version_number,
    terminal_type: String = this.terminal_type,
    cvm_capability_required: String = this.cvm_capability_required,
    cvm_capability_not_required: String = this.cvm_capability_not_required,
    kernel_configuration: String = this.kernel_configuration,
    terminal_capabilities: String = this.terminal_capabilities,
    terminal_risk_management_data: String = this.terminal_risk_management_data,
    contactless_transaction_limit_on_device_cvm: String =
        this.contactless_transaction_limit_on_device_cvm,
    unknownFields: ByteString = this.unknownFields
  ): CartesBancairesMastercardParameters = CartesBancairesMastercardParameters(
      contactless_cvm_required_limit, contactless_floor_limit,
      contactless_transaction_limit_no_on_device_cvm, tac_default, tac_denial, tac_online,
      terminal_application_version_number, terminal_type, cvm_capability_required,
      cvm_capability_not_required, kernel_configuration, terminal_capabilities,
      terminal_risk_management_data, contactless_transaction_limit_on_device_cvm, unknownFields)

  public class Builder :
      Message.Builder<CartesBancairesMastercardParameters, Builder>() {
    // @JvmField exposes the var as a plain public Java field, so Java code can assign it directly
    // as well as through the setter of the same name.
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
    public var terminal_type: String = ""

    @JvmField
    public var cvm_capability_required: String = ""

    @JvmField
    public var cvm_capability_not_required: String = ""

    @JvmField
    public var kernel_configuration: String = ""

    @JvmField
    public var terminal_capabilities: String = ""

    @JvmField
    public var terminal_risk_management_data: String = ""

    @JvmField
    public var contactless_transaction_limit_on_device_cvm: String = ""

    // Accepts any string, including "". An empty value is later omitted from encoding exactly like
    // a field that was never set.
    public fun contactless_cvm_required_limit(contactless_cvm_required_limit: String): Builder {
      this.contactless_cvm_required_limit = contactless_cvm_required_limit
      return this
    }

    public fun contactless_floor_limit(contactless_floor_limit: String): Builder {
      this.contactless_floor_limit = contactless_floor_limit
      return this
    }

    public fun
        // The long name forces the parameter onto its own line, but it is an ordinary setter
        // returning this like the others.
        contactless_transaction_limit_no_on_device_cvm(contactless_transaction_limit_no_on_device_cvm: String): Builder {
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

    public
        fun terminal_application_version_number(terminal_application_version_number: String): Builder {
      this.terminal_application_version_number = terminal_application_version_number
      return this
    }

    public fun terminal_type(terminal_type: String): Builder {
      this.terminal_type = terminal_type
      return this
    }

    public fun cvm_capability_required(cvm_capability_required: String): Builder {
      this.cvm_capability_required = cvm_capability_required
      return this
    }

    public
        fun cvm_capability_not_required(cvm_capability_not_required: String): Builder {
      this.cvm_capability_not_required = cvm_capability_not_required
      return this
    }

    public fun kernel_configuration(kernel_configuration: String): Builder {
      this.kernel_configuration = kernel_configuration
      return this
    }

    public
        fun terminal_capabilities(terminal_capabilities: String): Builder {
      this.terminal_capabilities = terminal_capabilities
      return this
    }

    public
        fun terminal_risk_management_data(terminal_risk_management_data: String): Builder {
      this.terminal_risk_management_data = terminal_risk_management_data
      return this
    }

    public
        fun contactless_transaction_limit_on_device_cvm(contactless_transaction_limit_on_device_cvm: String): Builder {
      this.contactless_transaction_limit_on_device_cvm = contactless_transaction_limit_on_device_cvm
      return this
    }

    // buildUnknownFields comes from the base builder and returns whatever was added through
    // addUnknownFields, such as the bytes newBuilder copied. A builder that only ever used setters
    // produces empty unknownFields.
    public override fun build(): CartesBancairesMastercardParameters = CartesBancairesMastercardParameters(
        contactless_cvm_required_limit, contactless_floor_limit,
        contactless_transaction_limit_no_on_device_cvm, tac_default, tac_denial, tac_online,
        terminal_application_version_number, terminal_type, cvm_capability_required,
        cvm_capability_not_required, kernel_configuration, terminal_capabilities,
        terminal_risk_management_data, contactless_transaction_limit_on_device_cvm,
        buildUnknownFields())
  }

  /**
   * Holds the shared ADAPTER, the Kotlin build shortcut and the serialization constant. All of
   * them are static-like members reachable without an instance.
   */
  public companion object {
    /**
     * The single adapter passed to Message by the constructor. LENGTH_DELIMITED means that when
     * this message is nested inside another, it is written as a length-prefixed block. The other
     * arguments give the Kotlin class, the type URL, proto3 syntax, no identity value (null) and
     * the path of the schema source file.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<CartesBancairesMastercardParameters> =
        object : ProtoAdapter<CartesBancairesMastercardParameters>(
      FieldEncoding.LENGTH_DELIMITED, 
      CartesBancairesMastercardParameters::class, 
      "type.googleapis.com/com.stripe.proto.model.config.CartesBancairesMastercardParameters", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/vector_config.proto"
    ) {
      // Must agree byte for byte with both encode overloads, because writers use it to prefix a
      // nested message with its length. It starts from the raw size of unknownFields and adds each
      // non-empty field's key, length and UTF-8 bytes. Example: contactless_cvm_required_limit =
      // "abc" and nothing else gives 1 key byte for tag 1, 1 byte for the length 3 and 3 text
      // bytes, for a total of 5. Every tag here is at most 14, so each key fits in one byte.
      public override fun encodedSize(`value`: CartesBancairesMastercardParameters): Int {
        var size = value.unknownFields.size
        // This != "" check mirrors the one in each encode overload. The skip rule must stay
        // identical in all three places, or the computed size will disagree with the bytes
        // actually written.
        if (value.contactless_cvm_required_limit != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.contactless_cvm_required_limit)
        }
        if (value.contactless_floor_limit != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.contactless_floor_limit)
        }
        if (value.contactless_transaction_limit_no_on_device_cvm != "") {
          size +=
              ProtoAdapter.STRING.encodedSizeWithTag(3, value.contactless_transaction_limit_no_on_device_cvm)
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
        if (value.terminal_type != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.terminal_type)
        }
        if (value.cvm_capability_required != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.cvm_capability_required)
        }
        if (value.cvm_capability_not_required != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cvm_capability_not_required)
        }
        if (value.kernel_configuration != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.kernel_configuration)
        }
        if (value.terminal_capabilities != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.terminal_capabilities)
        }
        if (value.terminal_risk_management_data != "") {
          size +=
              ProtoAdapter.STRING.encodedSizeWithTag(13, value.terminal_risk_management_data)
        }
        if (value.contactless_transaction_limit_on_device_cvm != "") {
          size +=
              ProtoAdapter.STRING.encodedSizeWithTag(14, value.contactless_transaction_limit_on_device_cvm)
        }
        return size
      }

      // Writes the non-empty fields in ascending tag order, then appends the preserved unknown
      // bytes. A decoded message is therefore written back with its unrecognised tags after the
      // known ones.
      public override fun encode(writer: ProtoWriter, `value`: CartesBancairesMastercardParameters) {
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
        if (value.terminal_type != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.terminal_type)
        }
        if (value.cvm_capability_required != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cvm_capability_required)
        }
        if (value.cvm_capability_not_required != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cvm_capability_not_required)
        }
        if (value.kernel_configuration != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 11, value.kernel_configuration)
        }
        if (value.terminal_capabilities != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 12, value.terminal_capabilities)
        }
        if (value.terminal_risk_management_data != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 13, value.terminal_risk_management_data)
        }
        if (value.contactless_transaction_limit_on_device_cvm != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 14,
              value.contactless_transaction_limit_on_device_cvm)
        }
        // Unknown bytes are written last and verbatim, which is the same position the reverse
        // overload gives them.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end toward the start, so these steps run in
      // the opposite order to the forward encode: unknownFields first, then tags 14 down to 1. The
      // finished bytes match the forward overload, with tag 1 first and unknown fields last.
      // Reordering these steps would change the byte order of the output.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: CartesBancairesMastercardParameters) {
        writer.writeBytes(value.unknownFields)
        // Tag 14 goes first here because it must come out just before the unknown bytes in the
        // final buffer.
        if (value.contactless_transaction_limit_on_device_cvm != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 14,
              value.contactless_transaction_limit_on_device_cvm)
        }
        if (value.terminal_risk_management_data != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 13, value.terminal_risk_management_data)
        }
        if (value.terminal_capabilities != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 12, value.terminal_capabilities)
        }
        if (value.kernel_configuration != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 11, value.kernel_configuration)
        }
        if (value.cvm_capability_not_required != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cvm_capability_not_required)
        }
        if (value.cvm_capability_required != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cvm_capability_required)
        }
        if (value.terminal_type != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.terminal_type)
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

      // Starts every local at "", so tags missing from the input keep the proto3 default.
      // forEachTag then walks each tag in the input and assigns the matching local. If a tag
      // appears twice, the later value overwrites the earlier one.
      public override fun decode(reader: ProtoReader): CartesBancairesMastercardParameters {
        var contactless_cvm_required_limit: String = ""
        var contactless_floor_limit: String = ""
        var contactless_transaction_limit_no_on_device_cvm: String = ""
        var tac_default: String = ""
        var tac_denial: String = ""
        var tac_online: String = ""
        var terminal_application_version_number: String = ""
        var terminal_type: String = ""
        var cvm_capability_required: String = ""
        var cvm_capability_not_required: String = ""
        var kernel_configuration: String = ""
        var terminal_capabilities: String = ""
        var terminal_risk_management_data: String = ""
        var contactless_transaction_limit_on_device_cvm: String = ""
        // forEachTag hands each tag number to the lambda and returns the bytes collected by
        // readUnknownField. Tags outside 1..14 therefore end up in unknownFields, and re-encoding
        // preserves them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each branch reads one length-delimited UTF-8 string at the reader's current
            // position. An empty string on the wire decodes to "", the same as an absent field.
            1 -> contactless_cvm_required_limit = ProtoAdapter.STRING.decode(reader)
            2 -> contactless_floor_limit = ProtoAdapter.STRING.decode(reader)
            3 -> contactless_transaction_limit_no_on_device_cvm = ProtoAdapter.STRING.decode(reader)
            4 -> tac_default = ProtoAdapter.STRING.decode(reader)
            5 -> tac_denial = ProtoAdapter.STRING.decode(reader)
            6 -> tac_online = ProtoAdapter.STRING.decode(reader)
            7 -> terminal_application_version_number = ProtoAdapter.STRING.decode(reader)
            8 -> terminal_type = ProtoAdapter.STRING.decode(reader)
            9 -> cvm_capability_required = ProtoAdapter.STRING.decode(reader)
            10 -> cvm_capability_not_required = ProtoAdapter.STRING.decode(reader)
            11 -> kernel_configuration = ProtoAdapter.STRING.decode(reader)
            12 -> terminal_capabilities = ProtoAdapter.STRING.decode(reader)
            13 -> terminal_risk_management_data = ProtoAdapter.STRING.decode(reader)
            14 -> contactless_transaction_limit_on_device_cvm = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep each local matched to its parameter. The constructor takes fourteen
        // values of the same type, so a positional mix-up would still compile.
        return CartesBancairesMastercardParameters(
          contactless_cvm_required_limit = contactless_cvm_required_limit,
          contactless_floor_limit = contactless_floor_limit,
          contactless_transaction_limit_no_on_device_cvm =
              contactless_transaction_limit_no_on_device_cvm,
          tac_default = tac_default,
          tac_denial = tac_denial,
          tac_online = tac_online,
          terminal_application_version_number = terminal_application_version_number,
          terminal_type = terminal_type,
          cvm_capability_required = cvm_capability_required,
          cvm_capability_not_required = cvm_capability_not_required,
          kernel_configuration = kernel_configuration,
          terminal_capabilities = terminal_capabilities,
          terminal_risk_management_data = terminal_risk_management_data,
          contactless_transaction_limit_on_device_cvm = contactless_transaction_limit_on_device_cvm,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with unknownFields cleared and all fourteen named fields unchanged, since
      // none of them is marked as redacted.
      public override fun redact(`value`: CartesBancairesMastercardParameters):
          CartesBancairesMastercardParameters = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Kotlin shortcut that runs body on a fresh Builder and builds it. For example, build {
     * tac_online = "x" } yields an instance where only tac_online is non-empty. inline lets the
     * lambda be inlined at the call site.
     */
    public inline fun build(body: Builder.() -> Unit):
        CartesBancairesMastercardParameters = Builder().apply(body).build()

    /**
     * Fixed version number used by Java serialization for this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
