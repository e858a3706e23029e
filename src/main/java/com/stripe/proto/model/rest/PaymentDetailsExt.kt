package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * Flattens a PaymentDetails tree into flat key/value pairs, once per OkHttp target: URL query,
 * urlencoded form body, or multipart form parts. The three families must stay in step; a field
 * added to one but not the others will be sent by some request styles and silently dropped by the
 * rest.
 */
public object PaymentDetailsExt {
  /**
   * Each fleet_data element gets its own indexed key, built from the wrapped name plus "[index]",
   * so elements with equal contents still produce distinct keys. An empty list adds nothing, and
   * the same builder is returned for chaining.
   */
  public fun HttpUrl.Builder.addPaymentDetails(message: PaymentDetails, context: String): HttpUrl.Builder = apply {
    message.fleet_data.forEachIndexed {
      // The index is taken from list position, so reordering fleet_data changes which key each
      // element's fields land under.
      index, item ->
      this.addFleetData(item, (wrapWith("fleet_data", context)) +
      "[" + index + "]")
    }
  }

  /**
   * Every nested message is optional; a null child is skipped entirely, so no key for it or its
   * fields is written, not even an empty one.
   */
  public fun HttpUrl.Builder.addFleetData(message: PaymentDetails.FleetData, context: String):
      HttpUrl.Builder = apply {
    // Fields are read into locals before the null check so the smart cast to non-null holds for
    // the call below.
    val primary_fuel_fields = message.primary_fuel_fields
    if (primary_fuel_fields != null) {
      // Each level passes its own wrapped context down, so key names nest one segment per level of
      // the message tree.
      this.addPrimaryFuelFields(primary_fuel_fields, wrapWith("primary_fuel_fields", context))
    }
    val station = message.station
    if (station != null) {
      this.addStation(station, wrapWith("station", context))
    }
    val vat = message.vat
    if (vat != null) {
      this.addVat(vat, wrapWith("vat", context))
    }
  }

  public fun HttpUrl.Builder.addPrimaryFuelFields(message: PaymentDetails.FleetData.PrimaryFuelFields,
      context: String): HttpUrl.Builder = apply {
    val brand = message.brand
    if (brand != null) {
      // toString() is used for every scalar, so the wire text is whatever the value's toString
      // gives; a type whose toString is not its wire form would need converting here.
      this.addQueryParameter(wrapWith("brand", context), brand.toString())
    }
  }

  public fun HttpUrl.Builder.addStation(message: PaymentDetails.FleetData.Station, context: String):
      HttpUrl.Builder = apply {
    // Station fields are written in declaration order; order only affects where the pairs appear
    // in the output, not which are sent.
    val url = message.url
    if (url != null) {
      this.addQueryParameter(wrapWith("url", context), url.toString())
    }
    val phone_number = message.phone_number
    if (phone_number != null) {
      this.addQueryParameter(wrapWith("phone_number", context), phone_number.toString())
    }
    val customer_service_phone_number = message.customer_service_phone_number
    if (customer_service_phone_number != null) {
      this.addQueryParameter(wrapWith("customer_service_phone_number", context),
          customer_service_phone_number.toString())
    }
    val additional_contact_info = message.additional_contact_info
    if (additional_contact_info != null) {
      this.addQueryParameter(wrapWith("additional_contact_info", context),
          additional_contact_info.toString())
    }
    val partner_id_code = message.partner_id_code
    if (partner_id_code != null) {
      this.addQueryParameter(wrapWith("partner_id_code", context), partner_id_code.toString())
    }
    // service_location is written after the scalar station fields, so its nested keys follow them
    // in the output.
    val service_location = message.service_location
    if (service_location != null) {
      this.addServiceLocation(service_location, wrapWith("service_location", context))
    }
  }

  /**
   * Address fields are each optional; a partially filled location sends only the non-null lines.
   */
  public fun HttpUrl.Builder.addServiceLocation(message:
      PaymentDetails.FleetData.Station.ServiceLocation, context: String): HttpUrl.Builder = apply {
    val line1 = message.line1
    if (line1 != null) {
      this.addQueryParameter(wrapWith("line1", context), line1.toString())
    }
    val line2 = message.line2
    if (line2 != null) {
      this.addQueryParameter(wrapWith("line2", context), line2.toString())
    }
    val city = message.city
    if (city != null) {
      this.addQueryParameter(wrapWith("city", context), city.toString())
    }
    val state = message.state
    if (state != null) {
      this.addQueryParameter(wrapWith("state", context), state.toString())
    }
    val postal_code = message.postal_code
    if (postal_code != null) {
      this.addQueryParameter(wrapWith("postal_code", context), postal_code.toString())
    }
    val country = message.country
    if (country != null) {
      this.addQueryParameter(wrapWith("country", context), country.toString())
    }
  }

  /**
   * A null iob_indicator means no VAT key is sent at all, which is not the same as sending a false
   * or empty value.
   */
  public fun HttpUrl.Builder.addVat(message: PaymentDetails.FleetData.Vat, context: String):
      HttpUrl.Builder = apply {
    val iob_indicator = message.iob_indicator
    if (iob_indicator != null) {
      this.addQueryParameter(wrapWith("iob_indicator", context), iob_indicator.toString())
    }
  }

  /**
   * Same key scheme as the query version, but pairs go into a urlencoded body through add, which
   * handles the encoding.
   */
  public fun FormBody.Builder.addPaymentDetails(message: PaymentDetails, context: String):
      FormBody.Builder = apply {
    message.fleet_data.forEachIndexed {
      index, item ->
      this.addFleetData(item, (wrapWith("fleet_data", context)) +
      "[" + index + "]")
    }
  }

  /**
   * Mirrors the query-string addFleetData; keep the null handling and the nesting order identical.
   */
  public fun FormBody.Builder.addFleetData(message: PaymentDetails.FleetData, context: String):
      FormBody.Builder = apply {
    val primary_fuel_fields = message.primary_fuel_fields
    if (primary_fuel_fields != null) {
      this.addPrimaryFuelFields(primary_fuel_fields, wrapWith("primary_fuel_fields", context))
    }
    val station = message.station
    if (station != null) {
      this.addStation(station, wrapWith("station", context))
    }
    val vat = message.vat
    if (vat != null) {
      this.addVat(vat, wrapWith("vat", context))
    }
  }

  public fun FormBody.Builder.addPrimaryFuelFields(message:
      PaymentDetails.FleetData.PrimaryFuelFields, context: String): FormBody.Builder = apply {
    val brand = message.brand
    if (brand != null) {
      // add is called on a non-null string only, so an absent brand never reaches the body as the
      // text "null".
      this.add(wrapWith("brand", context), brand.toString())
    }
  }

  public fun FormBody.Builder.addStation(message: PaymentDetails.FleetData.Station, context: String):
      FormBody.Builder = apply {
    val url = message.url
    if (url != null) {
      this.add(wrapWith("url", context), url.toString())
    }
    val phone_number = message.phone_number
    if (phone_number != null) {
      this.add(wrapWith("phone_number", context), phone_number.toString())
    }
    val customer_service_phone_number = message.customer_service_phone_number
    if (customer_service_phone_number != null) {
      this.add(wrapWith("customer_service_phone_number", context),
          customer_service_phone_number.toString())
    }
    val additional_contact_info = message.additional_contact_info
    if (additional_contact_info != null) {
      this.add(wrapWith("additional_contact_info", context), additional_contact_info.toString())
    }
    val partner_id_code = message.partner_id_code
    if (partner_id_code != null) {
      this.add(wrapWith("partner_id_code", context), partner_id_code.toString())
    }
    val service_location = message.service_location
    if (service_location != null) {
      this.addServiceLocation(service_location, wrapWith("service_location", context))
    }
  }

  public fun FormBody.Builder.addServiceLocation(message:
      PaymentDetails.FleetData.Station.ServiceLocation, context: String): FormBody.Builder = apply {
    val line1 = message.line1
    if (line1 != null) {
      this.add(wrapWith("line1", context), line1.toString())
    }
    val line2 = message.line2
    if (line2 != null) {
      this.add(wrapWith("line2", context), line2.toString())
    }
    val city = message.city
    if (city != null) {
      this.add(wrapWith("city", context), city.toString())
    }
    val state = message.state
    if (state != null) {
      this.add(wrapWith("state", context), state.toString())
    }
    val postal_code = message.postal_code
    if (postal_code != null) {
      this.add(wrapWith("postal_code", context), postal_code.toString())
    }
    val country = message.country
    if (country != null) {
      this.add(wrapWith("country", context), country.toString())
    }
  }

  public fun FormBody.Builder.addVat(message: PaymentDetails.FleetData.Vat, context: String):
      FormBody.Builder = apply {
    val iob_indicator = message.iob_indicator
    if (iob_indicator != null) {
      this.add(wrapWith("iob_indicator", context), iob_indicator.toString())
    }
  }

  /**
   * Same key scheme again, with each non-null field becoming its own form-data part named by the
   * wrapped key.
   */
  public fun MultipartBody.Builder.addPaymentDetails(message: PaymentDetails, context: String):
      MultipartBody.Builder = apply {
    message.fleet_data.forEachIndexed {
      index, item ->
      this.addFleetData(item, (wrapWith("fleet_data", context)) +
      "[" + index + "]")
    }
  }

  public fun MultipartBody.Builder.addFleetData(message: PaymentDetails.FleetData, context: String):
      MultipartBody.Builder = apply {
    val primary_fuel_fields = message.primary_fuel_fields
    if (primary_fuel_fields != null) {
      this.addPrimaryFuelFields(primary_fuel_fields, wrapWith("primary_fuel_fields", context))
    }
    val station = message.station
    if (station != null) {
      this.addStation(station, wrapWith("station", context))
    }
    val vat = message.vat
    if (vat != null) {
      this.addVat(vat, wrapWith("vat", context))
    }
  }

  public fun MultipartBody.Builder.addPrimaryFuelFields(message:
      PaymentDetails.FleetData.PrimaryFuelFields, context: String): MultipartBody.Builder = apply {
    val brand = message.brand
    if (brand != null) {
      // addFormDataPart with a plain string value creates a text part with no filename.
      this.addFormDataPart(wrapWith("brand", context), brand.toString())
    }
  }

  public fun MultipartBody.Builder.addStation(message: PaymentDetails.FleetData.Station, context:
      String): MultipartBody.Builder = apply {
    val url = message.url
    if (url != null) {
      this.addFormDataPart(wrapWith("url", context), url.toString())
    }
    val phone_number = message.phone_number
    if (phone_number != null) {
      this.addFormDataPart(wrapWith("phone_number", context), phone_number.toString())
    }
    val customer_service_phone_number = message.customer_service_phone_number
    if (customer_service_phone_number != null) {
      this.addFormDataPart(wrapWith("customer_service_phone_number", context),
          customer_service_phone_number.toString())
    }
    val additional_contact_info = message.additional_contact_info
    if (additional_contact_info != null) {
      this.addFormDataPart(wrapWith("additional_contact_info", context),
          additional_contact_info.toString())
    }
    val partner_id_code = message.partner_id_code
    if (partner_id_code != null) {
      this.addFormDataPart(wrapWith("partner_id_code", context), partner_id_code.toString())
    }
    val service_location = message.service_location
    if (service_location != null) {
      this.addServiceLocation(service_location, wrapWith("service_location", context))
    }
  }

  /**
   * Mirrors the other two addServiceLocation functions field for field.
   */
  public fun MultipartBody.Builder.addServiceLocation(message:
      PaymentDetails.FleetData.Station.ServiceLocation, context: String): MultipartBody.Builder =
      apply {
    val line1 = message.line1
    if (line1 != null) {
      this.addFormDataPart(wrapWith("line1", context), line1.toString())
    }
    val line2 = message.line2
    if (line2 != null) {
      this.addFormDataPart(wrapWith("line2", context), line2.toString())
    }
    val city = message.city
    if (city != null) {
      this.addFormDataPart(wrapWith("city", context), city.toString())
    }
    val state = message.state
    if (state != null) {
      this.addFormDataPart(wrapWith("state", context), state.toString())
    }
    val postal_code = message.postal_code
    if (postal_code != null) {
      this.addFormDataPart(wrapWith("postal_code", context), postal_code.toString())
    }
    val country = message.country
    if (country != null) {
      this.addFormDataPart(wrapWith("country", context), country.toString())
    }
  }

  public fun MultipartBody.Builder.addVat(message: PaymentDetails.FleetData.Vat, context: String):
      MultipartBody.Builder = apply {
    val iob_indicator = message.iob_indicator
    if (iob_indicator != null) {
      this.addFormDataPart(wrapWith("iob_indicator", context), iob_indicator.toString())
    }
  }

  /**
   * Reads the property straight from the message and returns it unchanged, so nothing is masked or
   * stripped here. Callers get the raw value, including null when the field is unset.
   */
  public fun KProperty1<PaymentDetails, *>.getSanitizedProperty(message: PaymentDetails): Any? =
      this.get(message)
}
