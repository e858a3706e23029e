package com.stripe.stripeterminal.external.models

import com.stripe.annotation.Redacted
import kotlinx.serialization.Serializable

/**
 * Represents a Terminal SDK-created payment record.
 *
 * @property id  The unique identifier for the payment record.
 * @property created Represents the time at which the payment record is created.
 */
@Serializable data class PaymentRecord(
  val id: String,
  val amount: Amount? = null,
  val amountAuthorized: Amount? = null,
  val amountCanceled: Amount? = null,
  val amountGuaranteed: Amount? = null,
  val amountRequested: Amount? = null,
  val amountRefunded: Amount? = null,
  val created: Long = 0L,
  @Redacted val customerPresence: String? = null,
  @Redacted val description: String? = null,
  val latestPaymentAttemptRecord: String? = null,
  val livemode: Boolean = false,
  val paymentMethodDetails: PaymentMethodDetails? = null,
  val processorDetails: ProcessorDetails? = null
) : java.io.Serializable {

  /**
   * Both fields are nullable and default to null, so an amount decoded without a currency or value
   * still deserializes; callers must handle either being absent rather than assuming zero.
   */
  @Serializable data class Amount(
    val currency: String? = null,
    val value: Long? = null
  ) : java.io.Serializable

  /**
   * The type string is kept alongside svs, and svs defaults to null whenever the source carries no
   * such details.
   */
  @Serializable data class ProcessorDetails(
    val type: String? = null,
    val svs: Svs? = null,
  ) : java.io.Serializable {
    /**
     * Implements java.io.Serializable like its enclosing classes, so a whole PaymentRecord can be
     * Java-serialized.
     */
    @Serializable data class Svs(
      val paymentReference: String? = null
    ) : java.io.Serializable
  }
}
