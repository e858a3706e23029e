/*
 * Carries a PIN from manual entry, with a string form that leaves the PIN out.
 */
package com.stripe.giftcards

internal data class GiftCardPinEntryResult(
    val pin: String?
) : GiftCardManualEntryScreenResult() {

    override fun toString(): String {
        return "GiftCardPinEntryResult(pin=\u2588\u2588)"
    }
}
