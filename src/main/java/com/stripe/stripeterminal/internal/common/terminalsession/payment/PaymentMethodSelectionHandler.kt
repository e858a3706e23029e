/*
 * Decides which payment methods a collection continues with, or hands one non-card method to a
 * separate flow by storing it in the transaction repository and telling the session to end.
 * handlePaymentMethodSelection first returns early for empty, single-method and single-option
 * inputs. Otherwise, if a proxy reader listener with a payment interaction listener exists, it
 * sends a PaymentMethodSelection interaction that carries a callback. The callback checks the
 * choice and completes a CompletableDeferred, which the calling thread awaits inside runBlocking
 * with a timeout. A component health timer runs from before the prompt until the choice resolves.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Qr
import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentInteraction
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.PaymentOption
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.transaction.CollectiblePayment
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.payment.NonCardPayment
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Handles payment method selection during SDK payment collection phase.
 */
internal class PaymentMethodSelectionHandler @JvmOverloads constructor(
    private val statusManager: TerminalStatusManager,
    private val transactionRepository: TransactionRepository,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val componentHealthLogger: ComponentHealthLogger,
    private val selectionTimeoutMs: Long = DEFAULT_SELECTION_TIMEOUT_MS,
) {
    companion object {
        /**
         * Used twice: as the expected duration given to the health timer and as the limit on the
         * blocking wait for the user's choice.
         */
        private const val DEFAULT_SELECTION_TIMEOUT_MS = 30_000L // 30 seconds
    }

    /**
     * Result of payment method selection.
     */
    sealed class PaymentMethodSelectionResult {
        /**
         * Continue with selected payment method for interaction flow.
         */
        data class ContinueWithMethods(val methods: List<PaymentMethodType>) : PaymentMethodSelectionResult()
        
        /**
         * Terminate TerminalSession for QR flow.
         * Payment method has been stored in the transaction repository for payment flow.
         */
        object TerminateForQr : PaymentMethodSelectionResult()
    }

    /**
     * Handles payment method selection for SDK collection phase.
     */
    fun handlePaymentMethodSelection(
        paymentIntent: PaymentIntent,
        availablePaymentMethods: List<PaymentMethodType>
    ): PaymentMethodSelectionResult {
        // An empty list is passed through unchanged, with no prompt, no timer and no repository
        // write.
        if (availablePaymentMethods.isEmpty()) {
            logger.d("No payment methods available")
            return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
        }

        // With one method there is never a prompt; the only question is whether it goes to the
        // non-card flow or continues as is.
        if (availablePaymentMethods.size == 1) {
            val singleMethod = availablePaymentMethods[0]
            logger.d("Single payment method available, no selection needed", 
                "paymentMethod" to singleMethod.toString()
            )
            
            // Special handling for single QR method - auto-select without prompting
            if (singleMethod.isNonCardPaymentMethod) {
                logger.i("qr_flow_payment_method_selected",
                    "payment_method_type" to singleMethod.toString(),
                    "was_auto_selected" to "true")
                
                // The repository is written before TerminateForQr is returned, because that result
                // promises the method is already stored.
                handleQrPaymentMethodSelected(paymentIntent, singleMethod)
                return PaymentMethodSelectionResult.TerminateForQr
            }
            
            // Non-QR single method continues without prompting
            return PaymentMethodSelectionResult.ContinueWithMethods(listOf(singleMethod))
        }

        // Card variants collapse into one option and each non-card method becomes its own option,
        // so two card variants plus one non-card method give two options.
        val paymentOptions = convertToPaymentOptions(availablePaymentMethods)
        
        // A single option needs no selection
        if (paymentOptions.size == 1) {
            // Reached with two or more methods that still yield one option, for example several
            // card-present variants and nothing else.
            return when (val singleOption = paymentOptions.first()) {
                is PaymentOption.CardPayment -> {
                    // Only card-present options, skip selection and continue with interaction
                    logger.i("Only card-present variants available, skipping selection")
                    val cardMethods = availablePaymentMethods.filter { !it.isNonCardPaymentMethod }
                    PaymentMethodSelectionResult.ContinueWithMethods(cardMethods)
                }

                is PaymentOption.NonCardPayment -> {
                    if (!isQrPaymentMethod(singleOption)) {
                        TODO()
                    }
                    logger.i("qr_flow_payment_method_selected",
                        "payment_method_type" to singleOption.type.toString(),
                        "was_auto_selected" to "true")

                    handleQrPaymentMethodSelected(paymentIntent, singleOption.type)
                    PaymentMethodSelectionResult.TerminateForQr
                }
            }
        }
        
        // Check if ProxyReaderListener is available for user interaction
        val proxyReaderListener = statusManager.proxyReaderListener
        // Without a listener the user cannot be asked, so every method, non-card ones included,
        // continues to the interaction flow.
        if (proxyReaderListener == null) {
            logger.w("ProxyReaderListener is null, skipping payment method selection")
            return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
        }
        
        // Check if we have a listener for user interaction
        if (!proxyReaderListener.hasReaderPaymentInteractionListener()) {
            // Same fallback as a missing listener: no prompt, no timer, all methods returned.
            logger.i("No payment method selection implementation found, continuing with all methods")
            
            return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
        }
        
        logger.i("qr_flow_selection_started",
            "available_method_count" to paymentOptions.size.toString())

        // Wall-clock start, used only for selection_duration_ms in the non-card branch.
        val selectionStartTime = System.currentTimeMillis()
        
        // Start component health logger timer for user interaction phase
        val selectionDuration = selectionTimeoutMs.toDuration(DurationUnit.MILLISECONDS)
        // The timer may be null, so every end call below uses a safe call; its expected duration
        // matches the wait timeout.
        val timer = componentHealthLogger.startTimer(
            Qr::class.java,
            Qr.QR_PAYMENT_METHOD_SELECTION,
            selectionDuration,
            null
        )

        // Create CompletableDeferred to handle async response
        val deferredSelection = CompletableDeferred<PaymentOption>()

        // The callback only settles the deferred; CompletableDeferred ignores any completion after
        // the first, so a second callback call has no effect.
        val callback = object : PaymentMethodSelectionCallback {
            override fun onSuccess(paymentOption: PaymentOption) {
                logger.i("Payment option selected", "selectedOption" to paymentOption.toString())
                // Validate selected payment option
                val validationError = when (paymentOption) {
                    is PaymentOption.CardPayment -> {
                        // Allow card payment selection if we have any card-present payment methods
                        if (availablePaymentMethods.all { it.isNonCardPaymentMethod }) {
                            "Card payment selected but no card payment methods are available: ${availablePaymentMethods.toString()}"
                        } else null
                    }
                    is PaymentOption.NonCardPayment -> {
                        // The check is an exact match against the original method list, so a type
                        // the reader never offered is rejected.
                        if (!availablePaymentMethods.contains(paymentOption.type)) {
                            "Selected payment method ${paymentOption.type} is not in available methods: ${availablePaymentMethods.toString()}"
                        } else null
                    }
                }

                // A rejected choice becomes an IllegalArgumentException, which await rethrows
                // below and the catch block reports as a merchant integration error.
                if (validationError != null) {
                    logger.e(validationError)
                    deferredSelection.completeExceptionally(
                        IllegalArgumentException(validationError)
                    )
                } else {
                    deferredSelection.complete(paymentOption)
                }
            }

            override fun onFailure(exception: Exception) {
                logger.w("Payment option selection failed", "exception" to exception.message)
                // The merchant's exception is passed through as is and becomes the cause of the
                // TerminalException thrown below.
                deferredSelection.completeExceptionally(exception)
            }
        }

        // Launch selection UI via ProxyReaderListener
        val paymentMethodSelectionRequest = PaymentInteraction.PaymentMethodSelection(
            paymentIntent,
            paymentOptions,
            callback
        )
        // The request goes out before the wait starts; if the callback completes during this call,
        // the deferred keeps the value and await returns it at once.
        proxyReaderListener.onInteractionRequired(paymentMethodSelectionRequest)

        // Wait for user selection with timeout
        return runBlocking {
            // runBlocking holds the calling thread for up to selectionTimeoutMs while waiting for
            // the callback.
            val result = withTimeoutOrNull(selectionTimeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
                try {
                    val selectedOption = deferredSelection.await()
                    logger.i("User selected payment option", "selectedOption" to selectedOption.toString())

                    // Each branch ends the timer with success before returning, so the timer has a
                    // result before control leaves the block.
                    when (selectedOption) {
                        is PaymentOption.CardPayment -> {
                            // Return all card-present payment methods for normal interaction flow
                            timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS)
                            // A card choice expands back to every method that is not non-card, so
                            // the interaction flow still sees each card variant separately.
                            val cardPaymentMethods =
                                availablePaymentMethods.filter { !it.isNonCardPaymentMethod }
                            PaymentMethodSelectionResult.ContinueWithMethods(cardPaymentMethods)
                        }

                        is PaymentOption.NonCardPayment -> {
                            // QR flow - return to merchant integration
                            if (!isQrPaymentMethod(selectedOption)) {
                                TODO()
                            }

                            timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS)
                            // This selectionDuration shadows the outer Duration and holds elapsed
                            // milliseconds as a Long.
                            val selectionDuration =
                                System.currentTimeMillis() - selectionStartTime
                            logger.i("qr_flow_payment_method_selected",
                                "payment_method_type" to selectedOption.type.toString(),
                                "was_auto_selected" to "false",
                                "selection_duration_ms" to selectionDuration.toString()
                            )

                            // Stores the chosen non-card method in the repository, which
                            // TerminateForQr promises has been done.
                            handleQrPaymentMethodSelected(
                                paymentIntent,
                                selectedOption.type,
                            )
                            // The labelled return leaves the withTimeoutOrNull block with
                            // TerminateForQr as its value.
                            return@withTimeoutOrNull PaymentMethodSelectionResult.TerminateForQr
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    throw e
                } catch (e: Exception) {
                    // On the JVM, coroutine cancellation exceptions extend
                    // java.util.concurrent.CancellationException, so cancellation is recorded as
                    // CANCELLED. Merchant failures and validation errors are recorded as
                    // integration errors.
                    val healthCheckResult = if (e is CancellationException) {
                        ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
                    } else {
                        // This will be the case if there is some error from the merchant app
                        ComponentHealthResultCodes.COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
                    }
                    timer?.end(healthCheckResult)
                    logger.e("qr_flow_selection_failed", "error" to (e.message ?: "Unknown error"))
                    // Whatever the cause, the caller sees one error code, CANCELED, with the
                    // original exception kept as the cause.
                    throw TerminalException(
                        errorCode = TerminalErrorCode.CANCELED,
                        errorMessage = "Payment option selection failed, cancelling transaction",
                        cause = e
                    )
                }
            }

            // withTimeoutOrNull yields null only when its timeout fires, since every path through
            // the block returns a result or throws.
            if (result == null) {
                timer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT)
                logger.e("qr_flow_selection_timeout", "timeout_ms" to selectionTimeoutMs.toString())

                throw TerminalException(
                    errorCode = TerminalErrorCode.CANCELED,
                    "Payment option selection timed out"
                )
            }
            // At this point result is a ContinueWithMethods or TerminateForQr value produced
            // inside the block.
            return@runBlocking result
        }
    }

    /**
     * Converts available payment methods to PaymentOption list for selection.
     */
    private fun convertToPaymentOptions(
        paymentMethods: List<PaymentMethodType>
    ): List<PaymentOption> {
        // One card method is enough to offer a card option, whatever non-card methods are also
        // present.
        val hasCardPayment = paymentMethods.any { !it.isNonCardPaymentMethod }
        val nonCardMethods = paymentMethods.filter { it.isNonCardPaymentMethod }
        
        val options = mutableListOf<PaymentOption>()
        
        // Group all card-present variants into single option
        if (hasCardPayment) {
            // The single CardPayment option is added first, so it always comes before the non-card
            // options and stands for every card variant.
            options.add(PaymentOption.CardPayment)
        }
        
        // Add each non-card method as separate option
        options.addAll(nonCardMethods.map { PaymentOption.NonCardPayment(it) })
        
        // The list never holds two CardPayment options; non-card methods keep their input order,
        // and duplicates in the input become duplicate options.
        return options
    }

    /**
     * Used as an expression, this when must cover every PaymentMethodType constant, so a new
     * constant has to be classified here before the code compiles.
     */
    private fun isQrPaymentMethod(
        nonCardPayment: PaymentOption.NonCardPayment
    ) =
        when (nonCardPayment.type) {
            // Card-like types are not QR methods even when they arrive wrapped in a NonCardPayment
            // option.
            PaymentMethodType.CARD_PRESENT,
            PaymentMethodType.CARD,
            PaymentMethodType.INTERAC_PRESENT,
            PaymentMethodType.GIFT_CARD -> false
            // These types are treated as QR methods, and only they lead to
            // handleQrPaymentMethodSelected from a NonCardPayment option.
            PaymentMethodType.WECHAT_PAY,
            PaymentMethodType.AFFIRM,
            PaymentMethodType.DEMO_PAY,
            PaymentMethodType.PAYNOW,
            PaymentMethodType.PAYPAY,
            PaymentMethodType.KLARNA,
            PaymentMethodType.SWISH -> true
        }

    /**
     * Handles QR-based payment method selection by storing it in the transaction repository.
     */
    private fun handleQrPaymentMethodSelected(
        paymentIntent: PaymentIntent,
        paymentMethod: PaymentMethodType,
    ) {
        // Store the selected payment method type
        transactionRepository.nonCardPaymentMethodType = paymentMethod
        
        // Store the matching collectible payment
        transactionRepository.collectiblePayment = CollectiblePayment(NonCardPayment(paymentMethod))
        // Logged only after both repository writes, the method type and the CollectiblePayment
        // built from it, have been made.
        logger.i("Stored QR payment method selection", "selectedMethod" to paymentMethod.toString())
    }
}
