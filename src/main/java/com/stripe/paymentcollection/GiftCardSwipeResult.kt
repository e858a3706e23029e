package com.stripe.paymentcollection

import com.stripe.paymentcollection.tipping.TippingState

/**
 * Carries swiped gift card data as a payment collection result.
 */
data class GiftCardSwipeResult(
    val encryptedTrackData: String,
    /** The Key Serial Number used to encrypt this track data. */
    val ksn: String,
    /** Tipping results, if they were a part of the Collect Gift Card request. Defaults to [TippingState.Ineligible]. */
    val tipResult: TippingState.EndState = TippingState.Ineligible,
) : PaymentCollectionResult() {
    /**
     * toString is overridden so logs and string conversions never print the encrypted track data
     * or the KSN; only the tip result is shown.
     */
    override fun toString(): String =
        "GiftCardSwipeResult(encryptedTrackData=██, ksn=██, tipResult=$tipResult)"
}
