/*
 * Runs the PIN_ENTRY stage of payment collection: it compares each data update with the previous
 * one and decides whether to stay and refresh the PIN prompt, move on to processing, payment
 * confirmation, card collection, re-collection or finish, or cancel the hardware transaction.
 * onEnter replays the current data as an update with no previous value, so entering the stage and
 * later updates share one path. A PIN-entry log is opened when a Requested status arrives, and
 * several paths close it with success or failure, including onExit to CANCEL. Branches that change
 * state return early; otherwise the update ends by emitting a user interaction event for the
 * prompt.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.TransactionResult.Result.DEVICE_FAILURE
import com.stripe.hardware.emv.TransactionResult.Result.TERMINATED
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.PinEntryStatus.Bypass
import com.stripe.hardware.paymentcollection.PinEntryStatus.Cancel
import com.stripe.hardware.paymentcollection.PinEntryStatus.CardError
import com.stripe.hardware.paymentcollection.PinEntryStatus.Entered
import com.stripe.hardware.paymentcollection.PinEntryStatus.IccRemoved
import com.stripe.hardware.paymentcollection.PinEntryStatus.IncorrectPin
import com.stripe.hardware.paymentcollection.PinEntryStatus.NotRequested
import com.stripe.hardware.paymentcollection.PinEntryStatus.ReselectApplication
import com.stripe.hardware.paymentcollection.PinEntryStatus.Success
import com.stripe.hardware.paymentcollection.PinEntryStatus.Timeout
import com.stripe.hardware.paymentcollection.PinEntryStatus.WrongPinLength
import com.stripe.paymentcollection.PaymentCollectionState.CANCEL
import com.stripe.paymentcollection.PaymentCollectionState.COLLECTION
import com.stripe.paymentcollection.PaymentCollectionState.FINISHED
import com.stripe.paymentcollection.PaymentCollectionState.PAYMENT_CONFIRMATION
import com.stripe.paymentcollection.PaymentCollectionState.PIN_ENTRY
import com.stripe.paymentcollection.PaymentCollectionState.PREPARE_TO_COLLECT_AGAIN
import com.stripe.paymentcollection.PaymentCollectionState.PROCESSING
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.paymentcollection.metrics.PinEntryFailureReason.CUSTOMER_CANCELLED
import com.stripe.paymentcollection.metrics.PinEntryFailureReason.MERCHANT_CANCELLED
import com.stripe.paymentcollection.metrics.Result.FAILURE
import com.stripe.paymentcollection.metrics.Result.SUCCESS

internal class PinEntryHandler(
    timer: PaymentCollectionStateTimer,
    logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PIN_ENTRY, timer, logger) {

    override fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState?) {
        super.onEnter(current, from)
        // Passing null as the old data makes every field count as changed, so a status that is
        // already Requested on entry still emits the start event and opens the log.
        current?.let { onPaymentCollectionDataUpdate(current, null) }
    }

    override fun onPaymentCollectionDataUpdate(data: PaymentCollectionData, old: PaymentCollectionData?) {
        super.onPaymentCollectionDataUpdate(data, old)

        // This is checked before the PIN status, so a device failure ends collection whatever the
        // status is. It fires only when the device capability asks for it, and comparing with the
        // old result makes it fire once rather than on every later update that still carries
        // DEVICE_FAILURE.
        if (data.hardwareTransactionResult != old?.hardwareTransactionResult &&
            data.hardwareTransactionResult == DEVICE_FAILURE &&
            data.deviceCapability.endCollectionOnPinEntryDeviceFailure
        ) {
            transitionTo(FINISHED, "PIN entry device failure.")
            stageEventLogger.closePinEntryLog(FAILURE, data)
            return
        }

        // Status branches run only when the status differs from the previous update. The when
        // yields true only for a freshly Requested status, and that flag later decides whether a
        // retry reason is sent; branches that transition return instead of yielding a value.
        val isNewPinEntry = data.pinEntryStatus != old?.pinEntryStatus
        if (isNewPinEntry) {
            when (val status = data.pinEntryStatus) {
                is PinEntryStatus.Requested -> {
                    generateStartPinEntryEvent()
                    stageEventLogger.openPinEntryLog()
                    true
                }

                NotRequested,
                Entered -> false

                Bypass,
                WrongPinLength,
                IncorrectPin,
                CardError -> {
                    // These outcomes close the log as a failure but stay in PIN entry and fall
                    // through to refresh the prompt.
                    stageEventLogger.closePinEntryLog(FAILURE, data)
                    false
                }

                ReselectApplication -> {
                    // The stage moves to PROCESSING only while the card is still inserted
                    // correctly; either way the update stops here without refreshing the prompt.
                    if (data.cardSlotState == ContactCardSlotState.CARD_INSERTED_CORRECTLY) {
                        transitionTo(PROCESSING, "Application selection requested by user.")
                    }
                    return
                }

                Success -> {
                    // The prompt is refreshed once more, with the CORRECT sound from toPinSound,
                    // before the stage is left.
                    generateUserInteractionEvent(
                        amount = data.amount,
                        numberOfAsterisks = data.pinAsterisks,
                        language = data.selectedLanguage,
                        enableCustomerCancellation = data.enableCustomerCancellation,
                        pinEntryAccessibilityData = getPinEntryAccessibilityData(data, old),
                        pinSound = status.toPinSound(),
                        applicationLabel = data.applicationLabel,
                        shouldDisplayAmount = data.pinEntryDisplayAmount,
                    )
                    transitionTo(PROCESSING, "PIN verified.")
                    stageEventLogger.closePinEntryLog(SUCCESS, data)
                    return
                }

                Cancel -> {
                    stageEventLogger.closePinEntryLog(FAILURE, data, CUSTOMER_CANCELLED)

                    // Without retry support the hardware transaction is cancelled. With retry
                    // support and girocard off, collection restarts. With retry support and
                    // girocard on, neither happens and the stage waits for further data.
                    when {
                        !data.deviceCapability.retryUponPinCancel -> {
                            yieldEvent(HardwareTransactionCancelledEvent)
                        }

                        !data.sposGirocardEnabled -> {
                            // we can just allow the user to start over
                            transitionTo(PREPARE_TO_COLLECT_AGAIN, "PIN entry canceled.")
                        }
                    }
                    return
                }

                Timeout,
                IccRemoved -> {
                    stageEventLogger.closePinEntryLog(FAILURE, data)

                    // With girocard enabled the stage is left as it is; a later update with the
                    // same status skips the status block and can reach the girocard check below.
                    if (!data.sposGirocardEnabled) {
                        transitionTo(PREPARE_TO_COLLECT_AGAIN, "PIN entry aborted.")
                    }
                    return
                }
            }
        } else {
            false // no new pin entry
        }.let { newPinEntry ->
            if (data.onlineAuthorizationData != null && data.pinEntryStatus !is PinEntryStatus.Requested) {
                transitionTo(PROCESSING, "PIN entered.")
                stageEventLogger.closePinEntryLog(SUCCESS, data)
                return
            }

            when {
                data.isDeclined || data.hardwareTransactionResult == TERMINATED || data.isIccCardRemoved -> {
                    // the transaction was declined, terminated, or the card was removed
                    if (data.isGirocardTransaction &&
                        (data.pinEntryStatus == Timeout || data.pinEntryStatus == IccRemoved)
                    ) {
                        // for girocard, a PIN timeout or card removal cancels the whole hardware transaction
                        yieldEvent(HardwareTransactionCancelledEvent)
                        stageEventLogger.closePinEntryLog(FAILURE, data)
                        return
                    }

                    // For example, a Cancel status gives the transition reason "PIN entry
                    // canceled. Prepare to collect again."
                    val reason = when (data.pinEntryStatus) {
                        Cancel -> "PIN entry canceled"
                        Timeout -> "PIN entry aborted"
                        else -> "Transaction declined (${data.pinEntryStatus})"
                    }

                    transitionTo(PREPARE_TO_COLLECT_AGAIN, "$reason. Prepare to collect again.")
                    return
                }

                // Comparing with old.isWaitingForCard makes this fire only on the update where
                // waiting starts, so the flag is set and the move to COLLECTION is requested just
                // once.
                data.isWaitingForCard && old != null && !old.isWaitingForCard && data.pinEntryStatus == Entered -> {
                    // The card went away after the PIN was entered; flag it and ask for the card again.
                    updateDataWithoutCallback(data.copy(offlinePresentCardAgainRequired = true))
                    transitionTo(COLLECTION, "Card must be presented again.")
                    return
                }

                // Unlike the branches above, this one does not return, so the prompt below is
                // still emitted after the transition request.
                data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Requested -> {
                    transitionTo(PAYMENT_CONFIRMATION, "Payment confirmation requested.")
                }
            }

            // This is reached when no branch returned. The retry reason is passed only on the
            // update where the status newly became Requested. For example, IncorrectPin followed
            // by Requested sends the reason, while later updates under the same Requested status,
            // such as a new asterisk count, send null.
            generateUserInteractionEvent(
                amount = data.amount,
                numberOfAsterisks = data.pinAsterisks,
                language = data.selectedLanguage,
                pinEntryRetryReason = if (newPinEntry) data.pinEntryRetryReason else null,
                enableCustomerCancellation = data.enableCustomerCancellation,
                pinEntryAccessibilityData = getPinEntryAccessibilityData(data, old),
                pinSound = data.pinEntryStatus.toPinSound(),
                applicationLabel = data.applicationLabel,
                shouldDisplayAmount = data.pinEntryDisplayAmount,
            )
        }
    }

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)
        // Leaving for CANCEL is logged as a merchant cancellation. getData()!! throws if no data
        // is held, so this relies on data existing by the time of the exit.
        if (to == CANCEL) {
            stageEventLogger.closePinEntryLog(FAILURE, getData()!!, MERCHANT_CANCELLED)
        }
    }
}
