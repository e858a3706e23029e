/*
 * Converts charge outcomes between the in-process ChargeAttempt hierarchy and
 * TtpChargeAttemptChangedRequest, a wrapper around TtpChargeAttempt, so a result can cross a
 * process boundary. toProto picks the variant and passes only the matching field of
 * TtpChargeAttempt, flattening each Amount into a value plus the currency enum's name and writing
 * other enums by name. toChargeAttempt checks those fields in a fixed order and rebuilds the
 * variant from the first non-null one, parsing names back with valueOf. The two functions must
 * change together: a new variant needs a branch on both sides, and every name written by one side
 * must parse on the other.
 */
package com.stripe.cots.common

import com.stripe.cots.aidlservice.TtpChargeAttempt
import com.stripe.cots.aidlservice.TtpChargeAttemptChangedRequest
import com.stripe.currency.Amount
import com.stripe.currency.CurrencyCode
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.NonCardPaymentMethodCompletionMethod
import com.stripe.transaction.PaymentMethodCollectionType

/**
 * Converts [ChargeAttempt] into the corresponding proto version for cross process communication.
 */
fun ChargeAttempt.toProto(): TtpChargeAttemptChangedRequest {
    // The when is used as a value, so it must cover every ChargeAttempt subtype; adding a subtype
    // stops this from compiling until a branch is added here.
    val chargeAttempt = when (this) {
        is ChargeAttempt.CompletedAttempt.SuccessfulCharge -> {
            // Optional amounts travel as two separate nullable fields, so a null amountSurcharge
            // or amountRequested sends null for both its value and its currency.
            TtpChargeAttempt(
                successfulCharge = TtpChargeAttempt.SuccessfulCharge(
                    brand = brand,
                    lastFour = lastFour,
                    amountChargedValue = amountCharged.value,
                    amountChargedCurrency = amountCharged.currency.name,
                    amountSurchargeValue = amountSurcharge?.value,
                    amountSurchargeCurrency = amountSurcharge?.currency?.name,
                    amountRequestedValue = amountRequested?.value,
                    amountRequestedCurrency = amountRequested?.currency?.name,
                )
            )
        }
        is ChargeAttempt.CompletedAttempt.SuccessfulInstallmentCharge -> {
            // Installment charges reuse the successfulCharge payload and send no surcharge, so
            // toChargeAttempt rebuilds them as a plain SuccessfulCharge with amountSurcharge null.
            TtpChargeAttempt(
                successfulCharge = TtpChargeAttempt.SuccessfulCharge(
                    brand = brand,
                    lastFour = lastFour,
                    amountChargedValue = amountCharged.value,
                    amountChargedCurrency = amountCharged.currency.name,
                    amountRequestedValue = amountRequested?.value,
                    amountRequestedCurrency = amountRequested?.currency?.name,
                )
            )
        }
        is ChargeAttempt.CompletedAttempt.SuccessfulNonCardCharge -> {
            // paymentMethodType and completionMethod go out as enum names. On decode,
            // paymentMethodType is lowercased and looked up with fromTypeName, while
            // completionMethod is parsed with valueOf.
            TtpChargeAttempt(
                successfulNonCardCharge = TtpChargeAttempt.SuccessfulNonCardCharge(
                    paymentMethodType = paymentMethodType.name,
                    amountChargedValue = amountCharged.value,
                    amountChargedCurrency = amountCharged.currency.name,
                    amountSurchargeValue = amountSurcharge?.value,
                    amountSurchargeCurrency = amountSurcharge?.currency?.name,
                    alreadyCompleted = alreadyCompleted,
                    completionMethod = completionMethod.name
                )
            )
        }
        // Singleton variants are matched without is, and their payload is an empty marker whose
        // presence alone identifies the variant.
        ChargeAttempt.CompletedAttempt.SuccessfulReusableCard -> {
            TtpChargeAttempt(
                successfulReusableCard = TtpChargeAttempt.SuccessfulReusableCard()
            )
        }
        ChargeAttempt.CompletedAttempt.UnknownReusableCardResult -> {
            TtpChargeAttempt(
                unknownReusableCardResult = TtpChargeAttempt.UnknownReusableCardResult()
            )
        }
        is ChargeAttempt.CompletedAttempt.SuccessfulRefund -> {
            TtpChargeAttempt(
                successfulRefund = TtpChargeAttempt.SuccessfulRefund(
                    brand = brand,
                    lastFour = lastFour,
                    amountRefundedValue = amountRefunded.value,
                    amountRefundedCurrency = amountRefunded.currency.name,
                )
            )
        }
        is ChargeAttempt.CompletedAttempt.SuccessfulGiftCardCharge -> {
            // error throws IllegalStateException, so converting a gift card charge fails instead
            // of producing a request; the decoder has no matching field either.
            error("Gift card charges are not supported by the TTP service.")
        }
        ChargeAttempt.CompletedAttempt.UnknownChargeResult -> {
            TtpChargeAttempt(
                unknownChargeResult = TtpChargeAttempt.UnknownChargeResult()
            )
        }
        ChargeAttempt.CompletedAttempt.UnknownRefundResult -> {
            TtpChargeAttempt(
                unknownRefundResult = TtpChargeAttempt.UnknownRefundResult()
            )
        }
        is ChargeAttempt.CompletedAttempt.DeclinedCharge -> {
            // completionMethod travels by name, and the decoder assigns it after construction
            // rather than through the constructor.
            TtpChargeAttempt(
                declinedCharge = TtpChargeAttempt.DeclinedCharge(
                    declineCode = declineCode,
                    completionMethod = completionMethod.name
                )
            )
        }
        is ChargeAttempt.CompletedAttempt.DeclinedGiftCardCharge -> {
            // Like successful gift card charges, this throws IllegalStateException instead of
            // returning a request.
            error("Declined gift card charges are not supported by the TTP service.")
        }
        is ChargeAttempt.CompletedAttempt.DeclinedRefund -> {
            TtpChargeAttempt(
                declinedRefund = TtpChargeAttempt.DeclinedRefund(
                    declineCode = declineCode
                )
            )
        }
        ChargeAttempt.CompletedAttempt.AlreadyRefunded -> {
            TtpChargeAttempt(
                alreadyRefunded = TtpChargeAttempt.AlreadyRefunded()
            )
        }
        ChargeAttempt.CompletedAttempt.SuccessfulSetupIntent -> {
            TtpChargeAttempt(
                successfulSetupIntent = TtpChargeAttempt.SuccessfulSetupIntent()
            )
        }
        ChargeAttempt.CompletedAttempt.SuccessfulCollectedData -> {
            TtpChargeAttempt(
                successfulCollectedData = TtpChargeAttempt.SuccessfulCollectedData()
            )
        }
        is ChargeAttempt.CompletedAttempt.InvalidCollectedData -> {
            // Only the passthrough type's enum name is sent; the decoder parses it back with
            // PassthroughType.valueOf.
            TtpChargeAttempt(
                invalidCollectedData = TtpChargeAttempt.InvalidCollectedData(
                    passthroughType = type.name
                )
            )
        }
        is ChargeAttempt.IncompleteAttempt -> {
            // The reason is copied as is, with no conversion in either direction.
            TtpChargeAttempt(
                incompleteAttempt = TtpChargeAttempt.IncompleteAttempt(
                    incompleteReason = reason
                )
            )
        }
        ChargeAttempt.PendingNextActionAttempt -> {
            TtpChargeAttempt(
                pendingNextActionAttempt = TtpChargeAttempt.PendingNextActionAttempt()
            )
        }
        is ChargeAttempt.ExtendedAttempt -> {
            // The requirement goes out as its enum name and comes back through
            // Requirement.valueOf.
            TtpChargeAttempt(
                extendedAttempt = TtpChargeAttempt.ExtendedAttempt(
                    extendedId = id,
                    extendedRequirement = requirement.name,
                )
            )
        }
    }

    // Every branch either yields exactly one TtpChargeAttempt or throws, so the request always
    // wraps a single variant.
    return TtpChargeAttemptChangedRequest(chargeAttempt = chargeAttempt)
}

/**
 * Converts [TtpChargeAttemptChangedRequest] into the corresponding [ChargeAttempt] version.
 */
fun TtpChargeAttemptChangedRequest.toChargeAttempt(): ChargeAttempt {
    // A request with no chargeAttempt fails here with IllegalArgumentException and this message.
    val request = requireNotNull(this.chargeAttempt) { "ChargeAttempt is required" }

    // Branches are checked top to bottom and the first non-null field wins; if a sender set both
    // successfulCharge and declinedCharge, the result would be a SuccessfulCharge.
    return when {
        request.successfulCharge != null -> {
            // The field is read again with !!, which the check in the branch condition guarantees
            // will not throw.
            val successfulCharge = request.successfulCharge!!
            // CurrencyCode.valueOf throws IllegalArgumentException if the currency name does not
            // match a CurrencyCode constant.
            ChargeAttempt.CompletedAttempt.SuccessfulCharge(
                brand = successfulCharge.brand,
                lastFour = successfulCharge.lastFour,
                amountCharged = Amount(
                    value = successfulCharge.amountChargedValue,
                    currency = CurrencyCode.valueOf(successfulCharge.amountChargedCurrency)
                ),
                amountSurcharge = successfulCharge.amountSurchargeValue?.let {
                    // A surcharge is rebuilt only when both value and currency are present; for
                    // example, amountSurchargeValue 50 with a null currency gives amountSurcharge
                    // null, not an exception.
                    successfulCharge.amountSurchargeCurrency?.let { currency ->
                        Amount(
                            value = it,
                            currency = CurrencyCode.valueOf(currency)
                        )
                    }
                },
                amountRequested = successfulCharge.amountRequestedValue?.let {
                    // amountRequested follows the same rule: a missing value or a missing currency
                    // yields null.
                    successfulCharge.amountRequestedCurrency?.let { currency ->
                        Amount(
                            value = it,
                            currency = CurrencyCode.valueOf(currency)
                        )
                    }
                }
            )
        }

        // This branch is also the target for charges encoded from SuccessfulNonCardCharge;
        // installment charges arrive through successfulCharge above.
        request.successfulNonCardCharge != null -> {
            val successfulNonCardCharge = request.successfulNonCardCharge!!
            // The name written by toProto is lowercased before fromTypeName, and a null lookup
            // becomes an IllegalStateException through error.
            ChargeAttempt.CompletedAttempt.SuccessfulNonCardCharge(
                paymentMethodType = PaymentMethodType.fromTypeName(
                    successfulNonCardCharge.paymentMethodType.lowercase()
                ) ?: error("paymentMethodType is invalid for SuccessfulNonCardCharge"),
                amountCharged = Amount(
                    value = successfulNonCardCharge.amountChargedValue,
                    currency = CurrencyCode.valueOf(successfulNonCardCharge.amountChargedCurrency)
                ),
                amountSurcharge = successfulNonCardCharge.amountSurchargeValue?.let {
                    // As with card charges, the surcharge needs both value and currency, or it
                    // decodes as null.
                    successfulNonCardCharge.amountSurchargeCurrency?.let { currency ->
                        Amount(
                            value = it,
                            currency = CurrencyCode.valueOf(currency)
                        )
                    }
                },
                alreadyCompleted = successfulNonCardCharge.alreadyCompleted
            ).apply {
                // completionMethod is set after construction through apply; valueOf throws
                // IllegalArgumentException for an unknown name.
                this.completionMethod =
                    NonCardPaymentMethodCompletionMethod.valueOf(successfulNonCardCharge.completionMethod)
            }
        }

        request.successfulReusableCard != null -> {
            // The singleton object is returned, so no payload fields are read.
            ChargeAttempt.CompletedAttempt.SuccessfulReusableCard
        }

        request.unknownReusableCardResult != null -> {
            ChargeAttempt.CompletedAttempt.UnknownReusableCardResult
        }

        request.successfulRefund != null -> {
            val successfulRefund = request.successfulRefund!!
            // The refunded amount is required, and its currency name must parse, or
            // CurrencyCode.valueOf throws.
            ChargeAttempt.CompletedAttempt.SuccessfulRefund(
                brand = successfulRefund.brand,
                lastFour = successfulRefund.lastFour,
                amountRefunded = Amount(
                    value = successfulRefund.amountRefundedValue,
                    currency = CurrencyCode.valueOf(successfulRefund.amountRefundedCurrency)
                )
            )
        }

        // Returned only when no earlier field in this chain was set.
        request.unknownChargeResult != null -> {
            ChargeAttempt.CompletedAttempt.UnknownChargeResult
        }

        request.unknownRefundResult != null -> {
            ChargeAttempt.CompletedAttempt.UnknownRefundResult
        }

        request.declinedCharge != null -> {
            val declinedCharge = request.declinedCharge!!
            // The decline code is passed through unchanged, and completionMethod is restored
            // afterward in apply.
            ChargeAttempt.CompletedAttempt.DeclinedCharge(
                declineCode = declinedCharge.declineCode
            ).apply {
                // An unknown completion method name throws IllegalArgumentException from valueOf.
                this.completionMethod =
                    NonCardPaymentMethodCompletionMethod.valueOf(declinedCharge.completionMethod)
            }
        }

        request.declinedRefund != null -> {
            // Only the decline code is carried for refunds; no completion method is restored.
            ChargeAttempt.CompletedAttempt.DeclinedRefund(
                declineCode = request.declinedRefund!!.declineCode
            )
        }

        request.alreadyRefunded != null -> {
            ChargeAttempt.CompletedAttempt.AlreadyRefunded
        }

        request.successfulSetupIntent != null -> {
            ChargeAttempt.CompletedAttempt.SuccessfulSetupIntent
        }

        request.successfulCollectedData != null -> {
            ChargeAttempt.CompletedAttempt.SuccessfulCollectedData
        }

        request.invalidCollectedData != null -> {
            // The passthrough type name must match a PassthroughType constant, or valueOf throws.
            ChargeAttempt.CompletedAttempt.InvalidCollectedData(
                type = PaymentMethodCollectionType.Passthrough.PassthroughType.valueOf(
                    request.invalidCollectedData!!.passthroughType
                )
            )
        }

        request.incompleteAttempt != null -> {
            // The incomplete reason is handed back exactly as received.
            ChargeAttempt.IncompleteAttempt(
                reason = request.incompleteAttempt!!.incompleteReason
            )
        }

        request.pendingNextActionAttempt != null -> {
            ChargeAttempt.PendingNextActionAttempt
        }

        request.extendedAttempt != null -> {
            val extendedAttempt = request.extendedAttempt!!
            // An unknown requirement name makes Requirement.valueOf throw; the id is copied as is.
            ChargeAttempt.ExtendedAttempt(
                id = extendedAttempt.extendedId,
                requirement = ChargeAttempt.ExtendedAttempt.Requirement.valueOf(
                    extendedAttempt.extendedRequirement
                )
            )
        }

        else -> {
            // Reached when chargeAttempt exists but none of the fields checked above is set, for
            // example an empty TtpChargeAttempt.
            throw IllegalStateException("ChargeAttempt oneof is not set")
        }
    }
}
