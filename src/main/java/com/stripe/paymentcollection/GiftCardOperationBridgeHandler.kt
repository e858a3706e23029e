package com.stripe.paymentcollection

import com.stripe.giftcards.GIFT_CARD_LOGGING_TAG
import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.transaction.ChargeAttempt

/**
 * Bridges the payment collection state machine to the gift card operation state machine (activation or redemption).
 *
 * On entry, starts the gift card operation state machine with the operation type and brand from the data.
 * During data updates, surfaces read-card interface reset requests and transitions to FINISHED when the
 * operation completes.
 *
 * On exit to CANCEL or TIMEOUT, notifies the operation state machine accordingly; on any exit, resets it.
 */
internal class GiftCardOperationBridgeHandler(
    timer: PaymentCollectionStateTimer,
    private val giftCardOperationStateMachine: GiftCardOperationStateMachine,
    private val logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(
    state = PaymentCollectionState.GIFT_CARD_OPERATION,
    timer = timer,
    logger = logger,
) {
    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState?,
    ) {
        super.onEnter(current, from)

        // Without data, an operation type or a brand, no operation is started and the state waits
        // for a data update.
        val data = current ?: return
        val operationType = data.giftCardOperationType ?: return
        val brand = data.giftCardBrand ?: return

        logger.i(
            "Entering gift card operation bridge",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to operationType,
            "from" to from,
        )

        // Reset before starting so a state left over from an earlier operation does not carry into
        // this one.
        giftCardOperationStateMachine.reset()
        giftCardOperationStateMachine.startOperation(
            operationType = operationType,
            brand = brand,
            amount = data.amount,
        )
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?,
    ) {
        super.onPaymentCollectionDataUpdate(data, old)

        // A fresh read-card cycle may be required; surface that request so the
        // read-card interface can be reset.
        if (data.interfaceResetRequired && old?.interfaceResetRequired != true) {
            yieldEvent(AcknowledgeRequestResetReadCardInterfaceEvent)
            return
        }

        // Redemption completed via a charge attempt
        if (data.giftCardOperationType == GiftCardOperationType.REDEMPTION &&
            data.chargeAttempt is ChargeAttempt.CompletedAttempt
        ) {
            logger.i(
                "Gift card redemption completed via charge attempt",
                GIFT_CARD_LOGGING_TAG,
                "chargeAttempt" to data.chargeAttempt,
            )
            transitionTo(PaymentCollectionState.FINISHED)
            return
        }

        // Check if the operation completed
        val result = data.giftCardOperationResult
        // A non-null result emits the completion event and then finishes.
        if (result != null) {
            logger.i(
                "Gift card operation result",
                GIFT_CARD_LOGGING_TAG,
                "result" to result,
            )
            yieldEvent(GiftCardOperationCompleteEvent(result))
            transitionTo(PaymentCollectionState.FINISHED)
        }
    }

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)

        when (to) {
            PaymentCollectionState.CANCEL -> {
                val cancelReason = getData()?.cancelReason
                logger.i(
                    "Exiting gift card operation bridge via cancel",
                    GIFT_CARD_LOGGING_TAG,
                    "cancelReason" to cancelReason,
                )
                // Hardware cancels and customer or merchant cancels are reported to the operation
                // state machine differently; a missing reason is only logged.
                when (cancelReason) {
                    CancelReason.HARDWARE_CANCELLED -> giftCardOperationStateMachine.notifyHardwareCancel()
                    CancelReason.CUSTOMER_CANCELLED,
                    CancelReason.MERCHANT_CANCELLED,
                    -> giftCardOperationStateMachine.notifyMerchantCancel()
                    null -> logger.w("Gift card operation cancelled without a reason.", GIFT_CARD_LOGGING_TAG)
                }
            }
            PaymentCollectionState.TIMEOUT -> {
                logger.i(
                    "Exiting gift card operation bridge via timeout",
                    GIFT_CARD_LOGGING_TAG,
                )
                giftCardOperationStateMachine.onSwipeTimeout()
            }
            else -> {}
        }

        // Reset runs on every exit, after any cancel or timeout notice, so the operation state
        // machine never keeps state past this handler.
        giftCardOperationStateMachine.reset()
    }
}
