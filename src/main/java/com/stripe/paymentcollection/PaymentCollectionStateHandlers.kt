/*
 * Small stateless checks over payment collection data. They read the card interface type from a
 * TLV blob, classify data as an error state, and recognize the gift card payment method type.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.InterfaceType
import com.stripe.hardware.emv.TlvMap.Companion.toTlvMap
import com.stripe.hardware.emv.TransactionResult
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * Parses the blob into a TLV map and returns its interface type. If parsing gives a null map, the
 * result is null.
 */
internal fun interfaceTypeFromTlv(blob: String): InterfaceType? = blob.toTlvMap()?.interfaceType

/**
 * True when the data shows a bad card read, a decline or one of the listed hardware
 * transaction results.
 */
internal fun isTransactionErrorState(newPaymentCollectionData: PaymentCollectionData) =
    newPaymentCollectionData.badCardRead ||
        newPaymentCollectionData.isDeclined ||
        (newPaymentCollectionData.hardwareTransactionResult ==
            TransactionResult.Result.CHECK_MOBILE_DEVICE) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.CONTACTLESS_LIMIT_EXCEEDED) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.INSERT_OR_SWIPE_REQUIRED) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.MULTIPLE_CARDS_DETECTED) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.CARD_BLOCKED) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.EMPTY_CANDIDATE_LIST) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.TERMINATED) ||
            (newPaymentCollectionData.hardwareTransactionResult ==
                TransactionResult.Result.CARD_STILL_INSERTED)

/**
 * Only GIFT_CARD matches; every other payment method type returns false.
 */
internal fun PaymentMethodType.isGiftCardPaymentMethodType(): Boolean =
    this == PaymentMethodType.GIFT_CARD
