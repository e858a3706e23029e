/*
 * Handles the FINISHED step of manual entry: it passes any collected result to the data's result
 * listener, or logs a warning when there is none, then resets the stored data and moves to EMPTY.
 */
package com.stripe.paymentcollection.manualentry

import com.stripe.paymentcollection.PaymentCollectionEventDelegate
import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * Calls the [ManualEntryData.resultListener] and transitions back to [ManualEntryState.EMPTY].
 *
 * Logs a warning if `data` does not contain a [ManualEntryData.collectionResult].
 */
internal class FinishedHandler(
    eventDelegate: PaymentCollectionEventDelegate,
    private val logger: PaymentCollectionLogger,
) : ManualEntryHandler(ManualEntryState.FINISHED, eventDelegate) {
    override fun onEnter(current: ManualEntryData?, from: ManualEntryState?) {
        super.onEnter(current, from)

        logger.i("FINISHED.onEnter")

        val collectionResult = current?.collectionResult
        // Both the data and its result may be null.
        if (current != null && collectionResult != null) {
            current.resultListener(collectionResult)
        } else {
            logger.w("Entered FINISHED state without a result.")
        }

        // Resets the data before leaving, so EMPTY starts from a fresh default instance.
        updateDataWithoutCallback(ManualEntryData())

        transitionTo(ManualEntryState.EMPTY)
    }
}
