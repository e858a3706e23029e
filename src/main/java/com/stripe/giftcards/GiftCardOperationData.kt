package com.stripe.giftcards

import com.stripe.currency.Amount

/**
 * Operation-scoped data for Gift Cards
 */
internal data class GiftCardOperationData(
    /**
     * The type of operation (check balance or top up)
     */
    val operationType: GiftCardOperationType,
    /**
     * The card brand (supplied before the operation - may not be known)
     */
    val brand: GiftCardBrand,
    /**
     * The amount to be topped up (for TOP_UP operations). This must be set before initiating a
     * top up transaction.
     */
    val loadAmount: Amount? = null,
    /**
     * Whether gift card is waiting to swipe a card during the operation
     */
    val isWaitingForCard: Boolean = false,
    /**
     * The type of card swipe error that occurred during the operation
     */
    val swipeError: GiftCardSwipeError? = null,
    /**
     * The gift card is a magstripe card
     */
    val encryptedTrackData: GiftCardCollectionData.EncryptedTrackData? = null,
    /**
     * Manual entry has been requested (e.g. due to a swipe error)
     */
    val manualEntryRequested: Boolean = false,
    /**
     * The card number obtained through manual entry mode
     */
    val cardNumber: String? = null,
    /**
     * The PIN number obtained through manual entry mode
     */
    val pin: String? = null,
    /**
     * PIN entry has been completed during a manual entry mode operation
     */
    val pinEntryComplete: Boolean = false,
    /**
     * Gift Card operation failure reason, will be recoverable.
     * Any transaction failures will be unrecoverable.
     */
    val recoverableFailureReason: GiftCardOperationFailureReason? = null,
    /**
     * Gift Card operation transaction result
     */
    val operationResult: GiftCardOperationResult? = null,
    /**
     * The merchant has cancelled the gift card operation
     */
    val isMerchantCancelled: Boolean = false,
    /**
     * The kernel has confirmed the gift card operation was cancelled
     */
    val kernelConfirmedCancel: Boolean = false
) {
    /**
     * Excludes the card number and pin values from logs
     */
    override fun toString(): String {
        // The default toString is replaced so that logging the whole operation state never prints
        // the card number or PIN. Track data uses its own redacting toString, and any new
        // sensitive field must be added here as a redacted entry, since this string lists each
        // field by hand.
        return "GiftCardOperationData(operationType=$operationType, brand=$brand, " +
            "loadAmount=$loadAmount, isWaitingForCard=$isWaitingForCard, " +
            "swipeError=$swipeError, encryptedTrackData=$encryptedTrackData, " +
            "manualEntryRequested=$manualEntryRequested, cardNumber=██, " +
            "pin=██, pinEntryComplete=$pinEntryComplete, " +
            "recoverableFailureReason=$recoverableFailureReason, " +
            "operationResult=$operationResult, isMerchantCancelled=$isMerchantCancelled, " +
            "kernelConfirmedCancel=$kernelConfirmedCancel)"
    }
}

/**
 * A null error means no swipe problem, so the reader shows the normal swipe prompt.
 */
internal fun GiftCardSwipeError?.toSwipePrompt(): GiftCardSwipePrompt = when (this) {
    null -> GiftCardSwipePrompt.NORMAL
    GiftCardSwipeError.BAD_SWIPE -> GiftCardSwipePrompt.BAD_SWIPE
    GiftCardSwipeError.TRY_AGAIN -> GiftCardSwipePrompt.TRY_AGAIN
}
