/*
 * Wire protobuf message holding one of three alternative results for an AID entry: a Status code,
 * a hexadecimal string, or a nested AidValueMap whose entries are again AidValue, so values can
 * nest to any depth. The three fields form the oneof "value". The constructor rejects more than
 * one non-null member, and each Builder setter clears the other two. ADAPTER converts between this
 * class and its wire form. It keeps fields it does not recognise in unknownFields, which encode
 * writes back out, and its redact step recurses into the nested map.
 */
package com.stripe.bbpos.sdk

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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

class AidValue(

  @field:WireField(
      tag = 1,
      adapter = "com.stripe.bbpos.sdk.AidValue\u0024Status#ADAPTER",
      oneofName = "value",
      schemaIndex = 0,
  )
  @JvmField
  val status: Status? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      oneofName = "value",
      schemaIndex = 1,
  )
  @JvmField
  val hexadecimal: String? = null,
  @field:WireField(
      tag = 3,
      adapter = "com.stripe.bbpos.sdk.AidValueMap#ADAPTER",
      jsonName = "mapValue",
      oneofName = "value",
      schemaIndex = 2,
  )
  @JvmField
  val map_value: AidValueMap? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AidValue, AidValue.Builder>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the oneof members that are set. All three null is allowed and is what an
    // empty input decodes to. Setting two, say status and hexadecimal, makes require throw
    // IllegalArgumentException.
    require(countNonNull(status, hexadecimal, map_value) <= 1) {
        "At most one of status, hexadecimal, map_value may be non-null" }
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.hexadecimal = hexadecimal
    builder.map_value = map_value
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AidValue) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (hexadecimal != other.hexadecimal) return false
    if (map_value != other.map_value) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a field cached on Message, where 0 means not yet computed. Fields are folded in
    // declaration order with multiplier 37, and a null field adds 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (hexadecimal?.hashCode() ?: 0)
      result = result * 37 + (map_value?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (status != null) result += """status=$status"""
    // The string goes through Wire's sanitize before being inserted, while status and map_value
    // use their own toString.
    if (hexadecimal != null) result += """hexadecimal=${sanitize(hexadecimal)}"""
    if (map_value != null) result += """map_value=$map_value"""
    // Unset members are left out, so an empty message prints as AidValue{}.
    return result.joinToString(prefix = "AidValue{", separator = ", ", postfix = "}")
  }

  /**
   * copy calls the constructor directly, so the oneof check still applies. For example,
   * copy(hexadecimal = "x") on a message with status set throws, because status is carried over.
   */
  fun copy(
    status: Status? = this.status,
    hexadecimal: String? = this.hexadecimal,
    map_value: AidValueMap? = this.map_value,
    unknownFields: ByteString = this.unknownFields,
  ): AidValue = AidValue(status, hexadecimal, map_value, unknownFields)

  class Builder : Message.Builder<AidValue, Builder>() {
    @JvmField
    var status: Status? = null

    @JvmField
    var hexadecimal: String? = null

    @JvmField
    var map_value: AidValueMap? = null

    // Each setter clears the other two members, so the last setter called wins. Passing null
    // clears all three.
    fun status(status: Status?): Builder {
      this.status = status
      this.hexadecimal = null
      this.map_value = null
      return this
    }

    fun hexadecimal(hexadecimal: String?): Builder {
      this.hexadecimal = hexadecimal
      this.status = null
      this.map_value = null
      return this
    }

    fun map_value(map_value: AidValueMap?): Builder {
      this.map_value = map_value
      this.status = null
      this.hexadecimal = null
      return this
    }

    // The setters keep at most one member non-null, so require fails here only if the @JvmField
    // fields were assigned directly.
    override fun build(): AidValue = AidValue(
      status = status,
      hexadecimal = hexadecimal,
      map_value = map_value,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * value is the number written on the wire. fromValue maps it back and returns null for anything
   * outside 0..11.
   */
  enum class Status(
    override val value: Int,
  ) : WireEnum {
    AID_STATUS_UNKNOWN(0),

    SUCCESS(1),

    TLV_INCORRECT(2),

    TAG_NOT_FOUND(3),

    LENGTH_INCORRECT(4),

    BOOTLOADER_NOT_SUPPORT(5),

    TAG_NOT_ALLOWED_TO_ACCESS(6),

    TAG_NOT_WRITTEN_CORRECTLY(7),

    INVALID_VALUE(8),

    USER_DEFINED_DATA_NOT_ENALBLED(9),

    TAG_NOT_UPDATED(10),

    UNKNOWN(11),
    ;

    companion object {
      /**
       * The fromValue override returns null for numbers it does not know. AidValue's decode
       * catches the resulting EnumConstantNotFoundException.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
        Status::class,
        Syntax.PROTO_3,
        AID_STATUS_UNKNOWN
      ) {
        override fun fromValue(value: Int): Status? = Status.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Status? = when (value) {
        0 -> AID_STATUS_UNKNOWN
        1 -> SUCCESS
        2 -> TLV_INCORRECT
        3 -> TAG_NOT_FOUND
        4 -> LENGTH_INCORRECT
        5 -> BOOTLOADER_NOT_SUPPORT
        6 -> TAG_NOT_ALLOWED_TO_ACCESS
        7 -> TAG_NOT_WRITTEN_CORRECTLY
        8 -> INVALID_VALUE
        9 -> USER_DEFINED_DATA_NOT_ENALBLED
        10 -> TAG_NOT_UPDATED
        11 -> UNKNOWN
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AidValue> = object : ProtoAdapter<AidValue>(
      FieldEncoding.LENGTH_DELIMITED,
      AidValue::class,
      "type.googleapis.com/AidValue",
      Syntax.PROTO_3,
      null,
      "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
    ) {
      // The size is the sum of each tagged field plus the raw unknownFields bytes. encodeWithTag
      // contributes nothing for a null field, so only the set member counts.
      override fun encodedSize(`value`: AidValue): Int = 
        Status.ADAPTER.encodedSizeWithTag(1, value.status) +
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.hexadecimal) +
        AidValueMap.ADAPTER.encodedSizeWithTag(3, value.map_value) +
        value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: AidValue) {
        Status.ADAPTER.encodeWithTag(writer, 1, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hexadecimal)
        AidValueMap.ADAPTER.encodeWithTag(writer, 3, value.map_value)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end, so the steps run in reverse order, unknown
      // fields first and tag 1 last. This yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: AidValue) {
        writer.writeBytes(value.unknownFields)
        AidValueMap.ADAPTER.encodeWithTag(writer, 3, value.map_value)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hexadecimal)
        Status.ADAPTER.encodeWithTag(writer, 1, value.status)
      }

      // A repeated tag overwrites that variable's earlier value. The three variables are not
      // cleared against each other, so input carrying two different members reaches the
      // constructor with both set, and its require fails.
      override fun decode(reader: ProtoReader): AidValue {
        var status: Status? = null
        var hexadecimal: String? = null
        var map_value: AidValueMap? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              status = Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number outside Status, such as 12, is kept as a varint unknown field
              // instead of failing, and status stays null.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> hexadecimal = ProtoAdapter.STRING.decode(reader)
            3 -> map_value = AidValueMap.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AidValue(
          status = status,
          hexadecimal = hexadecimal,
          map_value = map_value,
          unknownFields = unknownFields
        )
      }

      // status and hexadecimal are kept unchanged. Only the nested map is redacted, recursively,
      // and unknown fields are dropped.
      override fun redact(`value`: AidValue): AidValue = value.copy(
        map_value = value.map_value?.let(AidValueMap.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Creates a Builder, runs the block on it and builds. For example, AidValue.build {
     * status(Status.SUCCESS) } gives a message with only status set.
     */
    fun build(body: Builder.() -> Unit): AidValue = Builder().apply(body).build()
  }
}
