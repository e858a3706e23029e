/*
 * Drives the DISPLAY_CART_PRE_COLLECTION state. Until collection is confirmed, and while pre-dip
 * is disabled, each data update refreshes the cart display; otherwise the update is handed to
 * startCollectionIfNeeded. When pre-dip is disabled, a wait-for-POS-command log for
 * START_COLLECTION is opened on entry and closed on exit, so the two calls bracket the time spent
 * waiting in this state.
 */
package com.stripe.paymentcollection

import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.paymentcollection.metrics.PendingPosCommand

internal class DisplayCartPreCollectionHandler(
  timer: PaymentCollectionStateTimer,
  logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PaymentCollectionState.DISPLAY_CART_PRE_COLLECTION, timer, logger) {
  override fun onEnter(
    current: PaymentCollectionData?,
    from: PaymentCollectionState?,
  ) {
    super.onEnter(current, from)
    // With null data on entry, no cart event is generated and no wait log is opened.
    if (current != null) {
      generateDisplayCartEvent(current)
      if (!current.isPreDipEnabled) {
        stageEventLogger.openWaitForPosCommandLog(PendingPosCommand.START_COLLECTION)
      }
    }
  }

  override fun onPaymentCollectionDataUpdate(
    data: PaymentCollectionData,
    old: PaymentCollectionData?,
  ) {
    super.onPaymentCollectionDataUpdate(data, old)
    // For example, if confirmedCollection is true or isPreDipEnabled is true, the display is not
    // refreshed and the else branch runs instead.
    if (data.confirmedCollection.not() && !data.isPreDipEnabled) {
      // Collection not confirmed yet and pre-dip disabled: keep the cart display up to date
      generateDisplayCartEvent(data)
    } else {
      startCollectionIfNeeded(data)
    }
  }

  override fun onExit(to: PaymentCollectionState) {
    super.onExit(to)
    getData()?.let { data ->
      if (!data.isPreDipEnabled) {
        stageEventLogger.closeWaitForPosCommandLog(
          data,
          PendingPosCommand.START_COLLECTION,
        )
      }
    }
  }
}
