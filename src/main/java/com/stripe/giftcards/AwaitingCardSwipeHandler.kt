/*
 * Drives the swipe-waiting step. On entry it shows a swipe prompt built from any earlier swipe
 * error. On each data update it re-prompts when a retry is newly requested, then moves to
 * execution once track data arrives, or to manual number entry when asked.
 */
package com.stripe.giftcards

internal class AwaitingCardSwipeHandler(
    eventDelegate: GiftCardEventDelegate,
) : GiftCardOperationStateHandler(GiftCardOperationState.AWAITING_CARD_SWIPE, eventDelegate) {

    override fun onEnter(
        current: GiftCardOperationData?,
        from: GiftCardOperationState?,
    ) {
        super.onEnter(current, from)
        if (current != null) {
            eventDelegate.showSwipePrompt(
                brand = current.brand,
                prompt = current.swipeError.toSwipePrompt(),
            )
        }
    }

    override fun onProcessDataUpdate(
        data: GiftCardOperationData,
        old: GiftCardOperationData?,
    ) {
        // Comparing with the old data makes the retry prompt fire only on the change into
        // TRY_AGAIN, not on every later update.
        if (
            data.swipeError == GiftCardSwipeError.TRY_AGAIN &&
            old?.swipeError != GiftCardSwipeError.TRY_AGAIN
        ) {
            eventDelegate.showSwipePrompt(
                brand = data.brand,
                prompt = GiftCardSwipePrompt.TRY_AGAIN,
            )
        }

        if (
            data.encryptedTrackData != null &&
            data.isWaitingForCard.not()
        ) {
            transitionTo(GiftCardOperationState.EXECUTING_OPERATION)
        }

        if (data.manualEntryRequested) {
            transitionTo(GiftCardOperationState.MANUAL_ENTRY_NUMBER)
        }
    }
}
