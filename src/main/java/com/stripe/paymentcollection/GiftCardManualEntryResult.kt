package com.stripe.paymentcollection

import com.stripe.paymentcollection.tipping.TippingState

/**
 * Represents the manual entry result of a gift card transaction.
 *
 * @property number The entered gift card number
 * @property pin An optional pin number
 */
data class GiftCardManualEntryResult(
    val number: String,
    val pin: String?,
    val tipResult: TippingState.EndState = TippingState.Ineligible,
) : PaymentCollectionResult() {

    override fun toString(): String {
        // Number and PIN are masked so logging this result never prints them; only the tip result
        // is shown.
        return "GiftCardManualEntryResult(number=${"\u2588\u2588"}, " +
            "pin=${"\u2588\u2588"}, " +
            "tipResult=$tipResult)"
    }
}
