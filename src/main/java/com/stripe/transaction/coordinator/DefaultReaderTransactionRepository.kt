/*
 * Tracks one simplified transaction state for a reader and publishes it as a StateFlow. Each event
 * callback logs the event and replaces the state with the matching SimpleTransactionState, so the
 * latest event always wins. Cancel and timeout carry the transaction type over from the current
 * state instead of taking it as a parameter. A feature flag changes what a timeout produces.
 */
package com.stripe.transaction.coordinator

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.ReaderTransactionRepositoryFeatureFlagDelegator
import com.stripe.transaction.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class DefaultReaderTransactionRepository(
    private val featureFlagDelegator: ReaderTransactionRepositoryFeatureFlagDelegator,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : ReaderTransactionRepository {
    /**
     * Starts at Idle. Every change goes through setState, which logs it, except reset.
     */
    private val _simpleTransactionStateFlow = MutableStateFlow<SimpleTransactionState>(SimpleTransactionState.Idle)

    /**
     * A read-only view, so collectors can observe the state but never write it.
     */
    override val stateFlow: Flow<SimpleTransactionState> = _simpleTransactionStateFlow.asStateFlow()
    override val state: SimpleTransactionState
        get() = _simpleTransactionStateFlow.value

    private fun setState(state: SimpleTransactionState) {
        logger.i("setState", "state" to state)
        _simpleTransactionStateFlow.value = state
    }

    /**
     * Returns to Idle without logging. It has no override, so callers reach it only through this
     * class type.
     */
    fun reset() {
        _simpleTransactionStateFlow.value = SimpleTransactionState.Idle
    }

    override fun onStartCollect(type: Transaction.Type) {
        logger.d("onStartCollect", "type" to type)
        setState(SimpleTransactionState.InProgress(type = type))
    }

    override fun onDisplayCart() {
        logger.d("onDisplayCart")
        setState(SimpleTransactionState.DisplayCart)
    }

    override fun onCollectionSuccess(type: Transaction.Type, collectiblePayment: TransactionCollectiblePayment) {
        logger.d("onCollectionSuccess", "type" to type, "collectiblePayment" to collectiblePayment)
        setState(SimpleTransactionState.Collected(type = type, collectiblePayment = collectiblePayment))
    }

    override fun onCollectionFailure(
        type: Transaction.Type,
        e: TerminalException,
        resumablePayment: ResumeablePaymentCollection?,
    ) {
        // Logs at error level with the exception, unlike the debug logging of the other events.
        logger.e("onCollectionFailure", e, "type" to type, "resumablePayment" to resumablePayment)
        setState(
            SimpleTransactionState.Failure(
                type = type,
                exception = e,
                resumeablePayment = resumablePayment,
            )
        )
    }
    /**
     * A cancel by the app or by the reader becomes Cancelled and keeps the current type. Any other
     * error becomes a gift card Failure, and no resumable payment is passed.
     */
    override fun onGiftCardOperationFailure(e: TerminalException) {
        when (e.errorCode) {
            TerminalErrorCode.CANCELED, TerminalErrorCode.CANCELED_BY_READER -> onCancelled()
            else -> onCollectionFailure(type = Transaction.Type.GIFT_CARD, e = e)
        }
    }
    override fun onCancelled() {
        logger.d("onCancelled")
        // Takes its type from the state being replaced, so a cancel during an in-progress refund
        // gives Cancelled with the refund type.
        setState(SimpleTransactionState.Cancelled(type = state.type))
    }

    override fun onConfirmed(type: Transaction.Type, collectiblePayment: TransactionCollectiblePayment) {
        logger.d("onConfirmed", "type" to type, "collectiblePayment" to collectiblePayment)
        // A confirmed PaymentMethodModel whose payment intent is still REQUIRES_ACTION goes to
        // ActionRequired, not Confirmed. onActionCompleted then moves it to ActionCompleted.
        if (collectiblePayment is TransactionCollectiblePayment.PaymentMethodModel &&
            collectiblePayment.paymentIntent.status == PaymentIntentStatus.REQUIRES_ACTION
        ) {
            setState(
                SimpleTransactionState.ActionRequired(
                    collectiblePayment = collectiblePayment
                )
            )
        } else {
            setState(
                SimpleTransactionState.Confirmed(
                    type = type,
                    collectiblePayment = collectiblePayment,
                )
            )
        }
    }

    override fun onActionCompleted(collectiblePayment: TransactionCollectiblePayment) {
        logger.d("onActionCompleted")
        setState(SimpleTransactionState.ActionCompleted(collectiblePayment = collectiblePayment))
    }

    override fun onTimeout() {
        logger.d("onTimeout")
        // With the flag set, a timeout resets straight to Idle instead of reporting Timeout with
        // the current type.
        if (!featureFlagDelegator.shouldDisableSimpleTransactionStateTimeout) {
            setState(SimpleTransactionState.Timeout(type = state.type))
        } else {
            setState(SimpleTransactionState.Idle)
        }
    }
}
