/*
 * Holds three optional strings, all null by default, serializable through kotlinx.serialization
 * and java.io.Serializable.
 */
package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

@Serializable
data class AffirmDetails(
  val location: String? = null,
  val reader: String? = null,
  val transactionId: String? = null
) : java.io.Serializable
