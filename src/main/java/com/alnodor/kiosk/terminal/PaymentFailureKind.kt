/*
 * Categories that a failed collect or confirm flow is sorted into.
 */
package com.alnodor.kiosk.terminal

enum class PaymentFailureKind {
    CANCELLED,
    CANCELLED_BY_READER,
    DECLINED,
    RETRY_SAME_INTENT,
    FAILED,
}
