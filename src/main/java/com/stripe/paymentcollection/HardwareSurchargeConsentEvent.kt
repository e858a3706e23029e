/*
 * Hardware event whose only data is the surcharge amount, held as an Amount.
 */
package com.stripe.paymentcollection

import com.stripe.currency.Amount

data class HardwareSurchargeConsentEvent(val surchargeAmount: Amount) : HardwareEvent()
