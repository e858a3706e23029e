package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TapToPayUpdateRequirement

/**
 * A listener for reader events unique to the Tap to Pay reader.
 */
interface TapToPayReaderListener : ReaderReconnectionListener, ReaderDisconnectListener {

    /**
     * Called when Tap to Pay reader updates are required before using the reader.
     */
    public fun onUpdateRequirementsAvailable(requirements: List<TapToPayUpdateRequirement>) {}
}
