/*
 * Pairs an operation type with an optional amount for manual entry screens.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount

data class GiftCardManualEntryModel(
    val operationType: GiftCardOperationType,
    val amount: Amount?
)
