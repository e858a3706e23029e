/*
 * Converts the REST proto GiftCardOperation into the SDK's external GiftCardOperation model.
 * toGiftCardOperation requires id and created and defaults livemode to false. It reads the balance
 * from the sub-message that matches the operation type and turns it into an Amount only when both
 * amount and currency are present. Status and type go through enum mappers, and void or
 * unspecified types have no external counterpart, so mapping them throws.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCard
import com.stripe.proto.model.rest.GiftCardOperation
import com.stripe.proto.model.rest.GiftCardOperation.BalanceAmount
import com.stripe.proto.model.rest.GiftCardOperationStatus
import com.stripe.proto.model.rest.GiftCardOperationType
import com.stripe.stripeterminal.external.models.GiftCardOperation as ExternalGiftCardOperation
import com.stripe.stripeterminal.external.models.GiftCardOperationType as ExternalGiftCardOperationType
import com.stripe.stripeterminal.external.models.GiftCardStatus as ExternalGiftCardStatus

/**
 * giftCardId is taken from the passed GiftCard, not from the proto message.
 */
internal fun GiftCardOperation.toGiftCardOperation(giftCard: GiftCard): ExternalGiftCardOperation {
    // checkNotNull throws IllegalStateException with this message, so a response missing id or
    // created fails the whole mapping instead of yielding a partial operation.
    val id = checkNotNull(this.id) { "Gift card operation returned null id" }
    val created = checkNotNull(this.created) { "Gift card operation returned null created" }
    // type mapping throws for void and unspecified types, so only activation, reload, cashout and
    // balance_check operations convert successfully.
    return ExternalGiftCardOperation(
        id = id,
        giftCardId = giftCard.id,
        livemode = livemode ?: false,
        created = created.toLong(),
        completedAt = completed_at,
        onBehalfOf = on_behalf_of,
        status = status.toExternalGiftCardStatus(),
        balance = detailBalance().toAmount(),
        type = type.toExternalGiftCardOperationType(),
        failureCode = failure_code,
    )
}

// Extract balance from the correct sub-item based on operation type
internal fun GiftCardOperation.detailBalance(): BalanceAmount? {
    // Only the sub-message matching type is read; other sub-messages are ignored even if set, and
    // a missing one yields null.
    return when (type) {
        GiftCardOperationType.activation -> activation?.balance
        GiftCardOperationType.reload -> reload?.balance
        GiftCardOperationType.cashout -> cashout?.balance
        GiftCardOperationType.balance_check -> balance_check?.balance
        GiftCardOperationType.activation_void -> activation_void?.balance
        GiftCardOperationType.reload_void -> reload_void?.balance
        GiftCardOperationType.cashout_void -> cashout_void?.balance
        // An unspecified type falls back to the activation sub-message.
        GiftCardOperationType.type_unspecified -> activation?.balance
    }
}

// Extract previous_balance from sub-items that support it (reload and cashout)
internal fun GiftCardOperation.detailPreviousBalance(): BalanceAmount? {
    // Only reload and cashout carry a previous balance; every other type returns null.
    return when (type) {
        GiftCardOperationType.reload -> reload?.previous_balance
        GiftCardOperationType.cashout -> cashout?.previous_balance
        GiftCardOperationType.activation,
        GiftCardOperationType.activation_void,
        GiftCardOperationType.reload_void,
        GiftCardOperationType.cashout_void,
        GiftCardOperationType.balance_check,
        GiftCardOperationType.type_unspecified,
        -> null
    }
}

/**
 * Both amount and currency are required: amount 500 with a currency gives Amount(500, that
 * currency), while amount 500 without a currency, or a null receiver, gives null.
 */
internal fun BalanceAmount?.toAmount(): Amount? {
    val amountValue = this?.amount ?: return null
    val currency = this.currency ?: return null
    return Amount(value = amountValue, currencyCode = currency)
}

/**
 * The four unlisted types hit error(), which throws IllegalStateException naming the type.
 */
internal fun GiftCardOperationType.toExternalGiftCardOperationType(): ExternalGiftCardOperationType {
    return when (this) {
        GiftCardOperationType.activation -> ExternalGiftCardOperationType.ACTIVATION
        GiftCardOperationType.reload -> ExternalGiftCardOperationType.RELOAD
        GiftCardOperationType.cashout -> ExternalGiftCardOperationType.CASHOUT
        GiftCardOperationType.balance_check -> ExternalGiftCardOperationType.BALANCE_CHECK
        GiftCardOperationType.activation_void,
        GiftCardOperationType.reload_void,
        GiftCardOperationType.cashout_void,
        GiftCardOperationType.type_unspecified,
        -> error("Unsupported gift card operation type: $this")
    }
}

/**
 * Only an explicit succeeded maps to SUCCEEDED; an unspecified status is treated as FAILED.
 */
internal fun GiftCardOperationStatus.toExternalGiftCardStatus(): ExternalGiftCardStatus {
    return when (this) {
        GiftCardOperationStatus.succeeded -> ExternalGiftCardStatus.SUCCEEDED
        GiftCardOperationStatus.failed,
        GiftCardOperationStatus.status_unspecified,
        -> ExternalGiftCardStatus.FAILED
    }
}
