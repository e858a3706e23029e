/*
 * Single collection result meaning a gift card is to be entered manually.
 */
package com.stripe.hardware.paymentcollection

public data object GiftCardManualEntryRequestedResult : PaymentMethodCollectionResult()
