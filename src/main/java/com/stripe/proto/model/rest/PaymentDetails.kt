/*
 * Models a payment's fleet data as immutable protocol-buffer messages nested four levels deep:
 * PaymentDetails holds a list of FleetData, each FleetData holds an optional PrimaryFuelFields,
 * Station and Vat, and Station holds an optional ServiceLocation. Every message pairs an immutable
 * class with a mutable Builder, a copy method and a companion ProtoAdapter, and newBuilder and
 * build move values between the immutable and mutable forms. Tags the adapter does not recognize
 * are kept as raw bytes in unknownFields and written back out on encode. Encoding and decoding go
 * top down, with each adapter handling its own fields and handing nested messages to the child's
 * ADAPTER. redact walks the same tree, clearing the fields marked redacted and dropping unknown
 * bytes, and toString masks those same fields.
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
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Root message: a list of fleet-data records plus any unrecognized bytes, which are passed to the
 * Message base class so that equals, hashCode and encode can see them.
 */
class PaymentDetails(
  fleet_data: List<FleetData> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentDetails, PaymentDetails.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is the field number on the wire, so changing it makes previously encoded bytes decode
   * into the wrong field or into unknownFields; REPEATED means each list element travels as its
   * own tag-1 record.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "fleetData",
    schemaIndex = 0,
  )
  /**
   * Stored through immutableCopyOf, so the property does not share a list that the caller may
   * still mutate; an empty list is the default and is also what decoding yields when tag 1 never
   * appears.
   */
  val fleet_data: List<FleetData> = immutableCopyOf("fleet_data", fleet_data)

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so a modify-and-build round
   * trip keeps unrecognized data instead of silently losing it.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.fleet_data = fleet_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes take part in equality, so two messages with the same list but different
   * unrecognized tags compare unequal; list equality is element by element in order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentDetails) return false
    if (unknownFields != other.unknownFields) return false
    if (fleet_data != other.fleet_data) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed"; the
   * message's fields are vals, so a cached value stays valid. With unknown-bytes hash u and list
   * hash L the result is u*37 + L, and Int overflow simply wraps. If the computed value happens to
   * be 0 it is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fleet_data.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only a non-empty list is printed, so a message with no fleet data prints "PaymentDetails{}";
   * the elements print through their own toString, which masks redacted fields.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (fleet_data.isNotEmpty()) result += """fleet_data=$fleet_data"""
    return result.joinToString(prefix = "PaymentDetails{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, so copy(fleet_data = emptyList()) keeps the
   * unknown bytes and clears only the list; the new instance goes through the constructor and gets
   * its own immutable copy.
   */
  fun copy(
    fleet_data: List<FleetData> = this.fleet_data,
    unknownFields: ByteString = this.unknownFields,
  ): PaymentDetails = PaymentDetails(fleet_data, unknownFields)

  /**
   * Mutable staging form; the public field can be assigned directly, skipping the null-element
   * check that the fleet_data setter performs.
   */
  class Builder : Message.Builder<PaymentDetails, Builder>() {
    @JvmField
    var fleet_data: List<FleetData> = emptyList()

    // Rejects a list that contains a null element before storing it, so the failure shows up at
    // the call site rather than later during encoding.
    fun fleet_data(fleet_data: List<FleetData>): Builder {
      checkElementsNotNull(fleet_data)
      this.fleet_data = fleet_data
      return this
    }

    // Combines the staged list with the unknown bytes added through addUnknownFields; each call
    // produces a new immutable instance, so the builder can be reused.
    override fun build(): PaymentDetails = PaymentDetails(
      fleet_data = fleet_data,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * One fleet-data record: three optional sub-messages at tags 1 to 3, each null when absent.
   * OMIT_IDENTITY on a message field means the field is written only when it is non-null.
   */
  class FleetData(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}PrimaryFuelFields#ADAPTER",
      jsonName = "primaryFuelFields",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val primary_fuel_fields: PrimaryFuelFields? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}Station#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val station: Station? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}Vat#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    val vat: Vat? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<FleetData, FleetData.Builder>(ADAPTER, unknownFields) {
    /**
     * The sub-messages are immutable, so the builder shares the same instances instead of
     * deep-copying them.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.primary_fuel_fields = primary_fuel_fields
      builder.station = station
      builder.vat = vat
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * A null field equals only a null field, and nested messages are compared through their own
     * equals, which also compares their unknown bytes.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is FleetData) return false
      if (unknownFields != other.unknownFields) return false
      if (primary_fuel_fields != other.primary_fuel_fields) return false
      if (station != other.station) return false
      if (vat != other.vat) return false
      return true
    }

    /**
     * Null fields add 0 at their step, so the field order matters. With unknown hash u and field
     * hashes p, s and v, the result is ((u*37 + p)*37 + s)*37 + v.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (primary_fuel_fields?.hashCode() ?: 0)
        result = result * 37 + (station?.hashCode() ?: 0)
        result = result * 37 + (vat?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Null fields are left out entirely; for example, a record holding only a Vat prints as
     * "FleetData{vat=Vat{iob_indicator=...}}" with the nested message's own text inside.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (primary_fuel_fields != null) result += """primary_fuel_fields=$primary_fuel_fields"""
      if (station != null) result += """station=$station"""
      if (vat != null) result += """vat=$vat"""
      return result.joinToString(prefix = "FleetData{", separator = ", ", postfix = "}")
    }

    /**
     * Passing null explicitly removes a sub-message, for example copy(station = null) keeps the
     * fuel fields, the VAT data and the unknown bytes but drops the station.
     */
    fun copy(
      primary_fuel_fields: PrimaryFuelFields? = this.primary_fuel_fields,
      station: Station? = this.station,
      vat: Vat? = this.vat,
      unknownFields: ByteString = this.unknownFields,
    ): FleetData = FleetData(primary_fuel_fields, station, vat, unknownFields)

    /**
     * Every setter accepts null, and build never validates, so a FleetData with all three fields
     * null is a valid result.
     */
    class Builder : Message.Builder<FleetData, Builder>() {
      @JvmField
      var primary_fuel_fields: PrimaryFuelFields? = null

      @JvmField
      var station: Station? = null

      @JvmField
      var vat: Vat? = null

      fun primary_fuel_fields(primary_fuel_fields: PrimaryFuelFields?): Builder {
        this.primary_fuel_fields = primary_fuel_fields
        return this
      }

      fun station(station: Station?): Builder {
        this.station = station
        return this
      }

      fun vat(vat: Vat?): Builder {
        this.vat = vat
        return this
      }

      // The unknown bytes come from whatever was added to the builder, such as the bytes
      // newBuilder carried over.
      override fun build(): FleetData = FleetData(
        primary_fuel_fields = primary_fuel_fields,
        station = station,
        vat = vat,
        unknownFields = buildUnknownFields()
      )
    }

    /**
     * Holds one optional brand. STRING_VALUE is a wrapper encoding, so null means "not sent"
     * rather than a default string.
     */
    class PrimaryFuelFields(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        schemaIndex = 0,
      )
      val brand: String? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<PrimaryFuelFields, PrimaryFuelFields.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.brand = brand
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PrimaryFuelFields) return false
        if (unknownFields != other.unknownFields) return false
        if (brand != other.brand) return false
        return true
      }

      /**
       * Same caching scheme as the other messages: u*37 plus the brand's hash, or 0 when the brand
       * is null.
       */
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (brand?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      /**
       * The brand is not marked redacted, so it is printed as is.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (brand != null) result += """brand=$brand"""
        return result.joinToString(prefix = "PrimaryFuelFields{", separator = ", ", postfix = "}")
      }

      fun copy(brand: String? = this.brand, unknownFields: ByteString = this.unknownFields):
          PrimaryFuelFields = PrimaryFuelFields(brand, unknownFields)

      class Builder : Message.Builder<PrimaryFuelFields, Builder>() {
        @JvmField
        var brand: String? = null

        fun brand(brand: String?): Builder {
          this.brand = brand
          return this
        }

        override fun build(): PrimaryFuelFields = PrimaryFuelFields(
          brand = brand,
          unknownFields = buildUnknownFields()
        )
      }

      /**
       * The adapter declares length-delimited encoding because the message is always nested inside
       * a parent; the null argument means the message type has no identity value.
       */
      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PrimaryFuelFields> = object :
            ProtoAdapter<PrimaryFuelFields>(
          FieldEncoding.LENGTH_DELIMITED, 
          PrimaryFuelFields::class, 
          "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.PrimaryFuelFields", 
          PROTO_3, 
          null, 
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
          // Must stay in step with both encode methods, because a parent uses this number as the
          // length prefix. For a brand of "AB", the wrapper is 4 bytes (key, length, 2 chars), and
          // with its own key and length it adds up to 6; a null brand adds 0.
          override fun encodedSize(`value`: PrimaryFuelFields): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.brand)
            return size
          }

          // Known fields are written first, followed by the raw unknown bytes, so re-encoding a
          // decoded message keeps the unrecognized data.
          override fun encode(writer: ProtoWriter, `value`: PrimaryFuelFields) {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.brand)
            writer.writeBytes(value.unknownFields)
          }

          // The reverse writer prepends, so steps run in the opposite order: unknown bytes first
          // and tag 1 last, which produces the same byte layout as the forward encode.
          override fun encode(writer: ReverseProtoWriter, `value`: PrimaryFuelFields) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.brand)
          }

          // forEachTag loops over every field in the message and returns the bytes collected by
          // readUnknownField; if tag 1 appears twice, the later value replaces the earlier one.
          override fun decode(reader: ProtoReader): PrimaryFuelFields {
            var brand: String? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> brand = ProtoAdapter.STRING_VALUE.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return PrimaryFuelFields(
              brand = brand,
              unknownFields = unknownFields
            )
          }

          // The brand is not cleared; it is passed through the string adapter's redact, while
          // unknown bytes are always dropped because nothing is known about what they contain.
          override fun redact(`value`: PrimaryFuelFields): PrimaryFuelFields = value.copy(
            brand = value.brand?.let(ProtoAdapter.STRING_VALUE::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        /**
         * A fixed Java-serialization version for the Message base type, so serialized instances
         * keep matching across builds.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * DSL entry point, for example PrimaryFuelFields.build { brand = "X" }, which runs the
         * block on a fresh Builder and builds it.
         */
        fun build(body: Builder.() -> Unit): PrimaryFuelFields = Builder().apply(body).build()
      }
    }

    /**
     * Station details: four contact strings marked redacted = true, a partner code that is not
     * redacted, and an optional nested ServiceLocation at tag 6. The redacted flags decide what
     * toString masks and what redact clears.
     */
    class Station(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        redacted = true,
        schemaIndex = 0,
      )
      val url: String? = null,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "phoneNumber",
        redacted = true,
        schemaIndex = 1,
      )
      val phone_number: String? = null,
      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "customerServicePhoneNumber",
        redacted = true,
        schemaIndex = 2,
      )
      val customer_service_phone_number: String? = null,
      @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "additionalContactInfo",
        redacted = true,
        schemaIndex = 3,
      )
      val additional_contact_info: String? = null,
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "partnerIdCode",
        schemaIndex = 4,
      )
      val partner_id_code: String? = null,
      @field:WireField(
        tag = 6,
        adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}Station${'$'}ServiceLocation#ADAPTER",
        jsonName = "serviceLocation",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
      )
      val service_location: ServiceLocation? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Station, Station.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.url = url
        builder.phone_number = phone_number
        builder.customer_service_phone_number = customer_service_phone_number
        builder.additional_contact_info = additional_contact_info
        builder.partner_id_code = partner_id_code
        builder.service_location = service_location
        builder.addUnknownFields(unknownFields)
        return builder
      }

      // Every one of the six fields and the unknown bytes must match; the comparison stops at the
      // first difference.
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Station) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (phone_number != other.phone_number) return false
        if (customer_service_phone_number != other.customer_service_phone_number) return false
        if (additional_contact_info != other.additional_contact_info) return false
        if (partner_id_code != other.partner_id_code) return false
        if (service_location != other.service_location) return false
        return true
      }

      // Six fields are folded in declaration order on top of the unknown-bytes hash, each step
      // multiplying by 37; a null field adds 0.
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (url?.hashCode() ?: 0)
          result = result * 37 + (phone_number?.hashCode() ?: 0)
          result = result * 37 + (customer_service_phone_number?.hashCode() ?: 0)
          result = result * 37 + (additional_contact_info?.hashCode() ?: 0)
          result = result * 37 + (partner_id_code?.hashCode() ?: 0)
          result = result * 37 + (service_location?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      // For the four redacted fields only the presence of a value is shown and the value itself is
      // never printed, while partner_id_code and service_location are printed as they are, with
      // the nested location applying its own masking.
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (url != null) result += """url=██"""
        if (phone_number != null) result += """phone_number=██"""
        if (customer_service_phone_number != null)
            result += """customer_service_phone_number=██"""
        if (additional_contact_info != null) result += """additional_contact_info=██"""
        if (partner_id_code != null) result += """partner_id_code=$partner_id_code"""
        if (service_location != null) result += """service_location=$service_location"""
        return result.joinToString(prefix = "Station{", separator = ", ", postfix = "}")
      }

      // The default arguments keep the existing values, so a caller changes only the fields it
      // names, and the unknown bytes carry over unless they are replaced explicitly.
      fun copy(
        url: String? = this.url,
        phone_number: String? = this.phone_number,
        customer_service_phone_number: String? = this.customer_service_phone_number,
        additional_contact_info: String? = this.additional_contact_info,
        partner_id_code: String? = this.partner_id_code,
        service_location: ServiceLocation? = this.service_location,
        unknownFields: ByteString = this.unknownFields,
      ): Station = Station(url, phone_number, customer_service_phone_number,
          additional_contact_info, partner_id_code, service_location, unknownFields)

      // A mutable mirror of the six fields with no checks; every setter returns this so calls can
      // be chained.
      class Builder : Message.Builder<Station, Builder>() {
        @JvmField
        var url: String? = null

        @JvmField
        var phone_number: String? = null

        @JvmField
        var customer_service_phone_number: String? = null

        @JvmField
        var additional_contact_info: String? = null

        @JvmField
        var partner_id_code: String? = null

        @JvmField
        var service_location: ServiceLocation? = null

        fun url(url: String?): Builder {
          this.url = url
          return this
        }

        fun phone_number(phone_number: String?): Builder {
          this.phone_number = phone_number
          return this
        }

        fun customer_service_phone_number(customer_service_phone_number: String?): Builder {
          this.customer_service_phone_number = customer_service_phone_number
          return this
        }

        fun additional_contact_info(additional_contact_info: String?): Builder {
          this.additional_contact_info = additional_contact_info
          return this
        }

        fun partner_id_code(partner_id_code: String?): Builder {
          this.partner_id_code = partner_id_code
          return this
        }

        fun service_location(service_location: ServiceLocation?): Builder {
          this.service_location = service_location
          return this
        }

        // Fields left unset stay null, so they are omitted on encode and dropped from toString.
        override fun build(): Station = Station(
          url = url,
          phone_number = phone_number,
          customer_service_phone_number = customer_service_phone_number,
          additional_contact_info = additional_contact_info,
          partner_id_code = partner_id_code,
          service_location = service_location,
          unknownFields = buildUnknownFields()
        )
      }

      // Address of the service location: five redacted address strings and an unredacted country,
      // each an optional string wrapper at tags 1 to 6.
      class ServiceLocation(
        @field:WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true,
          schemaIndex = 0,
        )
        val line1: String? = null,
        @field:WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true,
          schemaIndex = 1,
        )
        val line2: String? = null,
        @field:WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true,
          schemaIndex = 2,
        )
        val city: String? = null,
        @field:WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true,
          schemaIndex = 3,
        )
        val state: String? = null,
        @field:WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          jsonName = "postalCode",
          redacted = true,
          schemaIndex = 4,
        )
        val postal_code: String? = null,
        @field:WireField(
          tag = 6,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          schemaIndex = 5,
        )
        val country: String? = null,
        unknownFields: ByteString = ByteString.EMPTY,
      ) : Message<ServiceLocation, ServiceLocation.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
          val builder = Builder()
          builder.line1 = line1
          builder.line2 = line2
          builder.city = city
          builder.state = state
          builder.postal_code = postal_code
          builder.country = country
          builder.addUnknownFields(unknownFields)
          return builder
        }

        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is ServiceLocation) return false
          if (unknownFields != other.unknownFields) return false
          if (line1 != other.line1) return false
          if (line2 != other.line2) return false
          if (city != other.city) return false
          if (state != other.state) return false
          if (postal_code != other.postal_code) return false
          if (country != other.country) return false
          return true
        }

        override fun hashCode(): Int {
          var result = hashCode
          if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (line1?.hashCode() ?: 0)
            result = result * 37 + (line2?.hashCode() ?: 0)
            result = result * 37 + (city?.hashCode() ?: 0)
            result = result * 37 + (state?.hashCode() ?: 0)
            result = result * 37 + (postal_code?.hashCode() ?: 0)
            result = result * 37 + (country?.hashCode() ?: 0)
            hashCode = result
          }
          return result
        }

        /**
         * Only country is printed as is; the other five print just their names when set, so logged
         * messages show which parts of the address are present without showing them.
         */
        override fun toString(): String {
          val result = mutableListOf<String>()
          if (line1 != null) result += """line1=██"""
          if (line2 != null) result += """line2=██"""
          if (city != null) result += """city=██"""
          if (state != null) result += """state=██"""
          if (postal_code != null) result += """postal_code=██"""
          if (country != null) result += """country=$country"""
          return result.joinToString(prefix = "ServiceLocation{", separator = ", ", postfix = "}")
        }

        fun copy(
          line1: String? = this.line1,
          line2: String? = this.line2,
          city: String? = this.city,
          state: String? = this.state,
          postal_code: String? = this.postal_code,
          country: String? = this.country,
          unknownFields: ByteString = this.unknownFields,
        ): ServiceLocation = ServiceLocation(line1, line2, city, state, postal_code, country,
            unknownFields)

        class Builder : Message.Builder<ServiceLocation, Builder>() {
          @JvmField
          var line1: String? = null

          @JvmField
          var line2: String? = null

          @JvmField
          var city: String? = null

          @JvmField
          var state: String? = null

          @JvmField
          var postal_code: String? = null

          @JvmField
          var country: String? = null

          fun line1(line1: String?): Builder {
            this.line1 = line1
            return this
          }

          fun line2(line2: String?): Builder {
            this.line2 = line2
            return this
          }

          fun city(city: String?): Builder {
            this.city = city
            return this
          }

          fun state(state: String?): Builder {
            this.state = state
            return this
          }

          fun postal_code(postal_code: String?): Builder {
            this.postal_code = postal_code
            return this
          }

          fun country(country: String?): Builder {
            this.country = country
            return this
          }

          override fun build(): ServiceLocation = ServiceLocation(
            line1 = line1,
            line2 = line2,
            city = city,
            state = state,
            postal_code = postal_code,
            country = country,
            unknownFields = buildUnknownFields()
          )
        }

        /**
         * Used by Station's adapter for tag 6, so any change to sizing or encoding here also
         * changes the length prefix that Station writes.
         */
        companion object {
          @JvmField
          val ADAPTER: ProtoAdapter<ServiceLocation> = object :
              ProtoAdapter<ServiceLocation>(
            FieldEncoding.LENGTH_DELIMITED, 
            ServiceLocation::class, 
            "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.Station.ServiceLocation", 
            PROTO_3, 
            null, 
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
          ) {
            // The total is the unknown bytes plus one wrapper per non-null field. For example,
            // line1 = "AB" and country = "AB" with nothing else give 6 + 6 = 12 bytes.
            override fun encodedSize(`value`: ServiceLocation): Int {
              var size = value.unknownFields.size
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.line1)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.line2)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.city)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.state)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(5, value.postal_code)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(6, value.country)
              return size
            }

            override fun encode(writer: ProtoWriter, `value`: ServiceLocation) {
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.line1)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.line2)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.city)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.state)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.postal_code)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 6, value.country)
              writer.writeBytes(value.unknownFields)
            }

            // The fields are prepended from tag 6 down to tag 1 after the unknown bytes, so the
            // final layout reads tag 1 first and the unknown bytes last, the same as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, `value`: ServiceLocation) {
              writer.writeBytes(value.unknownFields)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 6, value.country)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.postal_code)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.state)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.city)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.line2)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.line1)
            }

            // Each local starts as null, so fields missing from the input stay null; any tag
            // outside 1 to 6 is kept as raw bytes instead of causing an error.
            override fun decode(reader: ProtoReader): ServiceLocation {
              var line1: String? = null
              var line2: String? = null
              var city: String? = null
              var state: String? = null
              var postal_code: String? = null
              var country: String? = null
              val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  1 -> line1 = ProtoAdapter.STRING_VALUE.decode(reader)
                  2 -> line2 = ProtoAdapter.STRING_VALUE.decode(reader)
                  3 -> city = ProtoAdapter.STRING_VALUE.decode(reader)
                  4 -> state = ProtoAdapter.STRING_VALUE.decode(reader)
                  5 -> postal_code = ProtoAdapter.STRING_VALUE.decode(reader)
                  6 -> country = ProtoAdapter.STRING_VALUE.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
              }
              return ServiceLocation(
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                postal_code = postal_code,
                country = country,
                unknownFields = unknownFields
              )
            }

            // The five redacted address fields become null outright, country goes through the
            // string adapter's redact, and the unknown bytes are cleared.
            override fun redact(`value`: ServiceLocation): ServiceLocation = value.copy(
              line1 = null,
              line2 = null,
              city = null,
              state = null,
              postal_code = null,
              country = value.country?.let(ProtoAdapter.STRING_VALUE::redact),
              unknownFields = ByteString.EMPTY
            )
          }

          private const val serialVersionUID: Long = 0L

          /**
           * Builder-lambda shortcut for building a ServiceLocation in one expression.
           */
          fun build(body: Builder.() -> Unit): ServiceLocation = Builder().apply(body).build()
        }
      }

      // Station's adapter hands tag 6 to ServiceLocation.ADAPTER and handles the other five tags
      // with the string wrapper.
      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Station> = object : ProtoAdapter<Station>(
          FieldEncoding.LENGTH_DELIMITED, 
          Station::class, 
          "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.Station", 
          PROTO_3, 
          null, 
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
          // The nested location contributes its key, its length prefix and its own encodedSize, so
          // a 12-byte location adds 14 here; a null location adds nothing.
          override fun encodedSize(`value`: Station): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.url)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.phone_number)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3,
                value.customer_service_phone_number)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4,
                value.additional_contact_info)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(5, value.partner_id_code)
            size += ServiceLocation.ADAPTER.encodedSizeWithTag(6, value.service_location)
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Station) {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.url)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.customer_service_phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.additional_contact_info)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.partner_id_code)
            // The nested message is written as a length-delimited field, and it is skipped
            // entirely when service_location is null.
            ServiceLocation.ADAPTER.encodeWithTag(writer, 6, value.service_location)
            writer.writeBytes(value.unknownFields)
          }

          // Tags are written in descending order after the unknown bytes, because the reverse
          // writer prepends each one.
          override fun encode(writer: ReverseProtoWriter, `value`: Station) {
            writer.writeBytes(value.unknownFields)
            ServiceLocation.ADAPTER.encodeWithTag(writer, 6, value.service_location)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.partner_id_code)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.additional_contact_info)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.customer_service_phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.url)
          }

          // Unrecognized tags are collected rather than rejected, so a Station decoded from newer
          // data still round-trips them.
          override fun decode(reader: ProtoReader): Station {
            var url: String? = null
            var phone_number: String? = null
            var customer_service_phone_number: String? = null
            var additional_contact_info: String? = null
            var partner_id_code: String? = null
            var service_location: ServiceLocation? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> url = ProtoAdapter.STRING_VALUE.decode(reader)
                2 -> phone_number = ProtoAdapter.STRING_VALUE.decode(reader)
                3 -> customer_service_phone_number = ProtoAdapter.STRING_VALUE.decode(reader)
                4 -> additional_contact_info = ProtoAdapter.STRING_VALUE.decode(reader)
                5 -> partner_id_code = ProtoAdapter.STRING_VALUE.decode(reader)
                // A second tag-6 record replaces the first one instead of being merged with it.
                6 -> service_location = ServiceLocation.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Station(
              url = url,
              phone_number = phone_number,
              customer_service_phone_number = customer_service_phone_number,
              additional_contact_info = additional_contact_info,
              partner_id_code = partner_id_code,
              service_location = service_location,
              unknownFields = unknownFields
            )
          }

          // Clears the four redacted strings, passes partner_id_code through the string adapter,
          // hands the nested location to its own redact, and drops the unknown bytes.
          override fun redact(`value`: Station): Station = value.copy(
            url = null,
            phone_number = null,
            customer_service_phone_number = null,
            additional_contact_info = null,
            partner_id_code = value.partner_id_code?.let(ProtoAdapter.STRING_VALUE::redact),
            service_location = value.service_location?.let(ServiceLocation.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        fun build(body: Builder.() -> Unit): Station = Builder().apply(body).build()
      }
    }

    /**
     * VAT data: one optional, unredacted string at tag 1 that is sent as a wrapper, so null means
     * "absent".
     */
    class Vat(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        jsonName = "iobIndicator",
        schemaIndex = 0,
      )
      val iob_indicator: String? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Vat, Vat.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.iob_indicator = iob_indicator
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Vat) return false
        if (unknownFields != other.unknownFields) return false
        if (iob_indicator != other.iob_indicator) return false
        return true
      }

      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (iob_indicator?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      /**
       * Prints the indicator unmasked when set, otherwise just "Vat{}".
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (iob_indicator != null) result += """iob_indicator=$iob_indicator"""
        return result.joinToString(prefix = "Vat{", separator = ", ", postfix = "}")
      }

      fun copy(iob_indicator: String? = this.iob_indicator,
          unknownFields: ByteString = this.unknownFields): Vat = Vat(iob_indicator, unknownFields)

      class Builder : Message.Builder<Vat, Builder>() {
        @JvmField
        var iob_indicator: String? = null

        fun iob_indicator(iob_indicator: String?): Builder {
          this.iob_indicator = iob_indicator
          return this
        }

        override fun build(): Vat = Vat(
          iob_indicator = iob_indicator,
          unknownFields = buildUnknownFields()
        )
      }

      /**
       * Used by FleetData's adapter for tag 3.
       */
      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Vat> = object : ProtoAdapter<Vat>(
          FieldEncoding.LENGTH_DELIMITED, 
          Vat::class, 
          "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.Vat", 
          PROTO_3, 
          null, 
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
          override fun encodedSize(`value`: Vat): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.iob_indicator)
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Vat) {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.iob_indicator)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Vat) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.iob_indicator)
          }

          // If tag 1 appears more than once, the last value wins; other tags go to unknownFields.
          override fun decode(reader: ProtoReader): Vat {
            var iob_indicator: String? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> iob_indicator = ProtoAdapter.STRING_VALUE.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Vat(
              iob_indicator = iob_indicator,
              unknownFields = unknownFields
            )
          }

          // The indicator goes through the string adapter's redact instead of being nulled, and
          // the unknown bytes are discarded.
          override fun redact(`value`: Vat): Vat = value.copy(
            iob_indicator = value.iob_indicator?.let(ProtoAdapter.STRING_VALUE::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        fun build(body: Builder.() -> Unit): Vat = Builder().apply(body).build()
      }
    }

    /**
     * FleetData's adapter delegates each of its three tags to the matching child ADAPTER, so the
     * sizes and bytes of the nested messages come from those adapters.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<FleetData> = object : ProtoAdapter<FleetData>(
        FieldEncoding.LENGTH_DELIMITED, 
        FleetData::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Each present child adds its key, its length and its own size. For example, a record
        // holding only a Vat with "AB" is 1 + 1 + 6 = 8 bytes.
        override fun encodedSize(`value`: FleetData): Int {
          var size = value.unknownFields.size
          size += PrimaryFuelFields.ADAPTER.encodedSizeWithTag(1, value.primary_fuel_fields)
          size += Station.ADAPTER.encodedSizeWithTag(2, value.station)
          size += Vat.ADAPTER.encodedSizeWithTag(3, value.vat)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: FleetData) {
          PrimaryFuelFields.ADAPTER.encodeWithTag(writer, 1, value.primary_fuel_fields)
          Station.ADAPTER.encodeWithTag(writer, 2, value.station)
          Vat.ADAPTER.encodeWithTag(writer, 3, value.vat)
          writer.writeBytes(value.unknownFields)
        }

        // Unknown bytes first, then tag 3, 2 and 1, so the prepended output keeps the ascending
        // tag order.
        override fun encode(writer: ReverseProtoWriter, `value`: FleetData) {
          writer.writeBytes(value.unknownFields)
          Vat.ADAPTER.encodeWithTag(writer, 3, value.vat)
          Station.ADAPTER.encodeWithTag(writer, 2, value.station)
          PrimaryFuelFields.ADAPTER.encodeWithTag(writer, 1, value.primary_fuel_fields)
        }

        // A missing child stays null, and a repeated child tag keeps only the last decoded
        // message.
        override fun decode(reader: ProtoReader): FleetData {
          var primary_fuel_fields: PrimaryFuelFields? = null
          var station: Station? = null
          var vat: Vat? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> primary_fuel_fields = PrimaryFuelFields.ADAPTER.decode(reader)
              2 -> station = Station.ADAPTER.decode(reader)
              3 -> vat = Vat.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return FleetData(
            primary_fuel_fields = primary_fuel_fields,
            station = station,
            vat = vat,
            unknownFields = unknownFields
          )
        }

        // Each present child is redacted by its own adapter and null children stay null, so the
        // redaction rules of Station, ServiceLocation, PrimaryFuelFields and Vat apply throughout
        // the tree.
        override fun redact(`value`: FleetData): FleetData = value.copy(
          primary_fuel_fields = value.primary_fuel_fields?.let(PrimaryFuelFields.ADAPTER::redact),
          station = value.station?.let(Station.ADAPTER::redact),
          vat = value.vat?.let(Vat.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      fun build(body: Builder.() -> Unit): FleetData = Builder().apply(body).build()
    }
  }

  /**
   * Adapter for the root message and the usual entry point for encoding or decoding the whole
   * tree; its only known field is the repeated tag 1.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentDetails> = object : ProtoAdapter<PaymentDetails>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentDetails::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      override fun encodedSize(`value`: PaymentDetails): Int {
        var size = value.unknownFields.size
        // asRepeated sizes each element as a separate tag-1 record. For example, one 8-byte
        // FleetData costs 1 + 1 + 8 = 10 bytes, and an empty list costs 0.
        size += FleetData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fleet_data)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PaymentDetails) {
        // Elements are written in list order, one tag-1 record each, and the unknown bytes follow.
        FleetData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fleet_data)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown bytes are written first, because the reverse writer prepends and they have to
      // end up after the list.
      override fun encode(writer: ReverseProtoWriter, `value`: PaymentDetails) {
        writer.writeBytes(value.unknownFields)
        FleetData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fleet_data)
      }

      // The list starts empty, so input without tag 1 decodes to an empty list rather than null.
      override fun decode(reader: ProtoReader): PaymentDetails {
        val fleet_data = mutableListOf<FleetData>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 record adds one element in the order it arrives, so duplicates are kept
            // and the list order matches the wire order.
            1 -> fleet_data.add(FleetData.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentDetails(
          fleet_data = fleet_data,
          unknownFields = unknownFields
        )
      }

      // redactElements runs FleetData.ADAPTER.redact on each element, giving a list of the same
      // length, and the root's unknown bytes are cleared.
      override fun redact(`value`: PaymentDetails): PaymentDetails = value.copy(
        fleet_data = value.fleet_data.redactElements(FleetData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Builder-lambda shortcut for the root message, for example PaymentDetails.build { fleet_data
     * = listOf(record) }.
     */
    fun build(body: Builder.() -> Unit): PaymentDetails = Builder().apply(body).build()
  }
}
