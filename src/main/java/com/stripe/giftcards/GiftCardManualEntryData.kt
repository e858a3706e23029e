/*
 * Holds a manually entered card number and optional PIN, both masked when printed.
 */
package com.stripe.giftcards

data class GiftCardManualEntryData(
    val number: String,
    val pin: String? = null,
) {
    override fun toString(): String {
        return "GiftCardManualEntryData(number=██, pin=██)"
    }
}
