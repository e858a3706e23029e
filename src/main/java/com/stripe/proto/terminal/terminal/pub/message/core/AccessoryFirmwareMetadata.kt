/*
 * Holds a firmware name, a version and an accessory model as a Wire proto3 message, with an
 * adapter that encodes it to protobuf bytes and decodes it back. Default values (empty strings and
 * ACCESSORY_MODEL_UNSPECIFIED) are never written on the wire, and decoding restores them when a
 * field is absent. Unrecognized tags and enum numbers outside the known set are kept as unknown
 * fields, so re-encoding preserves them. Instances are immutable: changes go through copy, or
 * through the Builder, which newBuilder fills from an existing message.
 */
package com.stripe.proto.terminal.terminal.pub.message.core

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class AccessoryFirmwareMetadata(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val name: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val version: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.core.AccessoryFirmwareMetadata${'$'}AccessoryModel#ADAPTER",
    jsonName = "accessoryModel",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val accessory_model: AccessoryModel = AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AccessoryFirmwareMetadata, AccessoryFirmwareMetadata.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies all three fields and the unknown bytes, so calling build() on the result gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.name = name
    builder.version = version
    builder.accessory_model = accessory_model
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields are compared as well, so two messages with the same known fields but different
   * preserved bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AccessoryFirmwareMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (accessory_model != other.accessory_model) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
   * message whose hash really is 0 is recomputed on every call, and it yields the same value each
   * time.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + accessory_model.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize before they are printed, and unknown fields are left out of the
   * text.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """version=${sanitize(version)}"""
    result += """accessory_model=$accessory_model"""
    return result.joinToString(prefix = "AccessoryFirmwareMetadata{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    name: String = this.name,
    version: String = this.version,
    accessory_model: AccessoryModel = this.accessory_model,
    unknownFields: ByteString = this.unknownFields,
  ): AccessoryFirmwareMetadata = AccessoryFirmwareMetadata(name, version, accessory_model,
      unknownFields)

  /**
   * Wire numbers are mapped to constants through fromValue. Value 0 is the proto3 default and is
   * never encoded.
   */
  public enum class AccessoryModel(
    override val `value`: Int,
  ) : WireEnum {
    ACCESSORY_MODEL_UNSPECIFIED(0),
    VICTA_FULL_FEATURE_BASE(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<AccessoryModel> = object :
          EnumAdapter<AccessoryModel>(AccessoryModel::class, Syntax.PROTO_3, ACCESSORY_MODEL_UNSPECIFIED) {
        // A null result here makes the adapter throw EnumConstantNotFoundException, which decode
        // catches.
        override fun fromValue(`value`: Int): AccessoryModel? = AccessoryModel.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): AccessoryModel? = when (value) {
        0 -> ACCESSORY_MODEL_UNSPECIFIED
        1 -> VICTA_FULL_FEATURE_BASE
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AccessoryFirmwareMetadata> = object :
        ProtoAdapter<AccessoryFirmwareMetadata>(
      FieldEncoding.LENGTH_DELIMITED, 
      AccessoryFirmwareMetadata::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.core.AccessoryFirmwareMetadata", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/core/terminal_common.proto"
    ) {
      // This must count exactly the fields that encode writes. A message holding only version
      // "1.0" costs one tag byte, one length byte and three data bytes, five in all, plus the size
      // of its unknown fields.
      override fun encodedSize(`value`: AccessoryFirmwareMetadata): Int {
        var size = value.unknownFields.size
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.version)
        if (value.accessory_model != AccessoryFirmwareMetadata.AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED) size += AccessoryFirmwareMetadata.AccessoryModel.ADAPTER.encodedSizeWithTag(3, value.accessory_model)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AccessoryFirmwareMetadata) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        if (value.accessory_model != AccessoryFirmwareMetadata.AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED) AccessoryFirmwareMetadata.AccessoryModel.ADAPTER.encodeWithTag(writer, 3, value.accessory_model)
        // Unknown bytes are written after the known fields, which go out in ascending tag order.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in descending
      // order with the unknown bytes first. This gives the same byte layout as the forward
      // encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: AccessoryFirmwareMetadata) {
        writer.writeBytes(value.unknownFields)
        if (value.accessory_model != AccessoryFirmwareMetadata.AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED) AccessoryFirmwareMetadata.AccessoryModel.ADAPTER.encodeWithTag(writer, 3, value.accessory_model)
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      // The locals start at the proto3 defaults, so absent fields decode to the same values the
      // constructor uses. If a tag repeats, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): AccessoryFirmwareMetadata {
        var name: String = ""
        var version: String = ""
        var accessory_model: AccessoryFirmwareMetadata.AccessoryModel =
            AccessoryFirmwareMetadata.AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.STRING.decode(reader)
            // An enum number outside the known set, say 7, leaves accessory_model at its default.
            // The number is stored as a varint unknown field under tag 3, so re-encoding keeps it.
            3 -> try {
              accessory_model = AccessoryFirmwareMetadata.AccessoryModel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return AccessoryFirmwareMetadata(
          name = name,
          version = version,
          accessory_model = accessory_model,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; name, version and model are kept as they are.
      override fun redact(`value`: AccessoryFirmwareMetadata): AccessoryFirmwareMetadata =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body on a fresh Builder and then builds, for example build { name = "x" }.
     */
    public inline fun build(body: Builder.() -> Unit): AccessoryFirmwareMetadata =
        Builder().apply(body).build()
  }

  /**
   * Mutable counterpart with the same defaults. The public fields and the chaining setters change
   * the same state.
   */
  public class Builder : Message.Builder<AccessoryFirmwareMetadata, Builder>() {
    @JvmField
    public var name: String = ""

    @JvmField
    public var version: String = ""

    @JvmField
    public var accessory_model: AccessoryFirmwareMetadata.AccessoryModel =
        AccessoryFirmwareMetadata.AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED

    public fun name(name: String): Builder = apply {
      this.name = name
    }

    public fun version(version: String): Builder = apply {
      this.version = version
    }

    public fun accessory_model(accessory_model: AccessoryFirmwareMetadata.AccessoryModel): Builder
        = apply {
      this.accessory_model = accessory_model
    }

    /**
     * buildUnknownFields returns the bytes added through addUnknownFields, such as those copied in
     * by newBuilder.
     */
    override fun build(): AccessoryFirmwareMetadata = AccessoryFirmwareMetadata(
      name = name,
      version = version,
      accessory_model = accessory_model,
      unknownFields = buildUnknownFields()
    )
  }
}
