/*
 * Runs the payment-confirmation step of payment collection, judging the current data each time the
 * state is entered or the data changes. It picks one outcome: move on to PROCESSING, ask for card
 * application selection, or present a confirmation prompt to the user. Final decisions are written
 * back into the shared data as a Completed status before a SendFinalConfirmEvent is yielded. Logs
 * for confirmation and application selection are opened when the state is entered and closed when
 * it is left.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.PaymentConfirmationModel
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.paymentcollection.log.PaymentCollectionLogger

internal class PaymentConfirmationHandler(
    timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PaymentCollectionState.PAYMENT_CONFIRMATION, timer, logger) {

    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState?,
    ) {
        super.onEnter(current, from)
        current?.let {
            cardChoiceSelectionLogger.openPaymentConfirmationLog(it)
            // Passing the same data as both new and old runs the decision logic at once on entry,
            // instead of waiting for the next data update.
            onPaymentCollectionDataUpdate(it, it)
        }
    }

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)
        // If no data is held, the confirmation log is not closed.
        getData()?.let { cardChoiceSelectionLogger.closePaymentConfirmationLog(it) }
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?,
    ) {
        super.onPaymentCollectionDataUpdate(data, old)
        // The branches below are tested in order, so cancellation outranks every status: a
        // cancelled payment whose status is Completed(true) still sends a final confirm of false.
        val paymentNeedsExplicitConfirm =
            data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.NotRequested
        // Ignore explicit confirm screen if pin confirmation was required, to make sure
        // everything actually went through.
        val ignoreExplicitConfirmAfterPin =
            data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Requested &&
                (data.pinEntryStatus != PinEntryStatus.NotRequested ||
                    data.applicationLabel.isNullOrEmpty())

        val applicationRequested =
            data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ChangeApplication
        val paymentConfirmationRequested =
            data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Completed
        if (data.isCancelled) {
            yieldFinalConfirmationEvent(false)
            transitionTo(
                PaymentCollectionState.PROCESSING,
                "Payment is cancelled.",
            )
        } else if (paymentNeedsExplicitConfirm) {
            // Leaves without yielding a final confirm event and without changing the stored
            // status.
            transitionTo(
                PaymentCollectionState.PROCESSING,
                "Does not need confirmation.",
            )
        } else if (ignoreExplicitConfirmAfterPin) {
            // A Requested status with PIN entry used, or with no application label, counts as
            // confirmed without prompting the user.
            yieldFinalConfirmationEvent(true)
            transitionTo(
                PaymentCollectionState.PROCESSING,
                "Explicit confirmation after pin not needed.",
            )
        } else if (paymentConfirmationRequested) {
            // The cast holds because this branch is reached only when the status is Completed.
            yieldFinalConfirmationEvent(
                (data.userPaymentConfirmationStatus as UserPaymentConfirmationStatus.Completed).confirmed,
            )
            transitionTo(PaymentCollectionState.PROCESSING, "Payment confirmation completed.")
        } else if (applicationRequested) {
            cardChoiceSelectionLogger.openApplicationSelectionLog(data)
            // Mark the application selection as requested without triggering a user callback.
            updateDataWithoutCallback(
                data.copy(
                    userPaymentConfirmationStatus = UserPaymentConfirmationStatus.ApplicationSelectionRequested,
                ),
            )
            // The selection request is yielded only after the status is changed, so a later update
            // sees ApplicationSelectionRequested and not ChangeApplication.
            generateApplicationSelectionEvent()
            transitionTo(PaymentCollectionState.PROCESSING)
        } else if (checkForPrematureTransactionCompletionAndTransitionIfNeeded(data)) {
            // A true result ends handling here, so no confirmation prompt is shown.
            return
        } else {
            // Ask the user to confirm the payment.
            generateUserInteractionEvent(
                PaymentConfirmationModel(
                    data.amount,
                    data.applicationLabel ?: "",
                    data.enableCustomerCancellation,
                    baseAmount = data.baseAmount,
                    tipAmount = data.tipAmount,
                    data.isGirocardTransaction,
                ),
            )
        }
    }

    /**
     * Stores Completed(confirmed) through updateDataWithoutCallback, then yields the event. When
     * no data is held, only the event is yielded.
     */
    private fun yieldFinalConfirmationEvent(confirmed: Boolean) {
        getData()?.let {
            updateDataWithoutCallback(
                it.copy(
                    userPaymentConfirmationStatus = UserPaymentConfirmationStatus.Completed(
                        confirmed = confirmed,
                    ),
                ),
            )
        }
        yieldEvent(SendFinalConfirmEvent(confirmed))
    }

    private fun generateUserInteractionEvent(model: PaymentConfirmationModel) {
        yieldEvent(PresentPaymentConfirmationEvent(model))
    }

    private fun generateApplicationSelectionEvent() {
        yieldEvent(RequestApplicationSelectionEvent)
    }
}
