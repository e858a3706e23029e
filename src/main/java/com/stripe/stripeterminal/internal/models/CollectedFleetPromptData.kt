package com.stripe.stripeterminal.internal.models

import com.stripe.hardware.emv.FleetPromptType

/**
 * Holds the fleet prompt values that were collected.
 */
internal data class CollectedFleetPromptData(
    val promptValues: List<PromptValue>
) {
    enum class ReceiptBehavior {
        PRINT,
        OMIT
    }

    data class PromptValue(
        val type: FleetPromptType,
        val value: String,
        /**
         * Defines whether this prompt should be included in the transaction receipt.
         *
         * Defaults to [ReceiptBehavior.OMIT].
         */
        val receiptBehavior: ReceiptBehavior = ReceiptBehavior.OMIT
    ) {
        /**
         * Overrides the data-class toString so the collected prompt value is replaced by a fixed
         * placeholder whenever the object is logged or printed.
         */
        override fun toString(): String {
            return buildString {
                append("PromptValue(")
                append("type=")
                append(type)
                append(", ")
                // Only the placeholder text is appended; the real value is never included.
                append("value=${"\u2588\u2588"}")
                append(", ")
                append("receiptBehavior=$receiptBehavior")
                append(")")
            }
        }
    }
}
