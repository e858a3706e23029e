/*
 * Amounts and options shown when confirming a payment, with optional base and tip breakdown.
 */
package com.stripe.hardware.paymentcollection

import com.stripe.currency.Amount

internal data class PaymentConfirmationModel(
    val amount: Amount,
    val selectedApplication: String,
    val enableCustomerCancellation: Boolean,
    val baseAmount: Amount? = null,
    val tipAmount: Amount? = null,
    val shouldShowSubtotalTipText: Boolean = false,
)
