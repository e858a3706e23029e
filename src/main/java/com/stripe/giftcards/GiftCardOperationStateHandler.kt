/*
 * Gives every gift card state handler one shared update path, which checks whether the operation
 * should finish before any subclass logic runs.
 */
package com.stripe.giftcards

import com.stripe.statemachine.StateMachine

internal abstract class GiftCardOperationStateHandler(
    state: GiftCardOperationState,
    protected val eventDelegate: GiftCardEventDelegate
) : StateMachine.StateHandler<GiftCardOperationState, GiftCardOperationData>(
    state
) {
    final override fun onUpdate(
        new: GiftCardOperationData,
        old: GiftCardOperationData?
    ) {
        super.onUpdate(new, old)

        // A result that has been set always ends the operation, whatever state is current.
        if (new.operationResult != null) {
            transitionTo(GiftCardOperationState.FINISHED)
        } else if (new.isMerchantCancelled && new.kernelConfirmedCancel) {
            transitionTo(GiftCardOperationState.FINISHED)
        } else {
            onProcessDataUpdate(new, old)
        }
    }

    protected open fun onProcessDataUpdate(
        new: GiftCardOperationData,
        old: GiftCardOperationData?
    ) {}
}
