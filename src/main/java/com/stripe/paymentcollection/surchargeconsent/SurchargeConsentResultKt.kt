/*
 * Maps each hardware surcharge consent outcome onto one payment collection result, so callers use
 * the sealed result type; the JvmName annotation fixes the Java class name for this extension
 * function.
 */
@file:JvmName("SurchargeConsentResultKt")

package com.stripe.paymentcollection.surchargeconsent

import com.stripe.hardware.surchargeconsent.HardwareSurchargeConsentResult

public fun HardwareSurchargeConsentResult.toSurchargeConsentResult(): SurchargeConsentResult = when (this) {
    HardwareSurchargeConsentResult.CONFIRMED -> SurchargeConsentResult.Accepted
    // A cancel pressed on the reader keypad counts as the customer declining, whereas a cancel
    // from the app maps to Canceled.
    HardwareSurchargeConsentResult.CANCELED_FROM_KEYPAD -> SurchargeConsentResult.Declined
    HardwareSurchargeConsentResult.TIMEOUT -> SurchargeConsentResult.Timeout
    HardwareSurchargeConsentResult.ICC_REMOVED -> SurchargeConsentResult.CardRemoved
    HardwareSurchargeConsentResult.CANCELED_FROM_APP -> SurchargeConsentResult.Canceled
    HardwareSurchargeConsentResult.INVALID_STATE -> SurchargeConsentResult.InvalidState
    HardwareSurchargeConsentResult.RESTART_NOT_ALLOWED -> SurchargeConsentResult.RestartNotAllowed
    HardwareSurchargeConsentResult.UNKNOWN -> SurchargeConsentResult.Unknown
}
