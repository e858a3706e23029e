package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.json.LatestChargeUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Represents an expandable latest charge. This will either be:
 * - [LatestChargeUnion.Reference], which includes a string reference to the charge
 * - [LatestChargeUnion.Expanded], which includes a fully expanded [Charge] object
 */
@Serializable(with = LatestChargeUnionSerializer::class)
sealed class LatestChargeUnion : java.io.Serializable {

    /**
     * Both variants expose the charge id, so callers can read it without checking whether the
     * charge was expanded.
     */
    abstract val id: String

    @Serializable
    data class Reference(override val id: String) : LatestChargeUnion()

    @Serializable
    data class Expanded(val charge: Charge) : LatestChargeUnion() {

        /**
         * Derived from the wrapped charge, so it always matches that charge and adds no separate
         * serialized field.
         */
        override val id: String
            get() = this.charge.id
    }
}
