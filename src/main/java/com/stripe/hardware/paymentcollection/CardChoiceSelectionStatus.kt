/*
 * Helpers that read a card-choice selection status: whether a card is still awaited, whether an
 * application can be picked, which application was chosen, and what the next status should be.
 * NotEligible always stays NotEligible, because reset and resolveNextStatus both return it
 * unchanged, so selection cannot be turned on later.
 */
package com.stripe.hardware.paymentcollection

internal fun CardChoiceSelectionStatus.isWaitingForCard(): Boolean {
    return when (this) {
        CardChoiceSelectionStatus.NotEligible,
        CardChoiceSelectionStatus.NotRequested,
        CardChoiceSelectionStatus.SelectApplication,
        is CardChoiceSelectionStatus.Selected -> false
        CardChoiceSelectionStatus.PresentCard,
        CardChoiceSelectionStatus.Requested,
        CardChoiceSelectionStatus.Reset -> true
    }
}

internal fun CardChoiceSelectionStatus.canSelectApplication(): Boolean {
    return this == CardChoiceSelectionStatus.NotRequested
}

internal fun CardChoiceSelectionStatus.getApplicationIfAvailable(): String? {
    return when (this) {
        is CardChoiceSelectionStatus.Selected -> this.application
        else -> null
    }
}

internal fun CardChoiceSelectionStatus.isCardChoiceSelectionEnabled(): Boolean {
    return this != CardChoiceSelectionStatus.NotEligible
}

internal fun CardChoiceSelectionStatus.reset(): CardChoiceSelectionStatus {
    if (!this.isCardChoiceSelectionEnabled()) {
        return this
    }

    return CardChoiceSelectionStatus.NotRequested
}

/**
 * Only the Requested value moves NotRequested forward, and a Selected status keeps its application
 * whatever arrives. Every other status takes nextStatus. For example, NotRequested given
 * PresentCard stays NotRequested.
 */
internal fun CardChoiceSelectionStatus.resolveNextStatus(nextStatus: CardChoiceSelectionStatus): CardChoiceSelectionStatus {
    if (!this.isCardChoiceSelectionEnabled()) {
        return this
    }
    return when (this) {
        CardChoiceSelectionStatus.NotRequested -> {
            when (nextStatus) {
                CardChoiceSelectionStatus.Requested -> nextStatus
                else -> this
            }
        }
        is CardChoiceSelectionStatus.Selected -> this
        else -> nextStatus
    }
}
