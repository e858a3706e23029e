/*
 * Builds a language tag for the backend from a Locale by joining its language, a Chinese script if
 * there is one, and its country with hyphens.
 */
package com.stripe.transaction

import java.util.Locale

/**
 * Convert a [Locale] instance to a string that is understood by the backend API
 */
fun Locale.toBackendCompatibleLanguageTag(): String {
    val language = language
    if (language.isEmpty()) {
        // A locale with no language falls back to US English, whatever its country or script.
        return "en-US"
    }

    val tag = script
    val country = country

    val builder = StringBuilder()
    builder.append(language)
    // Only the simplified and traditional Chinese scripts are kept in the tag
    if (tag == "Hans" || tag == "Hant") {
        builder.append('-')
        builder.append(tag)
    }
    // For example, Chinese Traditional in Taiwan gives "zh-Hant-TW", while Serbian in Latin script
    // in Serbia gives "sr-RS".
    if (country!!.isNotEmpty()) {
        builder.append('-')
        builder.append(country)
    }
    return builder.toString()
}
