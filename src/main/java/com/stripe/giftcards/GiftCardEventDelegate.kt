package com.stripe.giftcards

import com.stripe.currency.Amount

/**
 * Interface to be implemented by consumers in order to advance the Gift Card Payment state machine.
 */
internal interface GiftCardEventDelegate {
    /**
     * Show the number entry screen for the operation type of [model], with the gift card brand
     * and optional amount formatted as a string
     * @param model Information required for the operation
     */
    fun showNumberEntry(model: GiftCardManualEntryModel)

    /**
     * Show the PIN entry screen for the operation type of [model], with the gift card brand and
     * optional amount formatted as a string
     * @param model Information required for the operation
     */
    fun showPinEntry(model: GiftCardManualEntryModel)

    /**
     * Show a swipe instruction message to the user and listen for a magstripe swipe (if not
     * already listening), with additional formatting rules provided by [prompt]
     * @param brand the gift card brand to show in the message
     * @param prompt the kind of message to show to the user
     */
    fun showSwipePrompt(brand: GiftCardBrand, prompt: GiftCardSwipePrompt)

    /**
     * Reconfigure the magstripe reader to make sure it is set up to receive swipes
     */
    fun configureReaderForSwipe()

    /**
     * Show a progress spinner during the operation and operation type of [data]
     */
    fun showProcessing(data: GiftCardOperationData)

    /**
     * Send the advance command along with relevant data to the kernel to continue the operation
     * in the state machine
     * @param collectionData the data collected about the gift card
     * @param operationType the type of operation to be executed
     * @param brand the brand of the gift card
     * @param amount the amount to be loaded, if applicable
     */
    fun requestExecuteOperation(
        collectionData: GiftCardCollectionData,
        operationType: GiftCardOperationType,
        brand: GiftCardBrand,
        amount: Amount?,
    )
}
