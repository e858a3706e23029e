/*
 * Turns payment-collection callbacks into TransactionStateSummary screens, sent through
 * stateUpdater, and sends the user's answers back to whichever collection step is waiting. Each
 * onRequest* method stores its onCompletion in a per-prompt field and then publishes a screen
 * state. onTransactionUserAction later calls the matching stored callback with Completed or
 * Canceled, and clears many of them to no-ops after use. Results that end a collection go through
 * onCollectionComplete or onGiftCardOperationComplete, which change the UI first and then notify
 * transactionCollectionCompletedCallback. Both paths use reset, which always clears the
 * repository's transaction context and may move the screen to Empty.
 */
package com.stripe.transaction.coordinator

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardManualEntryModel
import com.stripe.giftcards.GiftCardNumberManualEntryResult
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.GiftCardPinEntryResult
import com.stripe.giftcards.toGiftCardOperationFailureReason
import com.stripe.hardware.audio.EmvAudioToneEmitter
import com.stripe.hardware.audio.TransactionAudioCapabilities
import com.stripe.hardware.dcc.DynamicCurrencyConversionSelectionModel
import com.stripe.hardware.displaycart.DisplayCartModel
import com.stripe.hardware.donations.DonationCollectionModel
import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.installments.InstallmentSelectionModel
import com.stripe.hardware.manualentry.ConfirmDetailsModel
import com.stripe.hardware.manualentry.CvvModel
import com.stripe.hardware.manualentry.ExpiryDateModel
import com.stripe.hardware.manualentry.ManualEntryFailureModel
import com.stripe.hardware.manualentry.ManualEntryModel
import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.manualentry.PanEntryModel
import com.stripe.hardware.manualentry.ZipCodeEntryModel
import com.stripe.hardware.paymentcollection.AccountTypeSelectionModel
import com.stripe.hardware.paymentcollection.ApplicationSelectionModel
import com.stripe.hardware.paymentcollection.ApplicationSelectionRequestedResult
import com.stripe.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.hardware.paymentcollection.CollectionModel
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.hardware.paymentcollection.DisplayNonCardPaymentMethodsResult
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.EditTipResult
import com.stripe.hardware.paymentcollection.GiftCardManualEntryRequestedResult
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PaymentCollectionTimeoutResultDetails
import com.stripe.hardware.paymentcollection.PaymentConfirmationModel
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.hardware.paymentcollection.PaymentMethodCollectionResult
import com.stripe.hardware.paymentcollection.PinEntryModel
import com.stripe.hardware.paymentcollection.RecoverableErrorModel
import com.stripe.hardware.paymentcollection.RemoveCardModel
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.hardware.paymentcollection.UnrecoverableError
import com.stripe.hardware.paymentcollection.UnrecoverableErrorModel
import com.stripe.hardware.qr.NonCardPaymentMethodActionRequiredModel
import com.stripe.hardware.qr.NonCardPaymentMethodSelectionModel
import com.stripe.hardware.status.AudioAlertType
import com.stripe.hardware.status.ReaderDisplayMessage
import com.stripe.hardware.surchargeconsent.SurchargeConsentModel
import com.stripe.hardware.tipping.TippingSelectionModel
import com.stripe.hardware.tipping.TippingSelectionResult
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.paymentcollection.PaymentCollectionListener
import com.stripe.paymentcollection.donation.DonationResult
import com.stripe.paymentcollection.installments.InstallmentPlanSelectionResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.TransactionStateSummary

/**
 * Implements both PaymentCollectionListener (requests coming from collection) and
 * TransactionUserActionListener (actions coming from the UI). The two sides are joined only
 * through the completion fields below. transactionRepository is read for the current screen state
 * and the non-card payment method type, while readerTransactionRepository is only told about
 * cancellations and timeouts.
 */
open class TransactionCoordinator(
    @Suppress("EXPOSED_PARAMETER_TYPE")
    private val transactionRepository: TransactionRepository,
    private val emvAudioToneEmitter: EmvAudioToneEmitter,
    private val transactionAudioCapabilities: TransactionAudioCapabilities,
    private val chargeSummaryHandler: ChargeSummaryHandler,
    private val transactionCollectionCompletedCallback: TransactionCollectionCompletedCallback,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val readerTransactionRepository: ReaderTransactionRepository,
    private val transactionSummaryDelayProvider: TransactionSummaryDelayProvider,
    private val stateUpdater: SummaryStateUpdater,
) : PaymentCollectionListener, TransactionUserActionListener {

    companion object {
        /**
         * Chosen by callers of reset to control whether the screen moves to Empty after the
         * transaction context is cleared.
         */
        enum class ResetBehavior {
            /**
             * Clears transaction context, then requests a forced transition to the empty state by
             * passing force = true to the updater.
             */
            FORCE,
            /** Clears transaction context, then requests a non-forced transition to the empty state */
            TRY,

            /**
             * Clears transaction context but sends no state update, so the screen currently shown
             * stays up.
             */
            SKIP,
        }
    }

    /**
     * Each field below holds the callback of one pending prompt. They start as no-ops, so invoking
     * one with no prompt outstanding does nothing. A field is overwritten by its onRequest* method
     * and, for some actions, set back to a no-op after use; fields not cleared keep the last
     * callback until the next request replaces it.
     */
    private var recoverableErrorCompletion: (Disposition<Unit>) -> Unit = {}
    private var collectionCompletion: (Disposition<PaymentMethodCollectionResult>) -> Unit = {}
    private var applicationSelectionOnCompletion: (Disposition<Int>) -> Unit = {}
    private var accountTypeSelectionOnCompletion: (Disposition<AccountType>) -> Unit = {}
    private var tippingSelectionOnCompletion: (Disposition<TippingSelectionResult>) -> Unit = {}
    private var manualEntryOnCompletion: (Disposition<ManualEntryResult>) -> Unit = {}
    private var dynamicCurrencyConversionSelectionOnCompletion: (Disposition<Boolean>) -> Unit = {}
    private var nonCardPaymentMethodsSelectionOnCompletion: (Disposition<PaymentMethodType>) -> Unit = {}
    private var nonCardPaymentMethodActionRequiredOnCompletion: (Disposition<Unit>) -> Unit = {}
    private var nfcCollectionCompletion: (Disposition<Unit>) -> Unit = {}
    private var surchargeConsentOnCompletion: (Disposition<SurchargeConsentResult>) -> Unit = {}
    private var paymentConfirmationOnCompletion: (Disposition<PaymentConfirmationResult>) -> Unit =
        {}
    private var donationUiFinishedOnCompletion: (Disposition<DonationResult>) -> Unit = {}
    /**
     * Takes no Disposition. It is set only by the gift card success branch and by
     * showGiftCardOperationFailureScreen, both of which make it move the screen to Empty.
     */
    private var giftCardOperationDoneOnCompletion: () -> Unit = {}
    private var giftCardNumberEntryOnCompletion: (Disposition<GiftCardNumberManualEntryResult>) -> Unit = {}
    private var giftCardPinEntryOnCompletion: (Disposition<GiftCardPinEntryResult>) -> Unit = {}
    private var installmentSelectionOnCompletion: (Disposition<InstallmentPlanSelectionResult>) -> Unit = {}
    private var fleetPromptingOnCompletion: (Disposition<Map<FleetPromptType, String>>) -> Unit = {}

    /**
     * Kept until replaced, because TipSelected completes it without clearing it. CustomTip actions
     * only change the screen and do not touch it.
     */
    override fun onRequestTippingSelection(
        model: TippingSelectionModel,
        onCompletion: (Disposition<TippingSelectionResult>) -> Unit,
    ) {
        logger.d("onRequestTippingSelection")

        // Stored before the state update so that an action raised by the new screen reaches this
        // prompt's callback.
        tippingSelectionOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.TippingSelection(model),
        )
    }

    /**
     * Only one callback covers every manual entry step, because each request overwrites
     * manualEntryOnCompletion whatever the model type.
     */
    override fun onRequestManualEntry(
        model: ManualEntryModel,
        onCompletion: (Disposition<ManualEntryResult>) -> Unit,
    ) {
        logger.d(
            "onRequestManualEntry",
        )
        manualEntryOnCompletion = onCompletion
        // Used as an expression with no else branch, so a new ManualEntryModel subtype will not
        // compile until it gets a branch here. ManualEntryFailureModel shows an unrecoverable
        // DEVICE_FAILURE screen instead of an entry screen, yet the callback stored above stays in
        // place.
        val summary = when (model) {
            is CvvModel -> TransactionStateSummary.ManualEntryCvv(model)
            is ExpiryDateModel -> TransactionStateSummary.ManualEntryExpiryDate(model)
            is PanEntryModel -> {
                TransactionStateSummary.ManualEntryPan(model)
            }

            is ZipCodeEntryModel -> {
                TransactionStateSummary.ManualEntryZipCode(model)
            }

            is ConfirmDetailsModel -> {
                TransactionStateSummary.ManualEntryConfirmDetails(model)
            }

            is ManualEntryFailureModel -> TransactionStateSummary.UnrecoverableError(
                UnrecoverableErrorModel(
                    UnrecoverableError.DEVICE_FAILURE,
                ),
            )
        }
        stateUpdater.update(summary)
    }

    /**
     * Answered by a GiftCardNumberEntered action, which wraps the number in
     * GiftCardNumberManualEntryResult, or by CancelRequested.
     */
    override fun onRequestGiftCardNumberEntry(
        model: GiftCardManualEntryModel,
        onCompletion: (Disposition<GiftCardNumberManualEntryResult>) -> Unit,
    ) {
        logger.d("onRequestGiftCardNumberEntry")
        giftCardNumberEntryOnCompletion = onCompletion
        stateUpdater.update(
            TransactionStateSummary.GiftCardNumberEntry(model),
        )
    }

    /**
     * Answered by a GiftCardPinEntered action, which wraps the PIN in GiftCardPinEntryResult, or
     * by CancelRequested.
     */
    override fun onRequestGiftCardPinEntry(
        model: GiftCardManualEntryModel,
        @Suppress("EXPOSED_PARAMETER_TYPE")
        onCompletion: (Disposition<GiftCardPinEntryResult>) -> Unit,
    ) {
        logger.d("onRequestGiftCardPinEntry")
        giftCardPinEntryOnCompletion = onCompletion
        stateUpdater.update(
            TransactionStateSummary.GiftCardPinEntry(model),
        )
    }

    /**
     * Sends each UI action to the one stored callback it answers. Many branches reset that field
     * to a no-op after calling it, so a second identical action, such as a double tap, does not
     * complete the same prompt twice.
     */
    override fun onTransactionUserAction(action: TransactionUserAction) {
        logger.d(
            "onTransactionUserAction",
            "action" to action,
        )
        when (action) {
            is TransactionUserAction.AccountSelected -> {
                accountTypeSelectionOnCompletion(Disposition.Completed(action.accountType))
                accountTypeSelectionOnCompletion = {}
            }

            is TransactionUserAction.ApplicationSelected -> {
                applicationSelectionOnCompletion(Disposition.Completed(action.index))
                applicationSelectionOnCompletion = {}
            }

            // Back navigation counts as a user cancel of the action-required prompt only. That
            // field is not cleared, so a later CancelRequested calls it again.
            TransactionUserAction.BackFromNonCardPaymentMethodActionRequiredRequested -> {
                nonCardPaymentMethodActionRequiredOnCompletion(
                    Disposition.Canceled(Disposition.Canceled.Reason.USER_CANCELED),
                )
            }

            TransactionUserAction.BackFromNonCardPaymentMethodsSelectionRequested -> {
                nonCardPaymentMethodsSelectionOnCompletion(
                    Disposition.Canceled(Disposition.Canceled.Reason.USER_CANCELED),
                )
            }

            // Sends USER_CANCELED to every stored callback, including ones whose prompt is no
            // longer on screen. This covers whatever the collection is waiting on, and the no-op
            // defaults absorb the rest. Only fleetPromptingOnCompletion is cleared afterward.
            // giftCardOperationDoneOnCompletion takes no argument and, if a gift card result
            // screen set it, moves the screen to Empty.
            TransactionUserAction.CancelRequested -> {
                val reason = Disposition.Canceled.Reason.USER_CANCELED
                recoverableErrorCompletion(Disposition.Canceled(reason))
                applicationSelectionOnCompletion(Disposition.Canceled(reason))
                accountTypeSelectionOnCompletion(Disposition.Canceled(reason))
                tippingSelectionOnCompletion(Disposition.Canceled(reason))
                manualEntryOnCompletion(Disposition.Canceled(reason))
                collectionCompletion(Disposition.Canceled(reason))
                dynamicCurrencyConversionSelectionOnCompletion(Disposition.Canceled(reason))
                nonCardPaymentMethodsSelectionOnCompletion(Disposition.Canceled(reason))
                nonCardPaymentMethodActionRequiredOnCompletion(Disposition.Canceled(reason))
                nfcCollectionCompletion(Disposition.Canceled(reason))
                surchargeConsentOnCompletion(Disposition.Canceled(reason))
                paymentConfirmationOnCompletion(Disposition.Canceled(reason))
                donationUiFinishedOnCompletion(Disposition.Canceled(reason))
                giftCardOperationDoneOnCompletion()
                giftCardNumberEntryOnCompletion(Disposition.Canceled(reason))
                giftCardPinEntryOnCompletion(Disposition.Canceled(reason))
                installmentSelectionOnCompletion(Disposition.Canceled(reason))
                fleetPromptingOnCompletion(Disposition.Canceled(reason))
                fleetPromptingOnCompletion = {}
                // Runs after all callbacks, so an Empty transition the updater is still holding
                // back is forced through once everything waiting has been cancelled.
                advanceToEmptyIfNeeded()
            }

            // Completes the pending card collection with the DisplayNonCardPaymentMethodsResult
            // marker instead of a collected card, then clears it so no later action reuses it.
            TransactionUserAction.DisplayNonCardPaymentMethodsSelected -> {
                collectionCompletion(Disposition.Completed(DisplayNonCardPaymentMethodsResult))
                collectionCompletion = {}
            }

            is TransactionUserAction.DynamicCurrencyConversionSelected -> {
                dynamicCurrencyConversionSelectionOnCompletion(
                    Disposition.Completed(
                        action.selected,
                    ),
                )
                dynamicCurrencyConversionSelectionOnCompletion = {}
            }

            is TransactionUserAction.ManualEntry -> {
                // Not cleared here. The same callback receives each step's result until
                // onRequestManualEntry stores a new one.
                manualEntryOnCompletion(Disposition.Completed(action.result))
            }

            is TransactionUserAction.NonCardPaymentMethodSelected -> {
                // The chosen PaymentMethodType is passed on as Completed. The field is not
                // cleared, so a later CancelRequested or Back action still reaches it.
                nonCardPaymentMethodsSelectionOnCompletion(
                    Disposition.Completed(
                        action.paymentMethodType,
                    ),
                )
            }

            TransactionUserAction.ResetTipSelection -> {
                // Ends the card collection prompt with the EditTipResult marker rather than a
                // card, so the collection side receives a tip edit request as its result.
                collectionCompletion(Disposition.Completed(EditTipResult))
                collectionCompletion = {}
            }

            TransactionUserAction.RetryRequested -> {
                // Completed(Unit) tells the recoverable error prompt to retry, while
                // CancelRequested sends Canceled to the same callback.
                recoverableErrorCompletion(Disposition.Completed(Unit))
            }

            is TransactionUserAction.TipSelected -> {
                // The tipping callback is not cleared, so a later CancelRequested still calls it
                // with Canceled.
                tippingSelectionOnCompletion(Disposition.Completed(action.result))
            }

            is TransactionUserAction.PaymentConfirmationFinished -> {
                paymentConfirmationOnCompletion(Disposition.Completed(action.result))
                paymentConfirmationOnCompletion = {}
            }

            is TransactionUserAction.InstallmentPlanSelectionCompleted -> {
                installmentSelectionOnCompletion(Disposition.Completed(action.result))
                installmentSelectionOnCompletion = {}
            }

            is TransactionUserAction.FleetPromptingCompleted -> {
                fleetPromptingOnCompletion(Disposition.Completed(action.responses))
                fleetPromptingOnCompletion = {}
            }

            is TransactionUserAction.CustomTipCanceled -> {
                // Only moves back to the tip choices, using the model carried by the action. No
                // callback is called, so the tipping prompt stays pending.
                stateUpdater.update(
                    state = TransactionStateSummary.TippingSelection(action.tippingSelectionModel),
                )
            }

            is TransactionUserAction.CustomTipUpdated -> {
                // Redraws the custom tip screen with the amount entered so far. The amount reaches
                // the tipping callback only when a TipSelected action arrives.
                stateUpdater.update(
                    state = TransactionStateSummary.CustomTip(
                        tippingSelectionModel = action.tippingSelectionModel,
                        tipAmount = action.updatedTipAmount,
                    ),
                )
            }

            is TransactionUserAction.SurchargeConsentFinished -> {
                // The surcharge consent callback is not cleared, so it stays callable by a later
                // CancelRequested.
                surchargeConsentOnCompletion(Disposition.Completed(action.result))
            }

            is TransactionUserAction.ApplicationSelectionRequested -> {
                // Like the other collection markers, this ends collection with
                // ApplicationSelectionRequestedResult and then clears the callback.
                collectionCompletion(Disposition.Completed(ApplicationSelectionRequestedResult))
                collectionCompletion = {}
            }

            is TransactionUserAction.DonationCollectionUiFinished -> {
                // The whole DonationResult is logged under the key "amount".
                logger.d(
                    "DonationCollectionUiFinished",
                    "amount" to action.donationResult,
                )
                donationUiFinishedOnCompletion(Disposition.Completed(action.donationResult))
                donationUiFinishedOnCompletion = {}
            }

            is TransactionUserAction.GiftCardOperationDone -> {
                // Runs whatever the last gift card result screen set, which moves to Empty, then
                // clears it so a repeated action does nothing.
                giftCardOperationDoneOnCompletion()
                giftCardOperationDoneOnCompletion = {}
            }

            is TransactionUserAction.GiftCardNumberEntered -> {
                giftCardNumberEntryOnCompletion(Disposition.Completed(GiftCardNumberManualEntryResult(action.number)))
                giftCardNumberEntryOnCompletion = {}
            }

            is TransactionUserAction.GiftCardPinEntered -> {
                giftCardPinEntryOnCompletion(Disposition.Completed(GiftCardPinEntryResult(action.pin)))
                giftCardPinEntryOnCompletion = {}
            }

            is TransactionUserAction.GiftCardManualEntryRequested -> {
                // Ends card collection with the GiftCardManualEntryRequestedResult marker and
                // clears the callback.
                collectionCompletion(Disposition.Completed(GiftCardManualEntryRequestedResult))
                collectionCompletion = {}
            }
        }
    }

    /**
     * The callback stored here is completed by the marker actions in onTransactionUserAction or
     * cancelled by CancelRequested. Otherwise it simply stays until the next collection request
     * replaces it.
     */
    override fun onRequestPaymentMethodCollection(
        model: CollectionModel,
        onCompletion: (Disposition<PaymentMethodCollectionResult>) -> Unit,
    ) {
        logger.d("onRequestPaymentMethodCollection")

        collectionCompletion = onCompletion
        stateUpdater.update(TransactionStateSummary.Collect(model))
    }

    /**
     * Answered by RetryRequested with Completed(Unit) or by CancelRequested with Canceled.
     */
    override fun onRequestDisplayRecoverableError(
        model: RecoverableErrorModel,
        onCompletion: (Disposition<Unit>) -> Unit,
    ) {
        logger.d("onRequestDisplayRecoverableError")

        recoverableErrorCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.RecoverableError(model),
        )
    }

    /**
     * Display only: no callback is stored, so no user action answers this screen.
     */
    override fun onRequestDisplayCart(
        model: DisplayCartModel,
    ) {
        logger.d("onRequestDisplayCart")

        stateUpdater.update(
            state = TransactionStateSummary.Basket(
                model = model,
            ),
        )
    }

    /**
     * Answered by ApplicationSelected with the chosen index, after which the field is cleared, or
     * by CancelRequested.
     */
    override fun onRequestApplicationSelection(
        model: ApplicationSelectionModel,
        onCompletion: (Disposition<Int>) -> Unit,
    ) {
        applicationSelectionOnCompletion = onCompletion
        stateUpdater.update(TransactionStateSummary.ApplicationSelection(model))
    }

    /**
     * Answered by AccountSelected, which clears the field after use, or by CancelRequested.
     */
    override fun onRequestAccountTypeSelection(
        model: AccountTypeSelectionModel,
        onCompletion: (Disposition<AccountType>) -> Unit,
    ) {
        logger.d("onRequestAccountTypeSelection")
        stateUpdater.update(
            state = TransactionStateSummary.AccountSelection(model),
        )
        accountTypeSelectionOnCompletion = onCompletion
    }

    /**
     * onCancelation is not stored, so neither CancelRequested nor any other action reaches this
     * prompt; only the PIN screen state is published.
     */
    override fun onRequestPinEntry(
        model: PinEntryModel,
        onCancelation: (Disposition<Unit>) -> Unit,
    ) {
        logger.d("onRequestPinEntry")
        stateUpdater.update(TransactionStateSummary.Pin(model))
    }

    /**
     * Display only; nothing waits on a user answer.
     */
    override fun onRequestCardRemoval(model: RemoveCardModel) {
        logger.d("onRequestCardRemoval")
        stateUpdater.update(TransactionStateSummary.RemoveCard(model))
    }

    /**
     * Works in two passes over the same result: the first sets the screen and clears context, and
     * the second tells transactionCollectionCompletedCallback that collection ended. Keeping this
     * order means the callback always runs after the context is cleared.
     */
    override fun onCollectionComplete(model: CollectionCompletedModel) {
        logger.d(
            "onCollectionComplete",
            "model" to model,
        )

        // First do immediate UI changes based on the result
        when (model.result) {
            // These results reset normally, with a non-forced move to Empty, unless a gift card
            // failure screen is showing. Example: a declined gift card redemption makes
            // onChargeSummary show GiftCardOperationFailure; the DEVICE_DECLINED result that
            // follows takes the SKIP path, so that screen stays until GiftCardOperationDone moves
            // to Empty.
            PaymentCollectionResultType.SUCCESS,
            PaymentCollectionResultType.DEVICE_DECLINED,
            PaymentCollectionResultType.ONLINE_CONFIRMATION_DECLINED,
            PaymentCollectionResultType.ONLINE_CONFIRMATION_UNKNOWN_FAILURE,
            -> {
                val isGiftCardOpFailureVisible = transactionRepository
                    .transactionStateSummaryFlow
                    .value is TransactionStateSummary.GiftCardOperationFailure
                if (isGiftCardOpFailureVisible) {
                    reset(ResetBehavior.SKIP)
                } else {
                    reset()
                }
            }

            // skipUiReset = true clears context but leaves the current screen; otherwise a
            // non-forced Empty transition is requested. readerTransactionRepository hears about
            // the cancel only after the reset.
            PaymentCollectionResultType.CANCELLED -> {
                val resetBehavior = if (model.skipUiReset) {
                    ResetBehavior.SKIP
                } else {
                    ResetBehavior.TRY
                }
                reset(resetBehavior)
                readerTransactionRepository.onCancelled()
            }

            // showErrorSummary shows the error screen with a pause and then resets.
            PaymentCollectionResultType.DEVICE_FAILURE -> {
                showErrorSummary(model.result)
            }

            // The reader repository is told about the timeout before the timeout screen appears;
            // showTimeoutSummary then resets.
            PaymentCollectionResultType.TIMEOUT -> {
                readerTransactionRepository.onTimeout()
                showTimeoutSummary(model.timeoutResultDetails)
            }

            // Shows Processing without resetting, and the second pass sends no completion
            // callback, so the transaction context stays in place for the authentication step.
            PaymentCollectionResultType.SCA_NEEDED -> {
                showProcessing(transactionType = model.transactionType)
            }

            // Only logs; the screen and context are left unchanged.
            PaymentCollectionResultType.NOT_FINISHED -> {
                // Nothing to do
                logger.e("Finished with result type NOT_FINISHED.")
            }

            PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR -> {
                showErrorSummary(model.result)
            }
        }

        // Now notify the collection-completed callback
        when (model.result) {
            // Every result listed here cleared the context in the first pass, either by calling
            // reset directly or inside showErrorSummary or showTimeoutSummary. The listener
            // therefore always sees a cleared context.
            PaymentCollectionResultType.SUCCESS,
            PaymentCollectionResultType.DEVICE_DECLINED,
            PaymentCollectionResultType.ONLINE_CONFIRMATION_DECLINED,
            PaymentCollectionResultType.ONLINE_CONFIRMATION_UNKNOWN_FAILURE,
            PaymentCollectionResultType.CANCELLED,
            PaymentCollectionResultType.DEVICE_FAILURE,
            PaymentCollectionResultType.TIMEOUT,
            PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR,
            -> transactionCollectionCompletedCallback.onCollectionCompleted()

            // No callback yet, since collection continues after authentication.
            PaymentCollectionResultType.SCA_NEEDED -> {
                // Collection is not complete yet
            }

            PaymentCollectionResultType.NOT_FINISHED -> {
                // Nothing to do
            }
        }
    }

    /**
     * Clears context with SKIP so the current screen stays, notifies the completion callback, and
     * then replaces the screen with a result screen. The nested when has no else, so each failure
     * reason must be placed in one of the two groups.
     */
    override fun onGiftCardOperationComplete(result: GiftCardOperationResult) {
        logger.d(
            "onGiftCardOperationComplete",
            "result" to result,
        )
        reset(ResetBehavior.SKIP)
        transactionCollectionCompletedCallback.onCollectionCompleted()
        when (result) {
            is GiftCardOperationResult.Failure -> when (result.reason) {
                // These reasons all show the failure screen, which stays until
                // GiftCardOperationDone or CancelRequested moves to Empty.
                GiftCardOperationFailureReason.CARD_EXPIRED,
                GiftCardOperationFailureReason.CARD_ALREADY_ACTIVATED,
                GiftCardOperationFailureReason.CARD_NOT_ACTIVATED,
                GiftCardOperationFailureReason.INSUFFICIENT_BALANCE,
                GiftCardOperationFailureReason.GENERIC_DECLINE,
                GiftCardOperationFailureReason.TRY_AGAIN_LATER,
                GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
                GiftCardOperationFailureReason.SWIPE_TIMEOUT,
                GiftCardOperationFailureReason.UNKNOWN,
                GiftCardOperationFailureReason.DEVICE_FAILURE,
                GiftCardOperationFailureReason.PIN_REQUIRED,
                GiftCardOperationFailureReason.INVALID_PIN,
                -> {
                    showGiftCardOperationFailureScreen(result)
                }
                // Nothing is displayed and giftCardOperationDoneOnCompletion is not changed, so
                // the screen from before this call stays up.
                GiftCardOperationFailureReason.MERCHANT_CANCELLED,
                GiftCardOperationFailureReason.HARDWARE_CANCELLED,
                -> { // nothing to display
                }
            }
            is GiftCardOperationResult.Success -> {
                // Return to the empty state once the user is done with this screen
                giftCardOperationDoneOnCompletion = {
                    stateUpdater.update(state = TransactionStateSummary.Empty)
                }
                // Set before the screen is shown, so the done action always finds a callback that
                // leads to Empty.
                showGiftCardOperationCompleteScreen(result)
            }
        }
    }

    /**
     * Display only; no callback is stored.
     */
    override fun onGiftCardProcessing() {
        logger.d("onGiftCardProcessing")
        stateUpdater.update(TransactionStateSummary.GiftCardProcessing)
    }

    /**
     * Copies the success fields directly into the complete screen. Leaving that screen goes
     * through the done callback set by the caller.
     */
    private fun showGiftCardOperationCompleteScreen(result: GiftCardOperationResult.Success) {
        stateUpdater.update(
            state = TransactionStateSummary.GiftCardOperationComplete(
                operationType = result.operationType,
                giftCard = result.giftCard,
                balance = result.balance,
                amountLoaded = result.amountLoaded,
                previousBalance = result.previousBalance,
            ),
        )
    }

    /**
     * Shared by gift card operation failures and by redemption declines found in onChargeSummary.
     * Setting the done callback here means both paths leave the screen the same way.
     */
    private fun showGiftCardOperationFailureScreen(result: GiftCardOperationResult.Failure) {
        // Return to the empty state once the user is done with this screen
        giftCardOperationDoneOnCompletion = {
            stateUpdater.update(state = TransactionStateSummary.Empty)
        }

        stateUpdater.update(
            state = TransactionStateSummary.GiftCardOperationFailure(
                operationType = result.operationType,
                reason = result.reason,
                remainingBalance = result.remainingBalance,
            ),
        )
    }

    /**
     * Only changes the screen; stored callbacks and transaction context are left alone.
     */
    override fun onCancelled() {
        logger.d("onCancelled")
        stateUpdater.update(
            state = TransactionStateSummary.Cancelled,
        )
    }

    /**
     * The amount is passed on to the Processing screen but is not included in the log line.
     */
    override fun onProcessing(
        transactionType: TransactionType,
        language: String?,
        amount: Amount?,
        applicationLabel: String?,
    ) {
        logger.d(
            "onProcessing",
            "transactionType" to transactionType,
            "language" to language,
            "applicationLabel" to applicationLabel,
        )
        showProcessing(transactionType, language, amount, applicationLabel)
    }

    /**
     * Card slot state goes to the repository instead of through stateUpdater, so no screen
     * transition starts from here.
     */
    override fun onCardStateUpdate(cardState: ContactCardSlotState) {
        logger.d("onCardStateUpdate $cardState")
        transactionRepository.updateCardStatus(cardState)
    }

    /**
     * A gift card redemption decline with a known reason shows the failure screen and returns
     * early, so no ChargeSummary is published for it. Every other attempt becomes a ChargeSummary
     * whose display and pause follow shouldShowChargeSummary.
     */
    override fun onChargeSummary(
        chargeAttempt: ChargeAttempt,
        applicationLabel: String?,
    ) {
        logger.d("onChargeSummary $chargeAttempt")

        val giftCardRedemptionFailure = chargeAttempt.toGiftCardRedemptionFailure()
        if (giftCardRedemptionFailure != null) {
            showGiftCardOperationFailureScreen(giftCardRedemptionFailure)
            return
        }

        val displayChargeSummary = chargeAttempt.shouldShowChargeSummary()
        // Example: a SuccessfulNonCardCharge with alreadyCompleted = true gives (its own
        // paymentMethodType, true). Any other attempt, including one with alreadyCompleted =
        // false, gives (the repository's nonCardPaymentMethodType, false).
        val (nonCardPaymentMethodType, alreadyCompleted) = when (chargeAttempt) {
            is ChargeAttempt.CompletedAttempt.SuccessfulNonCardCharge -> {
                if (chargeAttempt.alreadyCompleted) {
                    Pair(chargeAttempt.paymentMethodType, true)
                } else {
                    Pair(transactionRepository.nonCardPaymentMethodType, false)
                }
            }

            else -> {
                Pair(transactionRepository.nonCardPaymentMethodType, false)
            }
        }

        // A pause length is asked for only when the summary is displayed; null means the state is
        // sent with no pause.
        val stateDuration = if (displayChargeSummary) {
            transactionSummaryDelayProvider.get(chargeAttempt)
        } else {
            null
        }
        stateUpdater.update(
            state = TransactionStateSummary.ChargeSummary(
                model = chargeAttempt,
                updateDisplay = displayChargeSummary,
                paymentMethodType = nonCardPaymentMethodType,
                alreadyCompleted = alreadyCompleted,
                subHeading = applicationLabel,
            ),
            pauseEmitStateDuration = stateDuration,
        )
    }

    /**
     * Completed attempts follow chargeSummaryHandler, extended attempts always show, and attempts
     * pending a next action never show. The when has no else, so ChargeAttempt subtypes must all
     * be listed.
     */
    fun ChargeAttempt.shouldShowChargeSummary(): Boolean = when (this) {
        is ChargeAttempt.CompletedAttempt -> chargeSummaryHandler.shouldShowCompletedChargeSummary()
        is ChargeAttempt.ExtendedAttempt -> true
        is ChargeAttempt.PendingNextActionAttempt -> false
    }

    /**
     * Returns a redemption failure only for a declined gift card charge whose decline code maps to
     * a failure reason. When the code does not map, the result is null and the attempt gets a
     * normal charge summary.
     */
    private fun ChargeAttempt.toGiftCardRedemptionFailure(): GiftCardOperationResult.Failure? = when (this) {
        is ChargeAttempt.CompletedAttempt.DeclinedGiftCardCharge -> declineCode.toGiftCardOperationFailureReason()?.let {
            GiftCardOperationResult.Failure(
                reason = it,
                operationType = GiftCardOperationType.REDEMPTION,
                remainingBalance = balance,
            )
        }
        else -> null
    }

    /**
     * Tones are played only when the audio capabilities allow payment tones; otherwise the request
     * is dropped quietly.
     */
    override fun onRequestProduceAudioTone(audioAlertType: AudioAlertType) {
        if (transactionAudioCapabilities.shouldPlayPaymentsAudioTones()) {
            emvAudioToneEmitter.emitAudioTone(audioAlertType)
        }
    }

    /**
     * Answered by DynamicCurrencyConversionSelected, which passes the Boolean choice and then
     * clears the field, or by CancelRequested.
     */
    override fun onRequestDynamicCurrencySelection(
        model: DynamicCurrencyConversionSelectionModel,
        onCompletion: (Disposition<Boolean>) -> Unit,
    ) {
        dynamicCurrencyConversionSelectionOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.DynamicCurrencyConversionSelection(model),
        )
    }

    /**
     * Answered by NonCardPaymentMethodSelected, by the Back action for this screen, or by
     * CancelRequested.
     */
    override fun onRequestDisplayNonCardPaymentMethodsSelection(
        model: NonCardPaymentMethodSelectionModel,
        onCompletion: (Disposition<PaymentMethodType>) -> Unit,
    ) {
        nonCardPaymentMethodsSelectionOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.NonCardPaymentMethodsSelection(model),
        )
    }

    /**
     * Answered only by the Back action or CancelRequested, both with USER_CANCELED; no action
     * completes it.
     */
    override fun onRequestDisplayNonCardPaymentMethodActionRequired(
        model: NonCardPaymentMethodActionRequiredModel,
        onCompletion: (Disposition<Unit>) -> Unit,
    ) {
        nonCardPaymentMethodActionRequiredOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.NonCardPaymentMethodActionRequired(model),
        )
    }

    /**
     * Display only; the loading screen names the payment method type given.
     */
    override fun onNonCardPaymentMethodLoading(paymentMethodType: PaymentMethodType) {
        logger.d(
            "onNonCardPaymentMethodLoading - pmt: $paymentMethodType",
        )
        showNonCardPaymentMethodLoading(paymentMethodType)
    }

    /**
     * Only CancelRequested calls the stored callback, with USER_CANCELED; no action here completes
     * it.
     */
    override fun onRequestNfcCollection(
        showCancelButton: Boolean,
        onCompletion: (Disposition<Unit>) -> Unit,
    ) {
        logger.i("onRequestNfcCollection")
        nfcCollectionCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.NfcDataCollection(
                showCancelButton = showCancelButton,
            ),
        )
    }

    /**
     * Builds the consent model from the raw amounts and optional notice here, so callers never
     * construct SurchargeConsentModel themselves.
     */
    override fun onRequestSurchargeConsent(
        amount: Amount,
        amountSurcharge: Amount,
        consentNotice: String?,
        onCompletion: (Disposition<SurchargeConsentResult>) -> Unit,
    ) {
        logger.i("onRequestSurchargeConsent")
        surchargeConsentOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.SurchargeConsent(
                model = SurchargeConsentModel(
                    amount = amount,
                    amountSurcharge = amountSurcharge,
                    consentNotice = consentNotice,
                ),
            ),
        )
    }

    /**
     * Answered by PaymentConfirmationFinished, which clears the field after use, or by
     * CancelRequested.
     */
    override fun onRequestPaymentMethodConfirmation(
        @Suppress("EXPOSED_PARAMETER_TYPE")
        model: PaymentConfirmationModel,
        onCompletion: (Disposition<PaymentConfirmationResult>) -> Unit,
    ) {
        logger.i("onRequestPaymentMethodConfirmation")
        paymentConfirmationOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.PaymentConfirmation(model = model),
        )
    }

    /**
     * Answered by DonationCollectionUiFinished, which clears the field, or by CancelRequested.
     */
    override fun requestDonationCollection(
        model: DonationCollectionModel,
        onCompletion: (Disposition<DonationResult>) -> Unit,
    ) {
        logger.i("requestDonationCollection")
        donationUiFinishedOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.DonationCollection(
                model = model,
            ),
        )
    }

    // Shows a declined charge summary for a payment canceled after collection, then resets.
    fun showCancelAfterCollect() {
        logger.i("showDecline")
        // Builds a declined attempt with a fixed decline code. That attempt is used both for the
        // summary screen and to pick the pause length.
        val attempt = ChargeAttempt.CompletedAttempt.DeclinedCharge(declineCode = "cancel_after_collect")
        stateUpdater.update(
            state = TransactionStateSummary.ChargeSummary(
                model = attempt,
            ),
            pauseEmitStateDuration = transactionSummaryDelayProvider.get(attempt),
        )
        // A non-forced reset asked for right after the summary, so the move to Empty goes through
        // the updater after the paused summary state.
        reset()
    }

    override fun onDonationCollectionCompleted() {
        logger.i("onDonationCollectionCompleted")
        // Reads the current screen from the repository's flow rather than any field here.
        val currentStateSummary = transactionRepository.transactionStateSummaryFlow.value
        // The donation collected screen is skipped when the state is Empty or Cancelled.
        if (currentStateSummary !is TransactionStateSummary.Empty &&
            currentStateSummary !is TransactionStateSummary.Cancelled
        ) {
            stateUpdater.update(
                state = TransactionStateSummary.DonationCollected,
            )
        }
    }

    /**
     * Answered by InstallmentPlanSelectionCompleted, which clears the field, or by
     * CancelRequested.
     */
    override fun onRequestInstallmentSelection(
        model: InstallmentSelectionModel,
        onCompletion: (Disposition<InstallmentPlanSelectionResult>) -> Unit,
    ) {
        logger.i("onRequestInstallmentSelection")
        installmentSelectionOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.InstallmentSelection(
                model = model,
            ),
        )
    }

    /**
     * Only the number of prompts is logged, not their contents. The answer map from
     * FleetPromptingCompleted, keyed by FleetPromptType, is passed on as is.
     */
    override fun onRequestFleetPrompting(
        prompts: List<FleetPrompt>,
        onCompletion: (Disposition<Map<FleetPromptType, String>>) -> Unit,
    ) {
        logger.i(
            "onRequestFleetPrompting",
            "promptCount" to prompts.size,
        )
        fleetPromptingOnCompletion = onCompletion
        stateUpdater.update(
            state = TransactionStateSummary.FleetPrompting(prompts = prompts),
        )
    }

    override fun onAdditionalReaderDisplayMessage(message: ReaderDisplayMessage) {
        // Additional reader display messages are ignored
    }

    /**
     * Maps the collection result to an UnrecoverableError type. It shows that error with a pause
     * length the provider gives for a null attempt, then requests a non-forced reset.
     */
    private fun showErrorSummary(
        resultType: PaymentCollectionResultType,
    ) {
        logger.i(
            "showErrorSummary",
            "resultType" to resultType,
        )
        val unRecoverableError = UnrecoverableError.fromPaymentCollectionResultType(resultType)
        stateUpdater.update(
            state = TransactionStateSummary.UnrecoverableError(
                model = UnrecoverableErrorModel(
                    errorType = unRecoverableError,
                ),
            ),
            pauseEmitStateDuration = transactionSummaryDelayProvider.get(null),
        )
        reset()
    }

    /**
     * The details may be null and are passed to the Timeout screen as given. The pause length and
     * follow-up reset work the same way as in showErrorSummary.
     */
    private fun showTimeoutSummary(timeoutResultDetails: PaymentCollectionTimeoutResultDetails?) {
        logger.i("showTimeoutSummary")
        stateUpdater.update(
            state = TransactionStateSummary.Timeout(
                details = timeoutResultDetails,
            ),
            pauseEmitStateDuration = transactionSummaryDelayProvider.get(null),
        )
        reset()
    }

    /**
     * Every mode clears the transaction context first. SKIP stops there; TRY and FORCE then
     * request Empty, and only FORCE sets force = true. This method is open, so subclasses may
     * change it, and it is also called from inside this class.
     */
    open fun reset(resetBehavior: ResetBehavior = ResetBehavior.TRY) {
        logger.i("reset: $resetBehavior")
        transactionRepository.clearTransactionContext()
        if (resetBehavior == ResetBehavior.SKIP) {
            return
        }
        stateUpdater.update(
            state = TransactionStateSummary.Empty,
            force = resetBehavior == ResetBehavior.FORCE,
        )
    }

    /**
     * Forces Empty only when the updater reports an Empty transition still pending; otherwise the
     * current screen is left alone.
     */
    private fun advanceToEmptyIfNeeded() {
        logger.i("advanceToEmptyIfNeeded")
        if (stateUpdater.isPendingTransitionToEmpty) {
            stateUpdater.update(
                state = TransactionStateSummary.Empty,
                force = true,
            )
        }
    }

    /**
     * The SCA path passes only the transaction type, so language, amount and application label are
     * null on that Processing screen.
     */
    private fun showProcessing(
        transactionType: TransactionType,
        language: String? = null,
        amount: Amount? = null,
        applicationLabel: String? = null,
    ) {
        stateUpdater.update(
            state = TransactionStateSummary.Processing(
                transactionType = transactionType,
                language = language,
                amountCharged = amount,
                applicationLabel = applicationLabel,
            ),
        )
    }

    /**
     * Display only; no callback is stored for the loading state.
     */
    private fun showNonCardPaymentMethodLoading(paymentMethodType: PaymentMethodType) {
        stateUpdater.update(
            state = TransactionStateSummary.NonCardPaymentMethodLoading(
                paymentMethodType = paymentMethodType,
            ),
        )
    }

    /**
     * Only logs; no state or callback changes.
     */
    fun onPaymentMethodCollectedForPaymentIntent() {
        logger.i("onPaymentMethodCollectedForPaymentIntent")
    }
}
