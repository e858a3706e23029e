package com.stripe.giftcards

/**
 * Each callback feeds one event into the gift card operation; implementations receive swipe,
 * manual entry, cancel and completion events in whatever order the user produces them.
 */
interface GiftCardEventReceiver {
    /**
     * Called when the gift card operation begins or when it returns to waiting for a card swipe
     * after completing an action in the user interface.
     */
    fun onWaitingForCardSwipe()

    /**
     * Called when gift card data is successfully read from the magstripe
     */
    fun onMagStripeSwipe(encryptedTrackData: GiftCardCollectionData.EncryptedTrackData)

    /**
     * Called when an error occurs during gift card data read from the magstripe
     */
    fun onSwipeError(error: GiftCardSwipeError)

    /**
     * Called when a gift card number is entered via the manual entry process
     */
    fun onGiftCardNumberEntered(number: String)

    /**
     * Called when a gift card PIN is entered via the manual entry process
     */
    fun onGiftCardPinEntered(pin: String)

    /**
     * Called from the merchant app to gracefully cancel the gift card operation
     */
    fun notifyMerchantCancel()

    /**
     * Called from the cancel button on the reader itself to cancel the gift card operation.
     * Notifies the kernel to put the reader in the READY state so that the reader can pick up any
     * swipes.
     */
    fun notifyHardwareCancel()

    /**
     * Called when the gift card operation fails with a recoverable error (such as a connectivity
     * failure) and the card swipe timer times out.
     */
    fun onSwipeTimeout()

    /**
     * Called when a critical reader failure occurs during the gift card operation.
     * Unrecoverable error, terminating with a DeviceConnectionException.
     */
    fun onDeviceFailure()

    /**
     * Called when the gift card back end validates the gift card.
     */
    fun onOperationComplete(result: GiftCardOperationResult)

    /**
     * Called when manual entry is requested by the user
     */
    fun onManualEntryRequested()
}
