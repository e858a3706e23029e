/*
 * Defines protobuf proto3 messages for per-line-item payment method options, serialized with the
 * Wire runtime: an outer message holds two optional Card values under tags 1 and 2, and each Card
 * may carry a commodity code string, a FleetData and an EvCharging. Every message type pairs an
 * immutable value class with a mutable Builder and a companion ADAPTER. newBuilder and copy move a
 * value into an editable form, and build turns a Builder back into a value. Encoding and decoding
 * run through the ADAPTER objects, which call nested adapters recursively: the outer adapter
 * drives Card.ADAPTER, which drives FleetData.ADAPTER and EvCharging.ADAPTER. Fields not known to
 * these classes are kept as raw bytes in unknownFields and written back on encode, except that
 * redact drops them.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Immutable value whose two fields both hold a Card; a null field is left off the wire entirely,
 * because OMIT_IDENTITY message fields are written only when present. The adapter strings in the
 * annotations name a class and a field as text, so renaming Card or its ADAPTER must also be done
 * inside those strings.
 */
class LineItemPaymentMethodOptions(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions\$Card#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val card: Card? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions\$Card#ADAPTER",
    jsonName = "cardPresent",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val card_present: Card? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LineItemPaymentMethodOptions, LineItemPaymentMethodOptions.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder starts with the same field references and the same unknown bytes as this instance.
   * Nested messages are immutable, so edits made through the builder never reach this instance.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.card = card
    builder.card_present = card_present
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields is compared first, so two messages that agree on card and card_present but carry
   * different unknown bytes are not equal. Nested Cards are compared with Card.equals, which
   * recurses down into FleetData and EvCharging.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LineItemPaymentMethodOptions) return false
    if (unknownFields != other.unknownFields) return false
    if (card != other.card) return false
    if (card_present != other.card_present) return false
    return true
  }

  /**
   * The result is cached in the hashCode field inherited from Message, and 0 means not yet
   * computed. Fields are folded in declaration order as result * 37 + fieldHash, with null
   * counting as 0. For example, if the unknown bytes hashed to 1, card hashed to 2 and
   * card_present were null, the result would be (1 * 37 + 2) * 37 + 0 = 1443. A hash that really
   * comes out as 0 is recomputed on each call, with the same result.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (card?.hashCode() ?: 0)
      result = result * 37 + (card_present?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with both fields null prints as
   * LineItemPaymentMethodOptions{}. Nested values are printed through their own toString without
   * any redaction, so pass the result of ADAPTER.redact first if the output must hide field
   * values.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (card != null) result += """card=$card"""
    if (card_present != null) result += """card_present=$card_present"""
    return result.joinToString(prefix = "LineItemPaymentMethodOptions{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(card = null) clears only card and keeps
   * card_present and the unknown bytes.
   */
  public fun copy(
    card: Card? = this.card,
    card_present: Card? = this.card_present,
    unknownFields: ByteString = this.unknownFields,
  ): LineItemPaymentMethodOptions =
      LineItemPaymentMethodOptions(card, card_present, unknownFields)

  public class Builder : Message.Builder<LineItemPaymentMethodOptions, Builder>() {
    @JvmField
    public var card: Card? = null

    @JvmField
    public var card_present: Card? = null

    public fun card(card: Card?): Builder {
      this.card = card
      return this
    }

    public fun card_present(card_present: Card?): Builder {
      this.card_present = card_present
      return this
    }

    // buildUnknownFields returns the bytes collected through addUnknownFields, such as those
    // copied in by newBuilder, or empty bytes if none were added.
    public override fun build(): LineItemPaymentMethodOptions =
        LineItemPaymentMethodOptions(card, card_present, buildUnknownFields())
  }

  /**
   * commodity_code uses the STRING_VALUE wrapper adapter, so it travels as a nested wrapper
   * message and an empty string that has been set stays distinct from null. fleet_data and
   * ev_charging are nested messages that are omitted when null. Adding a field means updating the
   * constructor, newBuilder, equals, hashCode, toString, copy, Builder, build and every method of
   * ADAPTER together.
   */
  public class Card(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "commodityCode",
      schemaIndex = 0,
    )
    public val commodity_code: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions\$FleetData#ADAPTER",
      jsonName = "fleetData",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val fleet_data: FleetData? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions\$EvCharging#ADAPTER",
      jsonName = "evCharging",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    public val ev_charging: EvCharging? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Card, Card.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all three fields and the unknown bytes, so build() on the untouched builder yields a
     * Card equal to this one.
     */
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.commodity_code = commodity_code
      builder.fleet_data = fleet_data
      builder.ev_charging = ev_charging
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Unknown bytes count toward equality just as in the outer class, and fleet_data and
     * ev_charging are compared through their own equals.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Card) return false
      if (unknownFields != other.unknownFields) return false
      if (commodity_code != other.commodity_code) return false
      if (fleet_data != other.fleet_data) return false
      if (ev_charging != other.ev_charging) return false
      return true
    }

    /**
     * Uses the same cached fold as the outer message, over three fields. Reordering these lines
     * changes the hash values but not equality, and equal Cards still hash alike because both
     * sides fold in the same order.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (commodity_code?.hashCode() ?: 0)
        result = result * 37 + (fleet_data?.hashCode() ?: 0)
        result = result * 37 + (ev_charging?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Null fields are skipped. A Card with only fleet_data set prints as
     * Card{fleet_data=FleetData{...}}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (commodity_code != null) result += """commodity_code=$commodity_code"""
      if (fleet_data != null) result += """fleet_data=$fleet_data"""
      if (ev_charging != null) result += """ev_charging=$ev_charging"""
      return result.joinToString(prefix = "Card{", separator = ", ", postfix = "}")
    }

    /**
     * Passing a field explicitly replaces only that field. The unknown bytes follow the original
     * unless they are overridden too.
     */
    public fun copy(
      commodity_code: String? = this.commodity_code,
      fleet_data: FleetData? = this.fleet_data,
      ev_charging: EvCharging? = this.ev_charging,
      unknownFields: ByteString = this.unknownFields,
    ): Card = Card(commodity_code, fleet_data, ev_charging, unknownFields)

    /**
     * Fields start as null, so build() on a fresh builder gives a Card with nothing set, which
     * encodes to zero bytes.
     */
    public class Builder : Message.Builder<Card, Builder>() {
      @JvmField
      public var commodity_code: String? = null

      @JvmField
      public var fleet_data: FleetData? = null

      @JvmField
      public var ev_charging: EvCharging? = null

      public fun commodity_code(commodity_code: String?): Builder {
        this.commodity_code = commodity_code
        return this
      }

      public fun fleet_data(fleet_data: FleetData?): Builder {
        this.fleet_data = fleet_data
        return this
      }

      public fun ev_charging(ev_charging: EvCharging?): Builder {
        this.ev_charging = ev_charging
        return this
      }

      // Arguments are positional and follow constructor order: commodity code, fleet data, EV
      // charging, unknown bytes.
      public override fun build(): Card = Card(commodity_code, fleet_data, ev_charging, buildUnknownFields())
    }

    public companion object {
      /**
       * LENGTH_DELIMITED is required because a Card is embedded in its parent as a length-prefixed
       * field. The string is the type URL used when packing into google.protobuf.Any, the null
       * argument means there is no identity value to skip, and the last argument names the schema
       * source file.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Card> = object : ProtoAdapter<Card>(
        FieldEncoding.LENGTH_DELIMITED, 
        Card::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions.Card", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Must agree byte for byte with encode(ProtoWriter), because a parent uses this number as
        // the length prefix before writing the body. A null field adds 0, since encodedSizeWithTag
        // counts nothing for an absent value. The tag, length and wrapper overhead of each present
        // field are included by the nested adapter.
        public override fun encodedSize(value: Card): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.commodity_code)
          size += FleetData.ADAPTER.encodedSizeWithTag(2, value.fleet_data)
          size += EvCharging.ADAPTER.encodedSizeWithTag(3, value.ev_charging)
          return size
        }

        // Writes fields in ascending tag order and then appends the preserved unknown bytes
        // verbatim, which puts them after the known fields.
        public override fun encode(writer: ProtoWriter, value: Card) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.commodity_code)
          FleetData.ADAPTER.encodeWithTag(writer, 2, value.fleet_data)
          EvCharging.ADAPTER.encodeWithTag(writer, 3, value.ev_charging)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end toward the front, so the calls run in
        // the opposite order: unknown bytes first, then tag 3 down to tag 1. The finished bytes
        // read tag 1, 2, 3 and then the unknown bytes, the same layout that encode(ProtoWriter)
        // produces.
        public override fun encode(writer: ReverseProtoWriter, value: Card) {
          writer.writeBytes(value.unknownFields)
          EvCharging.ADAPTER.encodeWithTag(writer, 3, value.ev_charging)
          FleetData.ADAPTER.encodeWithTag(writer, 2, value.fleet_data)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.commodity_code)
        }

        // forEachTag loops over each field in this message's bytes and returns whatever
        // readUnknownField collected, which becomes unknownFields. A tag that never appears leaves
        // its field null. If a tag appears more than once, the later value replaces the earlier
        // one.
        public override fun decode(reader: ProtoReader): Card {
          var commodity_code: String? = null
          var fleet_data: FleetData? = null
          var ev_charging: EvCharging? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> commodity_code = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> fleet_data = FleetData.ADAPTER.decode(reader)
              3 -> ev_charging = EvCharging.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Card(
            commodity_code = commodity_code,
            fleet_data = fleet_data,
            ev_charging = ev_charging,
            unknownFields = unknownFields
          )
        }

        // Each present field is passed through its own adapter's redact, and null fields stay
        // null. The unknown bytes are always dropped, because their content cannot be inspected
        // field by field.
        public override fun redact(value: Card): Card = value.copy(
          commodity_code = value.commodity_code?.let(ProtoAdapter.STRING_VALUE::redact),
          fleet_data = value.fleet_data?.let(FleetData.ADAPTER::redact),
          ev_charging = value.ev_charging?.let(EvCharging.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Because it is declared in the companion, it compiles to a static field on Card, where Java
       * serialization reads it as the version id.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Kotlin builder DSL: for example, Card.build { fleet_data = f } creates a builder, applies
       * the block to it, and returns the built Card.
       */
      public fun build(body: Builder.() -> Unit): Card = Builder().apply(body).build()
    }
  }

  /**
   * Holds one string and seven Long fields, each encoded through a wrapper adapter, so a value
   * explicitly set to 0 is distinct from null on the wire. The code applies no range or ordering
   * checks; for example, charging_ended_at is never compared with charging_started_at.
   */
  public class EvCharging(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "connectorType",
      schemaIndex = 0,
    )
    public val connector_type: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "maximumPowerDispensedKw",
      schemaIndex = 1,
    )
    public val maximum_power_dispensed_kw: Long? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "chargingPowerOutputCapacityKw",
      schemaIndex = 2,
    )
    public val charging_power_output_capacity_kw: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "chargingStartedAt",
      schemaIndex = 3,
    )
    public val charging_started_at: Long? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "chargingEndedAt",
      schemaIndex = 4,
    )
    public val charging_ended_at: Long? = null,
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "estimatedRangeAdded",
      schemaIndex = 5,
    )
    public val estimated_range_added: Long? = null,
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "estimatedRangeLeft",
      schemaIndex = 6,
    )
    public val estimated_range_left: Long? = null,
    @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "carbonFootprintAvoidedGramsCo2",
      schemaIndex = 7,
    )
    public val carbon_footprint_avoided_grams_co2: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<EvCharging, EvCharging.Builder>(ADAPTER, unknownFields) {
    // Copies all eight fields and the unknown bytes. A field missing from this list would silently
    // become null after newBuilder().build().
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.connector_type = connector_type
      builder.maximum_power_dispensed_kw = maximum_power_dispensed_kw
      builder.charging_power_output_capacity_kw = charging_power_output_capacity_kw
      builder.charging_started_at = charging_started_at
      builder.charging_ended_at = charging_ended_at
      builder.estimated_range_added = estimated_range_added
      builder.estimated_range_left = estimated_range_left
      builder.carbon_footprint_avoided_grams_co2 = carbon_footprint_avoided_grams_co2
      builder.addUnknownFields(unknownFields)
      return builder
    }

    // Checks the unknown bytes first, then the eight fields in declaration order, and returns
    // false at the first difference.
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is EvCharging) return false
      if (unknownFields != other.unknownFields) return false
      if (connector_type != other.connector_type) return false
      if (maximum_power_dispensed_kw != other.maximum_power_dispensed_kw) return false
      if (charging_power_output_capacity_kw != other.charging_power_output_capacity_kw) return false
      if (charging_started_at != other.charging_started_at) return false
      if (charging_ended_at != other.charging_ended_at) return false
      if (estimated_range_added != other.estimated_range_added) return false
      if (estimated_range_left != other.estimated_range_left) return false
      if (carbon_footprint_avoided_grams_co2 != other.carbon_footprint_avoided_grams_co2) return false
      return true
    }

    // The cached fold runs over eight fields in declaration order. With every field null it
    // reduces to the unknown-bytes hash multiplied by 37 eight times, in Int arithmetic that wraps
    // on overflow.
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (connector_type?.hashCode() ?: 0)
        result = result * 37 + (maximum_power_dispensed_kw?.hashCode() ?: 0)
        result = result * 37 + (charging_power_output_capacity_kw?.hashCode() ?: 0)
        result = result * 37 + (charging_started_at?.hashCode() ?: 0)
        result = result * 37 + (charging_ended_at?.hashCode() ?: 0)
        result = result * 37 + (estimated_range_added?.hashCode() ?: 0)
        result = result * 37 + (estimated_range_left?.hashCode() ?: 0)
        result = result * 37 + (carbon_footprint_avoided_grams_co2?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    // Fields are listed in declaration order and null ones are skipped. A value with only
    // connector_type set prints as EvCharging{connector_type=...}.
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (connector_type != null) result += """connector_type=$connector_type"""
      if (maximum_power_dispensed_kw != null) result += """maximum_power_dispensed_kw=$maximum_power_dispensed_kw"""
      if (charging_power_output_capacity_kw != null) result +=
          """charging_power_output_capacity_kw=$charging_power_output_capacity_kw"""
      if (charging_started_at != null) result += """charging_started_at=$charging_started_at"""
      if (charging_ended_at != null) result += """charging_ended_at=$charging_ended_at"""
      if (estimated_range_added != null) result += """estimated_range_added=$estimated_range_added"""
      if (estimated_range_left != null) result += """estimated_range_left=$estimated_range_left"""
      if (carbon_footprint_avoided_grams_co2 != null) result +=
          """carbon_footprint_avoided_grams_co2=$carbon_footprint_avoided_grams_co2"""
      return result.joinToString(prefix = "EvCharging{", separator = ", ", postfix = "}")
    }

    // The constructor call is positional, and seven adjacent parameters share the type Long?, so a
    // reordering mistake here would still compile while silently swapping values.
    public fun copy(
      connector_type: String? = this.connector_type,
      maximum_power_dispensed_kw: Long? = this.maximum_power_dispensed_kw,
      charging_power_output_capacity_kw: Long? = this.charging_power_output_capacity_kw,
      charging_started_at: Long? = this.charging_started_at,
      charging_ended_at: Long? = this.charging_ended_at,
      estimated_range_added: Long? = this.estimated_range_added,
      estimated_range_left: Long? = this.estimated_range_left,
      carbon_footprint_avoided_grams_co2: Long? = this.carbon_footprint_avoided_grams_co2,
      unknownFields: ByteString = this.unknownFields,
    ): EvCharging = EvCharging(connector_type, maximum_power_dispensed_kw,
        charging_power_output_capacity_kw, charging_started_at, charging_ended_at,
        estimated_range_added, estimated_range_left, carbon_footprint_avoided_grams_co2,
        unknownFields)

    // Eight nullable fields, all starting as null, with fluent setters that mirror them one for
    // one.
    public class Builder : Message.Builder<EvCharging, Builder>() {
      @JvmField
      public var connector_type: String? = null

      @JvmField
      public var maximum_power_dispensed_kw: Long? = null

      @JvmField
      public var charging_power_output_capacity_kw: Long? = null

      @JvmField
      public var charging_started_at: Long? = null

      @JvmField
      public var charging_ended_at: Long? = null

      @JvmField
      public var estimated_range_added: Long? = null

      @JvmField
      public var estimated_range_left: Long? = null

      @JvmField
      public var carbon_footprint_avoided_grams_co2: Long? = null

      public fun connector_type(connector_type: String?): Builder {
        this.connector_type = connector_type
        return this
      }

      public fun maximum_power_dispensed_kw(maximum_power_dispensed_kw: Long?): Builder {
        this.maximum_power_dispensed_kw = maximum_power_dispensed_kw
        return this
      }

      public fun charging_power_output_capacity_kw(charging_power_output_capacity_kw: Long?):
          Builder {
        this.charging_power_output_capacity_kw = charging_power_output_capacity_kw
        return this
      }

      public fun charging_started_at(charging_started_at: Long?): Builder {
        this.charging_started_at = charging_started_at
        return this
      }

      public fun charging_ended_at(charging_ended_at: Long?): Builder {
        this.charging_ended_at = charging_ended_at
        return this
      }

      public fun estimated_range_added(estimated_range_added: Long?): Builder {
        this.estimated_range_added = estimated_range_added
        return this
      }

      public fun estimated_range_left(estimated_range_left: Long?): Builder {
        this.estimated_range_left = estimated_range_left
        return this
      }

      public fun carbon_footprint_avoided_grams_co2(carbon_footprint_avoided_grams_co2: Long?):
          Builder {
        this.carbon_footprint_avoided_grams_co2 = carbon_footprint_avoided_grams_co2
        return this
      }

      // Positional in the same order as the constructor, and the seven Long arguments must not be
      // shuffled.
      public override fun build(): EvCharging = EvCharging(connector_type,
          maximum_power_dispensed_kw, charging_power_output_capacity_kw, charging_started_at,
          charging_ended_at, estimated_range_added, estimated_range_left,
          carbon_footprint_avoided_grams_co2, buildUnknownFields())
    }

    public companion object {
      /**
       * Same constructor arguments as the Card adapter, apart from the class and type URL for
       * EvCharging.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<EvCharging> = object : ProtoAdapter<EvCharging>(
        FieldEncoding.LENGTH_DELIMITED, 
        EvCharging::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions.EvCharging", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Sums the tagged size of each present field plus the unknown bytes, and must stay in step
        // with both encode methods.
        public override fun encodedSize(value: EvCharging): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.connector_type)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(2, value.maximum_power_dispensed_kw)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(3,
              value.charging_power_output_capacity_kw)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(4, value.charging_started_at)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(5, value.charging_ended_at)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(6, value.estimated_range_added)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(7, value.estimated_range_left)
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(8,
              value.carbon_footprint_avoided_grams_co2)
          return size
        }

        // Writes tags 1 through 8 in ascending order, then appends the unknown bytes.
        public override fun encode(writer: ProtoWriter, value: EvCharging) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.connector_type)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 2, value.maximum_power_dispensed_kw)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 3,
              value.charging_power_output_capacity_kw)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 4, value.charging_started_at)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 5, value.charging_ended_at)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 6, value.estimated_range_added)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 7, value.estimated_range_left)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 8,
              value.carbon_footprint_avoided_grams_co2)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse writer, so the calls run from tag 8 down to tag 1 after the unknown bytes, which
        // yields the same final layout as the forward encoder.
        public override fun encode(writer: ReverseProtoWriter, value: EvCharging) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 8,
              value.carbon_footprint_avoided_grams_co2)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 7, value.estimated_range_left)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 6, value.estimated_range_added)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 5, value.charging_ended_at)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 4, value.charging_started_at)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 3,
              value.charging_power_output_capacity_kw)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 2, value.maximum_power_dispensed_kw)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.connector_type)
        }

        // Every field starts as null and is set only when its tag appears, with a later duplicate
        // replacing an earlier one. Any unrecognised tag is kept in the returned unknown bytes.
        public override fun decode(reader: ProtoReader): EvCharging {
          var connector_type: String? = null
          var maximum_power_dispensed_kw: Long? = null
          var charging_power_output_capacity_kw: Long? = null
          var charging_started_at: Long? = null
          var charging_ended_at: Long? = null
          var estimated_range_added: Long? = null
          var estimated_range_left: Long? = null
          var carbon_footprint_avoided_grams_co2: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> connector_type = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> maximum_power_dispensed_kw = ProtoAdapter.INT64_VALUE.decode(reader)
              3 -> charging_power_output_capacity_kw =
                  ProtoAdapter.INT64_VALUE.decode(reader)
              4 -> charging_started_at = ProtoAdapter.INT64_VALUE.decode(reader)
              5 -> charging_ended_at = ProtoAdapter.INT64_VALUE.decode(reader)
              6 -> estimated_range_added = ProtoAdapter.INT64_VALUE.decode(reader)
              7 -> estimated_range_left = ProtoAdapter.INT64_VALUE.decode(reader)
              8 -> carbon_footprint_avoided_grams_co2 = ProtoAdapter.INT64_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return EvCharging(
            connector_type = connector_type,
            maximum_power_dispensed_kw = maximum_power_dispensed_kw,
            charging_power_output_capacity_kw = charging_power_output_capacity_kw,
            charging_started_at = charging_started_at,
            charging_ended_at = charging_ended_at,
            estimated_range_added = estimated_range_added,
            estimated_range_left = estimated_range_left,
            carbon_footprint_avoided_grams_co2 = carbon_footprint_avoided_grams_co2,
            unknownFields = unknownFields
          )
        }

        // Runs each present Long or String through its wrapper adapter's redact, leaves null
        // fields as they are, and discards the unknown bytes.
        public override fun redact(value: EvCharging): EvCharging = value.copy(
          connector_type = value.connector_type?.let(ProtoAdapter.STRING_VALUE::redact),
          maximum_power_dispensed_kw = value.maximum_power_dispensed_kw?.let(ProtoAdapter.INT64_VALUE::redact),
          charging_power_output_capacity_kw = value.charging_power_output_capacity_kw?.let(ProtoAdapter.INT64_VALUE::redact),
          charging_started_at = value.charging_started_at?.let(ProtoAdapter.INT64_VALUE::redact),
          charging_ended_at = value.charging_ended_at?.let(ProtoAdapter.INT64_VALUE::redact),
          estimated_range_added = value.estimated_range_added?.let(ProtoAdapter.INT64_VALUE::redact),
          estimated_range_left = value.estimated_range_left?.let(ProtoAdapter.INT64_VALUE::redact),
          carbon_footprint_avoided_grams_co2 = value.carbon_footprint_avoided_grams_co2?.let(ProtoAdapter.INT64_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Java serialization version id, compiled to a static field on EvCharging.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * DSL form: EvCharging.build { charging_started_at = t } returns a value with only that
       * field set.
       */
      public fun build(body: Builder.() -> Unit): EvCharging = Builder().apply(body).build()
    }
  }

  /**
   * Two optional strings, each written as a wrapper message, so a value that is set but empty is
   * distinct from null.
   */
  public class FleetData(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "productType",
      schemaIndex = 0,
    )
    public val product_type: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "serviceType",
      schemaIndex = 1,
    )
    public val service_type: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<FleetData, FleetData.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies both strings and the unknown bytes into a new builder.
     */
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.product_type = product_type
      builder.service_type = service_type
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is FleetData) return false
      if (unknownFields != other.unknownFields) return false
      if (product_type != other.product_type) return false
      if (service_type != other.service_type) return false
      return true
    }

    /**
     * Two-field cached fold: for example, with the unknown bytes hashing to 1 and product_type
     * hashing to 2, the result would be (1 * 37 + 2) * 37 + 0 = 1443 when service_type is null.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (product_type?.hashCode() ?: 0)
        result = result * 37 + (service_type?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * A FleetData with neither field set prints as FleetData{}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (product_type != null) result += """product_type=$product_type"""
      if (service_type != null) result += """service_type=$service_type"""
      return result.joinToString(prefix = "FleetData{", separator = ", ", postfix = "}")
    }

    /**
     * Defaults keep the current values, so callers can override just one of the two strings.
     */
    public fun copy(
      product_type: String? = this.product_type,
      service_type: String? = this.service_type,
      unknownFields: ByteString = this.unknownFields,
    ): FleetData = FleetData(product_type, service_type, unknownFields)

    /**
     * Mutable form whose two string fields start as null.
     */
    public class Builder : Message.Builder<FleetData, Builder>() {
      @JvmField
      public var product_type: String? = null

      @JvmField
      public var service_type: String? = null

      public fun product_type(product_type: String?): Builder {
        this.product_type = product_type
        return this
      }

      public fun service_type(service_type: String?): Builder {
        this.service_type = service_type
        return this
      }

      public override fun build(): FleetData = FleetData(product_type, service_type,
          buildUnknownFields())
    }

    public companion object {
      /**
       * Adapter for FleetData, built with the same constructor arguments as the other nested
       * adapters apart from the class and type URL.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<FleetData> = object : ProtoAdapter<FleetData>(
        FieldEncoding.LENGTH_DELIMITED, 
        FleetData::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions.FleetData", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Each present string adds its tag, length prefix and wrapper overhead, and null strings
        // add nothing.
        public override fun encodedSize(value: FleetData): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.product_type)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.service_type)
          return size
        }

        // Tag 1, then tag 2, then the unknown bytes.
        public override fun encode(writer: ProtoWriter, value: FleetData) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.product_type)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.service_type)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order (unknown bytes, tag 2, tag 1) so that the filled buffer reads front to
        // back like the forward encoding.
        public override fun encode(writer: ReverseProtoWriter, value: FleetData) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.service_type)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.product_type)
        }

        // Missing tags stay null, and unrecognised tags are collected into unknownFields rather
        // than causing an error.
        public override fun decode(reader: ProtoReader): FleetData {
          var product_type: String? = null
          var service_type: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> product_type = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> service_type = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return FleetData(
            product_type = product_type,
            service_type = service_type,
            unknownFields = unknownFields
          )
        }

        // Both present strings pass through the wrapper adapter's redact, and the unknown bytes
        // are always removed.
        public override fun redact(value: FleetData): FleetData = value.copy(
          product_type = value.product_type?.let(ProtoAdapter.STRING_VALUE::redact),
          service_type = value.service_type?.let(ProtoAdapter.STRING_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * DSL form: FleetData.build { product_type = p } applies the block to a fresh builder and
       * builds the result.
       */
      public fun build(body: Builder.() -> Unit): FleetData = Builder().apply(body).build()
    }
  }

  public companion object {
    /**
     * This is the adapter handed to the Message superclass constructor, so encode calls made on an
     * instance of the outer class run through it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<LineItemPaymentMethodOptions> = object :
        ProtoAdapter<LineItemPaymentMethodOptions>(
      FieldEncoding.LENGTH_DELIMITED, 
      LineItemPaymentMethodOptions::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // Each non-null Card contributes its own tagged, length-prefixed size from Card.ADAPTER. For
      // example, if only card_present is set, only tag 2 and the unknown bytes are counted.
      public override fun encodedSize(value: LineItemPaymentMethodOptions): Int {
        var size = value.unknownFields.size
        size += Card.ADAPTER.encodedSizeWithTag(1, value.card)
        size += Card.ADAPTER.encodedSizeWithTag(2, value.card_present)
        return size
      }

      // card goes under tag 1 and card_present under tag 2, both through the same Card adapter, so
      // only the tag number tells the two apart on the wire.
      public override fun encode(writer: ProtoWriter, value: LineItemPaymentMethodOptions) {
        Card.ADAPTER.encodeWithTag(writer, 1, value.card)
        Card.ADAPTER.encodeWithTag(writer, 2, value.card_present)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first and then tags 2 and 1, because the reverse writer
      // assembles the output from the back.
      public override fun encode(writer: ReverseProtoWriter, value: LineItemPaymentMethodOptions) {
        writer.writeBytes(value.unknownFields)
        Card.ADAPTER.encodeWithTag(writer, 2, value.card_present)
        Card.ADAPTER.encodeWithTag(writer, 1, value.card)
      }

      // Tag 1 fills card and tag 2 fills card_present, each decoded as a full nested Card. If
      // either tag repeats, the later Card replaces the earlier one instead of being merged with
      // it.
      public override fun decode(reader: ProtoReader): LineItemPaymentMethodOptions {
        var card: Card? = null
        var card_present: Card? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> card = Card.ADAPTER.decode(reader)
            2 -> card_present = Card.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LineItemPaymentMethodOptions(
          card = card,
          card_present = card_present,
          unknownFields = unknownFields
        )
      }

      // Redacts both Cards recursively, which also clears their nested unknown bytes, and drops
      // this message's unknown bytes.
      public override fun redact(value: LineItemPaymentMethodOptions): LineItemPaymentMethodOptions =
          value.copy(
        card = value.card?.let(Card.ADAPTER::redact),
        card_present = value.card_present?.let(Card.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Java serialization version id, compiled to a static field on LineItemPaymentMethodOptions.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * DSL entry point: for example, build { card = c } returns an outer message with card_present
     * left null.
     */
    public fun build(body: Builder.() -> Unit): LineItemPaymentMethodOptions = Builder().apply(body).build()
  }
}
