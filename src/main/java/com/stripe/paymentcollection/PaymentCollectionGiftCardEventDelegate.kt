/*
 * Turns gift card flow callbacks into payment collection events and sends each one to a single
 * PaymentCollectionEventDelegate. Every callback builds its event and forwards it at once; the
 * class keeps no state of its own. Collection is swipe-only. The reader is configured with just
 * the magstripe interface, and the prompt model uses a zero USD amount with the contact slot
 * reported empty.
 */
package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.currency.CurrencyCode
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardCollectionData
import com.stripe.giftcards.GiftCardEventDelegate
import com.stripe.giftcards.GiftCardManualEntryModel
import com.stripe.giftcards.GiftCardOperationData
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.GiftCardSwipePrompt
import com.stripe.hardware.ReaderConfiguration
import com.stripe.hardware.ReaderInterface
import com.stripe.hardware.emv.CancellationPhase
import com.stripe.hardware.emv.EmvTransactionType
import com.stripe.hardware.paymentcollection.CollectionModel
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.hardware.paymentcollection.RecoverableError
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.stripeterminal.external.models.DeviceType

internal class PaymentCollectionGiftCardEventDelegate(
    private val eventDelegate: PaymentCollectionEventDelegate,
) : GiftCardEventDelegate {

    /**
     * Requests a magstripe-only reader setup with a zero USD amount, the traditional EMV
     * transaction type and automatic application selection.
     */
    override fun configureReaderForSwipe() {
        eventDelegate.onHandlePaymentCollectionEvent(
            ConfigureReaderEvent(
                generateConfigureReaderEvent(
                    readerInterfaces = setOf(ReaderInterface.MAGSTRIPE),
                    amount = Amount(0, CurrencyCode.USD),
                    transactionType = TransactionType.GIFT_CARD,
                    EmvTransactionType.TRADITIONAL,
                    false,
                    false,
                    DeviceType.UNKNOWN,
                    null,
                    emptyList(),
                    false,
                    ReaderConfiguration.ApplicationSelectionType.AUTO,
                )
            )
        )
    }

    override fun showSwipePrompt(brand: GiftCardBrand, prompt: GiftCardSwipePrompt) {
        // NORMAL shows the swipe prompt with no call to action. BAD_SWIPE and TRY_AGAIN both
        // attach GIFT_CARD_SWIPE_TRY_AGAIN, so the two cases produce the same model.
        when (prompt) {
            GiftCardSwipePrompt.NORMAL -> {
                eventDelegate.onHandlePaymentCollectionEvent(
                    PresentPaymentMethodEvent(createSwipePromptModel(null))
                )
            }

            GiftCardSwipePrompt.BAD_SWIPE,
            GiftCardSwipePrompt.TRY_AGAIN -> {
                eventDelegate.onHandlePaymentCollectionEvent(
                    PresentPaymentMethodEvent(
                        createSwipePromptModel(RecoverableError.GIFT_CARD_SWIPE_TRY_AGAIN)
                    )
                )
            }
        }
    }

    /**
     * Only callToAction varies between calls. The amount and base amount are both zero USD, and
     * isWaitingForCard is set to true.
     */
    private fun createSwipePromptModel(callToAction: RecoverableError?): CollectionModel =
        CollectionModel(
            transactionType = TransactionType.GIFT_CARD,
            amount = Amount(0, CurrencyCode.USD),
            baseAmount = Amount(0, CurrencyCode.USD),
            callToAction = callToAction,
            readerActiveInterfaces = setOf(ReaderInterface.MAGSTRIPE),
            readerContactCardSlotState = ContactCardSlotState.EMPTY,
            false,
            true,
            null,
            nonCardPaymentMethodTypes = emptyList(),
            false,
            null,
            false,
            isWaitingForCard = true,
        )

    /**
     * The operation data is not forwarded; the event carries nothing beyond the request for a
     * processing screen.
     */
    override fun showProcessing(data: GiftCardOperationData) {
        eventDelegate.onHandlePaymentCollectionEvent(PresentGiftCardProcessingEvent)
    }

    /**
     * Two events go out in order: a stop for the collection phase, then the number entry screen.
     */
    override fun showNumberEntry(model: GiftCardManualEntryModel) {
        eventDelegate.onHandlePaymentCollectionEvent(
            StopReaderEvent(CancellationPhase.COLLECTION)
        )
        eventDelegate.onHandlePaymentCollectionEvent(
            PresentGiftCardNumberEntryEvent(model)
        )
    }

    /**
     * Unlike number entry, PIN entry sends no stop event before its screen.
     */
    override fun showPinEntry(model: GiftCardManualEntryModel) {
        eventDelegate.onHandlePaymentCollectionEvent(
            PresentGiftCardPinEntryEvent(model)
        )
    }

    /**
     * The operation type, brand and amount are not included in the event, so a handler of
     * GiftCardCollectionResultEvent receives only the collected data.
     */
    override fun requestExecuteOperation(
        collectionData: GiftCardCollectionData,
        operationType: GiftCardOperationType,
        brand: GiftCardBrand,
        amount: Amount?
    ) {
        // The operation is not executed here; only the collected data is forwarded.
        eventDelegate.onHandlePaymentCollectionEvent(
            GiftCardCollectionResultEvent(collectionData)
        )
    }
}
