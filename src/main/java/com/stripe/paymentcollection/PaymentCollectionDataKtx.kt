package com.stripe.paymentcollection

import com.stripe.hardware.magstripe.MagStripeReadResult
import com.stripe.hardware.magstripe.MagStripeReadSuccess
import com.stripe.hardware.emv.TlvMap
import com.stripe.hardware.paymentcollection.CardChoiceSelectionStatus
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.resolveNextStatus

internal fun PaymentCollectionData.determineSelectedLanguage(
    tlv: TlvMap,
    getFirstSupportedLanguage: (List<String>) -> String?
): String? {
    // A language already chosen is kept; the card's preferences are only consulted while none is
    // selected.
    val selectedLanguage =
        when (this.selectedLanguage) {
            null -> {
                val languagePreferences = tlv.languagePreferences ?: emptyList()
                // The lookup is skipped for an empty or missing preference list, so it is never
                // called with an empty list.
                when (languagePreferences.isEmpty()) {
                    true -> null
                    false -> getFirstSupportedLanguage(languagePreferences)
                }
            }
            else -> this.selectedLanguage
        }
    return selectedLanguage
}

// Once the PIN has been entered, a successful magstripe read is completed with the
// enciphered PIN block and its KSN; otherwise the stored read result is returned as is.
internal fun PaymentCollectionData.determineMagStripeReadResult(
    status: PinEntryStatus,
    epb: String?,
    epbKsn: String?
): MagStripeReadResult? =
    when (status == PinEntryStatus.Entered || status == PinEntryStatus.Success) {
        false -> magStripeReadResult
        // Only a successful read carries PIN fields; a failed read result is returned unchanged
        // even after PIN entry.
        true ->
            when (magStripeReadResult) {
                is MagStripeReadSuccess ->
                    magStripeReadResult.copy(
                        epb = epb,
                        epbKsn = epbKsn,
                    )
                else -> magStripeReadResult
            }
    }

// Combines the stored card choice selection status with the newly reported one.
internal fun PaymentCollectionData.resolveCardChoiceStatus(
    status: CardChoiceSelectionStatus
): CardChoiceSelectionStatus =
    this.cardChoiceSelectionStatus.resolveNextStatus(
        nextStatus = status
    )

/**
 * Checks if the PaymentCollectionData has selected application.
 *
 * Returns false only when no application index is selected and the application label is null
 * or empty.
 */
fun PaymentCollectionData.hasSelectedApplication(): Boolean {
    // Either a chosen index or a non-empty label counts, so a label alone (e.g. from the card) is
    // enough.
    return this.selectedApplicationIndex != null || !this.applicationLabel.isNullOrEmpty()
}

/**
 * Returns the first auto-selectable application's index, or null when none qualifies, including on
 * an empty list.
 */
fun PaymentCollectionData.getAutoSelectApplicationIndex(): Int? =
    applicationList
        .indexOfFirst { application ->
            application.canAutomaticallySelectApplication
        }
        .let { if (it == -1) null else it }

/**
 * Conditions to handle user payment confirmation.
 *
 * An application has to be selected, application reselection from PIN entry has to be enabled
 * and the flow has to support application reselection.
 */
fun PaymentCollectionData.shouldHandleUserPaymentConfirmation(
    supportApplicationReselection: Boolean
) =
    this.hasSelectedApplication() &&
        this.applicationReselectionFromPinEntryEnabled &&
        supportApplicationReselection

/**
 * Any slot state other than EMPTY counts as contact, so it is read from the slot rather than from
 * the interface used.
 */
fun PaymentCollectionData.isContactTransaction(): Boolean =
    cardSlotState != ContactCardSlotState.EMPTY

/**
 * True for a girocard transaction with more than one application when fewer applications have
 * failed than are in the application list.
 */
fun PaymentCollectionData.girocardHasRemainingApplicationsToTry(): Boolean {
    if (!isGirocardTransaction) {
        return false
    } else if (applicationList.size <= 1) {
        return false
    } else {
        // Compares counts only, so duplicate entries in failedApplications can end the retries
        // early.
        return failedApplications.size < applicationList.size
    }
}
