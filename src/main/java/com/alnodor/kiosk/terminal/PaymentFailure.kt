package com.alnodor.kiosk.terminal

/** How a failed collect/confirm flow should be handled. */
data class PaymentFailure(
    val kind: PaymentFailureKind,
    val message: String,
    /** True when the same PaymentIntent may be collected again. */
    val reusePaymentIntent: Boolean,
)
