package com.stripe.paymentcollection

import com.stripe.hardware.emv.IntermediateTransactionError

// Number of failed card insertions used as the technical fallback threshold.
private const val TECHNICAL_FALLBACK_FAILED_INSERTION_THRESHOLD = 3

// Intermediate errors that are treated as non-retriable for girocard transactions.
internal val GIROCARD_NON_RETRIABLE_ERRORS =
    setOf(
        IntermediateTransactionError.CARD_NOT_READABLE,
        IntermediateTransactionError.SYSTEM_MALFUNCTION,
        IntermediateTransactionError.CARD_ERROR,
        IntermediateTransactionError.INVALID_CARD,
        IntermediateTransactionError.INVALID_CARD_NUMBER,
    )
