/*
 * Hardware listener event whose only field wraps one HardwareSurchargeConsentResult.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.surchargeconsent.HardwareSurchargeConsentResult

data class HardwareSurchargeConsentResultEvent(val result: HardwareSurchargeConsentResult) : HardwareListenerEvent()
