/*
 * Models the outcome of a gift card operation as either a success, holding the card, its balance
 * and optional load and previous balance, or a failure, holding a reason, the state it stopped in
 * and any remaining balance.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount

sealed class GiftCardOperationResult {
    abstract val operationType: GiftCardOperationType

    internal data class Success(
        val giftCard: GiftCard,
        val balance: Amount?,
        override val operationType: GiftCardOperationType,
        val amountLoaded: Amount? = null,
        val previousBalance: Amount? = null
    ) : GiftCardOperationResult()

    /**
     * With no arguments but the type, a failure reports UNKNOWN at the EMPTY state.
     */
    internal data class Failure(
        val reason: GiftCardOperationFailureReason = GiftCardOperationFailureReason.UNKNOWN,
        val failedAtState: GiftCardOperationState = GiftCardOperationState.EMPTY,
        override val operationType: GiftCardOperationType,
        val remainingBalance: Amount? = null
    ) : GiftCardOperationResult()
}
