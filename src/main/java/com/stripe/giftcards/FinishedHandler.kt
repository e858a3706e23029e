/*
 * On entering FINISHED, replaces the data with a placeholder check-balance operation of unknown
 * brand, skipping the update callback, then moves straight to EMPTY so a new operation can start.
 */
package com.stripe.giftcards

internal class FinishedHandler(
    eventDelegate: GiftCardEventDelegate,
) : GiftCardOperationStateHandler(GiftCardOperationState.FINISHED, eventDelegate) {

    override fun onEnter(
        current: GiftCardOperationData?,
        from: GiftCardOperationState?,
    ) {
        super.onEnter(current, from)
        updateDataWithoutCallback(
            GiftCardOperationData(
                operationType = GiftCardOperationType.CHECK_BALANCE,
                brand = GiftCardBrand.UNKNOWN,
            )
        )
        transitionTo(GiftCardOperationState.EMPTY)
    }
}
