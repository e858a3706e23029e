/*
 * Two serializable choices for how simulated input collection skips inputs: none or all.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

@Serializable
enum class SimulatedCollectInputsSkipBehavior {
    NONE,
    ALL
}
