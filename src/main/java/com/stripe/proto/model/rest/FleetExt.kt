/*
 * Flattens a Fleet into key/value pairs for three OkHttp targets: URL query parameters,
 * URL-encoded form bodies and multipart form parts. The three pairs of extensions mirror each
 * other. The Fleet variant walks transaction_data and hands each entry to the matching
 * addPromptValue with a per-entry context. addPromptValue then writes only the fields that are
 * set, each keyed through wrapWith on that context.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import kotlin.reflect.KProperty1

object FleetExt {
  fun HttpUrl.Builder.addFleet(message: Fleet, context: String): HttpUrl.Builder {
    // Each entry's context is transaction_data combined with the caller's context by wrapWith,
    // followed by its index, e.g. [0] for the first entry, so entries are told apart by position.
    message.transaction_data.forEachIndexed { index, it ->
      addPromptValue(it, "transaction_data".wrapWith(context) + "[$index]")
    }
    return this
  }
  fun HttpUrl.Builder.addPromptValue(message: Fleet.PromptValue, context: String): HttpUrl.Builder {
    message.prompt?.let {
      addQueryParameter("prompt".wrapWith(context), it.toString())
    }
    // value_ is sent under its schema name value; a null field adds no parameter at all.
    message.value_?.let {
      addQueryParameter("value".wrapWith(context), it.toString())
    }
    message.receipt_behavior?.let {
      addQueryParameter("receipt_behavior".wrapWith(context), it.toString())
    }
    return this
  }

  fun FormBody.Builder.addFleet(message: Fleet, context: String): FormBody.Builder {
    // Same walk as the URL variant, so a given Fleet produces the same keys in a form body as in a
    // query string.
    message.transaction_data.forEachIndexed { index, it ->
      addPromptValue(it, "transaction_data".wrapWith(context) + "[$index]")
    }
    return this
  }
  fun FormBody.Builder.addPromptValue(message: Fleet.PromptValue, context: String): FormBody.Builder {
    message.prompt?.let {
      add("prompt".wrapWith(context), it.toString())
    }
    message.value_?.let {
      add("value".wrapWith(context), it.toString())
    }
    message.receipt_behavior?.let {
      add("receipt_behavior".wrapWith(context), it.toString())
    }
    return this
  }

  fun MultipartBody.Builder.addFleet(message: Fleet, context: String): MultipartBody.Builder {
    // Same walk again, adding one form-data part per set field instead of one parameter.
    message.transaction_data.forEachIndexed { index, it ->
      addPromptValue(it, "transaction_data".wrapWith(context) + "[$index]")
    }
    return this
  }
  fun MultipartBody.Builder.addPromptValue(message: Fleet.PromptValue, context: String): MultipartBody.Builder {
    message.prompt?.let {
      addFormDataPart("prompt".wrapWith(context), it.toString())
    }
    message.value_?.let {
      addFormDataPart("value".wrapWith(context), it.toString())
    }
    message.receipt_behavior?.let {
      addFormDataPart("receipt_behavior".wrapWith(context), it.toString())
    }
    return this
  }

  /**
   * Returns the property's value read from the message as is.
   */
  fun KProperty1<Fleet, *>.getSanitizedProperty(message: Fleet): Any? = get(message)
}
