package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Represents a next action for a Refund
 *
 * @property type specifies the next action type for the refund
 * @property displayDetails a class which holds details used to display the next action
 */
@Serializable
data class RefundNextAction(
    val type: String,
    val displayDetails: RefundNextActionDisplayDetails?,
) : java.io.Serializable
