/*
 * Runs the fleet-prompting step that sits between card reading and online authorization. On entry
 * it reads the DF30 requirement from the online authorization TLV data and drops each prompt whose
 * tag the card already supplied. It then either completes at once or stores a Pending status and
 * passes it through the update handler. Later data updates route on the fleet prompting status.
 * Pending raises a prompt event once per status change, and Completed appends the newly collected
 * values as TLV hex before moving to ONLINE_AUTHORIZATION.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.FleetPromptRequirement
import com.stripe.hardware.emv.TlvMap.Companion.toTlvMap
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.paymentcollection.fleet.resolveCollectedFleetPromptData
import com.stripe.paymentcollection.fleet.toFleetPromptTlvHex
import com.stripe.paymentcollection.log.PaymentCollectionLogger

// Prompts the cardholder for the fleet data required by the card's DF30 requirement that the card itself
// does not already provide, before proceeding to online authorization.
internal class FleetPromptingHandler(
    timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(
    state = PaymentCollectionState.FLEET_PROMPTING,
    timer = timer,
    logger = logger,
) {
    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState?
    ) {
        super.onEnter(current, from)

        // Without data there is nothing to read, so the handler stays in this state and makes no
        // transition.
        val data = current ?: return

        val df30 = data.onlineAuthorizationData
            ?.let { onlineAuthData ->
                onlineAuthData.toTlvMap()
            }?.get("DF30")
        val df30Prompts = df30?.let(FleetPromptRequirement::from)
        // A missing DF30 tag, a requirement that parses to null, or one with no requirements all
        // skip straight to online authorization.
        if (df30Prompts == null || !df30Prompts.hasAnyRequirement) {
            logger.w("Entered FLEET_PROMPTING with no DF30 data, skipping to online authorization")
            transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, reason = "No fleet prompts, proceeding to online auth.")
            return
        }

        // A prompt is kept only when the card's TLV data lacks its tag. A prompt type with no tag
        // is always shown, since there is nothing to check it against.
        val promptsToShow = df30Prompts.prompts.filter { promptType ->
            promptType.type.tag?.let { tag ->
                data.onlineAuthorizationData?.toTlvMap()?.contains(tag)?.not()
            } ?: true
        }

        // These are the types of prompts the card already answered, and they are used only in the
        // log below.
        val skippedPrompts = df30Prompts.prompts.map { it.type } - promptsToShow.map { it.type }.toSet()

        // Prompts whose values are already provided by the card
        val cardProvidedPrompts = df30Prompts.prompts.filter { it !in promptsToShow }
        val collectedFleetPromptData = cardProvidedPrompts.resolveCollectedFleetPromptData(
            responses = emptyMap(),
            onlineAuthorizationData = data.onlineAuthorizationData,
        )

        logger.i(
            "Fleet prompting required",
            "prompts" to promptsToShow.map { it.type },
            "skippedCardProvided" to skippedPrompts,
            "df30" to df30,
        )

        if (promptsToShow.isEmpty()) {
            // Every prompt was card-provided, so all of them are resolved from the TLV data with
            // no cardholder responses.
            updateDataWithoutCallback(
                current.copy(
                    fleetPromptingStatus = FleetPromptingStatus.Completed(
                        collectedFleetPromptData = df30Prompts.prompts.resolveCollectedFleetPromptData(
                            responses = emptyMap(),
                            onlineAuthorizationData = data.onlineAuthorizationData,
                        ),
                    ),
                ),
            )
            transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, reason = "All fleet data provided by card, no prompts needed.")
        } else {
            val newData = current.copy(
                fleetPromptingStatus = FleetPromptingStatus.Pending(
                    prompts = promptsToShow,
                    cardProvidedPromptData = collectedFleetPromptData,
                ),
            )
            // The data is stored without a callback, and the update handler is then called
            // directly with the pre-change data as old. Its Pending branch therefore sees a
            // changed status and emits the prompt event once.
            updateDataWithoutCallback(newData)
            onPaymentCollectionDataUpdate(newData, current)
        }
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?
    ) {
        super.onPaymentCollectionDataUpdate(data, old)

        // If the transaction already ended elsewhere, that transition takes precedence and fleet
        // handling stops here.
        if (checkForPrematureTransactionCompletionAndTransitionIfNeeded(data)) return

        when (val status = data.fleetPromptingStatus) {
            is FleetPromptingStatus.NotRequired -> {
                transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, reason = "No fleet prompts, proceeding to online auth.")
            }
            is FleetPromptingStatus.Pending -> {
                // Without this check, repeated updates that carry the same Pending status would
                // present the same prompts again.
                if (data.fleetPromptingStatus != old?.fleetPromptingStatus) {
                    yieldEvent(
                        PresentFleetPromptingEvent(
                            prompts = status.prompts,
                        ),
                    )
                }
            }
            is FleetPromptingStatus.Completed -> {
                val promptData = status.collectedFleetPromptData
                logger.i(
                    "Fleet prompting completed",
                    "responseTypes" to promptData.promptValues.map { it.type },
                )
                val existing = data.onlineAuthorizationData
                val existingTags = existing?.toTlvMap()

                // Only values whose tag is absent from the existing TLV data are injected, so
                // card-provided tags are not duplicated. Values with no tag are dropped.
                val newTags = promptData.promptValues.filter { response ->
                    response.type.tag?.let { tag -> existingTags?.contains(tag) != true } ?: false
                }.associate { response ->
                    response.type to response.value
                }

                val injectedHex = newTags.toFleetPromptTlvHex()
                val emittedAnyBytes = injectedHex.isNotEmpty()

                // The encoded TLV hex is appended to the existing hex string. With no existing
                // data the values are not stored, only logged, and the transition to online
                // authorization still happens.
                if (existing != null && emittedAnyBytes) {
                    updateDataWithoutCallback(
                        data.copy(
                            onlineAuthorizationData = existing + injectedHex,
                        ),
                    )
                } else if (existing == null && emittedAnyBytes) {
                    logger.w("Fleet TLV dropped: onlineAuthorizationData is null at completion")
                }
                transitionTo(PaymentCollectionState.ONLINE_AUTHORIZATION, reason = "Fleet prompts collected.")
            }
        }
    }
}
