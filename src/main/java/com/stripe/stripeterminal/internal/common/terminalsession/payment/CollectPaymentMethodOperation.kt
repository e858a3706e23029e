/*
 * Collects a payment method for one Payment Intent on the connected reader and returns the intent
 * updated with the collected data. executeIfNotCanceled checks the reader, the feature flags, the
 * offline state and the intent's fields. It then sends either a sale or a strong customer
 * authentication request to the adapter, and may create a gift card first.
 * onPaymentMethodCollected updates the intent, may prompt for currency conversion and
 * installments, reports success and queues a reset operation. cancelIntentManager learns of the
 * operation when it is built and hears of its completion on the success, cancel and failure paths.
 * The transaction repository holds the shared per-transaction state.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.cancelintent.CancelIntentManager
import com.stripe.cancelintent.CancelableIntentOperation
import com.stripe.currency.Amount
import com.stripe.currency.currencyCode
import com.stripe.currency.CountryCode
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.hardware.installments.InstallmentPlan
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.proto.model.sdk.NonCardPaymentMethod
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.AllowRedisplay
import com.stripe.stripeterminal.external.models.CustomerCancellation
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.GiftCardBrand
import com.stripe.stripeterminal.external.models.InstallmentPlanDetails
import com.stripe.stripeterminal.external.models.InstallmentPlanInterval
import com.stripe.stripeterminal.external.models.InstallmentPlanType
import com.stripe.stripeterminal.external.models.MotoConfiguration
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.requireOnlineOrOfflineId
import com.stripe.stripeterminal.internal.common.adapter.hasOfflineId
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions
import com.stripe.stripeterminal.internal.common.extensions.copyWithVars
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.awaitCancel
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.UpdatePaymentIntentParamRepository
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.getCustomerCancellationFlagOrDefault
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkCustomerCancellationFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkSurchargingFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkDynamicCurrencyConversionFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkGiftCardFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkPartialAuthorizationFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.determineAmountToDisplayForCollection
import com.stripe.stripeterminal.internal.common.terminalsession.giftcard.notifyGiftCardOperationResult
import com.stripe.stripeterminal.internal.common.terminalsession.reset.ResetPaymentStateOperationFactory
import com.stripe.stripeterminal.internal.common.validators.CollectPaymentMethodOperationValidator
import com.stripe.stripeterminal.internal.common.validators.PermissionsValidator
import com.stripe.stripeterminal.internal.common.validators.TipEligibleValidator
import com.stripe.stripeterminal.internal.models.CollectedFleetPromptData
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.stripeterminal.internal.models.SwipeReason
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.CollectiblePayment
import com.stripe.transaction.DynamicCurrencyConversionData
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.payment.GiftCardPayment

import javax.inject.Provider

import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects a payment method for a Payment Intent on the connected card reader. The operation
 * can be canceled; on success the updated `PaymentIntent` is returned.
 *
 * @param callback a [PaymentIntentCallback] notified on completion or error of the collection
 * operation.
 */
internal class CollectPaymentMethodOperation(
    private val intent: PaymentIntent,
    private val skipTipping: Boolean,
    private val skipDonation: Boolean,
    private val manualEntry: Boolean,
    private val motoConfiguration: MotoConfiguration?,
    private val updatePaymentIntent: Boolean,
    private val tipEligibleAmount: Long?,
    private val customerCancellation: CustomerCancellation,
    private val requestDynamicCurrencyConversion: Boolean,
    private val surchargeNotice: String?,
    private val allowRedisplay: AllowRedisplay?,
    private val giftCardBrand: GiftCardBrand?,
    private val onApiErrorCallback: (ApiError) -> Unit,
    callback: PaymentIntentCallback,
    private val adapter: Adapter,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val transactionRepository: TransactionRepository,
    private val statusManager: TerminalStatusManager,
    private val permissionsValidator: PermissionsValidator,
    private val locationValidator: LocationServicesValidator,
    private val cancelIntentManager: CancelIntentManager,
    featureFlagsProvider: ReaderFeatureFlagsProvider,
    private val offlineConfigHelper: OfflineConfigHelper,
    private val networkStatusProvider: Provider<NetworkStatus>,
    private val settingsRepository: SettingsRepository,
    private val chargeAttemptManager: ChargeAttemptManager,
    private val tipEligibleValidator: TipEligibleValidator,
    private val collectPaymentMethodOperationValidator: CollectPaymentMethodOperationValidator,
    private val updatePaymentIntentParamRepository: UpdatePaymentIntentParamRepository,
    private val paymentMethodSelectionHandler: PaymentMethodSelectionHandler,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val terminalOperationExecutor: TerminalOperationExecutor,
    private val resetPaymentStateOperationFactory: ResetPaymentStateOperationFactory,
    private val backgroundScope: CoroutineScope,
) : CancelableOperation<PaymentIntentCallback>(callback), CancelableIntentOperation {

    // Read through the provider delegate on each access, so every check below sees the provider's
    // value at the moment it runs.
    private val featureFlags by featureFlagsProvider

    // Computed from the adapter on each access rather than stored.
    override val adapterType: AdapterType get() = adapter.adapterType()

    // Taken from the transaction repository on each read, so it follows whatever context the
    // repository currently holds.
    override val cancelableOperationContext: CancelableOperationContext?
        get() = transactionRepository.cancelableOperationContext

    override val allowCompleteCancellation = true

    init {
        // Registers the operation under the intent's online or offline id while the object is
        // built. Each exit path (QR termination, normal success, cancel and failure) later calls
        // onCompleteIntentOperation with the same id.
        cancelIntentManager.onQueueIntentOperation(intent.requireOnlineOrOfflineId(), this, adapterType)
    }

    // Runs the whole collection on the calling thread. It validates first, then picks a collection
    // type, calls the adapter, and finishes through onPaymentMethodCollected. Any exception thrown
    // here leaves the operation before the adapter is asked to collect, as long as it is thrown
    // before the collectPaymentMethod call.
    override fun executeIfNotCanceled() {
        // Checked before any repository state is cleared, so a missing reader leaves tip, DCC and
        // redisplay state untouched.
        statusManager.requireConnectedReader()

        if (!isCollectionForSca) {
            // Skip clearing tipAmount and dccContext if collecting for SCA since they may have been set.
            transactionRepository.clearTipAmount()
            transactionRepository.clearDccContext()
        }

        // Cleared on every run so that the checkNotNull in the QR branch can only pass on a value
        // the selection handler set during this run.
        transactionRepository.nonCardPaymentMethodType = null

        permissionsValidator.validateLocationBeforeOperation()
        locationValidator.validateLocationServices()
        // The status moves to waiting for input only after the permission and location checks have
        // passed.
        statusManager.waitForInput()

        // Paired with setIfNewPaymentIntent further down, which runs only after all validation has
        // passed. startCancel uses forceReset on the same repository.
        updatePaymentIntentParamRepository.resetIfNewPaymentIntent(intent.requireOnlineOrOfflineId())

        val activeReader = statusManager.activeReader
        // activeReader may be null here; the helper receives the nullable device type together
        // with the requested cancellation setting.
        val customerCancellationFlag =
            getCustomerCancellationFlagOrDefault(activeReader?.deviceType, customerCancellation)

        // Parameter combinations are checked before any reader or feature-flag checks.
        collectPaymentMethodOperationValidator.validateParams(
            updatePaymentIntent,
            requestDynamicCurrencyConversion,
            surchargeNotice
        )
        checkCustomerCancellationFeature(
            customerCancellationFlag,
            statusManager.activeReader?.deviceType ?: DeviceType.UNKNOWN
        )
        // With no active reader the device type falls back to UNKNOWN, and the MO/TO support
        // checks below then run against UNKNOWN.
        val deviceType = statusManager.activeReader?.deviceType ?: DeviceType.UNKNOWN
        // Any non-null motoConfiguration needs a MO/TO-capable device, even when manualEntry is
        // false.
        if (motoConfiguration != null) {
            if (!with(DeviceTypeExtensions) { deviceType.supportsMoto() }) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "MO/TO payments are not supported with the connected reader."
                )
            }
        }
        // On devices where supportsVerifoneMoto is true, manual entry needs
        // enable_moto_transactions_morph. It also still needs enable_moto_transactions, which is
        // checked separately below.
        if (with(DeviceTypeExtensions) { deviceType.supportsVerifoneMoto() } && manualEntry &&
            !featureFlags.enable_moto_transactions_morph
        ) {
            throw TerminalException(
                TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
                "MO/TO payments are not enabled on this account. Contact Stripe support to enable this feature."
            )
        }

        val tipAmount = intent.amountDetails?.tip?.amount
        // Removes a tip already recorded on the intent. For example, amount 1200 with tip 200
        // collects 1000. A tip of 1200 on an amount of 1200 gives 0, which the next check rejects.
        val collectionAmount = if (tipAmount == null) {
            intent.amount
        } else {
            intent.amount - tipAmount
        }
        if (collectionAmount <= 0) {
            throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Adjusted amount from recollecting after confirmation was less than or equal to 0"
            )
        }

        val amount = Amount(collectionAmount, intent.currency.orEmpty())
        // This flag applies to manual entry on every device type, unlike the device-specific check
        // above.
        if (manualEntry && !featureFlags.enable_moto_transactions) {
            throw TerminalException(
                TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
                "MO/TO payments are not enabled on this account. Contact Stripe support to enable this feature."
            )
        }
        // The flag is checked before the manualEntry rule, so an account without the flag gets
        // FEATURE_NOT_ENABLED_ON_ACCOUNT even when manualEntry is also false.
        if (motoConfiguration?.skipCvc == true && !featureFlags.enable_moto_cvv_skip) {
            throw TerminalException(
                TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
                "Skipping CVV for MO/TO payments is not enabled on this account. Contact Stripe support to enable this feature."
            )
        }
        if (motoConfiguration?.skipCvc == true && !manualEntry) {
            throw TerminalException(
                TerminalErrorCode.INVALID_MOTO_CONFIGURATION,
                "Skipping CVV for MO/TO payments is only supported for manual entry."
            )
        }
        // A null or empty notice skips the surcharging feature check.
        if (surchargeNotice?.isNotEmpty() == true) {
            checkSurchargingFeature(
                featureFlags,
                statusManager.activeReader?.deviceType,
                SurchargeOperationType.SURCHARGE_NOTICE
            )
        }

        if (requestDynamicCurrencyConversion) {
            checkDynamicCurrencyConversionFeature(featureFlags, statusManager.activeReader?.deviceType)
        }

        // Gift card support is checked against the adapter type, not the device type.
        if (giftCardBrand != null) {
            checkGiftCardFeature(adapterType)
        }

        val partialAuthorizationOption = intent.paymentMethodOptions
            ?.cardPresent
            ?.requestPartialAuthorization
        // The partial authorization check runs whenever the option is present, whatever its value.
        if (partialAuthorizationOption != null) {
            checkPartialAuthorizationFeature(
                intent,
                statusManager.activeReader?.deviceType
            )
        }

        // A null allowRedisplay leaves the value already in transactionRepository unchanged. Only
        // a value passed in is validated and stored.
        if (allowRedisplay != null) {
            // When setupFutureUsage is set, the payment method will be saved, so UNSPECIFIED is
            // rejected in that case.
            if (!intent.setupFutureUsage.isNullOrBlank() && allowRedisplay == AllowRedisplay.UNSPECIFIED) {
                throw TerminalException(
                    TerminalErrorCode.ALLOW_REDISPLAY_INVALID,
                    "This command requires allow_redisplay to be set as always or limited when saving payment methods with Terminal."
                )
            }
            transactionRepository.allowRedisplay = allowRedisplay
        }

        // The currency code comes from the tip-adjusted amount built above.
        tipEligibleValidator.validateTipEligibleAmount(
            tipEligibleAmount = tipEligibleAmount,
            skipTipping = skipTipping,
            currencyCode = amount.currencyCode,
        )

        // Runs only after every validation has passed, so a rejected request does not record the
        // updatePaymentIntent choice.
        updatePaymentIntentParamRepository.setIfNewPaymentIntent(
            intent.requireOnlineOrOfflineId(),
            updatePaymentIntent
        )

        // The tip-eligible amount is forwarded only when the circuit breaker flag is exactly
        // false. A value of true or null drops it. For example, a flag of false with
        // tipEligibleAmount 500 gives Amount(500, currency).
        val tipEligibleAmountRepresentation =
            if (featureFlags.tip_eligible_amounts_circuit_breaker != false) null
            else tipEligibleAmount?.let { Amount(it, intent.currency.orEmpty()) }

        // The collection is treated as offline if the intent already has an offline id, or if
        // offline mode is on and the network reports OFFLINE.
        val isOffline = intent.hasOfflineId() ||
            (offlineConfigHelper.isOfflineModeEnabled() && networkStatusProvider.get() == NetworkStatus.OFFLINE)
        if (isOffline && manualEntry) {
            throw TerminalException(
                TerminalErrorCode.UNSUPPORTED_OPERATION,
                "MO/TO payments are not supported in offline mode."
            )
        }

        val isDeferredAuthorizationCountry = offlineConfigHelper.isDeferredAuthorizationCountry()
        val paymentIntentId = intent.requireOnlineOrOfflineId()
        // Gift card types count as supported only on the embedded adapter and only when a brand
        // was given.
        val filteredPaymentMethodTypes = SettingsRepository.run { intent.paymentMethodTypes.filterSupportedPaymentMethodTypes(
            settingsRepository = settingsRepository,
            isOffline = isOffline,
            manualEntry = manualEntry,
            logger = logger,
            supportsGiftCard = adapter.adapterType() == AdapterType.EMBEDDED && giftCardBrand != null,
        ) }.let { methods ->
            val reader = statusManager.activeReader
            // Only mPOS devices go through the selection handler, which can narrow the list or end
            // collection for a QR payment.
            if (reader?.deviceType?.let { with(DeviceTypeExtensions) { it.isMposDevice() } } == true) {
                val result = paymentMethodSelectionHandler.handlePaymentMethodSelection(intent, methods)
                when (result) {
                    is PaymentMethodSelectionHandler.PaymentMethodSelectionResult.TerminateForQr -> {
                        // For QR, the selection handler must have set nonCardPaymentMethodType. It
                        // was cleared at the start of this run, so a null here means the handler
                        // did not set it.
                        val paymentMethodType = checkNotNull(transactionRepository.nonCardPaymentMethodType) {
                            "nonCardPaymentMethodType should be set when TerminateForQr is returned"
                        }
                        // Builds payment method data that holds only the non-card type, using its
                        // enum name in lower case.
                        val paymentMethodData = PaymentMethodData(
                            nonCardPaymentMethod = PaymentMethod(
                                non_card_payment = NonCardPaymentMethod(
                                    payment_method_type = paymentMethodType.name.lowercase(),
                                )
                            )
                        )
                        // This branch finishes like the normal path but skips
                        // adapter.collectPaymentMethod. The intent keeps its original
                        // collectedOffline value because copyWithVars is not applied.
                        transactionRepository.setPaymentIntentId(paymentIntentId, intent.stripeAccountId)
                        onPaymentMethodCollected(intent, paymentMethodData)
                        cancelIntentManager.onCompleteIntentOperation(paymentIntentId, this)
                        // Returning from inside the inline let block leaves executeIfNotCanceled
                        // itself.
                        return
                    }
                    is PaymentMethodSelectionHandler.PaymentMethodSelectionResult.ContinueWithMethods -> {
                        result.methods
                    }
                }
            } else {
                methods
            }
        }

        // Applies only to the embedded adapter. If the intent listed types and none survived
        // filtering, collection fails. If the intent listed no types, only a warning is logged and
        // an empty list is sent.
        if (adapter.adapterType() == AdapterType.EMBEDDED && filteredPaymentMethodTypes.isEmpty()) {
            if (intent.paymentMethodTypes.isNotEmpty()) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_REQUIRED_PARAMETER,
                    "No supported Payment Method Types available on the Payment Intent."
                )
            }

            logger.w("Payment Intent has no payment method types, continuing anyways")
        }

        // Defaults to false when the intent has no card-present options.
        val requestIncrementalAuth =
            intent.paymentMethodOptions?.cardPresent?.requestIncrementalAuthorizationSupport ?: false

        // The operation should only request force pin if:
        // - The feature flag is enabled
        // - The customer's card is reusable or incremental authorization is requested
        // - The merchant hasn't requested MOTO collection
        // - The payment isn't collected offline
        val requestForcePin = featureFlags.enable_force_pin_entry_for_pi &&
            (!intent.setupFutureUsage.isNullOrBlank() ||
                requestIncrementalAuth) &&
            !manualEntry &&
            !isOffline

        // Selects strong customer authentication when the current charge attempt is an extended
        // attempt for this same intent; otherwise it selects a sale.
        val paymentMethodData = adapter.collectPaymentMethod(
            if (isCollectionForSca) {
                // Safe to call only in this branch, because it casts the charge attempt to
                // ExtendedAttempt.
                val requirement = getScaRequirementFromChargeAttempt()
                PaymentMethodCollectionType.StrongCustomerAuthentication(
                    intentId = paymentIntentId,
                    offlineDetails = intent.offlineDetails,
                    amount = transactionRepository.determineAmountToDisplayForCollection(intent, amount),
                    requirement = requirement,
                    enableCustomerCancellation = customerCancellationFlag
                )
            } else {
                // The sale uses intent.id as its intentId. The SCA branch uses the online or
                // offline id computed above.
                PaymentMethodCollectionType.Sale(
                    intentId = intent.id,
                    amount = amount,
                    skipTipping = skipTipping,
                    skipDonation = skipDonation,
                    manualEntry = manualEntry,
                    isOffline = isOffline,
                    isDeferredAuthorizationCountry = isDeferredAuthorizationCountry,
                    updatePaymentIntent = updatePaymentIntent,
                    tipEligibleAmount = tipEligibleAmountRepresentation,
                    computedPriorities = intent.paymentMethodOptions
                        ?.cardPresent
                        ?.routing
                        ?.computedPriority
                        ?.let { priorities ->
                            with(ProtoConverter) { priorities.toProtoPriorities() }
                        },
                    stripeAccountId = intent.stripeAccountId,
                    offlineDetails = intent.offlineDetails,
                    requestDynamicCurrencyConversion = requestDynamicCurrencyConversion,
                    enableCustomerCancellation = customerCancellationFlag,
                    restPaymentIntent = with(ProtoConverter) { intent.toProtoPaymentIntent() },
                    offlineBehavior = intent.offlineBehavior,
                    surchargeNotice = surchargeNotice,
                    paymentMethodTypes = filteredPaymentMethodTypes,
                    requestIncrementalAuthorizationSupport = requestIncrementalAuth,
                    forcePinEntry = requestForcePin,
                    allowRedisplay = allowRedisplay,
                    motoConfiguration = motoConfiguration,
                    giftCardBrand = giftCardBrand?.toCoreGiftCardBrand(),
                )
            }
        )

        // Only a gift card swipe triggers redemption. requireNotNull throws
        // IllegalArgumentException if no brand was requested.
        if (paymentMethodData.swipeReason == SwipeReason.GIFT_CARD_OPERATION) {
            processGiftCardRedemption(paymentMethodData, requireNotNull(giftCardBrand))
        }

        // Records on the returned intent whether this collection ran offline.
        val paymentIntent = intent.copyWithVars(collectedOffline = isOffline)
        // The intent id and account are stored in the repository before the success path runs.
        transactionRepository.setPaymentIntentId(paymentIntentId, paymentIntent.stripeAccountId)
        onPaymentMethodCollected(paymentIntent, paymentMethodData)
        // Reached only when onPaymentMethodCollected returns without throwing.
        cancelIntentManager.onCompleteIntentOperation(paymentIntentId, this)
    }

    // Describes the request for SDK logging, including whether the intent is to be updated.
    override fun sdkRequest() = SdkRequest.collectPaymentMethod(intent, updatePaymentIntent)

    // The steps run in order: base cancel handling, then the server-side action cancel, then the
    // reader cancel. After that come intent completion, ending the payment flow and a forced
    // parameter reset, and cancel success is reported last.
    override fun startCancel(callback: Callback) {
        super.startCancel(callback)
        try {
            // Repositories that throw UnsupportedOperationException here are skipped, and
            // cancellation continues with the adapter.
            proxyResourceRepository.cancelPaymentIntentActionRequired()
        } catch (_: UnsupportedOperationException) {
            // Ignored when the repository doesn't support it
        }
        adapter.cancelCollectPaymentMethod()
        cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this)
        statusManager.endPaymentFlow()
        updatePaymentIntentParamRepository.forceReset()
        onCancelSuccess()
    }

    // The intent operation is completed and the payment flow ended before the base class handles
    // the failure.
    override fun onFailure(e: TerminalException) {
        cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this)
        statusManager.endPaymentFlow()
        super.onFailure(e)
    }

    // Marks the intent REQUIRES_CONFIRMATION with the collected data and applies any update. It
    // then prompts for currency conversion before installments and reports success to the base
    // class and then the callback. Finally it queues a reset operation.
    private fun onPaymentMethodCollected(
        paymentIntent: PaymentIntent,
        paymentMethodData: PaymentMethodData,
    ) {
        try {
            val updatedPaymentIntent = getUpdatedPaymentIntent(
                paymentIntent = paymentIntent.copyWithVars(
                    status = PaymentIntentStatus.REQUIRES_CONFIRMATION,
                    paymentMethodData = paymentMethodData
                ),
                fleetData = paymentMethodData.collectedFleetPromptData
            )
            maybePromptForDynamicCurrencyConversion(updatedPaymentIntent)
            maybePromptForInstallmentSelection(updatedPaymentIntent)
            onSuccess(SdkResponse.success(updatedPaymentIntent))
            callback.onSuccess(updatedPaymentIntent)
            // Enqueued in the background scope, so the reset is queued without blocking this path,
            // and only after the callback has been notified.
            backgroundScope.launch {
                terminalOperationExecutor.enqueueOperation(resetPaymentStateOperationFactory.create())
            }
        } catch (e: TerminalException) {
            // The API error, if any, is passed on before the exception is rethrown; a null
            // apiError forwards nothing.
            e.apiError?.let(onApiErrorCallback)
            throw e
        }
    }

    // Clears any earlier selection first, so a plan chosen for another intent does not carry over
    // when this intent offers none.
    private fun maybePromptForInstallmentSelection(paymentIntent: PaymentIntent) {
        transactionRepository.selectedInstallmentPlan = null

        val installments = paymentIntent.paymentMethodOptions?.cardPresent?.installments
        // A null enabled value counts as disabled.
        if (installments == null || installments.enabled != true) {
            return
        }

        // Unsupported plan types become null and are dropped. A malformed plan throws and stops
        // the whole selection.
        val installmentPlans = installments.availablePlans.mapNotNull { plan ->
            plan.toInstallmentPlan(paymentIntent)
        }

        // The reader is prompted only if at least one usable plan remains.
        if (installmentPlans.isNotEmpty()) {
            adapter.selectInstallmentPlan(installmentPlans)
        }
    }

    // Throws INVALID_INSTALLMENT_PLAN when the type, currency, count or interval is missing, or
    // when count is zero or less. Only FIXED_COUNT yields a plan; BONUS and REVOLVING are logged
    // and return null.
    private fun InstallmentPlanDetails.toInstallmentPlan(
        paymentIntent: PaymentIntent
    ): InstallmentPlan? {
        val type = this.type?.toCoreInstallmentPlanType()
            ?: throw invalidInstallmentPlanException()
        val currency = paymentIntent.currency
            ?: throw invalidInstallmentPlanException()

        when (type) {
            com.stripe.hardware.installments.InstallmentPlanType.FIXED_COUNT -> {
                val count = this.count
                    ?: throw invalidInstallmentPlanException()
                if (count <= 0) {
                    throw invalidInstallmentPlanException()
                }
                val interval = this.interval
                    ?: throw invalidInstallmentPlanException()

                // The per-installment amount rounds up from the full intent amount. For example,
                // 1000 over 3 installments gives 333.33, rounded to 334, so the three payments
                // total 1002.
                return InstallmentPlan(
                    type = type,
                    count = count,
                    interval = interval.toCoreInstallmentPlanInterval(),
                    installmentAmount = Amount(
                        value = ceil(paymentIntent.amount.toDouble() / count).toLong(),
                        currencyCode = currency,
                    ),
                )
            }
            else -> {
                logger.e(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Unsupported installment plan type: ${this.type}"
                    )
                )
                return null
            }
        }
    }

    // Builds a new exception on each call, with the same code and message every time.
    private fun invalidInstallmentPlanException() = TerminalException(
        TerminalErrorCode.INVALID_INSTALLMENT_PLAN,
        "Unable to process installment plans."
    )

    // MONTH is the only interval, and it maps one-to-one.
    private fun InstallmentPlanInterval.toCoreInstallmentPlanInterval():
        com.stripe.hardware.installments.InstallmentPlanInterval = when (this) {
            InstallmentPlanInterval.MONTH -> com.stripe.hardware.installments.InstallmentPlanInterval.MONTH
        }

    // Maps each public installment type to the core type with the same name.
    private fun InstallmentPlanType.toCoreInstallmentPlanType(): com.stripe.hardware.installments.InstallmentPlanType = when (this) {
        InstallmentPlanType.FIXED_COUNT -> com.stripe.hardware.installments.InstallmentPlanType.FIXED_COUNT
        InstallmentPlanType.BONUS -> com.stripe.hardware.installments.InstallmentPlanType.BONUS
        InstallmentPlanType.REVOLVING -> com.stripe.hardware.installments.InstallmentPlanType.REVOLVING
    }

    // Acts only when the card-present options carry conversion data. The card country comes from
    // the collected card details and the reader country from the active reader's location, and
    // either lookup input may be null.
    private fun maybePromptForDynamicCurrencyConversion(paymentIntent: PaymentIntent) {
        val dynamicCurrencyConversion =
            paymentIntent.paymentMethodOptions?.cardPresent?.dynamicCurrencyConversion

        if (dynamicCurrencyConversion != null) {
            val customerCountryCode = CountryCode.getByCode(
                paymentIntent.paymentMethod?.cardPresentDetails?.country
            )

            val readerCountryCode = CountryCode.getByCode(
                statusManager.activeReader?.location?.address?.country
            )

            val dccData = DynamicCurrencyConversionData(
                amount = Amount(
                    value = dynamicCurrencyConversion.amount,
                    currencyCode = dynamicCurrencyConversion.currency
                ),
                transactionFxRate = dynamicCurrencyConversion.transactionFxRate,
                transactionMarkupPercent = dynamicCurrencyConversion.transactionMarkupPercent,
                cardholderRate = dynamicCurrencyConversion.cardholderRate,
                referenceFxRate = dynamicCurrencyConversion.referenceFxRate,
                referenceMarkupPercent = dynamicCurrencyConversion.referenceMarkupPercent,
                fxAsOf = dynamicCurrencyConversion.fxAsOf,
                setupFutureUsage = !paymentIntent.setupFutureUsage.isNullOrBlank(),
                requestIncrementalAuth = paymentIntent.paymentMethodOptions?.cardPresent
                    ?.requestIncrementalAuthorizationSupport ?: false,
                requestExtendedAuth = paymentIntent.paymentMethodOptions?.cardPresent?.requestExtendedAuthorization
                    ?: false,
                cardCountry = customerCountryCode,
                readerCountry = readerCountryCode
            )

            // The flag is set before the adapter call, so the offer is presented at most once even
            // if the selection prompt throws.
            if (!transactionRepository.dynamicCurrencyConversionOfferPresented) {
                transactionRepository.dynamicCurrencyConversionOfferPresented = true
                adapter.selectDynamicCurrencyConversion(dccData)
            }
        }
    }

    // Creates a gift card from the collected data and stores it as the collectible payment, which
    // getUpdatedPaymentIntent passes to the adapter. On a TerminalException the reader is told
    // that redemption creation failed before the exception is rethrown. Other exception types pass
    // through without that notice.
    private fun processGiftCardRedemption(
        paymentMethodData: PaymentMethodData,
        brand: GiftCardBrand,
    ) {
        try {
            val giftCardId = proxyResourceRepository.createGiftCard(
                paymentMethodData = paymentMethodData,
                brand = brand.toCoreGiftCardBrand(),
            ).id ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Gift card creation returned null id."
            )
            transactionRepository.collectiblePayment = CollectiblePayment(
                payment = GiftCardPayment(
                    giftCardId = giftCardId,
                ),
            )
        } catch (exception: TerminalException) {
            logger.e("Gift card redemption collection failed", exception)
            adapter.notifyGiftCardOperationResult(
                operationResult = GiftCardOperationResult.Failure(
                    reason = GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
                    operationType = GiftCardOperationType.REDEMPTION,
                )
            )
            throw exception
        }
    }

    /**
     * Get the updated payment intent taking into account the updated payment method data and updated payment intent fields.
     *
     * @param paymentIntent the payment intent
     * @param fleetData the collected fleet prompt data, if any
     * @return the payment intent
     */
    private fun getUpdatedPaymentIntent(
        paymentIntent: PaymentIntent,
        fleetData: CollectedFleetPromptData?,
    ): PaymentIntent {
        // The adapter is called only when updatePaymentIntent is true. It receives the collectible
        // payment, the conversion request, the fleet data and the proxy repository as updater.
        val updatedPaymentIntent = if (updatePaymentIntent) {
            adapter.updatePaymentIntent(
                paymentIntent = paymentIntent,
                collectiblePayment = transactionRepository.collectiblePayment,
                requestDynamicCurrencyConversion = requestDynamicCurrencyConversion,
                apiPaymentIntentUpdater = proxyResourceRepository,
                fleetData = fleetData,
            )
        } else {
            paymentIntent
        }
        // The account id, offline behavior and payment method data from the input are copied onto
        // the result, so values absent from the adapter's result are kept.
        return updatedPaymentIntent.copyWithVars(
            stripeAccountId = paymentIntent.stripeAccountId,
            offlineBehavior = paymentIntent.offlineBehavior,
            // Use updated paymentIntent.offlineDetails if updatePaymentIntent was true
            offlineDetails = if (updatePaymentIntent) updatedPaymentIntent.offlineDetails else paymentIntent.offlineDetails,
            paymentMethodData = paymentIntent.paymentMethodData,
        )
    }

    // Computed again on each access from the current charge attempt and this intent's online or
    // offline id.
    private val isCollectionForSca: Boolean
        get() {
            val chargeAttempt = chargeAttemptManager.chargeAttempt
            return chargeAttempt is ChargeAttempt.ExtendedAttempt && chargeAttempt.id == intent.requireOnlineOrOfflineId()
        }

    // Maps each public gift card brand to the core brand with the same name.
    private fun GiftCardBrand.toCoreGiftCardBrand(): com.stripe.giftcards.GiftCardBrand = when (this) {
        GiftCardBrand.SVS -> com.stripe.giftcards.GiftCardBrand.SVS
        GiftCardBrand.GIVEX -> com.stripe.giftcards.GiftCardBrand.GIVEX
        GiftCardBrand.FISERV_VALUELINK -> com.stripe.giftcards.GiftCardBrand.FISERV_VALUELINK
    }

    /**
     * Create the appropriate SCA requirement based on the charge attempt.
     *
     * @return the SCA requirement
     */
    private fun getScaRequirementFromChargeAttempt(): PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement {
        // Precondition: isCollectionForSca is true. Any other charge attempt type makes this cast
        // throw ClassCastException.
        val chargeAttempt = chargeAttemptManager.chargeAttempt as ChargeAttempt.ExtendedAttempt
        return when (chargeAttempt.requirement) {
            ChargeAttempt.ExtendedAttempt.Requirement.ONLINE_OR_OFFLINE_PIN_REQUIRED ->
                PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.ONLINE_OR_OFFLINE_PIN
            ChargeAttempt.ExtendedAttempt.Requirement.OFFLINE_PIN_REQUIRED ->
                PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.OFFLINE_PIN
            // Mobile device authentication has no dedicated requirement and maps to GENERIC.
            ChargeAttempt.ExtendedAttempt.Requirement.MOBILE_DEVICE_AUTHENTICATION_REQUIRED ->
                PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC
        }
    }

    // Delegates to awaitCancel with this operation's name and the intent's online or offline id.
    override fun cancelIntent() {
        awaitCancel(logger, "collectPaymentMethod", intent.requireOnlineOrOfflineId())
    }
}
