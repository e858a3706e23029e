/*
 * Holds one AID entry's index, identifier and editable settings, and copies them into an immutable
 * AidData.
 */
package com.stripe.core.hardware.reactive.emv

import com.stripe.hardware.emv.AidData

private data class MutableAidData(
    val appIndex: String,
    var aid: String,
    val settings: MutableMap<String, String> = mutableMapOf()
) {
    fun toAidData(): AidData = AidData(appIndex, aid, settings.toMap())
}
