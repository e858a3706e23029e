package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Information about the ability to re-authorize a Payment Intent before it expires.
 */
@Serializable
data class Reauthorization(
    val status: ReauthorizationStatus,
) : java.io.Serializable
