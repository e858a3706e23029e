package com.stripe.jvmcore.environment

import javax.inject.Inject

/**
 * Provides a map of HTTP headers with [LEGACY_STRIPE_VERSION].
 */
class LegacyStripeVersionHeaderProvider @Inject constructor() {

    /**
     * Each call builds a new single-entry map, so callers may not see changes made to an earlier
     * result.
     */
    fun getHeaders(): Map<String, String> = mapOf("Stripe-Version" to LEGACY_STRIPE_VERSION)

    private companion object {
        // With an empty message, the annotation only makes any use of the constant raise a
        // deprecation warning.
        @Deprecated("")
        const val LEGACY_STRIPE_VERSION = "2019-02-19"
    }
}
