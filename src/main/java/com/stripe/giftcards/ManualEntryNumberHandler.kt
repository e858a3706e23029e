/*
 * Handles the card number state: on entry it shows the number screen, and once an update carries a
 * card number it moves to PIN entry.
 */
package com.stripe.giftcards

internal class ManualEntryNumberHandler(eventDelegate: GiftCardEventDelegate) :
    GiftCardOperationStateHandler(GiftCardOperationState.MANUAL_ENTRY_NUMBER, eventDelegate){
    override fun onEnter(
        current: GiftCardOperationData?,
        from: GiftCardOperationState?
    ) {
        super.onEnter(current, from)
        // With no current data, no screen is shown.
        current?.let {
            eventDelegate.showNumberEntry(it.toManualEntryModel())
        }
    }

    override fun onProcessDataUpdate(new: GiftCardOperationData,
                                     old: GiftCardOperationData?) {
        if (new.cardNumber != null) {
            transitionTo(GiftCardOperationState.MANUAL_ENTRY_PIN)
        }
    }
}
