/*
 * Compares two PaymentCollectionData instances property by property and renders only the
 * properties that differ, masking sensitive values. findDiff gets the property list through
 * getProperties. For each property whose values differ, formatDifference builds one "name=value"
 * entry per side. formatDifferenceList then wraps each side's entries as ClassName(a, b), or
 * returns null when that side has no entries.
 */
package com.stripe.paymentcollection

import kotlin.reflect.KProperty1

// Non-null values of these properties are masked when differences are formatted.
val redactedKeySet: Set<String> =
    setOf(
        PaymentCollectionData::onlineAuthorizationData.name,
        PaymentCollectionData::onlineAuthorizationResponse.name,
        PaymentCollectionData::finalTlvResponse.name,
        PaymentCollectionData::oobOnlinePinBlock.name,
        PaymentCollectionData::surchargeNotice.name,
        PaymentCollectionData::fleetPromptingStatus.name
    )

fun PaymentCollectionData.findDiff(other: PaymentCollectionData?): Pair<String?, String?> {
    // With no other instance, the whole of this becomes the left side and the right side is null.
    if (other == null) {
        return Pair(this.toString(), null)
    }
    val thisDiffs = mutableListOf<String>()
    val otherDiffs = mutableListOf<String>()
    // Without the property list, fall back to the full string forms.
    val properties =
        PaymentCollectionData::class.getProperties()
            ?: return Pair(this.toString(), other.toString())
    properties.forEach { field ->
        val thisFieldValue: Any? = field.get(this)
        val otherFieldValue: Any? = field.get(other)
        // Values are compared with equals. Both lists gain an entry for the same property, so they
        // stay aligned.
        if (thisFieldValue != otherFieldValue) {
            thisDiffs.add(formatDifference(field, thisFieldValue))
            otherDiffs.add(formatDifference(field, otherFieldValue))
        }
    }
    return Pair(thisDiffs.formatDifferenceList(), otherDiffs.formatDifferenceList())
}

/**
 * A null value prints as "null" even for a redacted key, so a change from a masked value to
 * nothing still shows, e.g. surchargeNotice=*** against surchargeNotice=null.
 */
private fun formatDifference(key: KProperty1<*, *>, value: Any?) =
    "${key.name}=${
        when (value) {
            null -> value
            else ->
                when (
                    redactedKeySet.contains(key.name)
                ) {
                    true -> "***"
                    false -> value.toString()
                }
        }
    }"

private fun List<String>.formatDifferenceList(): String? =
    when (isEmpty()) {
        // Equal instances leave both lists empty, so both sides of the pair come back null.
        true -> null
        false ->
            "${PaymentCollectionData::class.simpleName}(${joinToString(separator = ", ")})"
    }
