package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPromptType
import java.util.Locale

/**
 * Encodes a map of collected prompt responses as a concatenated list of TLVs in HEX format.
 *
 * Prompts without a tag and empty responses are skipped.
 */
@JvmSynthetic
internal fun Map<FleetPromptType, String>.toFleetPromptTlvHex(): String {
    // Map order sets the order of the joined TLVs, and an empty map yields an empty string.
    return mapNotNull { (promptType, responseValue) ->
        promptType.tag?.takeIf { responseValue.isNotEmpty() }?.let { tag ->
            encodeTlv(tag, responseValue)
        }
    }.joinToString("")
}

/**
 * EMV TLV encoding requires the tag and length to be in HEX. The tag is already in hex format, so just
 * uppercase it. Length and Value are both wrapped in a hex representation of the data they contain.
 */
private fun encodeTlv(tag: String, value: String): String {
    val bytes = value.encodeToByteArray()
    // Length counts UTF-8 bytes, not characters. For "AB" the bytes are 41 42 and the length is
    // "02".
    val len = bytes.size.toString(16).padStart(2, '0').uppercase()
    val data = bytes.joinToString("") {
        // Masking with 0xFF turns negative signed bytes into 00..FF before hex conversion, so 0x80
        // gives "80", not "-80".
        it.toInt().and(0xFF).toString(16).padStart(2, '0').uppercase()
    }
    // Tag "9F01" with value "AB" gives "9F01024142".
    return tag.uppercase() + len + data
}
