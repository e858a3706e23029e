/*
 * Two failure kinds that payment collection cannot recover from, each mapped from the
 * PaymentCollectionResultType value of the same name.
 */
package com.stripe.hardware.paymentcollection

internal enum class UnrecoverableError {
    DEVICE_FAILURE,
    COLLECT_PAYMENT_METHOD_API_ERROR,
    ;

    companion object {
        fun fromPaymentCollectionResultType(
            resultType: PaymentCollectionResultType,
        ): UnrecoverableError {
            return when (resultType) {
                PaymentCollectionResultType.DEVICE_FAILURE -> DEVICE_FAILURE
                PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR -> {
                    COLLECT_PAYMENT_METHOD_API_ERROR
                }
                else -> throw IllegalArgumentException("Result type $resultType is not an unrecoverable error")
            }
        }
    }
}
