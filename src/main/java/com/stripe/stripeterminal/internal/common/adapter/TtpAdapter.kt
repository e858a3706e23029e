/*
 * Wraps TtpClient calls for the Tap to Pay reader in private suspend extension functions covering
 * discovery, disconnect, payment method collection, PIN collection and surcharge consent. Most of
 * them forward straight to one client call. Discovery first runs a device compatibility check and
 * returns an error response instead of discovering when that check fails. The payment-based calls
 * take their amount from a CachedPayment, and surcharge consent also reads the shared UX
 * configuration held by TapToPayUxConfigurationRepository.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.TtpCollectPinResponse
import com.stripe.cots.aidlservice.TtpDisplaySurchargeConsentResponse
import com.stripe.cots.aidlservice.TtpDiscoverReaderError
import com.stripe.cots.aidlservice.TtpDiscoverReaderResponse
import com.stripe.cots.common.TtpClient
import com.stripe.cots.common.TtpCollectionParameters
import com.stripe.cots.common.toProto
import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

internal class TtpAdapter {

    private suspend fun TtpClient.discoverReaderAidlResponse(): TtpDiscoverReaderResponse {
        // A non-null result means the device cannot run Tap to Pay, so it is returned as a failure
        // response and callers handle both outcomes through one response type rather than an
        // exception.
        val error = checkDeviceCompatibility()
        return if (error != null) {
            TtpDiscoverReaderResponse(
                null,
                TtpDiscoverReaderError(error.toProto())
            )
        } else {
            discoverReader()
        }
    }

    /**
     * Only disconnects; no new connection is made here.
     */
    private suspend fun TtpClient.reconnectDisconnectReader() {
        disconnectReader()
    }

    /**
     * The Nothing return type lets callers use this as an expression, for example on the right of
     * an elvis operator, since it always throws.
     */
    private fun reconnectWithoutInitialConnection(): Nothing {
        throw TerminalException(
            errorCode = TerminalErrorCode.UNEXPECTED_OPERATION,
            errorMessage = "Cannot reconnect Tap to Pay reader without valid initial connection"
        )
    }

    private suspend fun TtpClient.cancelCollectPaymentMethodRequest() {
        cancelCollectPaymentMethod()
    }

    private suspend fun TtpClient.cancelSurchargeConsentRequest() {
        cancelSurchargeConsent()
    }

    private suspend fun TtpClient.collectPaymentMethodAidlResponse(
        collectionParameters: TtpCollectionParameters
    ): TtpCollectPaymentMethodResponse {
        return collectPaymentMethod(collectionParameters)
    }

    private suspend fun TtpClient.collectPinAndUpdatePaymentMethodDataAidlResponse(
        cachedPayment: CachedPayment
    ): TtpCollectPinResponse {
        // Only the cached payment's amount reaches collectPin; no other field of cachedPayment is
        // used.
        return collectPin(cachedPayment.amount)
    }

    private suspend fun TtpClient.disconnectReaderRequest() {
        disconnectReader()
    }

    private suspend fun TtpClient.displaySurchargeConsentInternalAidlResponse(
        cachedPayment: CachedPayment,
        amountSurcharge: Amount,
        surchargeConsentNotice: String
    ): TtpDisplaySurchargeConsentResponse {
        // The base amount and the surcharge go separately. When no UX configuration is stored,
        // null is passed in its place.
        return displaySurchargeConsent(
            cachedPayment.amount,
            amountSurcharge,
            surchargeConsentNotice,
            TapToPayUxConfigurationRepository.uxConfig?.toProto(),
        )
    }
}
