package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.emv.TlvMap.Companion.fromHexToAscii
import com.stripe.hardware.emv.TlvMap.Companion.toTlvMap
import com.stripe.stripeterminal.internal.models.CollectedFleetPromptData
import com.stripe.stripeterminal.internal.models.CollectedFleetPromptData.ReceiptBehavior.OMIT
import com.stripe.stripeterminal.internal.models.CollectedFleetPromptData.ReceiptBehavior.PRINT

/**
 * Resolves a list of collected Fleet prompt data from the provided [responses] and [FleetPrompt]s.
 *
 * [responses] is for any non-EMV fleet prompts, or for any EMV prompts which could not be
 * resolved from the TLV response data.
 */
@JvmSynthetic
internal fun List<FleetPrompt>.resolveCollectedFleetPromptData(
    responses: Map<FleetPromptType, String>,
    onlineAuthorizationData: String?,
): CollectedFleetPromptData {
    // Null when there is no online authorization data, so every prompt then falls back to the
    // entries in responses.
    val tlvMap = onlineAuthorizationData?.toTlvMap()
    // A tag value found in the TLV data wins over responses. An empty response counts as missing.
    return CollectedFleetPromptData(
        mapNotNull { prompt ->
            val response = prompt.type.tag?.let { tag ->
                tlvMap?.get(tag)?.fromHexToAscii()
            } ?: responses[prompt.type]?.takeUnless { it.isEmpty() }
            // Prompts with no value from either source are dropped, so the result can be shorter
            // than the prompt list.
            response?.let {
                CollectedFleetPromptData.PromptValue(
                    type = prompt.type,
                    value = it,
                    receiptBehavior = if (prompt.printOnReceipt) {
                        // The printOnReceipt flag of each prompt is kept on its collected value.
                        PRINT
                    } else {
                        OMIT
                    },
                )
            }
        }
    )
}
