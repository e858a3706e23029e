/*
 * Starts the actual operation when its state is entered. It picks manual entry when a card number
 * exists and PIN entry is finished, or else usable swipe track data. If neither is usable it marks
 * a bad swipe and returns to reader configuration; otherwise it shows processing and asks the
 * delegate to execute.
 */
package com.stripe.giftcards

internal class ExecutingOperationHandler(
    eventDelegate: GiftCardEventDelegate,
) : GiftCardOperationStateHandler(GiftCardOperationState.EXECUTING_OPERATION, eventDelegate) {

    override fun onEnter(
        current: GiftCardOperationData?,
        from: GiftCardOperationState?,
    ) {
        super.onEnter(current, from)
        if (current == null) return

        val collectionData = when {
            !current.cardNumber.isNullOrBlank() && current.pinEntryComplete ->
                GiftCardCollectionData.ManualEntry(
                    number = current.cardNumber,
                    pin = current.pin,
                )
            current.encryptedTrackData != null &&
                !current.encryptedTrackData.encryptedTrack2.isNullOrBlank() &&
                !current.encryptedTrackData.ksn.isBlank() ->
                current.encryptedTrackData
            else -> null
        }

        // This mirrors the state machine's restart after a bad swipe: BAD_SWIPE later drives the
        // swipe prompt, and the data changes without the update callback.
        if (collectionData == null) {
            updateDataWithoutCallback(
                current.copy(
                    isWaitingForCard = false,
                    swipeError = GiftCardSwipeError.BAD_SWIPE,
                    encryptedTrackData = null,
                )
            )
            transitionTo(GiftCardOperationState.CONFIGURE_READER)
            return
        }

        eventDelegate.showProcessing(current)
        eventDelegate.requestExecuteOperation(
            collectionData,
            current.operationType,
            current.brand,
            current.loadAmount,
        )
    }
}
