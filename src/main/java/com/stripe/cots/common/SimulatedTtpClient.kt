/*
 * SimulatedTtpClient is a TtpClient that forwards only reader discovery, simulated card collection
 * and collection cancel to the TTP service through connectionManager, and answers activation,
 * disconnect, update and most callbacks itself. Two private fields carry state between calls:
 * reader is cached by discoverReader and handed back by activateReader, and isConnected is set by
 * activateReader, cleared by disconnectReader, and checked by collectPaymentMethod. Callers must
 * therefore discover, then activate, before collecting, or collection fails its check. Preflight
 * work is passed on unchanged to preFlightChecks, and several service calls throw
 * NotImplementedError.
 */
package com.stripe.cots.common

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.aidlservice.TtpCancelCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.TtpCancelCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.TtpCaptureAttestationPayloadsResponse
import com.stripe.cots.aidlservice.TtpCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.TtpCollectPinResponse
import com.stripe.cots.aidlservice.TtpDiscoverReaderRequest
import com.stripe.cots.aidlservice.TtpDiscoverReaderResponse
import com.stripe.cots.aidlservice.TtpDisplaySurchargeConsentResponse
import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.TtpLocaleConfig
import com.stripe.cots.aidlservice.TtpReader
import com.stripe.cots.aidlservice.TtpSelectDynamicCurrencyConversionResponse
import com.stripe.cots.aidlservice.TtpSimulateCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.aidlservice.TtpUpdateReaderStatus
import com.stripe.cots.aidlservice.TtpUpdateRequirements
import com.stripe.cots.aidlservice.TtpUxConfig
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.currency.Amount
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.DynamicCurrencyConversionData
import com.stripe.transaction.NonCardPaymentMethodData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Simulated implementation of [TtpClient].
 *
 * @property preFlightChecks Runs the device compatibility checks and initializes keys.
 *
 * @property simulatedEmvBlobProvider Provides the simulated EMV blob sent with simulated payments.
 */
internal class SimulatedTtpClient(
    private val preFlightChecks: PreFlightChecks,
    private val simulatedEmvBlobProvider: SimulatedEmvBlobProvider,
    private val connectionManager: TtpConnectionManager,
) : TtpClient {
    /**
     * Written only by activateReader and disconnectReader, and read only by collectPaymentMethod's
     * check.
     */
    private var isConnected: Boolean = false
    /**
     * Filled by the first discovery that returns a reader and never cleared, not even by
     * disconnectReader, so later discoveries reuse it without another request.
     */
    private var reader: TtpReader? = null

    /**
     * Held as a read-only Flow, so callers cannot emit to it; it starts at false and no method in
     * this class writes to it.
     */
    override val disconnectFlow: Flow<Boolean> = MutableStateFlow(false)

    /**
     * Requirement updates come straight from the connection manager's flow, so this class adds no
     * state of its own to them.
     */
    override val updateRequirementsFlow: Flow<TtpUpdateRequirements> = connectionManager.updateRequirementsFlow

    @Throws(AidlRpcException::class)
    override suspend fun discoverReader(): TtpDiscoverReaderResponse {
        // A request is made only while nothing is cached; if makeRequest throws or the service
        // returns no reader, reader stays null and the next call asks again.
        if (reader == null) {
            val res = connectionManager.makeRequest(
                TtpServiceRequestName.DISCOVER_READER,
                TtpDiscoverReaderRequest(),
                TtpDiscoverReaderResponse.ADAPTER
            )
            reader = res.ttpReader
        }
        // The reply is rebuilt from the cached reader with error set to null, so nothing else from
        // the service response reaches the caller.
        return TtpDiscoverReaderResponse(reader, error = null)
    }

    @Throws(IllegalStateException::class, AidlRpcException::class)
    override suspend fun activateReader(
        sessionToken: String,
        sdkRpcSessionToken: String,
        readerRpcSessionToken: String,
        accountId: String,
        clientType: String,
        clientVersion: String,
        deviceUuid: String,
        countryCode: String,
        localeConfig: TtpLocaleConfig
    ): TtpActivateReaderResponse {
        // No request is sent and every argument is ignored; the returned reader is the one cached
        // by discoverReader, null if discovery never succeeded.
        isConnected = true
        return TtpActivateReaderResponse(reader, error = null)
    }

    @Throws(AidlRpcException::class)
    override suspend fun disconnectReader() {
        // Only clears the flag, so collectPaymentMethod fails its check until activateReader runs
        // again.
        isConnected = false
    }

    override suspend fun updateReader(): TtpUpdateReaderResponse {
        // Reports SUCCESS without contacting the service.
        return TtpUpdateReaderResponse(status = TtpUpdateReaderStatus.SUCCESS)
    }

    @Throws(IllegalStateException::class, AidlRpcException::class)
    override suspend fun collectPaymentMethod(
        parameters: TtpCollectionParameters
    ): TtpCollectPaymentMethodResponse {
        // check throws IllegalStateException with this message whenever activateReader has not
        // run, or disconnectReader ran after it.
        check(isConnected) { "Can't call collectPaymentMethod from TtpReader. TtpService not connected." }
        // Enum fields are sent by name (routingPriority as null when absent), a fresh simulated
        // EMV blob is fetched on each call, and the decoded response is returned as is.
        return connectionManager.makeRequest(
            TtpServiceRequestName.SIMULATE_COLLECT_PAYMENT_METHOD,
            TtpSimulateCollectPaymentMethodRequest(
                amount = parameters.amount.value,
                currency = parameters.amount.currency.name,
                simulatedEmvBlob = simulatedEmvBlobProvider.getSimulatedEmvBlob(),
                routingPriority = parameters.routingPriority?.name,
                collectionType = parameters.collectionType.name,
                uxConfig = parameters.uxConfig,
                merchantDisplayName = parameters.merchantDisplayName
            ),
            TtpCollectPaymentMethodResponse.ADAPTER
        )
    }

    override suspend fun cancelCollectPaymentMethod() {
        // Sent without the isConnected check, and the decoded response is dropped.
        connectionManager.makeRequest(
            TtpServiceRequestName.CANCEL_COLLECT_PAYMENT_METHOD,
            TtpCancelCollectPaymentMethodRequest(),
            TtpCancelCollectPaymentMethodResponse.ADAPTER
        )
    }

    override suspend fun collectPin(amount: Amount): TtpCollectPinResponse {
        // Every call fails; killAidlServer, captureAttestationPayloads,
        // handleNonCardPaymentMethodConfirmationResponse and selectDynamicCurrencyConversion do
        // the same, so callers must not route these paths to the simulated client.
        throw NotImplementedError("collectPin is not implemented in SimulatedTtpClient")
    }

    /**
     * Compatibility checks and key setup are passed to preFlightChecks and are not simulated here;
     * InterruptedException comes from that call.
     */
    @Throws(InterruptedException::class)
    override fun checkDeviceCompatibility(): TtpDeviceCompatibilityError? = preFlightChecks.checkDeviceCompatibility()

    override fun initializeKeys() {
        preFlightChecks.initialize()
    }


    override suspend fun killAidlServer(delayMs: Long) {
        throw NotImplementedError("killAidlServer is not implemented in SimulatedTtpClient")
    }

    override suspend fun captureAttestationPayloads(): TtpCaptureAttestationPayloadsResponse {
        throw NotImplementedError("captureAttestationPayloads is not implemented in SimulatedTtpClient")
    }

    override suspend fun handleNonCardPaymentMethodConfirmationResponse(
        data: NonCardPaymentMethodData
    ): TtpHandleNonCardPaymentMethodConfirmationResponse {
        throw NotImplementedError("handleNonCardPaymentMethodConfirmationResponse is not implemented in SimulatedTtpClient")
    }

    /**
     * Charge attempt changes, API errors, surcharge cancels and token updates are all ignored by
     * this client.
     */
    override suspend fun onChargeAttemptChanged(chargeAttempt: ChargeAttempt) {
        // noop
    }

    override suspend fun onCollectPaymentMethodApiError() {
        // no-op
    }

    override suspend fun selectDynamicCurrencyConversion(dynamicCurrencyConversionData: DynamicCurrencyConversionData): TtpSelectDynamicCurrencyConversionResponse {
        throw NotImplementedError("selectDynamicCurrencyConversion is not implemented in SimulatedTtpClient")
    }

    /**
     * No prompt is shown and no argument is read, so every surcharge gets the same answer.
     */
    override suspend fun displaySurchargeConsent(
        amountSubtotal: Amount,
        amountSurcharge: Amount,
        surchargeConsentNotice: String,
        uxConfig: TtpUxConfig
    ): TtpDisplaySurchargeConsentResponse {
        // Always answers with true as the first field.
        return TtpDisplaySurchargeConsentResponse(true)
    }

    override suspend fun cancelSurchargeConsent() {
        // noop
    }

    override suspend fun updateSessionTokens(
        sessionToken: String,
        sdkRpcSessionToken: String,
        readerRpcSessionToken: String
    ) {
        // no-op
    }
}
