package com.stripe.stripeterminal.internal.common.terminalsession.extensions

import com.stripe.currency.Amount
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.models.CardPresentRequestPartialAuthorization
import com.stripe.stripeterminal.external.models.CustomerCancellation
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.enum.AllowCustomerCancellation
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType
import com.stripe.transaction.TransactionRepository

/**
 * Checks to ensure that enableCustomerCancellation is supported for the deviceType.
 */
@Throws(TerminalException::class)
public fun checkCustomerCancellationFeature(
    enableCustomerCancellation: Boolean,
    deviceType: DeviceType,
) {
    // Pairs the device's support level with the caller's request so only the two conflicting
    // combinations throw. Every other pair, including TOGGLEABLE with either value, falls through
    // the when and returns normally.
    when (with(DeviceTypeExtensions) { deviceType.supportsEnableCustomerCancellation() } to enableCustomerCancellation) {
        // A device that never allows cancellation cannot have it turned on.
        AllowCustomerCancellation.NEVER to true ->
            throw TerminalException(
                errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
                errorMessage = "Customer-initiated cancellation is not supported for this reader type: ${deviceType.name}.",
            )
        // A device that always allows cancellation cannot have it turned off.
        AllowCustomerCancellation.ALWAYS to false ->
            throw TerminalException(
                errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
                errorMessage = "Customer-initiated cancellation cannot be disabled for this reader type: ${deviceType.name}.",
            )
    }
}

/**
 * Returns the correct [enableCustomerCancellation] flag to send to the reader based on:
 * - the [deviceType]
 * - if [enableCustomerCancellation] is specified by the caller
 *
 * If [enableCustomerCancellation] is specified (non-null), it is returned unmodified. Otherwise, if the device
 * supports customer-initiated cancellation then default to true, and false if not.
 */
public fun getCustomerCancellationFlagOrDefault(
    deviceType: DeviceType?,
    enableCustomerCancellation: Boolean?,
): Boolean {
    // An explicit caller value wins even when it conflicts with the device; validation is left to
    // checkCustomerCancellationFeature. With no value, ALWAYS and TOGGLEABLE devices default to
    // true and NEVER devices to false, and a null deviceType gets whatever support level the
    // extension reports for null.
    return enableCustomerCancellation
        ?: (with(DeviceTypeExtensions) { deviceType.supportsEnableCustomerCancellation() } != AllowCustomerCancellation.NEVER)
}

/**
 * Returns the correct customer cancellation flag to send to the reader based on:
 * - the [deviceType]
 * - the [customerCancellation] preference of the caller
 *
 * Devices that always allow cancellation return true and devices that never allow it return false. For
 * devices where it is toggleable, [customerCancellation] decides.
 */
public fun getCustomerCancellationFlagOrDefault(
    deviceType: DeviceType?,
    customerCancellation: CustomerCancellation,
): Boolean {
    // The device's support level overrides the caller's preference, so ENABLE_IF_AVAILABLE on a
    // NEVER device still yields false and never throws.
    return when (with(DeviceTypeExtensions) { deviceType.supportsEnableCustomerCancellation() }) {
        AllowCustomerCancellation.ALWAYS -> true
        AllowCustomerCancellation.NEVER -> false
        // Only here does the caller's preference decide the flag.
        AllowCustomerCancellation.TOGGLEABLE ->
            when (customerCancellation) {
                CustomerCancellation.ENABLE_IF_AVAILABLE -> true
                CustomerCancellation.DISABLE_IF_AVAILABLE -> false
            }
    }
}

/**
 * Returns the amount to be displayed in the reader collection screen by checking the [PaymentIntent] object and determining if DCC
 * was enabled. If DCC was used, then the display amount would be the DCC value specified in [PaymentIntent]. Otherwise, the display
 * amount would default to [defaultAmount].
 */
internal fun TransactionRepository.determineAmountToDisplayForCollection(
    intent: PaymentIntent,
    defaultAmount: Amount,
): Amount {
    var amount = defaultAmount
    // Both conditions must hold: an offer that was presented but declined, or a selection that is
    // null, keeps the default amount.
    if (dynamicCurrencyConversionOfferPresented && dynamicCurrencyConversionSelected == true) {
        // If DCC was selected but the intent carries no DCC details, the default amount is kept
        // rather than failing.
        intent.paymentMethodOptions?.cardPresent?.dynamicCurrencyConversion?.let {
            amount = Amount(value = it.amount, currencyCode = it.currency)
        }
    }
    return amount
}

/**
 * Checks what surcharge flow the SDK is on and checks whether the feature flag for that flow is enabled
 * on the merchant account. If not enabled, a [TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT] should be thrown. If
 * the feature is not supported on the reader, a [TerminalErrorCode.UNSUPPORTED_OPERATION] should be thrown.
 */
@Throws(TerminalException::class)
public fun checkSurchargingFeature(
    featureFlags: ReaderFeatureFlags,
    deviceType: DeviceType?,
    surchargeOperationType: SurchargeOperationType,
) {
    // The reader support check runs first, so an unsupported reader reports UNSUPPORTED_OPERATION
    // even when the account flag is also off. A null deviceType skips every reader check.
    when (surchargeOperationType) {
        SurchargeOperationType.AMOUNT_SURCHARGE -> {
            if (deviceType != null && !with(DeviceTypeExtensions) { deviceType.supportsAmountSurcharge() }) {
                throw TerminalException(
                    errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
                    errorMessage = "Terminal Surcharging is unavailable for the current reader type: ${deviceType.name}.",
                )
            }
        }
        SurchargeOperationType.SURCHARGE_NOTICE -> {
            if (deviceType != null && !with(DeviceTypeExtensions) { deviceType.supportsSurchargeNotice() }) {
                throw TerminalException(
                    errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
                    errorMessage = "Passing a surcharge notice is unavailable for the current reader type: ${deviceType.name}.",
                )
            }
        }
        SurchargeOperationType.SURCHARGE_CONSENT -> {
            if (deviceType != null && !with(DeviceTypeExtensions) { deviceType.supportsSurchargeConsent() }) {
                throw TerminalException(
                    errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
                    errorMessage = "Displaying surcharge consent is unavailable for the current reader type: ${deviceType.name}.",
                )
            }
            // Consent needs its own account flag in addition to the general surcharging flag
            // checked below.
            if (!featureFlags.enable_terminal_surcharging_consent) {
                throw TerminalException(
                    errorCode = TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
                    errorMessage = "Displaying surcharge consent is not enabled on this account. " +
                        "Contact Stripe support to enable this feature.",
                )
            }
        }
    }
    // Runs after the when for every operation type, so all surcharge flows, consent included,
    // require the general surcharging flag.
    if (!featureFlags.enable_terminal_surcharging) {
        throw TerminalException(
            errorCode = TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            errorMessage = "Terminal Surcharging is not enabled on this account. " +
                "Contact Stripe support to enable this feature.",
        )
    }
}

/**
 * Checks whether Dynamic Currency Conversion is enabled on the merchant account. If not enabled, a
 * [TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT] should be thrown. If the feature is not supported on
 * the reader, a [TerminalErrorCode.UNSUPPORTED_OPERATION] should be thrown.
 */
@Throws(TerminalException::class)
public fun checkDynamicCurrencyConversionFeature(
    featureFlags: ReaderFeatureFlags,
    deviceType: DeviceType?,
) {
    // Reader support is checked before the account flag, and a null deviceType skips the reader
    // check entirely.
    if (deviceType != null && !with(DeviceTypeExtensions) { deviceType.supportsDynamicCurrencyConversion() }) {
        throw TerminalException(
            errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
            errorMessage = "Dynamic Currency Conversion is unavailable for the current reader type: ${deviceType.name}.",
        )
    }
    if (!featureFlags.enable_dcc) {
        throw TerminalException(
            errorCode = TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            errorMessage = "Dynamic Currency Conversion is not enabled on this account. " +
                "Contact Stripe support to enable this feature.",
        )
    }
}

/**
 * Checks the current [AdapterType] to ensure gift card collection is only attempted in embedded
 * integrations.
 *
 * If gift card collection is being attempted in non embedded, a [TerminalErrorCode.UNSUPPORTED_OPERATION]
 * should be thrown.
 */
@Throws(TerminalException::class)
public fun checkGiftCardFeature(adapterType: AdapterType) {
    // Any adapter other than EMBEDDED is rejected, so new adapter types are blocked by default.
    if (adapterType != AdapterType.EMBEDDED) {
        throw TerminalException(
            errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
            errorMessage = "Gift card collection is unavailable for the current integration type.",
        )
    }
}

/**
 * Checks that reader collected NFC data is enabled on the account. If it is not enabled an exception
 * will be thrown with error code [TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT].
 */
@Throws(TerminalException::class)
public fun checkNfcUidFeature(featureFlags: ReaderFeatureFlags) {
    // Only the account flag is checked; the reader type plays no part here.
    if (!featureFlags.enable_reader_collected_data_nfc_uid) {
        throw TerminalException(
            errorCode = TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            errorMessage = "Collecting NFC data is not enabled on this account. " +
                "Contact Stripe support to enable this feature",
        )
    }
}

/**
 * Checks that a requested partial authorization is supported for [deviceType]. If the feature is not
 * supported an exception will be thrown with error code [TerminalErrorCode.UNSUPPORTED_OPERATION].
 */
@Throws(TerminalException::class)
public fun checkPartialAuthorizationFeature(
    paymentIntent: PaymentIntent,
    deviceType: DeviceType?,
) {
    // A missing paymentMethodOptions or cardPresent gives null, which never matches IF_AVAILABLE,
    // so no exception is thrown.
    val requestPartialAuthorization = paymentIntent
        .paymentMethodOptions?.cardPresent?.requestPartialAuthorization
    // Only an IF_AVAILABLE request is checked against the reader, and a null deviceType passes.
    if (requestPartialAuthorization == CardPresentRequestPartialAuthorization.IF_AVAILABLE &&
        deviceType != null && !with(DeviceTypeExtensions) { deviceType.supportsPartialAuthorization() }
    ) {
        throw TerminalException(
            errorCode = TerminalErrorCode.UNSUPPORTED_OPERATION,
            errorMessage = "Partial authorization is unavailable for the current reader type: ${deviceType.name}.",
        )
    }
}
