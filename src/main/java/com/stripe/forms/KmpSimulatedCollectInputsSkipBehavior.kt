/*
 * Serializable skip setting for a simulated collectInputs success, which defaults to NONE.
 */
package com.stripe.forms

import kotlinx.serialization.Serializable

@Serializable
public enum class KmpSimulatedCollectInputsSkipBehavior {
    NONE,
    ALL,
}
