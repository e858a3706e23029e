/*
 * Runs gift card activation by filling in the hooks that GiftCardOperationBase declares. Every
 * collaborator goes straight to the base class, and only the Activate action is kept here, for the
 * request and the loaded amount. processGiftCardOperation turns the card's PaymentMethodData into
 * a single resource-repository call that creates and activates the card, wrapped in the inherited
 * withNetworkLatencyLog. The other overrides are fixed labels for logs, errors, the operation type
 * and the SdkRequest.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.currency.Amount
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
 * Handles gift card activation transactions.
 */
internal class ActivateGiftCardOperation(
    adapter: Adapter,
    private val giftCardAction: GiftCardAction.Activate,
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
    override val failureLogMessage: String get() = "Gift card activation failed"

    override val failureSdkErrorMessage: String get() = "Failed to activate the gift card."

    override val operationType: GiftCardOperationType get() = GiftCardOperationType.ACTIVATE

    /**
     * Of the three gift card operations here, only activation overrides amountLoaded. It reports
     * the same action amount that is sent in the activate request, so the two always agree.
     */
    override val amountLoaded: Amount get() = giftCardAction.amount

    override fun sdkRequest(): SdkRequest = SdkRequest.activateGiftCard()

    @Throws(TerminalException::class)
    override fun processGiftCardOperation(paymentMethodData: PaymentMethodData): GiftCardApiResponse =
        withNetworkLatencyLog {
            // Arguments follow createAndActivateGiftCard's order: card data, amount, brand,
            // onBehalfOf. The @Throws above declares TerminalException for Java callers of this
            // override.
            resourceRepository.createAndActivateGiftCard(
                paymentMethodData,
                giftCardAction.amount,
                giftCardAction.giftCardBrand,
                giftCardAction.onBehalfOf
            )
        }
}
