/*
 * Holds seven boolean network-capability flags as an immutable proto3 message and converts it to
 * and from protobuf bytes through ADAPTER. Instances come from the constructor, copy, decode or a
 * Builder; newBuilder seeds a Builder from an existing message, and build() turns it back into a
 * new message. ADAPTER skips every false flag when sizing and writing, so an all-false message
 * encodes to nothing but its unknown fields. decode starts each flag at false, overwrites it when
 * its tag appears, and keeps unrecognised tags as unknownFields. equals and hashCode cover all
 * seven flags plus unknownFields, while toString shows only the flags.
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
 * Every flag is marked OMIT_IDENTITY, so false is its identity value: it is never written on the
 * wire and is what an absent field decodes to.
 */
class NetworkCapabilitiesChanged(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasInternet",
    schemaIndex = 0,
  )
  @JvmField
  val has_internet: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isValidated",
    schemaIndex = 1,
  )
  @JvmField
  val is_validated: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isCaptivePortal",
    schemaIndex = 2,
  )
  @JvmField
  val is_captive_portal: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isNotSuspended",
    schemaIndex = 3,
  )
  @JvmField
  val is_not_suspended: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isNotCongested",
    schemaIndex = 4,
  )
  @JvmField
  val is_not_congested: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isNotRoaming",
    schemaIndex = 5,
  )
  @JvmField
  val is_not_roaming: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isNotMetered",
    schemaIndex = 6,
  )
  @JvmField
  val is_not_metered: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NetworkCapabilitiesChanged, NetworkCapabilitiesChanged.Builder>(ADAPTER, unknownFields) {
  // Copies every flag and the unknown fields, so calling build() on an untouched builder yields a
  // message equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.has_internet = has_internet
    builder.is_validated = is_validated
    builder.is_captive_portal = is_captive_portal
    builder.is_not_suspended = is_not_suspended
    builder.is_not_congested = is_not_congested
    builder.is_not_roaming = is_not_roaming
    builder.is_not_metered = is_not_metered
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NetworkCapabilitiesChanged) return false
    // unknownFields are compared too, so two messages with identical flags but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (has_internet != other.has_internet) return false
    if (is_validated != other.is_validated) return false
    if (is_captive_portal != other.is_captive_portal) return false
    if (is_not_suspended != other.is_not_suspended) return false
    if (is_not_congested != other.is_not_congested) return false
    if (is_not_roaming != other.is_not_roaming) return false
    if (is_not_metered != other.is_not_metered) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
  // message whose hash really is 0 is recomputed on every call; each flag is folded in as result *
  // 37 + flag hash.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + has_internet.hashCode()
      result = result * 37 + is_validated.hashCode()
      result = result * 37 + is_captive_portal.hashCode()
      result = result * 37 + is_not_suspended.hashCode()
      result = result * 37 + is_not_congested.hashCode()
      result = result * 37 + is_not_roaming.hashCode()
      result = result * 37 + is_not_metered.hashCode()
      hashCode = result
    }
    return result
  }

  // All seven flags are printed, false ones included, but unknownFields are not, e.g.
  // NetworkCapabilitiesChanged{has_internet=true, is_validated=false, ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """has_internet=$has_internet"""
    result += """is_validated=$is_validated"""
    result += """is_captive_portal=$is_captive_portal"""
    result += """is_not_suspended=$is_not_suspended"""
    result += """is_not_congested=$is_not_congested"""
    result += """is_not_roaming=$is_not_roaming"""
    result += """is_not_metered=$is_not_metered"""
    return result.joinToString(prefix = "NetworkCapabilitiesChanged{", separator = ", ", postfix =
        "}")
  }

  // Any argument left out keeps this message's value, unknownFields included; redact relies on
  // this to replace only the unknown fields.
  fun copy(
    has_internet: Boolean = this.has_internet,
    is_validated: Boolean = this.is_validated,
    is_captive_portal: Boolean = this.is_captive_portal,
    is_not_suspended: Boolean = this.is_not_suspended,
    is_not_congested: Boolean = this.is_not_congested,
    is_not_roaming: Boolean = this.is_not_roaming,
    is_not_metered: Boolean = this.is_not_metered,
    unknownFields: ByteString = this.unknownFields,
  ): NetworkCapabilitiesChanged = NetworkCapabilitiesChanged(has_internet, is_validated,
      is_captive_portal, is_not_suspended, is_not_congested, is_not_roaming, is_not_metered,
      unknownFields)

  // Mutable counterpart of the message; all flags start false, and each setter returns the builder
  // so calls can be chained.
  class Builder : Message.Builder<NetworkCapabilitiesChanged, Builder>() {
    @JvmField
    var has_internet: Boolean = false

    @JvmField
    var is_validated: Boolean = false

    @JvmField
    var is_captive_portal: Boolean = false

    @JvmField
    var is_not_suspended: Boolean = false

    @JvmField
    var is_not_congested: Boolean = false

    @JvmField
    var is_not_roaming: Boolean = false

    @JvmField
    var is_not_metered: Boolean = false

    fun has_internet(has_internet: Boolean): Builder {
      this.has_internet = has_internet
      return this
    }

    fun is_validated(is_validated: Boolean): Builder {
      this.is_validated = is_validated
      return this
    }

    fun is_captive_portal(is_captive_portal: Boolean): Builder {
      this.is_captive_portal = is_captive_portal
      return this
    }

    fun is_not_suspended(is_not_suspended: Boolean): Builder {
      this.is_not_suspended = is_not_suspended
      return this
    }

    fun is_not_congested(is_not_congested: Boolean): Builder {
      this.is_not_congested = is_not_congested
      return this
    }

    fun is_not_roaming(is_not_roaming: Boolean): Builder {
      this.is_not_roaming = is_not_roaming
      return this
    }

    fun is_not_metered(is_not_metered: Boolean): Builder {
      this.is_not_metered = is_not_metered
      return this
    }

    // Reads the builder's current values, so the builder can be changed and built again to get
    // further messages.
    override fun build(): NetworkCapabilitiesChanged = NetworkCapabilitiesChanged(
      has_internet = has_internet,
      is_validated = is_validated,
      is_captive_portal = is_captive_portal,
      is_not_suspended = is_not_suspended,
      is_not_congested = is_not_congested,
      is_not_roaming = is_not_roaming,
      is_not_metered = is_not_metered,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * LENGTH_DELIMITED means that when this message is nested in another it is written with a
     * length prefix.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<NetworkCapabilitiesChanged> = object :
        ProtoAdapter<NetworkCapabilitiesChanged>(
      FieldEncoding.LENGTH_DELIMITED, 
      NetworkCapabilitiesChanged::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.NetworkCapabilitiesChanged", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Has to agree byte for byte with encode: each true flag adds a one-byte key and a one-byte
      // varint, so all seven true with no unknown fields gives 7 * 2 = 14 bytes.
      override fun encodedSize(value: NetworkCapabilitiesChanged): Int {
        var size = value.unknownFields.size
        if (value.has_internet != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.has_internet)
        if (value.is_validated != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.is_validated)
        if (value.is_captive_portal != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.is_captive_portal)
        if (value.is_not_suspended != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.is_not_suspended)
        if (value.is_not_congested != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.is_not_congested)
        if (value.is_not_roaming != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.is_not_roaming)
        if (value.is_not_metered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7,
            value.is_not_metered)
        return size
      }

      // Writes true flags in ascending tag order, then appends the unknown fields last.
      override fun encode(writer: ProtoWriter, value: NetworkCapabilitiesChanged) {
        if (value.has_internet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.has_internet)
        if (value.is_validated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_validated)
        if (value.is_captive_portal != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_captive_portal)
        if (value.is_not_suspended != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.is_not_suspended)
        if (value.is_not_congested != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.is_not_congested)
        if (value.is_not_roaming != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_not_roaming)
        if (value.is_not_metered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.is_not_metered)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so steps run in reverse
      // (unknown fields first, then tags 7 down to 1), giving the same byte order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: NetworkCapabilitiesChanged) {
        writer.writeBytes(value.unknownFields)
        if (value.is_not_metered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.is_not_metered)
        if (value.is_not_roaming != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_not_roaming)
        if (value.is_not_congested != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.is_not_congested)
        if (value.is_not_suspended != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.is_not_suspended)
        if (value.is_captive_portal != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_captive_portal)
        if (value.is_validated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_validated)
        if (value.has_internet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.has_internet)
      }

      override fun decode(reader: ProtoReader): NetworkCapabilitiesChanged {
        // Locals start at false because an absent field means false; if a tag repeats, the later
        // value overwrites the earlier one.
        var has_internet: Boolean = false
        var is_validated: Boolean = false
        var is_captive_portal: Boolean = false
        var is_not_suspended: Boolean = false
        var is_not_congested: Boolean = false
        var is_not_roaming: Boolean = false
        var is_not_metered: Boolean = false
        // forEachTag returns the bytes collected by readUnknownField for any tag other than 1 to
        // 7, preserving them for re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> has_internet = ProtoAdapter.BOOL.decode(reader)
            2 -> is_validated = ProtoAdapter.BOOL.decode(reader)
            3 -> is_captive_portal = ProtoAdapter.BOOL.decode(reader)
            4 -> is_not_suspended = ProtoAdapter.BOOL.decode(reader)
            5 -> is_not_congested = ProtoAdapter.BOOL.decode(reader)
            6 -> is_not_roaming = ProtoAdapter.BOOL.decode(reader)
            7 -> is_not_metered = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NetworkCapabilitiesChanged(
          has_internet = has_internet,
          is_validated = is_validated,
          is_captive_portal = is_captive_portal,
          is_not_suspended = is_not_suspended,
          is_not_congested = is_not_congested,
          is_not_roaming = is_not_roaming,
          is_not_metered = is_not_metered,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only unknownFields are cleared and all flags pass through
      // unchanged.
      override fun redact(value: NetworkCapabilitiesChanged): NetworkCapabilitiesChanged =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builder-block helper: creates a Builder, runs the block on it and builds; any flag the block
     * does not set stays false.
     */
    fun build(block: NetworkCapabilitiesChanged.Builder.() -> Unit): NetworkCapabilitiesChanged =
        NetworkCapabilitiesChanged.Builder().apply(block).build()
  }
}
