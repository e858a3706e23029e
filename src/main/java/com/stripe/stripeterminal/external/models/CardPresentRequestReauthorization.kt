package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request re-authorization for Card Present payments.
 */
@Serializable
enum class CardPresentRequestReauthorization(val typeName: String) : java.io.Serializable {
  /**
   * Enables re-authorization on the payment if available.
   */
  @SerialName("if_available")
  IF_AVAILABLE("if_available"),

  /**
   * Disables re-authorization.
   */
  @SerialName("never")
  NEVER("never"),
}
