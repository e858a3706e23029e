/*
 * Drives the DONATION_COLLECTION state. Entering the state emits a DonationCollectionEvent
 * carrying the current amount, and each later data update is checked for a change in
 * donationState. Every finished outcome, whether a selected amount, a skip, an error or
 * ineligibility, is logged where needed and transitions back to COLLECTION, while Pending waits
 * for a later update.
 */
package com.stripe.paymentcollection

import com.stripe.paymentcollection.donation.DonationResult
import com.stripe.paymentcollection.donation.DonationState
import com.stripe.paymentcollection.log.PaymentCollectionLogger

internal class DonationCollectionHandler(
  timer: PaymentCollectionStateTimer,
  private val logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PaymentCollectionState.DONATION_COLLECTION, timer, logger) {
  override fun onEnter(
    current: PaymentCollectionData?,
    from: PaymentCollectionState?,
  ) {
    super.onEnter(current, from)
    current?.let { data ->
      yieldEvent(DonationCollectionEvent(amount = data.amount))
    }
  }

  override fun onPaymentCollectionDataUpdate(
    data: PaymentCollectionData,
    old: PaymentCollectionData?,
  ) {
    super.onPaymentCollectionDataUpdate(data, old)

    // Updates that leave donationState unchanged are ignored, so one Completed result causes a
    // single log and transition even if other fields keep changing. When old is null, the
    // comparison is made against null.
    if (data.donationState == old?.donationState) {
      return
    }

    when (val state = data.donationState) {
      is DonationState.Completed -> {
        when (val result = state.result) {
          is DonationResult.Selected -> {
            // The selected amountLong is only logged here under donation_amount; this handler does
            // not apply it to the payment.
            logger.i("Selected donation amount", "donation_amount" to result.amountLong)
            transitionTo(
              PaymentCollectionState.COLLECTION,
              "Finished donation, returning to collection",
            )
          }

          is DonationResult.Skipped -> {
            transitionTo(PaymentCollectionState.COLLECTION, "Donation skipped, returning to collection")
          }

          is DonationResult.Error -> {
            logger.e("Error during donation collection", "error" to result.exception)
            transitionTo(PaymentCollectionState.COLLECTION, "Error during donation collection, proceeding to collection")
          }
        }
      }
      DonationState.Ineligible -> {
        // Ineligible is logged as an error because this state should not be entered when donation
        // is ineligible, but the flow still moves to COLLECTION rather than stalling.
        logger.e("Entered donation collection but donation is ineligible, shouldn't happen")
        transitionTo(PaymentCollectionState.COLLECTION, "Donation ineligible, proceeding to collection")
      }
      DonationState.Pending -> {
        // Nothing to do until a donation result arrives
      }
    }
  }
}
