package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardManualEntryModel

/**
 * This event indicates that the user should be presented with a prompt
 * to enter the gift card number.
 */
data class PresentGiftCardNumberEntryEvent(
    val model: GiftCardManualEntryModel,
) : UserInteractionEvent()
