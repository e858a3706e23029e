package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Represents the collection of a PaymentIntent's multicapture details from the reader.
 *
 * @property status > [MulticaptureStatus.AVAILABLE] if multicapture is available for this PaymentIntent
 */
@Serializable
data class Multicapture(
    val status: MulticaptureStatus
) : java.io.Serializable
