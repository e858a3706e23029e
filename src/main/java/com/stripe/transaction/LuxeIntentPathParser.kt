/*
 * Resolves bracket paths such as next_action[a_b][c] against JSON. Both parsers skip the prefix's
 * length and collect each bracketed key. getImageUrlFromIntentPath converts the keys to
 * lowerCamelCase, walks a NextAction encoded with its kotlinx serializer and throws on any gap.
 * getStringFromJsonString walks raw JSON with the keys as written and returns null on any failure.
 */
package com.stripe.transaction

import com.stripe.stripeterminal.external.models.NextAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object LuxeIntentPathParser {

  fun getImageUrlFromIntentPath(
    nextAction: NextAction,
    intentPath: String,
  ): String {
    val parsedKeys = parseIntentPath(intentPath)

    var jsonElement = Json.encodeToJsonElement(
      NextAction.serializer(),
      nextAction
    ).jsonObject

    // Every key but the last must name a nested object. A missing key fails requireNotNull and a
    // non-object value fails the jsonObject cast, both with IllegalArgumentException. With no keys
    // this loop is empty and last() below throws NoSuchElementException.
    for (index in 0 until parsedKeys.size - 1) {
      val typedKey = parsedKeys[index]
      jsonElement = requireNotNull(jsonElement[typedKey]?.jsonObject) { "jsonElement[$typedKey] must not be null" }
    }

    val finalPath = parsedKeys.last()

    val lastElement = requireNotNull(jsonElement[finalPath]?.jsonPrimitive)
    // A JSON null or a number also fails here, since only quoted strings pass isString.
    if (!lastElement.isString) {
      throw IllegalArgumentException("Expected a string for $intentPath, but got $lastElement")
    }
    return lastElement.content
  }

  fun parseIntentPath(intentPath: String): List<String> {
    val keys = mutableListOf<String>()
    var previousTrackedString = StringBuilder()
    // The leading characters are skipped by count and never compared to the prefix. For
    // next_action[a_b][c] the keys are a_b and c. Text between a ] and the next [ is discarded by
    // the reset, and a key with no closing ] is dropped.
    for (index in INTENT_PATH_PREFIX.length until intentPath.length) {
      val substring = intentPath[index]
      when (substring) {
        '[' -> previousTrackedString = StringBuilder()
        ']' -> keys.add(previousTrackedString.toString())
        else -> previousTrackedString.append(substring)
      }
    }

    return keys.map { key -> key.toLowerCamelCase() }
  }

  /**
   * Navigates a raw JSON string along a bracket-notation intent path and returns
   * the string value at that path, or null if the path cannot be resolved.
   */
  fun getStringFromJsonString(
    jsonString: String,
    intentPath: String,
  ): String? {
    return try {
      val parsedKeys = parseIntentPathRaw(intentPath)
      // Failures become null rather than exceptions: an empty path, a missing key, malformed JSON
      // or a non-object step all end here or in the catch.
      if (parsedKeys.isEmpty()) return null

      var jsonElement: JsonObject = Json.parseToJsonElement(jsonString).jsonObject
      for (typedKey in parsedKeys.subList(0, parsedKeys.size - 1)) {
        jsonElement = (jsonElement[typedKey] ?: return null).jsonObject
      }

      // A JSON null gives null, while a number or boolean comes back as its text, for example 42
      // as "42". An object or array fails jsonPrimitive and is caught.
      val finalPath = parsedKeys.last()
      (jsonElement[finalPath] ?: return null).jsonPrimitive.contentOrNull
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Parses an intent path into key tokens exactly as written (no case conversion).
   * Unlike [parseIntentPath], this preserves the raw key names so they can be used
   * to look up fields in raw snake_case JSON.
   */
  private fun parseIntentPathRaw(intentPath: String): List<String> {
    val keys = mutableListOf<String>()
    var previousTrackedString = StringBuilder()
    for (index in INTENT_PATH_PREFIX.length until intentPath.length) {
      val substring = intentPath[index]
      when (substring) {
        '[' -> previousTrackedString = StringBuilder()
        ']' -> keys.add(previousTrackedString.toString())
        else -> previousTrackedString.append(substring)
      }
    }
    return keys
  }

  /**
   * Capitalises the first character of each segment after the first: image_url_png gives
   * imageUrlPng. Empty segments from doubled or trailing underscores vanish, and the first segment
   * keeps its case.
   */
  private fun String.toLowerCamelCase(): String {
    val segments = this.split("_")
    return segments.mapIndexed { index, segment ->
      if (index != 0 && segment.isNotEmpty()) {
        val firstSegmentChar = segment[0]
        (if (firstSegmentChar.isLowerCase()) firstSegmentChar.titlecase() else firstSegmentChar.toString()) +
          segment.substring(
            1
          )
      } else {
        segment
      }
    }
      .joinToString(separator = "")
  }

  private const val INTENT_PATH_PREFIX = "next_action"
}
