/*
 * Turns a ListTerminalPricesRequest into HTTP parameters for an OkHttp URL, a form body or a
 * multipart body. Each builder gets one entry per non-null field, and null fields add nothing.
 * Every parameter name is first passed through wrapWith with the caller's context string.
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * The following methods permit you to add a ListTerminalPricesRequest to an
 * okhttp3.HttpUrl.Builder, FormBody.Builder, or MultipartBody.Builder. There are methods for
 * pulling out properties from this class as well.
 */
public object ListTerminalPricesRequestExt {
    /**
     * Adds a query parameter for each set field, using the value's toString, so limit 10 is sent
     * as "10", and returns the same builder for chaining.
     */
    public fun HttpUrl.Builder.addListTerminalPricesRequest(message: ListTerminalPricesRequest,
            context: String): HttpUrl.Builder {
        message.limit?.let { property -> addQueryParameter("limit".wrapWith(context),
                property.toString()) }
        message.starting_after?.let { property -> addQueryParameter("starting_after".wrapWith(context),
                property.toString()) }
        message.ending_before?.let { property -> addQueryParameter("ending_before".wrapWith(context),
                property.toString()) }
        message.location?.let { property -> addQueryParameter("location".wrapWith(context),
                property.toString()) }
        return this
    }

    /**
     * Follows the same rules as the query version, but adds form fields, which OkHttp encodes into
     * the request body instead of the URL.
     */
    public fun FormBody.Builder.addListTerminalPricesRequest(message: ListTerminalPricesRequest,
            context: String): FormBody.Builder {
        message.limit?.let { property -> add("limit".wrapWith(context), property.toString()) }
        message.starting_after?.let { property -> add("starting_after".wrapWith(context),
                property.toString()) }
        message.ending_before?.let { property -> add("ending_before".wrapWith(context),
                property.toString()) }
        message.location?.let { property -> add("location".wrapWith(context), property.toString()) }
        return this
    }

    /**
     * Adds each set field as a multipart form-data part, with the same naming and null skipping as
     * the other two.
     */
    public fun MultipartBody.Builder.addListTerminalPricesRequest(message: ListTerminalPricesRequest,
            context: String): MultipartBody.Builder {
        message.limit?.let { property -> addFormDataPart("limit".wrapWith(context),
                property.toString()) }
        message.starting_after?.let { property -> addFormDataPart("starting_after".wrapWith(context),
                property.toString()) }
        message.ending_before?.let { property -> addFormDataPart("ending_before".wrapWith(context),
                property.toString()) }
        message.location?.let { property -> addFormDataPart("location".wrapWith(context),
                property.toString()) }
        return this
    }

    /**
     * Reads the property's value straight from message through reflection and returns it
     * unchanged.
     */
    public fun KProperty1<ListTerminalPricesRequest, *>.getSanitizedProperty(message:
            ListTerminalPricesRequest) = get(message)
}
