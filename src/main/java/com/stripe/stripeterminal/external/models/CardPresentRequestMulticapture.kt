package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request multi-capture for Card Present payments.
 */
@Serializable
enum class CardPresentRequestMulticapture(val typeName: String) : java.io.Serializable {
  /**
   * Enables multi-capture on the payment if available.
   */
  @SerialName("if_available")
  IF_AVAILABLE("if_available"),

  /**
   * Disables multi-capture.
   */
  @SerialName("never")
  NEVER("never"),
}
