/*
 * Holds fourteen string settings as an immutable Wire protobuf message and converts them to and
 * from the proto3 wire format. Values come in through the constructor, through copy, or through
 * the mutable Builder, whose build call gathers the fields and any preserved unknown bytes into a
 * new instance; newBuilder goes the other way. The companion ADAPTER does all the byte work.
 * decode reads tags into local defaults and then constructs the message, while encodedSize and
 * both encode methods skip empty strings and write the unknown-field bytes so they survive a round
 * trip. equals, hashCode, toString, copy, the Builder and every adapter method each list the same
 * fields, so a new field must be added to all of them together with a fresh tag.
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
 * Each constructor property maps to one proto3 string field, with tags 1 through 14. OMIT_IDENTITY
 * makes the empty string the default and means it is never written, so an absent field and an
 * explicitly empty one decode the same way. schemaIndex follows declaration order, and jsonName
 * gives the camel-case key used for JSON. unknownFields carries the bytes of tags this class
 * cannot name and is passed, together with ADAPTER, to the Message base class.
 */
class CartesBancairesCPACEParameters(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessCvmRequiredLimit",
    schemaIndex = 0,
  )
  val contactless_cvm_required_limit: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessFloorLimit",
    schemaIndex = 1,
  )
  val contactless_floor_limit: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessTransactionLimitNoOnDeviceCvm",
    schemaIndex = 2,
  )
  val contactless_transaction_limit_no_on_device_cvm: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacDefault",
    schemaIndex = 3,
  )
  val tac_default: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacDenial",
    schemaIndex = 4,
  )
  val tac_denial: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tacOnline",
    schemaIndex = 5,
  )
  val tac_online: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalApplicationVersionNumber",
    schemaIndex = 6,
  )
  val terminal_application_version_number: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalType",
    schemaIndex = 7,
  )
  val terminal_type: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cvmCapabilityRequired",
    schemaIndex = 8,
  )
  val cvm_capability_required: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cvmCapabilityNotRequired",
    schemaIndex = 9,
  )
  val cvm_capability_not_required: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "terminalCapabilities",
    schemaIndex = 10,
  )
  val terminal_capabilities: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "additionalTerminalCapabilities",
    schemaIndex = 11,
  )
  val additional_terminal_capabilities: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contactlessTransactionLimitOnDeviceCvm",
    schemaIndex = 12,
  )
  val contactless_transaction_limit_on_device_cvm: String = "",
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "kernelConfiguration",
    schemaIndex = 13,
  )
  val kernel_configuration: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CartesBancairesCPACEParameters, CartesBancairesCPACEParameters.Builder>(ADAPTER,
    unknownFields) {
  // Copies every field into a fresh Builder, so edits to the builder never touch this immutable
  // instance. Calling build() on an unchanged builder yields a message equal to this one.
  override fun newBuilder(): Builder {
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
    builder.terminal_capabilities = terminal_capabilities
    builder.additional_terminal_capabilities = additional_terminal_capabilities
    builder.contactless_transaction_limit_on_device_cvm = contactless_transaction_limit_on_device_cvm
    builder.kernel_configuration = kernel_configuration
    // Hands over the unknown bytes as well. Without this step, a rebuilt message would drop fields
    // that this class read but could not name.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Checks unknownFields first and then compares each field by string value. Two messages whose
  // known fields match but whose unknown bytes differ are not equal.
  override fun equals(other: Any?): Boolean {
    // This identity check skips all fifteen comparisons when an instance is compared with itself.
    if (other === this) return true
    if (other !is CartesBancairesCPACEParameters) return false
    // Unknown bytes are compared as whole byte strings. The same extra fields written in a
    // different order therefore also count as different.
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
    if (terminal_capabilities != other.terminal_capabilities) return false
    if (additional_terminal_capabilities != other.additional_terminal_capabilities) return false
    if (contactless_transaction_limit_on_device_cvm !=
        other.contactless_transaction_limit_on_device_cvm) return false
    if (kernel_configuration != other.kernel_configuration) return false
    return true
  }

  // Lazily computes a hash from unknownFields and the fourteen fields in declaration order. It
  // stores the result in the hashCode property inherited from Message, so later calls return at
  // once.
  override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the cache as empty. A mix that itself comes out as 0 is therefore recomputed on
    // each call, and each call gives the same value.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with Int overflow wrapping
      // around. For example, a running value of 2 followed by a field hashing to 5 gives 2 * 37 +
      // 5 = 79. Field order changes the result, and the fields covered here must match those
      // compared in equals.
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
      result = result * 37 + terminal_capabilities.hashCode()
      result = result * 37 + additional_terminal_capabilities.hashCode()
      result = result * 37 + contactless_transaction_limit_on_device_cvm.hashCode()
      result = result * 37 + kernel_configuration.hashCode()
      // Caching is sound only because every input is fixed for the life of the instance: all
      // fields are vals, and ByteString is immutable.
      hashCode = result
    }
    return result
  }

  // Lists all fourteen fields as name=value pairs, including empty ones. Each value is passed
  // through Wire's sanitize helper before the pairs are joined.
  override fun toString(): String {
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
    result += """terminal_capabilities=${sanitize(terminal_capabilities)}"""
    result += """additional_terminal_capabilities=${sanitize(additional_terminal_capabilities)}"""
    result +=
        """contactless_transaction_limit_on_device_cvm=${sanitize(contactless_transaction_limit_on_device_cvm)}"""
    result += """kernel_configuration=${sanitize(kernel_configuration)}"""
    // For a default instance, the output starts with
    // CartesBancairesCPACEParameters{contactless_cvm_required_limit= followed by the sanitized
    // empty string. The pairs are separated by a comma and a space, and a closing brace ends the
    // text.
    return result.joinToString(prefix = "CartesBancairesCPACEParameters{", separator = ", ",
        postfix = "}")
  }

  // Returns a new instance in which every omitted argument keeps this instance's value,
  // unknownFields included. For example, copy(tac_online = "X") changes only that one field and
  // leaves the receiver untouched.
  fun copy(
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
    terminal_capabilities: String = this.terminal_capabilities,
    additional_terminal_capabilities: String = this.additional_terminal_capabilities,
    contactless_transaction_limit_on_device_cvm: String =
        this.contactless_transaction_limit_on_device_cvm,
    kernel_configuration: String = this.kernel_configuration,
    unknownFields: ByteString = this.unknownFields,
  ): CartesBancairesCPACEParameters = CartesBancairesCPACEParameters(
    contactless_cvm_required_limit = contactless_cvm_required_limit,
    contactless_floor_limit = contactless_floor_limit,
    contactless_transaction_limit_no_on_device_cvm = contactless_transaction_limit_no_on_device_cvm,
    tac_default = tac_default,
    tac_denial = tac_denial,
    tac_online = tac_online,
    terminal_application_version_number = terminal_application_version_number,
    terminal_type = terminal_type,
    cvm_capability_required = cvm_capability_required,
    cvm_capability_not_required = cvm_capability_not_required,
    terminal_capabilities = terminal_capabilities,
    additional_terminal_capabilities = additional_terminal_capabilities,
    contactless_transaction_limit_on_device_cvm = contactless_transaction_limit_on_device_cvm,
    kernel_configuration = kernel_configuration,
    unknownFields = unknownFields,
  )

  // A mutable staging area for a message. Fields start empty and can be set directly or through
  // the chained setters, and build() turns the current values into a new immutable instance. A
  // builder can be reused, since each build() reads its fields at that moment.
  class Builder :
      Message.Builder<CartesBancairesCPACEParameters, Builder>() {
    // @JvmField exposes each property to Java callers as a plain public field with no getter or
    // setter. Every builder field starts as the empty string, matching the message default.
    @JvmField
    var contactless_cvm_required_limit: String = ""

    @JvmField
    var contactless_floor_limit: String = ""

    @JvmField
    var contactless_transaction_limit_no_on_device_cvm: String = ""

    @JvmField
    var tac_default: String = ""

    @JvmField
    var tac_denial: String = ""

    @JvmField
    var tac_online: String = ""

    @JvmField
    var terminal_application_version_number: String = ""

    @JvmField
    var terminal_type: String = ""

    @JvmField
    var cvm_capability_required: String = ""

    @JvmField
    var cvm_capability_not_required: String = ""

    @JvmField
    var terminal_capabilities: String = ""

    @JvmField
    var additional_terminal_capabilities: String = ""

    @JvmField
    var contactless_transaction_limit_on_device_cvm: String = ""

    @JvmField
    var kernel_configuration: String = ""

    // Each chained setter stores its argument and returns this same builder, so calls can be
    // strung together before build().
    fun contactless_cvm_required_limit(contactless_cvm_required_limit: String): Builder {
      this.contactless_cvm_required_limit = contactless_cvm_required_limit
      return this
    }

    fun contactless_floor_limit(contactless_floor_limit: String): Builder {
      this.contactless_floor_limit = contactless_floor_limit
      return this
    }

    fun contactless_transaction_limit_no_on_device_cvm(
      contactless_transaction_limit_no_on_device_cvm: String,
    ): Builder {
      this.contactless_transaction_limit_no_on_device_cvm =
          contactless_transaction_limit_no_on_device_cvm
      return this
    }

    fun tac_default(tac_default: String): Builder {
      this.tac_default = tac_default
      return this
    }

    fun tac_denial(tac_denial: String): Builder {
      this.tac_denial = tac_denial
      return this
    }

    fun tac_online(tac_online: String): Builder {
      this.tac_online = tac_online
      return this
    }

    fun terminal_application_version_number(terminal_application_version_number: String): Builder {
      this.terminal_application_version_number = terminal_application_version_number
      return this
    }

    fun terminal_type(terminal_type: String): Builder {
      this.terminal_type = terminal_type
      return this
    }

    fun cvm_capability_required(cvm_capability_required: String): Builder {
      this.cvm_capability_required = cvm_capability_required
      return this
    }

    fun cvm_capability_not_required(cvm_capability_not_required: String): Builder {
      this.cvm_capability_not_required = cvm_capability_not_required
      return this
    }

    fun terminal_capabilities(terminal_capabilities: String): Builder {
      this.terminal_capabilities = terminal_capabilities
      return this
    }

    fun additional_terminal_capabilities(additional_terminal_capabilities: String): Builder {
      this.additional_terminal_capabilities = additional_terminal_capabilities
      return this
    }

    fun contactless_transaction_limit_on_device_cvm(
      contactless_transaction_limit_on_device_cvm: String,
    ): Builder {
      this.contactless_transaction_limit_on_device_cvm = contactless_transaction_limit_on_device_cvm
      return this
    }

    fun kernel_configuration(kernel_configuration: String): Builder {
      this.kernel_configuration = kernel_configuration
      return this
    }

    // Passes the builder's current values to the constructor. buildUnknownFields() supplies the
    // bytes gathered through addUnknownFields, such as those copied in by newBuilder, or empty
    // bytes if none were added.
    override fun build(): CartesBancairesCPACEParameters = CartesBancairesCPACEParameters(
        contactless_cvm_required_limit = contactless_cvm_required_limit,
        contactless_floor_limit = contactless_floor_limit,
        contactless_transaction_limit_no_on_device_cvm = contactless_transaction_limit_no_on_device_cvm,
        tac_default = tac_default,
        tac_denial = tac_denial,
        tac_online = tac_online,
        terminal_application_version_number = terminal_application_version_number,
        terminal_type = terminal_type,
        cvm_capability_required = cvm_capability_required,
        cvm_capability_not_required = cvm_capability_not_required,
        terminal_capabilities = terminal_capabilities,
        additional_terminal_capabilities = additional_terminal_capabilities,
        contactless_transaction_limit_on_device_cvm = contactless_transaction_limit_on_device_cvm,
        kernel_configuration = kernel_configuration,
        unknownFields = buildUnknownFields(),
    )
  }

  // Holds the shared adapter and a lambda-style build helper, so callers need no Builder reference
  // of their own.
  companion object {
    /**
     * A single adapter instance is handed to every message through the Message constructor. It
     * declares length-delimited encoding, the type URL used when packing the message into Any,
     * proto3 syntax, a null identity value, and the path of the schema file that declares this
     * message.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<CartesBancairesCPACEParameters> =
        object : ProtoAdapter<CartesBancairesCPACEParameters>(
      FieldEncoding.LENGTH_DELIMITED,
      CartesBancairesCPACEParameters::class,
      "type.googleapis.com/com.stripe.proto.model.config.CartesBancairesCPACEParameters",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/message/config/vector_config.proto"
    ) {
      // Sums the unknown bytes and the tagged size of each non-empty field; the total must match,
      // byte for byte, what both encode methods write. For example, a three-character ASCII
      // tac_default adds 5 bytes. Tag 4 with wire type 2 takes one key byte, the length 3 takes
      // one varint byte, and the payload takes three. Every tag here is below 16, so each key
      // stays one byte.
      override fun encodedSize(`value`: CartesBancairesCPACEParameters): Int {
        var size = value.unknownFields.size
        // Empty strings are skipped here just as in the encode methods. A default instance
        // therefore measures only its unknown bytes.
        if (value.contactless_cvm_required_limit != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.contactless_cvm_required_limit)
        if (value.contactless_floor_limit != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.contactless_floor_limit)
        if (value.contactless_transaction_limit_no_on_device_cvm != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                value.contactless_transaction_limit_no_on_device_cvm)
        if (value.tac_default != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.tac_default)
        if (value.tac_denial != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.tac_denial)
        if (value.tac_online != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.tac_online)
        if (value.terminal_application_version_number != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(7,
                value.terminal_application_version_number)
        if (value.terminal_type != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.terminal_type)
        if (value.cvm_capability_required != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.cvm_capability_required)
        if (value.cvm_capability_not_required != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.cvm_capability_not_required)
        if (value.terminal_capabilities != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.terminal_capabilities)
        if (value.additional_terminal_capabilities != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(12,
                value.additional_terminal_capabilities)
        if (value.contactless_transaction_limit_on_device_cvm != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(13,
                value.contactless_transaction_limit_on_device_cvm)
        if (value.kernel_configuration != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.kernel_configuration)
        // The total counts only this message's own content. It does not include a tag or length
        // prefix for the message itself.
        return size
      }

      // Writes the non-empty fields in ascending tag order from 1 to 14 and then the unknown
      // bytes. A message that is decoded and re-encoded therefore keeps its extra fields after the
      // known ones.
      override fun encode(writer: ProtoWriter, `value`: CartesBancairesCPACEParameters) {
        // This empty-string test must stay identical to the one in encodedSize, since both must
        // describe the same bytes.
        if (value.contactless_cvm_required_limit != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.contactless_cvm_required_limit)
        if (value.contactless_floor_limit != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
        if (value.contactless_transaction_limit_no_on_device_cvm != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 3,
                value.contactless_transaction_limit_no_on_device_cvm)
        if (value.tac_default != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tac_default)
        if (value.tac_denial != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tac_denial)
        if (value.tac_online != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tac_online)
        if (value.terminal_application_version_number != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 7,
                value.terminal_application_version_number)
        if (value.terminal_type != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.terminal_type)
        if (value.cvm_capability_required != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cvm_capability_required)
        if (value.cvm_capability_not_required != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cvm_capability_not_required)
        if (value.terminal_capabilities != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.terminal_capabilities)
        if (value.additional_terminal_capabilities != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 12,
                value.additional_terminal_capabilities)
        if (value.contactless_transaction_limit_on_device_cvm != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 13,
                value.contactless_transaction_limit_on_device_cvm)
        if (value.kernel_configuration != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 14, value.kernel_configuration)
        // Unknown bytes already carry their own tags, so they are written out unchanged after all
        // known fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the start, so the calls run in the
      // opposite order: unknown bytes first, then tags 14 down to 1. The finished bytes have the
      // same layout as the forward encode, with tag 1 first and unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: CartesBancairesCPACEParameters) {
        // Written first here so that these bytes end up at the very end of the output.
        writer.writeBytes(value.unknownFields)
        if (value.kernel_configuration != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 14, value.kernel_configuration)
        if (value.contactless_transaction_limit_on_device_cvm != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 13,
                value.contactless_transaction_limit_on_device_cvm)
        if (value.additional_terminal_capabilities != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 12,
                value.additional_terminal_capabilities)
        if (value.terminal_capabilities != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.terminal_capabilities)
        if (value.cvm_capability_not_required != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cvm_capability_not_required)
        if (value.cvm_capability_required != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cvm_capability_required)
        if (value.terminal_type != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.terminal_type)
        if (value.terminal_application_version_number != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 7,
                value.terminal_application_version_number)
        if (value.tac_online != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tac_online)
        if (value.tac_denial != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tac_denial)
        if (value.tac_default != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tac_default)
        if (value.contactless_transaction_limit_no_on_device_cvm != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 3,
                value.contactless_transaction_limit_no_on_device_cvm)
        if (value.contactless_floor_limit != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
        if (value.contactless_cvm_required_limit != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1,
                value.contactless_cvm_required_limit)
      }

      // Starts every field at the empty default and lets forEachTag walk through the tags in the
      // input. forEachTag returns the bytes of any tags it did not recognize.
      override fun decode(reader: ProtoReader): CartesBancairesCPACEParameters {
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
        var terminal_capabilities: String = ""
        var additional_terminal_capabilities: String = ""
        var contactless_transaction_limit_on_device_cvm: String = ""
        var kernel_configuration: String = ""
        // Tags may arrive in any order. A repeated tag overwrites the earlier value, and a tag
        // that never appears leaves its field empty. Tags outside 1 to 14 go to readUnknownField,
        // which keeps them in the returned bytes instead of failing.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each known tag is read as one length-delimited UTF-8 string through
            // ProtoAdapter.STRING.
            1 -> contactless_cvm_required_limit = ProtoAdapter.STRING.decode(reader)
            2 -> contactless_floor_limit = ProtoAdapter.STRING.decode(reader)
            3 -> contactless_transaction_limit_no_on_device_cvm =
                ProtoAdapter.STRING.decode(reader)
            4 -> tac_default = ProtoAdapter.STRING.decode(reader)
            5 -> tac_denial = ProtoAdapter.STRING.decode(reader)
            6 -> tac_online = ProtoAdapter.STRING.decode(reader)
            7 -> terminal_application_version_number = ProtoAdapter.STRING.decode(reader)
            8 -> terminal_type = ProtoAdapter.STRING.decode(reader)
            9 -> cvm_capability_required = ProtoAdapter.STRING.decode(reader)
            10 -> cvm_capability_not_required = ProtoAdapter.STRING.decode(reader)
            11 -> terminal_capabilities = ProtoAdapter.STRING.decode(reader)
            12 -> additional_terminal_capabilities = ProtoAdapter.STRING.decode(reader)
            13 -> contactless_transaction_limit_on_device_cvm =
                ProtoAdapter.STRING.decode(reader)
            14 -> kernel_configuration = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Constructs the message only after the whole input has been read, so no partly filled
        // instance is returned if reading stops early. The collected unknown bytes are attached so
        // that re-encoding keeps them.
        return CartesBancairesCPACEParameters(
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
          terminal_capabilities = terminal_capabilities,
          additional_terminal_capabilities = additional_terminal_capabilities,
          contactless_transaction_limit_on_device_cvm =
              contactless_transaction_limit_on_device_cvm,
          kernel_configuration = kernel_configuration,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so every string is kept and only the unknown bytes are
      // cleared. A redacted copy of a message that carried extra fields therefore encodes smaller
      // than the original.
      override fun redact(`value`: CartesBancairesCPACEParameters): CartesBancairesCPACEParameters =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Configures a fresh Builder through the lambda and builds it at once. For example, build {
     * tac_default = "A" } yields a message in which only tac_default is non-empty. Because the
     * function is inline, the lambda itself is not allocated.
     */
    inline fun build(body: Builder.() -> Unit): CartesBancairesCPACEParameters =
        Builder().apply(body).build()
  }
}
