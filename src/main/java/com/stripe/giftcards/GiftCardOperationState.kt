/*
 * Names the states that the gift card handlers switch between, ending with FINISHED.
 */
package com.stripe.giftcards

internal enum class GiftCardOperationState {
    EMPTY,
    CONFIGURE_READER,
    AWAITING_CARD_SWIPE,
    MANUAL_ENTRY_NUMBER,
    MANUAL_ENTRY_PIN,
    EXECUTING_OPERATION,
    FINISHED
}
