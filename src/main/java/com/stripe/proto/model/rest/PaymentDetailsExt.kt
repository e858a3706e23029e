/*
 * Flattens a PaymentDetails message into flat key/value pairs for three OkHttp builders: URL query
 * parameters, url-encoded form fields and multipart form-data parts. Each builder family has the
 * same set of extension functions. They walk the message tree top-down, from the fleet_data list
 * through each FleetData into its fuel, station, service location and VAT parts. Every key is
 * built by passing the field name through wrapWith with the parent's context. Null fields are
 * skipped rather than sent, and every function returns the same builder it was called on so calls
 * can chain.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * Holds only stateless member extensions, so callers must import them or call them inside this
 * object's scope for them to resolve on the builders.
 */
public object PaymentDetailsExt {
  /**
   * Entry point for query strings. Each fleet_data element gets its own context: the wrapped
   * fleet_data key followed by its list position. Two items therefore produce contexts ending in
   * "[0]" and "[1]", and their nested fields never collide. An empty list adds no parameters and
   * leaves the builder unchanged.
   */
  public fun HttpUrl.Builder.addPaymentDetails(message: PaymentDetails, context: String): HttpUrl.Builder = apply {
    // The index is appended after wrapWith rather than passed into it, so the bracketed position
    // sits right after the fleet_data key and before any nested field names added further down.
    message.fleet_data.forEachIndexed {
      index, item ->
      this.addFleetData(item, ("fleet_data".wrapWith(context)) +
      "[" + index + "]")
    }
  }

  /**
   * Emits children in a fixed order: fuel fields, then station, then VAT. A null nested object
   * contributes no keys at all, not even an empty placeholder. Because the receiver is
   * HttpUrl.Builder, the calls below resolve to the HttpUrl overloads in this object.
   */
  public fun HttpUrl.Builder.addFleetData(message: PaymentDetails.FleetData, context: String):
      HttpUrl.Builder = apply {
    // Copying the property into a local lets the compiler smart-cast it to non-null inside the if,
    // which a repeated property read would not guarantee.
    val primary_fuel_fields = message.primary_fuel_fields
    if (primary_fuel_fields != null) {
      this.addPrimaryFuelFields(primary_fuel_fields, "primary_fuel_fields".wrapWith(context))
    }
    val station = message.station
    if (station != null) {
      this.addStation(station, "station".wrapWith(context))
    }
    val vat = message.vat
    if (vat != null) {
      this.addVat(vat, "vat".wrapWith(context))
    }
  }

  /**
   * Leaf step: the value is turned into text with toString and added as a query parameter.
   * OkHttp's addQueryParameter appends rather than replaces, so running this twice on one builder
   * leaves two brand entries.
   */
  public fun HttpUrl.Builder.addPrimaryFuelFields(message: PaymentDetails.FleetData.PrimaryFuelFields,
      context: String): HttpUrl.Builder = apply {
    val brand = message.brand
    if (brand != null) {
      this.addQueryParameter("brand".wrapWith(context), brand.toString())
    }
  }

  /**
   * Writes the station's scalar fields first and only then descends into service_location, so the
   * address keys follow the contact keys in the final URL.
   */
  public fun HttpUrl.Builder.addStation(message: PaymentDetails.FleetData.Station, context: String):
      HttpUrl.Builder = apply {
    val url = message.url
    if (url != null) {
      this.addQueryParameter("url".wrapWith(context), url.toString())
    }
    val phone_number = message.phone_number
    if (phone_number != null) {
      this.addQueryParameter("phone_number".wrapWith(context), phone_number.toString())
    }
    val customer_service_phone_number = message.customer_service_phone_number
    if (customer_service_phone_number != null) {
      this.addQueryParameter("customer_service_phone_number".wrapWith(context),
          customer_service_phone_number.toString())
    }
    val additional_contact_info = message.additional_contact_info
    if (additional_contact_info != null) {
      this.addQueryParameter("additional_contact_info".wrapWith(context),
          additional_contact_info.toString())
    }
    val partner_id_code = message.partner_id_code
    if (partner_id_code != null) {
      this.addQueryParameter("partner_id_code".wrapWith(context), partner_id_code.toString())
    }
    // The service location's context is built from the station's context, so its line1, city and
    // other keys end up nested under both station and service_location.
    val service_location = message.service_location
    if (service_location != null) {
      this.addServiceLocation(service_location, "service_location".wrapWith(context))
    }
  }

  /**
   * Adds each of six optional address fields only when it is set. An address with every field null
   * leaves the builder exactly as it was.
   */
  public fun HttpUrl.Builder.addServiceLocation(message:
      PaymentDetails.FleetData.Station.ServiceLocation, context: String): HttpUrl.Builder = apply {
    val line1 = message.line1
    if (line1 != null) {
      this.addQueryParameter("line1".wrapWith(context), line1.toString())
    }
    val line2 = message.line2
    if (line2 != null) {
      this.addQueryParameter("line2".wrapWith(context), line2.toString())
    }
    val city = message.city
    if (city != null) {
      this.addQueryParameter("city".wrapWith(context), city.toString())
    }
    val state = message.state
    if (state != null) {
      this.addQueryParameter("state".wrapWith(context), state.toString())
    }
    val postal_code = message.postal_code
    if (postal_code != null) {
      this.addQueryParameter("postal_code".wrapWith(context), postal_code.toString())
    }
    val country = message.country
    if (country != null) {
      this.addQueryParameter("country".wrapWith(context), country.toString())
    }
  }

  /**
   * Same leaf pattern as the fuel fields, with iob_indicator as the only field written.
   */
  public fun HttpUrl.Builder.addVat(message: PaymentDetails.FleetData.Vat, context: String):
      HttpUrl.Builder = apply {
    val iob_indicator = message.iob_indicator
    if (iob_indicator != null) {
      this.addQueryParameter("iob_indicator".wrapWith(context), iob_indicator.toString())
    }
  }

  /**
   * Form-body counterpart of the query entry point: the same fleet_data indexing and traversal,
   * but every pair becomes a url-encoded form field via FormBody.Builder.add.
   */
  public fun FormBody.Builder.addPaymentDetails(message: PaymentDetails, context: String):
      FormBody.Builder = apply {
    message.fleet_data.forEachIndexed {
      index, item ->
      this.addFleetData(item, ("fleet_data".wrapWith(context)) +
      "[" + index + "]")
    }
  }

  /**
   * Keeps the same order and keys as the query and multipart versions, so all three encodings
   * describe a message the same way.
   */
  public fun FormBody.Builder.addFleetData(message: PaymentDetails.FleetData, context: String):
      FormBody.Builder = apply {
    val primary_fuel_fields = message.primary_fuel_fields
    if (primary_fuel_fields != null) {
      this.addPrimaryFuelFields(primary_fuel_fields, "primary_fuel_fields".wrapWith(context))
    }
    val station = message.station
    if (station != null) {
      this.addStation(station, "station".wrapWith(context))
    }
    val vat = message.vat
    if (vat != null) {
      this.addVat(vat, "vat".wrapWith(context))
    }
  }

  /**
   * FormBody.Builder.add keeps every call, so the same key added twice appears twice in the body.
   */
  public fun FormBody.Builder.addPrimaryFuelFields(message:
      PaymentDetails.FleetData.PrimaryFuelFields, context: String): FormBody.Builder = apply {
    val brand = message.brand
    if (brand != null) {
      this.add("brand".wrapWith(context), brand.toString())
    }
  }

  /**
   * Mirrors the query version field for field. Adding a field to Station means changing all three
   * addStation functions alike.
   */
  public fun FormBody.Builder.addStation(message: PaymentDetails.FleetData.Station, context: String):
      FormBody.Builder = apply {
    val url = message.url
    if (url != null) {
      this.add("url".wrapWith(context), url.toString())
    }
    val phone_number = message.phone_number
    if (phone_number != null) {
      this.add("phone_number".wrapWith(context), phone_number.toString())
    }
    val customer_service_phone_number = message.customer_service_phone_number
    if (customer_service_phone_number != null) {
      this.add("customer_service_phone_number".wrapWith(context),
          customer_service_phone_number.toString())
    }
    val additional_contact_info = message.additional_contact_info
    if (additional_contact_info != null) {
      this.add("additional_contact_info".wrapWith(context), additional_contact_info.toString())
    }
    val partner_id_code = message.partner_id_code
    if (partner_id_code != null) {
      this.add("partner_id_code".wrapWith(context), partner_id_code.toString())
    }
    val service_location = message.service_location
    if (service_location != null) {
      this.addServiceLocation(service_location, "service_location".wrapWith(context))
    }
  }

  /**
   * Adds address fields for form bodies, skipping each one that is null, in the same
   * line1-to-country order as the other encodings.
   */
  public fun FormBody.Builder.addServiceLocation(message:
      PaymentDetails.FleetData.Station.ServiceLocation, context: String): FormBody.Builder = apply {
    val line1 = message.line1
    if (line1 != null) {
      this.add("line1".wrapWith(context), line1.toString())
    }
    val line2 = message.line2
    if (line2 != null) {
      this.add("line2".wrapWith(context), line2.toString())
    }
    val city = message.city
    if (city != null) {
      this.add("city".wrapWith(context), city.toString())
    }
    val state = message.state
    if (state != null) {
      this.add("state".wrapWith(context), state.toString())
    }
    val postal_code = message.postal_code
    if (postal_code != null) {
      this.add("postal_code".wrapWith(context), postal_code.toString())
    }
    val country = message.country
    if (country != null) {
      this.add("country".wrapWith(context), country.toString())
    }
  }

  /**
   * Writes iob_indicator as a form field only when present.
   */
  public fun FormBody.Builder.addVat(message: PaymentDetails.FleetData.Vat, context: String):
      FormBody.Builder = apply {
    val iob_indicator = message.iob_indicator
    if (iob_indicator != null) {
      this.add("iob_indicator".wrapWith(context), iob_indicator.toString())
    }
  }

  /**
   * Multipart counterpart of the entry point. Each scalar becomes its own form-data part named by
   * the wrapped key, and the indexed fleet_data contexts are built exactly as in the other two
   * entry points.
   */
  public fun MultipartBody.Builder.addPaymentDetails(message: PaymentDetails, context: String):
      MultipartBody.Builder = apply {
    message.fleet_data.forEachIndexed {
      index, item ->
      this.addFleetData(item, ("fleet_data".wrapWith(context)) +
      "[" + index + "]")
    }
  }

  /**
   * Dispatches to the multipart overloads because the receiver here is MultipartBody.Builder.
   */
  public fun MultipartBody.Builder.addFleetData(message: PaymentDetails.FleetData, context: String):
      MultipartBody.Builder = apply {
    val primary_fuel_fields = message.primary_fuel_fields
    if (primary_fuel_fields != null) {
      this.addPrimaryFuelFields(primary_fuel_fields, "primary_fuel_fields".wrapWith(context))
    }
    val station = message.station
    if (station != null) {
      this.addStation(station, "station".wrapWith(context))
    }
    val vat = message.vat
    if (vat != null) {
      this.addVat(vat, "vat".wrapWith(context))
    }
  }

  /**
   * addFormDataPart with a name and a string value adds a part carrying only that name and value,
   * with no file name.
   */
  public fun MultipartBody.Builder.addPrimaryFuelFields(message:
      PaymentDetails.FleetData.PrimaryFuelFields, context: String): MultipartBody.Builder = apply {
    val brand = message.brand
    if (brand != null) {
      this.addFormDataPart("brand".wrapWith(context), brand.toString())
    }
  }

  /**
   * Adds station fields as separate multipart parts, contacts first, then the nested service
   * location.
   */
  public fun MultipartBody.Builder.addStation(message: PaymentDetails.FleetData.Station, context:
      String): MultipartBody.Builder = apply {
    val url = message.url
    if (url != null) {
      this.addFormDataPart("url".wrapWith(context), url.toString())
    }
    val phone_number = message.phone_number
    if (phone_number != null) {
      this.addFormDataPart("phone_number".wrapWith(context), phone_number.toString())
    }
    val customer_service_phone_number = message.customer_service_phone_number
    if (customer_service_phone_number != null) {
      this.addFormDataPart("customer_service_phone_number".wrapWith(context),
          customer_service_phone_number.toString())
    }
    val additional_contact_info = message.additional_contact_info
    if (additional_contact_info != null) {
      this.addFormDataPart("additional_contact_info".wrapWith(context),
          additional_contact_info.toString())
    }
    val partner_id_code = message.partner_id_code
    if (partner_id_code != null) {
      this.addFormDataPart("partner_id_code".wrapWith(context), partner_id_code.toString())
    }
    val service_location = message.service_location
    if (service_location != null) {
      this.addServiceLocation(service_location, "service_location".wrapWith(context))
    }
  }

  /**
   * Adds address fields as parts; a null field produces no part.
   */
  public fun MultipartBody.Builder.addServiceLocation(message:
      PaymentDetails.FleetData.Station.ServiceLocation, context: String): MultipartBody.Builder =
      apply {
    val line1 = message.line1
    if (line1 != null) {
      this.addFormDataPart("line1".wrapWith(context), line1.toString())
    }
    val line2 = message.line2
    if (line2 != null) {
      this.addFormDataPart("line2".wrapWith(context), line2.toString())
    }
    val city = message.city
    if (city != null) {
      this.addFormDataPart("city".wrapWith(context), city.toString())
    }
    val state = message.state
    if (state != null) {
      this.addFormDataPart("state".wrapWith(context), state.toString())
    }
    val postal_code = message.postal_code
    if (postal_code != null) {
      this.addFormDataPart("postal_code".wrapWith(context), postal_code.toString())
    }
    val country = message.country
    if (country != null) {
      this.addFormDataPart("country".wrapWith(context), country.toString())
    }
  }

  /**
   * Writes iob_indicator as a part only when set.
   */
  public fun MultipartBody.Builder.addVat(message: PaymentDetails.FleetData.Vat, context: String):
      MultipartBody.Builder = apply {
    val iob_indicator = message.iob_indicator
    if (iob_indicator != null) {
      this.addFormDataPart("iob_indicator".wrapWith(context), iob_indicator.toString())
    }
  }

  /**
   * Returns the property's value read straight from the message with no change, so callers that
   * look up properties by reflection get the raw value, including null.
   */
  public fun KProperty1<PaymentDetails, *>.getSanitizedProperty(message: PaymentDetails): Any? =
      this.get(message)
}
