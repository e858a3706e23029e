package com.alnodor.kiosk.terminal

/** Best-effort backend cancel of the payment and setup intents; failures are ignored. */
private suspend fun reuseOrClearAfterFailure(
    paymentId: String?,
    setupId: String?,
    controller: KioskTerminalController,
) {
    // Each cancel is wrapped separately so a failed payment cancel still lets the setup cancel
    // run.
    paymentId?.let { id ->
        runCatching { controller.backend.cancelPaymentIntent(id) }
    }
    setupId?.let { id ->
        runCatching { controller.backend.cancelSetupIntent(id) }
    }
}
