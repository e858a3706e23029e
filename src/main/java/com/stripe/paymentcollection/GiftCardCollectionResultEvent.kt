package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardCollectionData

/**
 * Event containing the result of a gift card collection.
 *
 * It is up to the consumer to determine how this data is handled when the event is received.
 */
data class GiftCardCollectionResultEvent(
    val collectionData: GiftCardCollectionData,
) : AutomationEvent()
