/*
 * Runs gift card cashout by supplying the hooks that GiftCardOperationBase declares, passing every
 * collaborator up unchanged and keeping only the Cashout action. processGiftCardOperation sends
 * the card's PaymentMethodData, with the action's brand and onBehalfOf, in one create-and-cash-out
 * request inside the inherited withNetworkLatencyLog. The remaining overrides are constant log and
 * error texts, the CASHOUT operation type and the cashoutGiftCard SdkRequest.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.giftcards.GiftCardOperationType
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.log.GiftCardHealthLogger
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.resourcerepository.GiftCardApiResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.transaction.TransactionRepository

/**
 * Unlike the activation operation, this class leaves amountLoaded to the base class, and the
 * request it builds carries no amount.
 */
internal class CashoutGiftCardOperation(
    adapter: Adapter,
    private val giftCardAction: GiftCardAction.Cashout,
    transactionRepository: TransactionRepository,
    resourceRepository: ResourceRepository,
    callback: GiftCardOperationCallback,
    exceptionHandler: TerminalOperationExceptionHandler,
    repository: TerminalSessionRepository,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    giftCardHealthLogger: GiftCardHealthLogger,
) : GiftCardOperationBase(
    adapter,
    giftCardAction,
    transactionRepository,
    resourceRepository,
    callback,
    exceptionHandler,
    repository,
    logger,
    giftCardHealthLogger,
) {
    override val failureLogMessage: String get() = "Gift card cashout failed"

    override val failureSdkErrorMessage: String get() = "Failed to cash out the gift card."

    override val operationType: GiftCardOperationType get() = GiftCardOperationType.CASHOUT

    override fun sdkRequest(): SdkRequest = SdkRequest.cashoutGiftCard()

    @Throws(TerminalException::class)
    override fun processGiftCardOperation(paymentMethodData: PaymentMethodData): GiftCardApiResponse =
        withNetworkLatencyLog {
            // Takes three arguments only: card data, brand and onBehalfOf. Brand and onBehalfOf
            // come from the action given at construction, so one instance always targets the same
            // brand and account.
            resourceRepository.createAndCashoutGiftCard(
                paymentMethodData,
                giftCardAction.giftCardBrand,
                giftCardAction.onBehalfOf
            )
        }
}
