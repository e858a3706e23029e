/*
 * Flattens a LineItemPaymentMethodOptions message into flat name/value pairs for OkHttp, in three
 * parallel versions: URL query parameters, urlencoded form fields, and multipart form-data parts.
 * Each version walks the message the same way: the top-level method hands card and card_present to
 * addCard, which writes commodity_code and then hands fleet_data and ev_charging to their own
 * methods. The key for each nested level is built by passing the field name and the enclosing
 * context string to wrapWith, so keys carry the full nesting path. Null fields are skipped at
 * every level, and each method returns the builder it extended so calls can be chained.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * Stateless holder for the extension functions, so callers must import them or run them inside a
 * scope where the receiver builder type picks the right overload.
 */
object LineItemPaymentMethodOptionsExt {
    /**
     * Returns the property's value read from message exactly as get provides it, with no filtering
     * or transformation here.
     */
    public fun KProperty1<LineItemPaymentMethodOptions, *>.getSanitizedProperty(message:
            LineItemPaymentMethodOptions): Any? = get(message)

    /**
     * Both card and card_present are written by the same addCard, so they share one key layout
     * under different prefixes, and card is always written before card_present. If both are null,
     * nothing is added and the builder comes back unchanged.
     */
    public fun HttpUrl.Builder.addLineItemPaymentMethodOptions(message:
            LineItemPaymentMethodOptions, context: String): HttpUrl.Builder {
        message.card?.let {
            addCard(it, "card".wrapWith(context))
        }
        message.card_present?.let {
            addCard(it, "card_present".wrapWith(context))
        }
        return this
    }

    /**
     * Both values go out as their toString() form; unlike the numeric fields in addEvCharging,
     * they are not converted to Long first.
     */
    public fun HttpUrl.Builder.addFleetData(message: LineItemPaymentMethodOptions.FleetData,
            context: String): HttpUrl.Builder {
        message.product_type?.let {
            addQueryParameter("product_type".wrapWith(context), it.toString())
        }
        message.service_type?.let {
            addQueryParameter("service_type".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Every numeric field is sent as toLong().toString(), so the text is always a whole number. If
     * a field holds a floating-point value, the fraction is cut off toward zero, so 7.9 becomes
     * "7" and -2.5 becomes "-2".
     */
    public fun HttpUrl.Builder.addEvCharging(message:
            LineItemPaymentMethodOptions.EvCharging, context: String): HttpUrl.Builder {
        message.connector_type?.let {
            addQueryParameter("connector_type".wrapWith(context), it.toString())
        }
        message.maximum_power_dispensed_kw?.let {
            // addQueryParameter appends rather than replaces, so calling this twice on one builder
            // with the same context produces repeated keys.
            addQueryParameter("maximum_power_dispensed_kw".wrapWith(context), it.toLong().toString())
        }
        message.charging_power_output_capacity_kw?.let {
            addQueryParameter("charging_power_output_capacity_kw".wrapWith(context),
                    it.toLong().toString())
        }
        message.charging_started_at?.let {
            addQueryParameter("charging_started_at".wrapWith(context), it.toLong().toString())
        }
        message.charging_ended_at?.let {
            addQueryParameter("charging_ended_at".wrapWith(context), it.toLong().toString())
        }
        message.estimated_range_added?.let {
            addQueryParameter("estimated_range_added".wrapWith(context), it.toLong().toString())
        }
        message.estimated_range_left?.let {
            addQueryParameter("estimated_range_left".wrapWith(context), it.toLong().toString())
        }
        message.carbon_footprint_avoided_grams_co2?.let {
            addQueryParameter("carbon_footprint_avoided_grams_co2".wrapWith(context),
                    it.toLong().toString())
        }
        return this
    }

    /**
     * Passes its own context down when building the fleet_data and ev_charging prefixes, so the
     * nested keys are built from the card's key path as passed in.
     */
    public fun HttpUrl.Builder.addCard(message: LineItemPaymentMethodOptions.Card,
            context: String): HttpUrl.Builder {
        message.commodity_code?.let {
            addQueryParameter("commodity_code".wrapWith(context), it.toString())
        }
        message.fleet_data?.let {
            addFleetData(it, "fleet_data".wrapWith(context))
        }
        message.ev_charging?.let {
            addEvCharging(it, "ev_charging".wrapWith(context))
        }
        return this
    }

    /**
     * Form-body twin of the HttpUrl version, with the same traversal order and null skipping; only
     * the add call differs, so changes to one version should be mirrored in the other two.
     */
    public fun FormBody.Builder.addLineItemPaymentMethodOptions(message:
            LineItemPaymentMethodOptions, context: String): FormBody.Builder {
        message.card?.let {
            addCard(it, "card".wrapWith(context))
        }
        message.card_present?.let {
            addCard(it, "card_present".wrapWith(context))
        }
        return this
    }

    /**
     * FormBody.Builder.add encodes the name and value as it stores them, so the wrapped key should
     * be passed in unencoded.
     */
    public fun FormBody.Builder.addFleetData(message: LineItemPaymentMethodOptions.FleetData,
            context: String): FormBody.Builder {
        message.product_type?.let {
            add("product_type".wrapWith(context), it.toString())
        }
        message.service_type?.let {
            add("service_type".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Same eight fields, in the same order and with the same Long truncation as the
     * query-parameter version, so both encodings produce identical key/value sequences.
     */
    public fun FormBody.Builder.addEvCharging(message:
            LineItemPaymentMethodOptions.EvCharging, context: String): FormBody.Builder {
        message.connector_type?.let {
            add("connector_type".wrapWith(context), it.toString())
        }
        message.maximum_power_dispensed_kw?.let {
            add("maximum_power_dispensed_kw".wrapWith(context), it.toLong().toString())
        }
        message.charging_power_output_capacity_kw?.let {
            add("charging_power_output_capacity_kw".wrapWith(context),
                    it.toLong().toString())
        }
        message.charging_started_at?.let {
            add("charging_started_at".wrapWith(context), it.toLong().toString())
        }
        message.charging_ended_at?.let {
            add("charging_ended_at".wrapWith(context), it.toLong().toString())
        }
        message.estimated_range_added?.let {
            add("estimated_range_added".wrapWith(context), it.toLong().toString())
        }
        message.estimated_range_left?.let {
            add("estimated_range_left".wrapWith(context), it.toLong().toString())
        }
        message.carbon_footprint_avoided_grams_co2?.let {
            add("carbon_footprint_avoided_grams_co2".wrapWith(context),
                    it.toLong().toString())
        }
        return this
    }

    /**
     * Here the unqualified calls to addFleetData and addEvCharging resolve to the FormBody
     * overloads because the receiver is a FormBody.Builder.
     */
    public fun FormBody.Builder.addCard(message: LineItemPaymentMethodOptions.Card,
            context: String): FormBody.Builder {
        message.commodity_code?.let {
            add("commodity_code".wrapWith(context), it.toString())
        }
        message.fleet_data?.let {
            addFleetData(it, "fleet_data".wrapWith(context))
        }
        message.ev_charging?.let {
            addEvCharging(it, "ev_charging".wrapWith(context))
        }
        return this
    }

    /**
     * Multipart twin; each present field becomes its own form-data part named by the wrapped key.
     */
    public fun MultipartBody.Builder.addLineItemPaymentMethodOptions(message:
            LineItemPaymentMethodOptions, context: String): MultipartBody.Builder {
        message.card?.let {
            addCard(it, "card".wrapWith(context))
        }
        message.card_present?.let {
            addCard(it, "card_present".wrapWith(context))
        }
        return this
    }

    /**
     * addFormDataPart without a filename creates a plain text part carrying the value's toString()
     * form.
     */
    public fun MultipartBody.Builder.addFleetData(message:
            LineItemPaymentMethodOptions.FleetData, context: String): MultipartBody.Builder {
        message.product_type?.let {
            addFormDataPart("product_type".wrapWith(context), it.toString())
        }
        message.service_type?.let {
            addFormDataPart("service_type".wrapWith(context), it.toString())
        }
        return this
    }

    /**
     * Numeric values are cut to whole numbers as in the other two versions, so all three encodings
     * send the same text for the same message.
     */
    public fun MultipartBody.Builder.addEvCharging(message:
            LineItemPaymentMethodOptions.EvCharging, context: String): MultipartBody.Builder {
        message.connector_type?.let {
            addFormDataPart("connector_type".wrapWith(context), it.toString())
        }
        message.maximum_power_dispensed_kw?.let {
            addFormDataPart("maximum_power_dispensed_kw".wrapWith(context),
                    it.toLong().toString())
        }
        message.charging_power_output_capacity_kw?.let {
            addFormDataPart("charging_power_output_capacity_kw".wrapWith(context),
                    it.toLong().toString())
        }
        message.charging_started_at?.let {
            addFormDataPart("charging_started_at".wrapWith(context),
                    it.toLong().toString())
        }
        message.charging_ended_at?.let {
            addFormDataPart("charging_ended_at".wrapWith(context), it.toLong().toString())
        }
        message.estimated_range_added?.let {
            addFormDataPart("estimated_range_added".wrapWith(context),
                    it.toLong().toString())
        }
        message.estimated_range_left?.let {
            addFormDataPart("estimated_range_left".wrapWith(context),
                    it.toLong().toString())
        }
        message.carbon_footprint_avoided_grams_co2?.let {
            addFormDataPart("carbon_footprint_avoided_grams_co2".wrapWith(context),
                    it.toLong().toString())
        }
        return this
    }

    /**
     * Reached only through addLineItemPaymentMethodOptions in this object, once for card and once
     * for card_present; a Card with every field null adds no parts.
     */
    public fun MultipartBody.Builder.addCard(message: LineItemPaymentMethodOptions.Card,
            context: String): MultipartBody.Builder {
        message.commodity_code?.let {
            addFormDataPart("commodity_code".wrapWith(context), it.toString())
        }
        message.fleet_data?.let {
            addFleetData(it, "fleet_data".wrapWith(context))
        }
        message.ev_charging?.let {
            addEvCharging(it, "ev_charging".wrapWith(context))
        }
        return this
    }
}
