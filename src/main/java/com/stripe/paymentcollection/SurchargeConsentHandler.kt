/*
 * Runs the surcharge consent step of payment collection. On entry it skips consent for strong
 * customer authentication transactions. Otherwise it yields a screen consent event when the device
 * controls screen input, and a hardware consent event when it does not. Each later data update
 * turns the consent state into a transition: Accepted goes to ONLINE_AUTHORIZATION, Timeout goes
 * to TIMEOUT, every other completed result goes to CANCEL, and a pending state only logs. On exit,
 * a hardware prompt that may still be showing is cancelled, so onEnter and onExit bracket that
 * prompt.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.paymentcollection.surchargeconsent.SurchargeConfirmData
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentState

internal class SurchargeConsentHandler(timer: PaymentCollectionStateTimer, private val logger: PaymentCollectionLogger) :
    PaymentCollectionStateHandler(
        state = PaymentCollectionState.SURCHARGE_CONSENT,
        timer = timer,
        logger = logger
    ) {

    override fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState?) {
        super.onEnter(current, from)
        // With no data, nothing is yielded on entry.
        if (current == null) return

        // Returning right after the skip event keeps a consent prompt from also being yielded on
        // this pass.
        if (current.transactionType == TransactionType.STRONG_CUSTOMER_AUTHENTICATION) {
            logger.d("cardholder previously approved surcharge before SCA, yielding SkipSurchargeConsent")
            yieldEvent(SkipSurchargeConsent)
            return
        }

        // Without surcharge data, no prompt is raised here.
        val surchargeData = current.surchargeConfirmData ?: return
        // A device that draws its own screen gets the total amount, the surcharge and the notice
        // to render. Other devices get only the surcharge amount for the hardware to show.
        if (current.deviceCapability.directlyControlsScreenInput) {
            generateUserInteractionEvent(current, surchargeData)
        } else {
            generateHardwareSurchargeConsentEvent(surchargeData)
        }
    }

    private fun generateUserInteractionEvent(data: PaymentCollectionData, surchargeData: SurchargeConfirmData) {
        val event = SurchargeConsentEvent(
            amount = data.amount,
            amountSurcharge = surchargeData.amountSurcharge,
            consentNotice = surchargeData.surchargeConsentNotice
        )
        yieldEvent(event)
    }

    private fun generateHardwareSurchargeConsentEvent(surchargeData: SurchargeConfirmData) =
        yieldEvent(HardwareSurchargeConsentEvent(surchargeData.amountSurcharge))

    private fun generateCancelHardwareSurchargeConsentEvent() =
        yieldEvent(CancelHardwareSurchargeConsentEvent)

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)
        // With no data held, no cancel event is sent.
        val current = getData() ?: return

        if (shouldCancelHardwareSurchargeConsentOnExit(current, to)) {
            generateCancelHardwareSurchargeConsentEvent()
        }
    }

    // Only hardware-driven consent prompts need an explicit cancel when leaving this state.
    private fun shouldCancelHardwareSurchargeConsentOnExit(
        data: PaymentCollectionData,
        nextState: PaymentCollectionState
    ) =
        !data.deviceCapability.directlyControlsScreenInput && when (val consentState = data.surchargeConfirmData?.surchargeConsentState) {
            is SurchargeConsentState.ConsentPending -> true
            is SurchargeConsentState.ConsentNotRequested -> false

            is SurchargeConsentState.Completed ->
                consentState.result == SurchargeConsentResult.Canceled

            // Without any consent state, the hardware prompt is cancelled only when leaving for
            // CANCEL or TIMEOUT. For example, exiting to ONLINE_AUTHORIZATION with a null state
            // sends no cancel.
            null -> nextState == PaymentCollectionState.CANCEL || nextState == PaymentCollectionState.TIMEOUT
        }

    override fun onPaymentCollectionDataUpdate(
        new: PaymentCollectionData,
        old: PaymentCollectionData?
    ) {
        super.onPaymentCollectionDataUpdate(new, old)
        // Each update is checked again, so the transition fires on the first update that carries a
        // Completed result.
        when (val surchargeState = new.surchargeConfirmData?.surchargeConsentState) {
            is SurchargeConsentState.Completed -> {
                when (surchargeState.result) {
                    SurchargeConsentResult.Accepted -> {
                        transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, "cardholder accepted surcharge")
                    }

                    SurchargeConsentResult.Declined -> {
                        transitionTo(PaymentCollectionState.CANCEL, "cardholder declined surcharge")
                    }

                    SurchargeConsentResult.Timeout -> {
                        transitionTo(PaymentCollectionState.TIMEOUT, "surcharge consent timed out")
                    }

                    // All failure-like results end in CANCEL, and the result name is put into the
                    // reason so the cause can be told apart.
                    SurchargeConsentResult.CardRemoved,
                    SurchargeConsentResult.Canceled,
                    SurchargeConsentResult.Unknown,
                    SurchargeConsentResult.InvalidState,
                    SurchargeConsentResult.RestartNotAllowed,
                    SurchargeConsentResult.Error -> {
                        transitionTo(
                            PaymentCollectionState.CANCEL,
                            "surcharge consent failed: ${surchargeState.result}"
                        )
                    }
                }
            }

            // Pending is the only state that keeps the handler here without a transition.
            SurchargeConsentState.ConsentPending -> {
                logger.i("awaiting cardholder surcharge consent")
            }

            // Being in this state with no requested consent is treated as inconsistent, so
            // collection is aborted instead of waiting forever.
            SurchargeConsentState.ConsentNotRequested, null -> {
                transitionTo(
                    PaymentCollectionState.CANCEL,
                    "in SURCHARGE_CONSENT but surcharge consent state is $surchargeState, shouldn't happen"
                )
            }
        }
    }
}
