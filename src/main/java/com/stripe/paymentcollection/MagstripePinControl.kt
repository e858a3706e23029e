package com.stripe.paymentcollection

import com.stripe.hardware.magstripe.MagStripePaymentCollectionAuthority
import com.stripe.hardware.magstripe.MagStripeReadResult
import com.stripe.hardware.magstripe.MagStripeReadSuccess
import com.stripe.misc.CardBrand

/**
 * Decides when we prompt for a mag stripe PIN. It has a couple different paths in which it can be
 * needed.
 * @param promptPinEntryForServiceCode If true, then we should prompt for a mag stripe pin entry
 * whenever the read result indicates it is needed.
 * @param forceMagstripePin If true, then we should always force the swiped card to require a pin
 *  entry.
 * @param cupMagstripePinEnabled Whether or not cup magstripe pin is enabled.
 */
data class MagstripePinControl(
    val promptPinEntryForServiceCode: Boolean = false,
    val forceMagstripePin: Boolean = false,
    val cupMagstripePinEnabled: Boolean = false,
) {
    /**
     * Determines whether we need a pin. There must be an authority and the result must be a
     * success, and at least one of the following conditions must hold:
     * - We're always forcing pin entry on for this magstripe read
     * - The read says we need a pin and pin entry for the service code is enabled
     * - The read says we need a pin, the card is a UnionPay card and cup magstripe pin is enabled
     */
    fun requiresMagstripePin(result: MagStripeReadResult?, authority: MagStripePaymentCollectionAuthority?): Boolean {
        // Without an authority or a successful read no pin is required
        if (authority == null || result !is MagStripeReadSuccess) return false
        // The brand is derived from the masked PAN, so only the unmasked digits decide whether the
        // UnionPay rule applies.
        val isUnionPay = CardBrand.fromPan(result.maskedPan) == CardBrand.UNIONPAY
        // Forcing the PIN applies even when the read does not ask for one; the other two paths
        // need the read to request a PIN.
        return forceMagstripePin ||
            (result.needMagStripePin && promptPinEntryForServiceCode) ||
            (result.needMagStripePin && isUnionPay && cupMagstripePinEnabled)
    }
}
