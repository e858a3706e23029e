/*
 * Confirms a previously collected PaymentIntent on the connected reader as a cancelable operation,
 * registered with the cancel-intent manager when it is constructed. executeIfNotCanceled checks
 * the reader, the intent's readiness and that the intent is the one the transaction repository
 * last collected. It then validates the surcharge parameters, may show surcharge consent, and
 * hands confirmation to the resource repository along with adapter hooks for auth responses and
 * SCA recollection. If the confirmed intent carries a next action on tap-to-pay or an mPOS reader,
 * a HandleNextActionsOperation runs; on mPOS its outcome is awaited through a CompletableDeferred
 * that startCancel can fail. Success, failure and successful cancellation each report to the
 * cancel-intent manager and end the payment flow.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.cancelintent.CancelIntentManager
import com.stripe.cancelintent.CancelableIntentOperation
import com.stripe.currency.Amount
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.paymentcollection.OnlineAuthStateListener
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.SurchargeConsentCollection
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.requireOnlineOrOfflineId
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.awaitCancel
import com.stripe.stripeterminal.internal.common.terminalsession.Confirmable
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.UpdatePaymentIntentParamRepository
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkSurchargingFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.determineAmountToDisplayForCollection
import com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform.NextActionsImageProvider
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionRepository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * amountSurcharge, surchargeConsentCollection and surchargeConsentNotice are checked together in
 * validateSurchargePreflight before any network call. returnUrl overrides the configured default
 * return URL.
 */
internal class ConfirmPaymentIntentOperation(
    private val confirmablePaymentIntent: Confirmable<PaymentIntent>,
    private val amountSurcharge: Long?,
    private val surchargeConsentCollection: SurchargeConsentCollection?,
    private val surchargeConsentNotice: String?,
    private val returnUrl: String?,
    callback: PaymentIntentCallback,
    featureFlagsProvider: ReaderFeatureFlagsProvider,
    private val transactionRepository: TransactionRepository,
    private val settingsRepository: SettingsRepository,
    private val adapter: Adapter,
    val resourceRepository: ResourceRepository,
    private val statusManager: TerminalStatusManager,
    private val updatePaymentIntentParamRepository: UpdatePaymentIntentParamRepository,
    private val cancelIntentManager: CancelIntentManager,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val componentHealthLogger: ComponentHealthLogger,
    private val nextActionsImageProvider: NextActionsImageProvider,
    private val apiClient: ApiClient,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val backgroundScope: CoroutineScope,
    private val sessionTokenRepository: SessionTokenRepository,
) : CancelableOperation<PaymentIntentCallback>(callback), CancelableIntentOperation {
    override val adapterType: AdapterType
        get() = adapter.adapterType()

    override val cancelableOperationContext: CancelableOperationContext?
        get() = transactionRepository.cancelableOperationContext

    /**
     * Delegated property, so each access goes through the Confirmable's getValue rather than
     * reading a value captured at construction.
     */
    private val intent: PaymentIntent by confirmablePaymentIntent

    private val featureFlags: ReaderFeatureFlags by featureFlagsProvider

    /**
     * Captured once at construction. It is used to register with the cancel-intent manager and to
     * match the transaction repository's current intent, while the completion paths use
     * intent.requireOnlineOrOfflineId() instead.
     */
    private val intentId = confirmablePaymentIntent.uniqueId

    init {
        // Registering in init makes the operation known to the cancel-intent manager before it
        // runs, so cancelIntent can reach it while it is still queued.
        cancelIntentManager.onQueueIntentOperation(intentId, this, adapter.adapterType())
    }

    override val cannotCurrentlyBeCanceledMessage: String
        get() = "Cannot cancel this operation while it is waiting for a network response"

    /**
     * Non-null only while an mPOS next action is being awaited in executeIfNotCanceled;
     * startCancel fails it to unblock that wait.
     */
    private var mposQrCompletable: CompletableDeferred<PaymentIntent?>? = null

    override fun executeIfNotCanceled() {
        statusManager.requireConnectedReader()

        // Collection must have produced either payment method data or a payment method id; with
        // both null there is nothing to confirm.
        if (intent.paymentMethodData == null && intent.paymentMethodId == null) {
            throw TerminalException(
                TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT,
                "The PaymentIntent is not ready for processing.",
            )
        }

        // Rejects a stale intent: if A was collected and then B, confirming A fails here because
        // the repository now holds B's id.
        if (intentId != transactionRepository.paymentIntentId) {
            logger.e("transactionRepository payment intent id: ${transactionRepository.paymentIntentId}")
            logger.e("confirmPaymentIntent id: $intentId")
            throw TerminalException(
                TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT,
                "You must confirm the PaymentIntent that was most recently collected.",
            )
        }

        // An explicit returnUrl wins; otherwise the configured default is used, and a blank
        // default becomes null. Example: returnUrl null and default "  " gives null.
        val explicitReturnUrl = returnUrl ?: settingsRepository.lpmConfig.default_return_url.ifBlank { null }

        // If preflight fails, mPOS readers that support surcharge consent first get their pending
        // online authorization completed, then the same exception is rethrown.
        try {
            validateSurchargePreflight()
        } catch (exception: TerminalException) {
            completePendingOnlineAuthorizationIfNeededForPreflightFailure()
            throw exception
        }
        displaySurchargeConsentIfNeeded()

        statusManager.processing()

        // We temporarily mark this operation as non-cancelable while it waits for a network response.
        setIsCurrentlyCancelable(false)

        // The adapter hooks let the repository fetch the collected payment, feed auth responses
        // back and call collectScaPaymentMethodData when SCA requires recollection. The adapter
        // must implement OnlineAuthStateListener, or the cast throws ClassCastException.
        val resultIntent =
            resourceRepository
                .confirmPaymentIntent(
                    paymentIntent = intent,
                    getCollectiblePayment = adapter::collectiblePayment,
                    handleAuthResponse = adapter::handleAuthResponse,
                    collectScaPaymentMethodData = ::collectScaPaymentMethodData,
                    immediateRecollectForSca = adapter.immediateRecollectForSca,
                    authStateListener = adapter as OnlineAuthStateListener,
                    amountSurcharge = amountSurcharge,
                    returnUrl = explicitReturnUrl,
                    fleetData = intent.paymentMethodData?.collectedFleetPromptData,
                )

        // False when there is no active reader or its device type is null.
        val isMpos =
            statusManager.activeReader?.deviceType.let { deviceType ->
                deviceType != null && with(DeviceTypeExtensions) { deviceType.isMposDevice() }
            }

        // Next actions are handled only for tap-to-pay or mPOS; every other case falls through to
        // onSuccess with the confirmed intent, even if it carries a next action.
        if ((adapterType == AdapterType.TTP || isMpos) && resultIntent.nextAction != null) {
            if (adapterType == AdapterType.TTP) {
                // Records the non-card payment method type from the collected data; if any part of
                // that chain is null, the repository is left unchanged.
                intent.paymentMethodData?.nonCardPaymentMethod?.non_card_payment?.payment_method_type?.let { typeName ->
                    transactionRepository.nonCardPaymentMethodType = PaymentMethodType.fromTypeName(typeName)
                }
            }

            // The network wait is over, so cancellation is allowed again while the next action
            // runs.
            setIsCurrentlyCancelable(true)

            // On mPOS the next action's result is awaited here, so the operation only completes
            // once the next action has finished or was canceled.
            if (isMpos) {
                val deferred = CompletableDeferred<PaymentIntent?>()
                // Routes the next action's result into the deferred instead of straight to this
                // operation's callbacks, so the outcome can be awaited below.
                val wrappedCallback =
                    object : PaymentIntentCallback {
                        override fun onSuccess(paymentIntent: PaymentIntent) {
                            deferred.complete(paymentIntent)
                        }

                        override fun onFailure(e: TerminalException) {
                            deferred.completeExceptionally(e)
                        }
                    }
                handleNextActions(resultIntent, callback = wrappedCallback)
                // Assigned after handleNextActions returns; if the deferred is already complete by
                // then, await returns at once.
                mposQrCompletable = deferred

                try {
                    val result =
                        runBlocking {
                            mposQrCompletable?.await()
                        }
                    result?.let { onSuccess(result) }
                } catch (e: Exception) {
                    throw e
                } finally {
                    // Cleared on every exit so a later startCancel does not treat a finished wait
                    // as pending.
                    mposQrCompletable = null
                }
                return // the result has been reported above so return out
            }

            // On tap-to-pay, results go straight to this operation's onSuccess or onFailure, and
            // executeIfNotCanceled returns without waiting.
            handleNextActions(
                resultIntent,
                object : PaymentIntentCallback {
                    override fun onSuccess(paymentIntent: PaymentIntent) {
                        this@ConfirmPaymentIntentOperation.onSuccess(paymentIntent)
                    }

                    override fun onFailure(e: TerminalException) {
                        this@ConfirmPaymentIntentOperation.onFailure(e)
                    }
                },
            )
            return
        }

        onSuccess(resultIntent)
    }

    /**
     * Identifies this call as a confirmPaymentIntent request built from the current intent.
     */
    override fun sdkRequest(): SdkRequest = SdkRequest.confirmPaymentIntent(intent = intent)

    override fun startCancel(callback: Callback) {
        // Read before super.startCancel, so the decision reflects whether an mPOS wait was active
        // when cancellation began.
        val isPendingMposQrRequest = mposQrCompletable?.isActive == true
        super.startCancel(callback)
        if (isPendingMposQrRequest) {
            // Fails the pending mPOS wait with CANCELED, which makes the blocked await in
            // executeIfNotCanceled throw. The isActive check skips a deferred that has already
            // completed.
            mposQrCompletable
                ?.takeIf { it.isActive }
                ?.completeExceptionally(
                    TerminalException(
                        TerminalErrorCode.CANCELED,
                        "User canceled the transaction.",
                    ),
                )
        }

        // Returns without cancelling confirmation when no mPOS wait was pending, the operation
        // cannot currently be cancelled, and it has started or has not been canceled. This covers
        // the network wait where cancellation is disabled.
        if ((started || !canceled) && !isPendingMposQrRequest && !canCurrentlyBeCancelled()) {
            return
        }

        // This cancels the actual confirmation logic.
        resourceRepository.cancelConfirmPaymentIntent(
            object : Callback {
                override fun onSuccess() {
                    // Remote adapters skip the local cancels of collection and pending actions.
                    if (adapter.adapterType() != AdapterType.REMOTE) {
                        // In case a collectPaymentMethod operation is ongoing, cancel that.
                        adapter.cancelCollectPaymentMethod()

                        // In case a handleNextActions operation is ongoing, cancel that.
                        try {
                            // Some resource repositories do not support cancelling pending
                            // actions; their UnsupportedOperationException is swallowed so the
                            // cancellation still completes.
                            resourceRepository.cancelPaymentIntentActionRequired()
                        } catch (_: UnsupportedOperationException) {
                            // Ignored: cancelling pending actions is not supported here.
                        }
                    }

                    // Marks the intent complete and ends the payment flow before reporting the
                    // cancel as successful.
                    cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this@ConfirmPaymentIntentOperation)
                    statusManager.endPaymentFlow()

                    onCancelSuccess()
                }

                override fun onFailure(e: TerminalException) {
                    onCancelFailure(e)
                }
            },
        )
    }

    /**
     * Runs the base failure handling, then releases the intent from the cancel-intent manager and
     * ends the payment flow.
     */
    override fun onFailure(e: TerminalException) {
        super.onFailure(e)
        cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this)
        statusManager.endPaymentFlow()
    }

    /**
     * Logs the response through the base class, cleans up, and only then invokes the user
     * callback, so the payment flow has ended by the time the caller sees success.
     */
    fun onSuccess(confirmedIntent: PaymentIntent) {
        super.onSuccess(SdkResponse.success(confirmedIntent))
        cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this)
        statusManager.endPaymentFlow()
        callback.onSuccess(confirmedIntent)
    }

    /**
     * Throws INVALID_SURCHARGE_PARAMETER for bad combinations. Examples: amountSurcharge -5 with
     * updatePaymentIntent set fails the sign check; a notice given while consent is not ENABLED
     * fails; a 221-character notice with consent ENABLED fails.
     */
    private fun validateSurchargePreflight() {
        amountSurcharge?.let { surcharge ->
            checkSurchargingFeature(
                featureFlags,
                deviceType = statusManager.activeReader?.deviceType,
                surchargeOperationType = SurchargeOperationType.AMOUNT_SURCHARGE,
            )

            // A surcharge requires that collectPaymentMethod was asked to update the
            // PaymentIntent.
            if (!updatePaymentIntentParamRepository.isUpdatePaymentIntentParamSet()) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "Invalid surcharge parameter. updatePaymentIntent must be set to true on collectPaymentMethod in order to specify an amountSurcharge.",
                )
            }

            // Zero is allowed; only negative amounts are rejected.
            if (surcharge < 0) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "Invalid surcharge parameter. Surcharge amount must be greater than or equal to 0.",
                )
            }
        }

        when (surchargeConsentCollection) {
            SurchargeConsentCollection.ENABLED -> {
                checkSurchargingFeature(
                    featureFlags,
                    deviceType = statusManager.activeReader?.deviceType,
                    surchargeOperationType = SurchargeOperationType.SURCHARGE_CONSENT,
                )

                surchargeConsentNotice?.let { notice ->
                    if (notice.length > SURCHARGE_CONSENT_MAX_LENGTH) {
                        throw TerminalException(
                            TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                            "surchargeConsentNotice exceeds the maximum length of $SURCHARGE_CONSENT_MAX_LENGTH characters",
                        )
                    }
                }

                // The currency is needed only when consent will actually be shown, that is, when
                // the surcharge is above 0; a surcharge of 0 or null skips this check.
                amountSurcharge?.takeIf { it > 0 }?.let {
                    if (intent.currency.isNullOrBlank()) {
                        throw TerminalException(
                            TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                            "PaymentIntent currency is required to display surcharge consent",
                        )
                    }
                }
            }
            else -> {
                // A null or empty notice is accepted when consent collection is not ENABLED.
                if (!surchargeConsentNotice.isNullOrEmpty()) {
                    throw TerminalException(
                        TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                        "surchargeConsentCollection must be enabled to display a surchargeConsentNotice",
                    )
                }
            }
        }
    }

    /**
     * Shows consent only when collection is ENABLED and the surcharge is above 0. Preflight has
     * already rejected a null or blank currency for that case, so the throw below only narrows the
     * type.
     */
    private fun displaySurchargeConsentIfNeeded() {
        if (surchargeConsentCollection != SurchargeConsentCollection.ENABLED) return

        val surcharge = amountSurcharge ?: return
        if (surcharge <= 0) return

        val currency =
            intent.currency
                ?: throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "PaymentIntent currency is required to display surcharge consent",
                )

        val amount = Amount(surcharge, currency)

        // Remote readers use a separate adapter entry point for showing consent.
        if (adapterType == AdapterType.REMOTE) {
            adapter.displaySurchargeConsentOnRemoteReader(amount, surchargeConsentNotice)
        } else {
            adapter.displaySurchargeConsent(amount, surchargeConsentNotice)
        }
    }

    /**
     * Called back by the resource repository during confirmation when SCA needs the card collected
     * again. The operation is cancelable only while the adapter collects, and customer
     * cancellation on the reader is disabled.
     */
    fun collectScaPaymentMethodData(): PaymentMethodData {
        val paymentIntentId = intent.requireOnlineOrOfflineId()
        setIsCurrentlyCancelable(true)

        val paymentMethodData =
            adapter.collectPaymentMethod(
                PaymentMethodCollectionType.StrongCustomerAuthentication(
                    intentId = paymentIntentId,
                    offlineDetails = intent.offlineDetails,
                    amount =
                        transactionRepository.determineAmountToDisplayForCollection(
                            intent,
                            Amount(intent.amount, intent.currency ?: ""),
                        ),
                    requirement = PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC,
                    enableCustomerCancellation = false,
                ),
            )
        setIsCurrentlyCancelable(false)

        return paymentMethodData
    }

    /**
     * Runs a [HandleNextActionsOperation] for the given intent, reporting to [callback].
     */
    fun handleNextActions(
        intent: PaymentIntent,
        callback: PaymentIntentCallback,
    ) {
        // Builds the next-actions operation from this operation's shared dependencies and the
        // intent returned by confirmation, and runs it with the given callback.
        val handleNextActions =
            HandleNextActionsOperation(
                intent,
                callback,
                componentHealthLogger,
                settingsRepository,
                statusManager,
                transactionRepository,
                nextActionsImageProvider,
                apiClient,
                adapter,
                proxyResourceRepository,
                backgroundScope,
                sessionTokenRepository,
                logger,
                repository,
                exceptionHandler,
            )
        handleNextActions.run()
    }

    /**
     * Does nothing without an active reader. It acts only for mPOS device types that support
     * surcharge consent.
     */
    private fun completePendingOnlineAuthorizationIfNeededForPreflightFailure() {
        val deviceType = statusManager.activeReader?.deviceType ?: return
        with(DeviceTypeExtensions) {
            if (deviceType.isMposDevice() && deviceType.supportsSurchargeConsent()) {
                completePendingOnlineAuthorization()
            }
        }
    }

    /**
     * Best-effort completion of a pending online authorization on mPOS readers after a
     * surcharge preflight failure.
     */
    private fun completePendingOnlineAuthorization() {
        try {
            // Hands the adapter a fixed auth response. Any exception is swallowed so that the
            // preflight exception is what propagates.
            adapter.handleAuthResponse("8A023035")
        } catch (_: Exception) {
            // Ignored; the cleanup is best-effort.
        }
    }

    /**
     * Visible for testing
     */
    internal fun setMposQrCompletableForTest(completable: CompletableDeferred<PaymentIntent?>) {
        // Lets tests install a deferred so the startCancel behaviour can be exercised without
        // running a next action.
        mposQrCompletable = completable
    }

    /**
     * Called through the cancel-intent manager; unless the operation has already succeeded, it
     * waits on cancellation of this confirmation for the intent's id.
     */
    override fun cancelIntent() {
        // Once the operation has succeeded it is left to finish, so it isn't canceled here.
        if (succeeded) {
            return
        }

        awaitCancel(
            logger,
            "confirmPaymentIntent",
            intent.requireOnlineOrOfflineId(),
        )
    }

    /**
     * Notices longer than SURCHARGE_CONSENT_MAX_LENGTH characters are rejected in preflight;
     * exactly 220 passes.
     */
    companion object {
        // Maximum length of a surcharge consent notice.
        const val SURCHARGE_CONSENT_MAX_LENGTH = 220
    }
}
