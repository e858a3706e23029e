package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.PaymentInteraction

/**
 * A listener for notification of interactions required on the reader.
 */
interface ReaderPaymentInteractionListener {
    /**
     * Notifies the listener that an interaction is required on the reader.
     *
     * @param interaction the [PaymentInteraction] corresponding to the action on the reader
     */
    fun onInteractionRequired(interaction: PaymentInteraction)
}
