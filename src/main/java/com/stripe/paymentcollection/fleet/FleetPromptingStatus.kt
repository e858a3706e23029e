package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPrompt
import com.stripe.stripeterminal.internal.models.CollectedFleetPromptData

/**
 * Pending carries the card data already read, so the values the user enters later can be merged
 * with it before Completed.
 */
internal sealed class FleetPromptingStatus {
    /**
     * Represents the state before Fleet prompts have been presented.
     *
     * @property prompts that need to be presented to the user
     * @property cardProvidedPromptData the data that was gathered from the card of any EMV combined prompts.
     */
    data class Pending(
        val prompts: List<FleetPrompt>,
        val cardProvidedPromptData: CollectedFleetPromptData,
    ) : FleetPromptingStatus()

    /**
     * Represents that the Fleet prompts were not required.
     */
    data object NotRequired : FleetPromptingStatus()

    /**
     * Represents that the Fleet prompts have been presented and collected successfully.
     *
     * @property collectedFleetPromptData data that was collected from the card or reader UI.
     */
    data class Completed(
        val collectedFleetPromptData: CollectedFleetPromptData,
    ) : FleetPromptingStatus()
}
