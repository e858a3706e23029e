/*
 * Models a simulated input-collection outcome as either success or timeout, and kotlinx
 * serialization tags each subclass by its serial name.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class SimulatedCollectInputsResult {

    /**
     * Skip behavior defaults to NONE when it is omitted.
     */
    @Serializable
    @SerialName("Succeeded")
    data class SimulatedCollectInputsResultSucceeded(
        val simulatedCollectInputsSkipBehavior: SimulatedCollectInputsSkipBehavior = SimulatedCollectInputsSkipBehavior.NONE
    ) : SimulatedCollectInputsResult()

    @Serializable
    @SerialName("Timeout")
    class SimulatedCollectInputsResultTimeout : SimulatedCollectInputsResult()
}
