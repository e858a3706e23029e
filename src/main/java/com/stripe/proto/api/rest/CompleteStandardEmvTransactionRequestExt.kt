/*
 * Flattens a request into OkHttp query parameters, url-encoded form fields or multipart parts,
 * with one extension per target that returns its receiver for chaining. Each non-null scalar
 * becomes one parameter whose name comes from wrapWith with the caller's context. Each expand
 * element becomes its own parameter with a name ending in "[]". getSanitizedProperty reads a
 * property but returns a fixed marker for the three secret fields.
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

object CompleteStandardEmvTransactionRequestExt {
  /**
   * Parameters are added in field declaration order, and null fields are skipped. The secret
   * fields are added with their real values; only getSanitizedProperty masks them.
   */
  fun HttpUrl.Builder.addCompleteStandardEmvTransactionRequest(
    message: CompleteStandardEmvTransactionRequest,
    context: String,
  ): HttpUrl.Builder {
    message.id?.let {
        addQueryParameter("id".wrapWith(context), it.toString())
    }
    message.card_action_result?.let {
        addQueryParameter("card_action_result".wrapWith(context), it.toString())
    }
    message.second_generate_application_cryptogram?.let {
        addQueryParameter("second_generate_application_cryptogram".wrapWith(context), it.toString())
    }
    message.client_secret?.let {
        addQueryParameter("client_secret".wrapWith(context), it.toString())
    }
    // An expand of ["a", "b"] adds two parameters with the same name and the values a and b. An
    // empty list adds nothing.
    message.expand.forEach {
      addQueryParameter("expand".wrapWith(context) + "[]", it.toString())
    }
    return this
  }

  /**
   * Same mapping as the URL variant, written as form fields.
   */
  fun FormBody.Builder.addCompleteStandardEmvTransactionRequest(
    message: CompleteStandardEmvTransactionRequest,
    context: String,
  ): FormBody.Builder {
    message.id?.let {
        add("id".wrapWith(context), it.toString())
    }
    message.card_action_result?.let {
        add("card_action_result".wrapWith(context), it.toString())
    }
    message.second_generate_application_cryptogram?.let {
        add("second_generate_application_cryptogram".wrapWith(context), it.toString())
    }
    message.client_secret?.let {
        add("client_secret".wrapWith(context), it.toString())
    }
    message.expand.forEach { add("expand".wrapWith(context) + "[]",
        it.toString()) }
    return this
  }

  /**
   * Same mapping as the URL variant, written as multipart form-data parts, one per parameter.
   */
  fun MultipartBody.Builder.addCompleteStandardEmvTransactionRequest(
    message: CompleteStandardEmvTransactionRequest,
    context: String,
  ): MultipartBody.Builder {
    message.id?.let {
        addFormDataPart("id".wrapWith(context), it.toString())
    }
    message.card_action_result?.let {
        addFormDataPart("card_action_result".wrapWith(context), it.toString())
    }
    message.second_generate_application_cryptogram?.let {
        addFormDataPart("second_generate_application_cryptogram".wrapWith(context), it.toString())
    }
    message.client_secret?.let {
        addFormDataPart("client_secret".wrapWith(context), it.toString())
    }
    message.expand.forEach {
      addFormDataPart("expand".wrapWith(context) + "[]", it.toString())
    }
    return this
  }

  /**
   * Only the listed fields are masked; every other property is returned by get, so a newly
   * redacted field needs its own branch here.
   */
  fun KProperty1<CompleteStandardEmvTransactionRequest, *>.getSanitizedProperty(message:
      CompleteStandardEmvTransactionRequest): Any? = when (this) {
    CompleteStandardEmvTransactionRequest::card_action_result -> "__redacted__"
    CompleteStandardEmvTransactionRequest::second_generate_application_cryptogram -> "__redacted__"
    CompleteStandardEmvTransactionRequest::client_secret -> "__redacted__"
    else -> get(message)
  }
}
