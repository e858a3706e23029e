/*
 * Carries an entered card number, which toString replaces with a mask.
 */
package com.stripe.giftcards

data class GiftCardNumberManualEntryResult(
    val number: String
) : GiftCardManualEntryScreenResult() {
    override fun toString(): String {
        return "GiftCardNumberManualEntryResult(number=██)"
    }
}
