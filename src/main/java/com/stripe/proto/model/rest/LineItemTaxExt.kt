/*
 * Adds LineItemTax's single field to OkHttp URL, form and multipart builders under a key made by
 * wrapWith with the given context. A null total adds nothing, and each function returns the same
 * builder so calls can be chained.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import kotlin.reflect.KProperty1

object LineItemTaxExt {
  fun HttpUrl.Builder.addLineItemTax(message: LineItemTax, context: String): HttpUrl.Builder {
    message.total_tax_amount?.let {
        addQueryParameter("total_tax_amount".wrapWith(context), it.toString())
    }
    return this
  }
  fun FormBody.Builder.addLineItemTax(message: LineItemTax, context: String): FormBody.Builder {
    message.total_tax_amount?.let {
        add("total_tax_amount".wrapWith(context), it.toString())
    }
    return this
  }
  fun MultipartBody.Builder.addLineItemTax(message: LineItemTax, context: String): MultipartBody.Builder
    {
    message.total_tax_amount?.let {
        addFormDataPart("total_tax_amount".wrapWith(context), it.toString())
    }
    return this
  }
  /**
   * Reads the property straight from the message, with no change to the value.
   */
  fun KProperty1<LineItemTax, *>.getSanitizedProperty(message: LineItemTax): Any? {
    return this.get(message)
  }
}
