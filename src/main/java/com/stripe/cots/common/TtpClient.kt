/*
 * TtpClient is the contract the SDK side uses to drive the tap-to-pay service: reader discovery,
 * activation, update and disconnect, payment and PIN collection, device preflight, and later calls
 * for attestation, non-card methods, currency conversion, surcharge consent and session tokens.
 * Service-facing calls are suspend functions, while checkDeviceCompatibility and initializeKeys
 * are ordinary blocking calls. Two flows report disconnects and update requirements back to the
 * caller. SimulatedTtpClient is one implementation; it answers several of these locally, and its
 * collectPaymentMethod needs activateReader first.
 */
package com.stripe.cots.common

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.aidlservice.TtpCaptureAttestationPayloadsResponse
import com.stripe.cots.aidlservice.TtpCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.TtpCollectPinResponse
import com.stripe.cots.aidlservice.TtpDiscoverReaderResponse
import com.stripe.cots.aidlservice.TtpDisplaySurchargeConsentResponse
import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.TtpLocaleConfig
import com.stripe.cots.aidlservice.TtpSelectDynamicCurrencyConversionResponse
import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.aidlservice.TtpUpdateRequirements
import com.stripe.cots.aidlservice.TtpUxConfig
import com.stripe.currency.Amount
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.DynamicCurrencyConversionData
import com.stripe.transaction.NonCardPaymentMethodData

import kotlinx.coroutines.flow.Flow

internal interface TtpClient {
    // Reader Services
    @Throws(AidlRpcException::class)
    suspend fun discoverReader(): TtpDiscoverReaderResponse

    /**
     * IllegalStateException is listed for implementations that check their own state before
     * activating.
     */
    @Throws(IllegalStateException::class, AidlRpcException::class)
    suspend fun activateReader(
        sessionToken: String,
        sdkRpcSessionToken: String,
        readerRpcSessionToken: String,
        accountId: String,
        clientType: String,
        clientVersion: String,
        deviceUuid: String,
        countryCode: String,
        localeConfig: TtpLocaleConfig
    ): TtpActivateReaderResponse

    @Throws(AidlRpcException::class)
    suspend fun disconnectReader()

    suspend fun updateReader(): TtpUpdateReaderResponse

    /**
     * In SimulatedTtpClient the IllegalStateException comes from calling this before
     * activateReader or after disconnectReader.
     */
    @Throws(IllegalStateException::class, AidlRpcException::class)
    suspend fun collectPaymentMethod(parameters: TtpCollectionParameters): TtpCollectPaymentMethodResponse

    suspend fun cancelCollectPaymentMethod()

    @Throws(AidlRpcException::class)
    suspend fun collectPin(amount: Amount): TtpCollectPinResponse

    // Callbacks
    val disconnectFlow: Flow<Boolean>

    /**
     * Implementations expose this as a read-only flow; SimulatedTtpClient takes it from its
     * connection manager.
     */
    val updateRequirementsFlow: Flow<TtpUpdateRequirements>

    // Preflight
    @Throws(InterruptedException::class)
    fun checkDeviceCompatibility(): TtpDeviceCompatibilityError?

    /**
     * Creates and initializes any keys the client needs.
     */
    fun initializeKeys()

    /**
     * delayMs is passed through to the implementation; SimulatedTtpClient throws
     * NotImplementedError.
     */
    suspend fun killAidlServer(delayMs: Long)

    suspend fun captureAttestationPayloads(): TtpCaptureAttestationPayloadsResponse

    suspend fun handleNonCardPaymentMethodConfirmationResponse(
        data: NonCardPaymentMethodData,
    ): TtpHandleNonCardPaymentMethodConfirmationResponse

    /**
     * A notification with no result; SimulatedTtpClient ignores it.
     */
    suspend fun onChargeAttemptChanged(chargeAttempt: ChargeAttempt)

    /**
     * Called when collectPaymentMethod returns an error from the backend API.
     */
    suspend fun onCollectPaymentMethodApiError()

    suspend fun selectDynamicCurrencyConversion(
        dynamicCurrencyConversionData: DynamicCurrencyConversionData,
    ): TtpSelectDynamicCurrencyConversionResponse

    /**
     * Returns the consent result for a subtotal and surcharge shown with the given notice and UX
     * config.
     */
    suspend fun displaySurchargeConsent(
        amountSubtotal: Amount,
        amountSurcharge: Amount,
        surchargeConsentNotice: String,
        uxConfig: TtpUxConfig,
    ): TtpDisplaySurchargeConsentResponse

    suspend fun cancelSurchargeConsent()

    /**
     * Takes the same three tokens as the first three parameters of activateReader.
     */
    suspend fun updateSessionTokens(
        sessionToken: String,
        sdkRpcSessionToken: String,
        readerRpcSessionToken: String,
    )
}
