/*
 * Defines the closed set of user actions that can reach a transaction while it runs, each as an
 * immutable value. Actions with no payload are data objects, so there is one instance each and it
 * prints as its name; actions with input are data classes carrying the result type from the
 * matching collection step. Because the interface is sealed, a `when` over it can be exhaustive,
 * and adding a subtype makes every such `when` handle the new case.
 */
package com.stripe.transaction.coordinator

import com.stripe.currency.Amount
import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.hardware.tipping.TippingSelectionModel
import com.stripe.hardware.tipping.TippingSelectionResult
import com.stripe.paymentcollection.donation.DonationResult
import com.stripe.paymentcollection.installments.InstallmentPlanSelectionResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.stripeterminal.external.models.PaymentMethodType

sealed interface TransactionUserAction {
    data object RetryRequested : TransactionUserAction

    data object CancelRequested : TransactionUserAction

    data class TipSelected(val result: TippingSelectionResult) : TransactionUserAction

    data class CustomTipUpdated(
        val tippingSelectionModel: TippingSelectionModel,
        val updatedTipAmount: Amount,
    ) : TransactionUserAction

    data class CustomTipCanceled(
        val tippingSelectionModel: TippingSelectionModel,
    ) : TransactionUserAction

    data class ManualEntry(val result: ManualEntryResult) : TransactionUserAction

    data object ResetTipSelection : TransactionUserAction

    data class AccountSelected(val accountType: AccountType) : TransactionUserAction

    data class ApplicationSelected(val index: Int) : TransactionUserAction

    data object DisplayNonCardPaymentMethodsSelected : TransactionUserAction

    data object BackFromNonCardPaymentMethodsSelectionRequested : TransactionUserAction

    data object BackFromNonCardPaymentMethodActionRequiredRequested : TransactionUserAction

    data object ApplicationSelectionRequested : TransactionUserAction

    /**
     * Overrides the generated toString so the entered number is replaced by a fixed placeholder in
     * any string built from the object; equals, hashCode and copy still use the real value.
     */
    data class GiftCardNumberEntered(val number: String) : TransactionUserAction {
        override fun toString(): String = "GiftCardNumberEntered(number=██)"
    }

    data object GiftCardManualEntryRequested : TransactionUserAction

    /**
     * The pin is nullable, and toString masks it the same way whether it holds a value or is null.
     */
    data class GiftCardPinEntered(val pin: String?) : TransactionUserAction {
        override fun toString(): String = "GiftCardPinEntered(pin=██)"
    }

    data object GiftCardOperationDone : TransactionUserAction

    data class DonationCollectionUiFinished(val donationResult: DonationResult) : TransactionUserAction

    data class NonCardPaymentMethodSelected(val paymentMethodType: PaymentMethodType) : TransactionUserAction

    /**
     * Both choices travel as this one action type, so a handler must branch on `selected`, not on
     * the subtype.
     */
    data class DynamicCurrencyConversionSelected(val selected: Boolean) : TransactionUserAction

    data class SurchargeConsentFinished(val result: SurchargeConsentResult) : TransactionUserAction

    data class InstallmentPlanSelectionCompleted(
        val result: InstallmentPlanSelectionResult,
    ) : TransactionUserAction

    /**
     * Responses are keyed by prompt type, so each type holds at most one string answer; the type
     * also allows an empty map.
     */
    data class FleetPromptingCompleted(
        val responses: Map<FleetPromptType, String>,
    ) : TransactionUserAction

    data class PaymentConfirmationFinished(
        val result: PaymentConfirmationResult,
    ) : TransactionUserAction
}
