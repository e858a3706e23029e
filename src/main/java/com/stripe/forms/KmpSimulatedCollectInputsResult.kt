package com.stripe.forms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// Simulate result of SDK's collectInputs flow
@Serializable
public sealed class KmpSimulatedCollectInputsResult {
    /// Simulated successful result; the skip behavior defaults to NONE
    @Serializable
    @SerialName("Succeeded")
    public data class KmpSimulatedCollectInputsResultSucceeded(
        val simulatedCollectInputsSkipBehavior: KmpSimulatedCollectInputsSkipBehavior =
            KmpSimulatedCollectInputsSkipBehavior.NONE,
    ) : KmpSimulatedCollectInputsResult()

    /// Simulated timeout result
    @Serializable
    @SerialName("Timeout")
    public class KmpSimulatedCollectInputsResultTimeout : KmpSimulatedCollectInputsResult()
}
