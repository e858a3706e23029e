/*
 * Reload variant of GiftCardOperationBase. It supplies the reload-specific operation type, failure
 * messages, amount loaded and SDK request label. It also performs the network call that creates
 * and reloads a gift card from payment method data it is given. The base class receives the shared
 * dependencies, and this class only fills in the reload-specific pieces.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.log.GiftCardHealthLogger
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.resourcerepository.GiftCardApiResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.transaction.TransactionRepository

internal class ReloadGiftCardOperation(
    adapter: Adapter,
    private val giftCardAction: GiftCardAction.Reload,
    transactionRepository: TransactionRepository,
    resourceRepository: ResourceRepository,
    callback: GiftCardOperationCallback,
    exceptionHandler: TerminalOperationExceptionHandler,
    repository: TerminalSessionRepository,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    giftCardHealthLogger: GiftCardHealthLogger,
) : GiftCardOperationBase(
    adapter = adapter,
    giftCardAction = giftCardAction,
    transactionRepository = transactionRepository,
    resourceRepository = resourceRepository,
    callback = callback,
    exceptionHandler = exceptionHandler,
    repository = repository,
    logger = logger,
    giftCardHealthLogger = giftCardHealthLogger,
) {
    /**
     * Getters return constants; operationType is the giftcards RELOAD value, the same enum used
     * when building failure results.
     */
    override val operationType: GiftCardOperationType get() = GiftCardOperationType.RELOAD
    override val failureLogMessage: String get() = "Gift card reload failed"
    override val failureSdkErrorMessage: String get() = "Failed to reload the gift card."
    /**
     * The amount reported as loaded is the same amount sent in the reload request.
     */
    override val amountLoaded: Amount get() = giftCardAction.amount

    override fun sdkRequest(): SdkRequest = SdkRequest.reloadGiftCard()

    override fun processGiftCardOperation(
        paymentMethodData: PaymentMethodData,
    ): GiftCardApiResponse {
        // The repository call runs inside withNetworkLatencyLog and its response is returned
        // unchanged; any exception it throws propagates to the caller.
        return withNetworkLatencyLog {
            // Arguments are positional, so their order must match createAndReloadGiftCard's
            // parameters: payment method data, amount, brand, then onBehalfOf.
            resourceRepository.createAndReloadGiftCard(
                paymentMethodData,
                giftCardAction.amount,
                giftCardAction.giftCardBrand,
                giftCardAction.onBehalfOf,
            )
        }
    }
}
