package com.stripe.proto.api.attestation

import com.stripe.wirecrpc.wrapWith
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import kotlin.reflect.KProperty1

/**
 * Flattens UpdateRequirement into HTTP form or query parameters, each name wrapped with a
 * caller-given context.
 */
object UpdateRequirementExt {
  /**
   * Adds the fields defined in UpdateRequirement into
   * the provided HttpUrl.Builder.
   *
   * @param message the instance from which to get property values
   * @param context the context each field name is wrapped with
   */
  fun HttpUrl.Builder.addUpdateRequirement(
    message: UpdateRequirement,
    context: String,
  ): HttpUrl.Builder {
    // Both fields are always added, even at their defaults, so an empty version still produces a
    // parameter with an empty value.
    addQueryParameter("version".wrapWith(context), message.`version`.toString())
    // required_at goes out as its decimal string, for example 0L becomes "0".
    addQueryParameter("required_at".wrapWith(context), message.`required_at`.toString())
    return this
  }

  /**
   * Adds the fields defined in UpdateRequirement into
   * the provided FormBody.Builder.
   *
   * @param message the instance from which to get property values
   * @param context the context each field name is wrapped with
   */
  fun FormBody.Builder.addUpdateRequirement(
    message: UpdateRequirement,
    context: String,
  ): FormBody.Builder {
    add("version".wrapWith(context), message.`version`.toString())
    add("required_at".wrapWith(context), message.`required_at`.toString())
    return this
  }

  /**
   * Adds the fields defined in UpdateRequirement into
   * the provided MultipartBody.Builder.
   *
   * @param message the instance from which to get property values
   * @param context the context each field name is wrapped with
   */
  fun MultipartBody.Builder.addUpdateRequirement(
    message: UpdateRequirement,
    context: String,
  ): MultipartBody.Builder {
    addFormDataPart("version".wrapWith(context), message.`version`.toString())
    addFormDataPart("required_at".wrapWith(context), message.`required_at`.toString())
    return this
  }

  /**
   * No field here is redacted, so the property value is returned as is.
   */
  fun KProperty1<UpdateRequirement, *>.getSanitizedProperty(message: UpdateRequirement): Any? {
    return get(message)
  }
}
