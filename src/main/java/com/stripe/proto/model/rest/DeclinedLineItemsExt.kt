/*
 * Adds the product codes of a DeclinedLineItems message to an HTTP query string, form body or
 * multipart body. Each code becomes its own parameter, keyed by "product_codes" passed through
 * wrapWith with the caller's context and ending in "[]". An empty list adds nothing.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

public object DeclinedLineItemsExt {
  public fun HttpUrl.Builder.addDeclinedLineItems(message: DeclinedLineItems, context: String):
      HttpUrl.Builder {
    message.product_codes.forEach {
      // The same key repeats once per code in list order, so the receiver rebuilds the array.
      this.addQueryParameter("product_codes".wrapWith(context) + "[]", it.toString())
    }
    return this
  }

  public fun FormBody.Builder.addDeclinedLineItems(message: DeclinedLineItems, context: String):
      FormBody.Builder {
    message.product_codes.forEach {
      this.add("product_codes".wrapWith(context) + "[]", it.toString())
    }
    return this
  }

  public fun MultipartBody.Builder.addDeclinedLineItems(message: DeclinedLineItems, context:
      String): MultipartBody.Builder {
    message.product_codes.forEach {
      this.addFormDataPart("product_codes".wrapWith(context) + "[]", it.toString())
    }
    return this
  }

  /**
   * Returns the property's raw value unchanged.
   */
  public fun KProperty1<DeclinedLineItems, *>.getSanitizedProperty(message: DeclinedLineItems): Any? =
      get(message)
}
