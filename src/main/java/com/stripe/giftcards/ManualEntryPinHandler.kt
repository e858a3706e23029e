/*
 * Handles the PIN state: on entry it shows the PIN screen, and once an update marks PIN entry
 * complete it moves on to executing the operation.
 */
package com.stripe.giftcards

internal class ManualEntryPinHandler(eventDelegate: GiftCardEventDelegate) :
    GiftCardOperationStateHandler(GiftCardOperationState.MANUAL_ENTRY_PIN, eventDelegate) {

    override fun onEnter(
        current: GiftCardOperationData?,
        from: GiftCardOperationState?
    ) {
        super.onEnter(current, from)
        current?.let {
            eventDelegate.showPinEntry(it.toManualEntryModel())
        }
    }

    override fun onProcessDataUpdate(
        new: GiftCardOperationData,
        old: GiftCardOperationData?
    ) {
        // Only the completion flag is checked here, not the PIN value.
        if (new.pinEntryComplete) {
            transitionTo(GiftCardOperationState.EXECUTING_OPERATION)
        }
    }
}
