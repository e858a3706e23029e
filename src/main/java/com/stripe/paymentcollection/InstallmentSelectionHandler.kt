package com.stripe.paymentcollection

import com.stripe.hardware.installments.InstallmentSelectionModel
import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * State determined by whether there are any installment plans available. If there are pending
 * installment plans, a selection event is yielded so they can be presented. Once the selection is
 * completed, or if installments are not enabled, the collection moves on to processing.
 *
 * @see InstallmentSelectionStatus
 */
internal class InstallmentSelectionHandler(
    timer: PaymentCollectionStateTimer,
    logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PaymentCollectionState.INSTALLMENT_SELECTION, timer, logger) {

    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState?,
    ) {
        super.onEnter(current, from)
        // Entering with data already present runs the same checks as an update, so the state can
        // yield or transition at once instead of waiting for the next change.
        if (current != null) onPaymentCollectionDataUpdate(current, current)
    }

    override fun onPaymentCollectionDataUpdate(new: PaymentCollectionData, old: PaymentCollectionData?) {
        super.onPaymentCollectionDataUpdate(new, old)
        // A transaction that finished early takes precedence; no installment event is yielded or
        // transition made after that.
        if (checkForPrematureTransactionCompletionAndTransitionIfNeeded(new)) return
        // Pending yields the selection event and stays in this state until an update reports
        // Completed; every other status moves straight on to processing.
        when (val installmentSelectionStatus = new.installmentSelectionStatus) {
            is InstallmentSelectionStatus.Completed ->
                transitionTo(PaymentCollectionState.PROCESSING, "Installment selection completed")

            is InstallmentSelectionStatus.Pending ->
                yieldEvent(
                    PresentInstallmentSelectionEvent(
                        InstallmentSelectionModel(
                            amount = new.amount,
                            availablePlans = installmentSelectionStatus.availablePlans,
                            enableCustomerCancellation = new.enableCustomerCancellation,
                        ),
                    ),
                )

            is InstallmentSelectionStatus.NotEnabled ->
                transitionTo(PaymentCollectionState.PROCESSING, "No installment plans available")
        }
    }
}
