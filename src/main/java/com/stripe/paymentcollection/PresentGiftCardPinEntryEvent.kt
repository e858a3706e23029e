package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardManualEntryModel

/**
 * This event indicates that the user should be prompted to enter the gift
 * card pin.
 */
data class PresentGiftCardPinEntryEvent(
    val model: GiftCardManualEntryModel,
) : UserInteractionEvent()
