package com.alnodor.kiosk.terminal

/**
 * Best-effort backend cancel of payment/setup intents. Returns the setup cancel result, or null
 * when there is no setup id.
 */
private suspend fun cancelCollectionBlock(
    paymentId: String?,
    setupId: String?,
    controller: KioskTerminalController,
): Result<Unit>? {
    // The payment cancel result is discarded; only the setup cancel result is returned.
    paymentId?.let { id ->
        runCatching { controller.backend.cancelPaymentIntent(id) }
    }
    return setupId?.let { id ->
        runCatching { controller.backend.cancelSetupIntent(id) }
    }
}
