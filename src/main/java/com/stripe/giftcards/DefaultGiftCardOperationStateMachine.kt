/*
 * Runs one gift card operation at a time as a state machine over GiftCardOperationState, holding a
 * single GiftCardOperationData value. Reader and UI events arrive through the interface methods,
 * which mostly check that the machine is active and in the right state, then copy the data with
 * new flags. The registered state handlers read that data and make most of the transitions.
 * startOperation moves from EMPTY to CONFIGURE_READER, and failures and cancellations are written
 * into the data rather than causing a direct move. Every state change is logged with its source,
 * target and reason.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.statemachine.StateMachine

/**
 * Minimum digit count, after other characters are stripped, for a manually entered number to be
 * kept; "1234-5678-9012" keeps 123456789012, while eleven digits store null.
 */
private const val MIN_GIFT_CARD_NUMBER_LENGTH = 12

internal class DefaultGiftCardOperationStateMachine(
    private val emptyHandler: EmptyHandler,
    private val configureReaderHandler: ConfigureReaderHandler,
    private val awaitingCardSwipeHandler: AwaitingCardSwipeHandler,
    private val manualEntryNumberHandler: ManualEntryNumberHandler,
    private val manualEntryPinHandler: ManualEntryPinHandler,
    private val executingOperationHandler: ExecutingOperationHandler,
    private val finishedHandler: FinishedHandler,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : StateMachine<GiftCardOperationState, GiftCardOperationData>(),
    GiftCardOperationStateMachine {

    /**
     * Handlers are registered before the first transition, and the machine starts in EMPTY, so
     * isActive is false until startOperation runs.
     */
    init {
        registerHandlers()
        transitionTo(GiftCardOperationState.EMPTY)
    }

    /**
     * Runs on every state change, so each transition is logged with from, to, reason and operation
     * type; the operation type is null when no data is set.
     */
    override fun onStateChanging(
        to: GiftCardOperationState,
        from: GiftCardOperationState?,
        data: GiftCardOperationData?,
        reason: String?,
    ) {
        logger.i(
            message = "onStateChanged: ${from?.name} -> ${to.name}: $reason",
            GIFT_CARD_LOGGING_TAG,
            "from" to from?.name,
            "to" to to.name,
            "reason" to reason,
            "operationType" to data?.operationType,
        )
    }

    /**
     * Drops straight to EMPTY from any state; this method does not itself change the data.
     */
    override fun reset() {
        transitionTo(GiftCardOperationState.EMPTY)
    }

    override fun startOperation(
        operationType: GiftCardOperationType,
        brand: GiftCardBrand,
        amount: Amount?,
    ) {
        // Only one operation may run at once, so a start while active is logged and dropped rather
        // than replacing the running operation's data.
        if (isActive) {
            logger.w(
                message = "Ignoring gift card operation start while state machine is active",
                GIFT_CARD_LOGGING_TAG,
                "state" to getState()?.name,
                "operationType" to operationType,
            )
            return
        }

        logger.i(
            message = "Starting gift card operation state machine",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to operationType,
            "hasAmount" to (amount != null),
        )

        // A new data object is built from the constructor, so flags from an earlier run such as
        // swipeError or operationResult are not carried over.
        updateData(
            GiftCardOperationData(
                operationType = operationType,
                brand = brand,
                loadAmount = amount,
            )
        )
        transitionTo(GiftCardOperationState.CONFIGURE_READER)
    }

    override fun onWaitingForCardSwipe() {
        if (!isActive) return
        val data = getData() ?: return
        // The waiting flag is only set while the reader is still being configured; a late callback
        // in any other state is ignored.
        if (getState() != GiftCardOperationState.CONFIGURE_READER) return

        logger.i(
            message = "Gift card operation waiting for card swipe",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType,
        )

        updateData(data.copy(isWaitingForCard = true))
    }

    /**
     * Storing track data while clearing isWaitingForCard meets the condition
     * AwaitingCardSwipeHandler checks before moving to execution. Clearing manualEntryRequested
     * and swipeError keeps a stale request or retry prompt from acting.
     */
    override fun onMagStripeSwipe(encryptedTrackData: GiftCardCollectionData.EncryptedTrackData) {
        if (!isActive) return
        val data = getData() ?: return

        logger.i(
            message = "Gift card operation received magstripe swipe",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType,
        )

        updateData(
            data.copy(
                isWaitingForCard = false,
                swipeError = null,
                encryptedTrackData = encryptedTrackData,
                manualEntryRequested = false,
            ),
        )
    }

    override fun onManualEntryRequested() {
        // Accepted only while awaiting a swipe; clearing the track data means the swipe handler
        // sees only the manual request and moves to number entry.
        if (!isActive || getState() != GiftCardOperationState.AWAITING_CARD_SWIPE) return
        val data = getData() ?: return

        updateData(
            data.copy(
                isWaitingForCard = false,
                swipeError = null,
                encryptedTrackData = null,
                manualEntryRequested = true,
            ),
        )
    }

    override fun onGiftCardNumberEntered(number: String) {
        if (!isActive || getState() != GiftCardOperationState.MANUAL_ENTRY_NUMBER) return
        val data = getData() ?: return

        // Keep digits only; numbers shorter than the minimum are stored as null.
        val normalizedNumber = number.filter(Char::isDigit)
        val cardNumber = normalizedNumber
            .takeIf { it.length >= MIN_GIFT_CARD_NUMBER_LENGTH }

        // A too-short number overwrites any stored number with null, so ExecutingOperationHandler
        // will not choose manual entry with it.
        updateData(
            data.copy(
                cardNumber = cardNumber,
            ),
        )
    }

    override fun onGiftCardPinEntered(pin: String) {
        if (!isActive || getState() != GiftCardOperationState.MANUAL_ENTRY_PIN) return
        val data = getData() ?: return

        // Non-digits are dropped, so "12a4" becomes "124", while "ab" leaves an empty string and
        // so gives null.
        val normalizedPin = pin
            ?.filter(Char::isDigit)
            ?.takeIf(String::isNotBlank)

        // A null pin completes entry; a pin without any digits does not.
        updateData(
            data.copy(
                pin = normalizedPin,
                pinEntryComplete = pin == null || normalizedPin != null,
            ),
        )
    }

    /**
     * The result is only recorded here; this method makes no transition.
     */
    override fun onOperationComplete(result: GiftCardOperationResult) {
        if (!isActive) return
        val data = getData() ?: return

        logger.i(
            message = "Gift card operation completed",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType,
            "result" to result,
        )

        updateData(data.copy(operationResult = result))
    }

    /**
     * There is no active check here, so the warning is logged even when idle, and failAt then
     * returns without touching the data.
     */
    override fun onSwipeTimeout() {
        logger.w(
            message = "Gift card operation swipe timed out",
            GIFT_CARD_LOGGING_TAG,
            "state" to getState()?.name,
            "operationType" to getData()?.operationType,
        )
        failAt(GiftCardOperationFailureReason.SWIPE_TIMEOUT)
    }

    override fun onSwipeError(error: GiftCardSwipeError) {
        if (!isActive) return
        val data = getData() ?: return

        // BAD_SWIPE restarts from reader configuration in any active state, while TRY_AGAIN is
        // kept only during AWAITING_CARD_SWIPE.
        when (error) {
            GiftCardSwipeError.BAD_SWIPE -> {
                logger.w(
                    message = "Gift card operation swipe failed",
                    GIFT_CARD_LOGGING_TAG,
                    "state" to getState()?.name,
                    "operationType" to data.operationType,
                )
                restartOperation()
            }
            GiftCardSwipeError.TRY_AGAIN -> {
                if (getState() != GiftCardOperationState.AWAITING_CARD_SWIPE) return
                // Setting waiting back to true with null track data stops the swipe handler from
                // moving to execution, and the new TRY_AGAIN value triggers its retry prompt.
                updateData(
                    data.copy(
                        isWaitingForCard = true,
                        swipeError = error,
                        encryptedTrackData = null,
                    )
                )
            }
        }
    }

    override fun onDeviceFailure() {
        logger.w(
            message = "Gift card operation device failure",
            GIFT_CARD_LOGGING_TAG,
            "state" to getState()?.name,
            "operationType" to getData()?.operationType,
        )
        failAt(GiftCardOperationFailureReason.DEVICE_FAILURE)
    }

    override fun notifyMerchantCancel() {
        if (!isActive) return
        val data = getData() ?: return
        // A repeated merchant cancel is ignored, so it is logged and recorded only once.
        if (data.isMerchantCancelled) return

        logger.i(
            message = "Gift card operation merchant cancelled",
            GIFT_CARD_LOGGING_TAG,
            "state" to getState()?.name,
            "operationType" to data.operationType,
        )

        updateData(
            data.copy(
                isWaitingForCard = false,
                isMerchantCancelled = true,
            ),
        )
    }

    override fun notifyHardwareCancel() {
        if (!isActive) return
        val data = getData() ?: return

        logger.i(
            message = "Gift card operation hardware cancelled",
            GIFT_CARD_LOGGING_TAG,
            "state" to getState()?.name,
            "operationType" to data.operationType,
        )

        // Unlike merchant cancel, this writes a Failure result with the current state and is not
        // deduplicated, so a repeat overwrites the earlier result with the same reason.
        updateData(
            data.copy(
                isWaitingForCard = false,
                operationResult = GiftCardOperationResult.Failure(
                    reason = GiftCardOperationFailureReason.HARDWARE_CANCELLED,
                    failedAtState = getState() ?: GiftCardOperationState.EMPTY,
                    operationType = data.operationType,
                ),
            ),
        )
    }

    /**
     * Every state other than EMPTY counts as active, including FINISHED, which FinishedHandler
     * leaves at once for EMPTY.
     */
    override val isActive: Boolean
        get() = getState() != GiftCardOperationState.EMPTY

    /**
     * Handles BAD_SWIPE by going back to CONFIGURE_READER so the reader is set up again; the
     * stored swipe error later shapes the prompt AwaitingCardSwipeHandler shows on entry.
     */
    private fun restartOperation() {
        if (!isActive) return
        val data = getData() ?: return

        logger.i(
            message = "Restarting gift card operation after swipe failure",
            GIFT_CARD_LOGGING_TAG,
            "operationType" to data.operationType,
        )

        updateData(
            data.copy(
                isWaitingForCard = false,
                swipeError = GiftCardSwipeError.BAD_SWIPE,
                encryptedTrackData = null,
            ),
        )
        transitionTo(GiftCardOperationState.CONFIGURE_READER)
    }

    private fun failAt(reason: GiftCardOperationFailureReason) {
        if (!isActive) return
        val data = getData() ?: return
        // The state falls back to EMPTY only when none is set; the Failure carries the reason,
        // that state and the operation type.
        val failedAtState = getState() ?: GiftCardOperationState.EMPTY

        logger.w(
            message = "Failing gift card operation",
            GIFT_CARD_LOGGING_TAG,
            "reason" to reason,
            "failedAtState" to failedAtState,
            "operationType" to data.operationType,
        )

        // The failure is recorded in operationResult and isWaitingForCard is cleared, with no
        // transition made here.
        updateData(
            data.copy(
                isWaitingForCard = false,
                operationResult = GiftCardOperationResult.Failure(
                    reason = reason,
                    failedAtState = failedAtState,
                    operationType = data.operationType,
                ),
            ),
        )
    }

    /**
     * All seven handlers passed to the constructor register with this machine.
     */
    private fun registerHandlers() {
        emptyHandler.register(this)
        configureReaderHandler.register(this)
        awaitingCardSwipeHandler.register(this)
        manualEntryNumberHandler.register(this)
        manualEntryPinHandler.register(this)
        executingOperationHandler.register(this)
        finishedHandler.register(this)
    }
}
