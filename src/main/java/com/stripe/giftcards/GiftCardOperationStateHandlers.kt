/*
 * Builds the manual entry screen model from operation data by copying its operation type and load
 * amount.
 */
package com.stripe.giftcards

internal fun GiftCardOperationData.toManualEntryModel(): GiftCardManualEntryModel {
    return GiftCardManualEntryModel(
        operationType = operationType,
        amount = loadAmount
    )
}
