/*
 * Reports a charge attempt's outcome to a donation collection handler as a success flag plus the
 * payment intent ID, logging the values first. As an extension on the coordinator it uses that
 * coordinator's logger, and anything thrown while building, logging or broadcasting the result is
 * caught and logged.
 */
package com.stripe.paymentcollection

import com.stripe.paymentcollection.donation.DonationCollectionCommunicationHandler
import com.stripe.transaction.ChargeAttempt

/**
 * Broadcasts whether the charge attempt succeeded to the donation handler. Any failure, including
 * one while logging, is logged and not rethrown.
 */
internal suspend fun PaymentCollectionCoordinator.broadcastDonationConfirmationIfNeeded(
    chargeAttempt: ChargeAttempt,
    paymentIntentId: String,
    handler: DonationCollectionCommunicationHandler
) {
    try {
        // Only the three successful completed-attempt subtypes count as success; any other
        // ChargeAttempt is broadcast as false.
        val success =
            chargeAttempt is ChargeAttempt.CompletedAttempt.SuccessfulCharge ||
                chargeAttempt is ChargeAttempt.CompletedAttempt.SuccessfulInstallmentCharge ||
                chargeAttempt is ChargeAttempt.CompletedAttempt.SuccessfulNonCardCharge
        logger.i(
            msg = "Broadcasting donation confirmation",
            "success" to success,
            "paymentIntentId" to paymentIntentId,
        )
        handler.broadcastDonationConfirmation(success, paymentIntentId)
    } catch (e: Throwable) {
        logger.e(
            "Failed to broadcast donation confirmation",
            "exception" to e
        )
    }
}
