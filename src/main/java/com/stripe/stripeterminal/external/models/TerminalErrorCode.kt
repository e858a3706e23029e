package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.models.TerminalErrorType.INTEGRATION_ERROR
import com.stripe.stripeterminal.external.models.TerminalErrorType.NETWORK_ERROR
import com.stripe.stripeterminal.external.models.TerminalErrorType.PAYMENT_ERROR
import com.stripe.stripeterminal.external.models.TerminalErrorType.READER_ERROR
import com.stripe.stripeterminal.external.models.TerminalErrorType.UNEXPECTED_ERROR
import com.stripe.stripeterminal.external.models.TerminalErrorType.USER_ERROR
import java.util.Locale

/**
 * Each code carries the broad category it belongs to, kept internal so callers group errors by
 * category without depending on it. Renaming a constant changes every string built from it below
 * and makes fromString reject strings produced under the old name.
 */
enum class TerminalErrorCode(internal val type: TerminalErrorType) {
    /**
     * Indicates that a [Cancelable] call could not be canceled.
     */
    CANCEL_FAILED(INTEGRATION_ERROR),

    /**
     * Indicates that the operation requires a connected reader, but none is connected.
     */
    NOT_CONNECTED_TO_READER(INTEGRATION_ERROR),

    /**
     * Indicates that a reader connection was attempted while already connected to a reader.
     */
    ALREADY_CONNECTED_TO_READER(INTEGRATION_ERROR),

    /**
     * Indicates that the Bluetooth permissions required for reader discovery or connection were not granted.
     */
    BLUETOOTH_PERMISSION_DENIED(INTEGRATION_ERROR),

    /**
     * Indicates that an invalid [com.stripe.stripeterminal.external.models.PaymentIntent]
     * was used for collectPaymentMethod or confirmPaymentIntent.
     */
    CONFIRM_INVALID_PAYMENT_INTENT(INTEGRATION_ERROR),

    /**
     * Indicates that an invalid SetupIntent was used for collecting or confirming a SetupIntent.
     */
    CONFIRM_INVALID_SETUP_INTENT(INTEGRATION_ERROR),

    /**
     * Indicates that an invalid PaymentIntent or SetupIntent
     * client secret was provided.
     */
    INVALID_CLIENT_SECRET(INTEGRATION_ERROR),

    /**
     * Indicates that the requested operation is not supported in the current configuration.
     */
    UNSUPPORTED_OPERATION(INTEGRATION_ERROR),

    /**
     * Indicates that the requested operation was not expected in the SDK's current state.
     */
    UNEXPECTED_OPERATION(INTEGRATION_ERROR),

    /**
     * Indicates that the version of the Stripe Terminal SDK is unsupported.
     */
    UNSUPPORTED_SDK(INTEGRATION_ERROR),

    /**
     * Indicates that permission to access the USB reader was not granted.
     */
    USB_PERMISSION_DENIED(USER_ERROR),

    /**
     * Indicates that some prerequisite of an operation wasn't met.
     */
    MISSING_PREREQUISITE(INTEGRATION_ERROR),

    /**
     * Indicates that a required parameter wasn't provided.
     */
    MISSING_REQUIRED_PARAMETER(INTEGRATION_ERROR),

    /**
     * Indicates that a required parameter had an invalid value.
     */
    INVALID_REQUIRED_PARAMETER(INTEGRATION_ERROR),

    /**
     * Indicates that an invalid tip parameter was provided.
     */
    INVALID_TIP_PARAMETER(INTEGRATION_ERROR),

    /**
     * Indicates that the Tap to Pay library is not included as a dependency.
     */
    TAP_TO_PAY_LIBRARY_NOT_INCLUDED(INTEGRATION_ERROR),

    /**
     * Indicates that tap to pay discovery was attempted on an unsupported device.
     */
    TAP_TO_PAY_UNSUPPORTED_DEVICE(INTEGRATION_ERROR),

    /**
     * Indicates that an unsupported version of Android is used
     */
    TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION(INTEGRATION_ERROR),

    /**
     * Indicates that a device integrity check failed because the Android device appears to have been tampered with.
     */
    TAP_TO_PAY_DEVICE_TAMPERED(INTEGRATION_ERROR),

    /**
     * Indicates that the device's environment is not secure enough for Tap to Pay.
     */
    TAP_TO_PAY_INSECURE_ENVIRONMENT(INTEGRATION_ERROR),

    /**
     * Indicates that PIN entry is required but not available.
     */
    TAP_TO_PAY_PIN_UNAVAILABLE(INTEGRATION_ERROR),

    /**
     * Indicates that Tap to Pay is not supported in a debuggable application build.
     */
    TAP_TO_PAY_DEBUG_NOT_SUPPORTED(INTEGRATION_ERROR),

    /**
     * Indicates that the payment processor is not supported for Tap to Pay.
     */
    TAP_TO_PAY_UNSUPPORTED_PROCESSOR(INTEGRATION_ERROR),

    /**
     * Indicates that offline mode is not supported on this version of Android.
     */
    OFFLINE_MODE_UNSUPPORTED_ANDROID_VERSION(INTEGRATION_ERROR),

    /**
     * Indicates that the operation was canceled.
     */
    CANCELED(USER_ERROR),

    /**
     * Indicates that the operation was canceled on the reader.
     */
    CANCELED_BY_READER(USER_ERROR),

    /**
     * Indicates that Location services are disabled on the device.
     */
    LOCATION_SERVICES_DISABLED(USER_ERROR),

    /**
     * Indicates that Bluetooth reader discovery timed out.
     */
    BLUETOOTH_SCAN_TIMED_OUT(USER_ERROR),

    /**
     * Indicates that Bluetooth Low Energy is not supported in this device. BLE is required to scan for readers using BLUETOOTH_SCAN.
     */
    BLUETOOTH_LOW_ENERGY_UNSUPPORTED(USER_ERROR),

    /**
     * Indicates that the reader has failed to install an update due to low battery.
     */
    READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW(USER_ERROR),


    /**
     * Indicates that the update was interrupted.
     */
    READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED(USER_ERROR),

    /**
     * Indicates that an inserted card could not be read.
     */
    CARD_INSERT_NOT_READ(USER_ERROR),

    /**
     * Indicates that a swiped card could not be read.
     */
    CARD_SWIPE_NOT_READ(USER_ERROR),

    /**
     * Indicates that no card was read before the allotted time expired.
     */
    CARD_READ_TIMED_OUT(USER_ERROR),

    /**
     *  Indicates that a card was removed from the reader before the card could be processed.
     */
    CARD_REMOVED(USER_ERROR),

    /**
     * Indicates that customer consent is required to proceed.
     */
    CUSTOMER_CONSENT_REQUIRED(USER_ERROR),

    /**
     * Indicates that a card was left in the reader.
     */
    CARD_LEFT_IN_READER(USER_ERROR),

    /**
     * Indicates that USB reader discovery timed out.
     */
    USB_DISCOVERY_TIMED_OUT(USER_ERROR),

    /**
     * Indicates that a feature has been disabled for the merchant's account and cannot be accessed.
     */
    FEATURE_NOT_ENABLED_ON_ACCOUNT(USER_ERROR),

    /**
     * Indicates that the app requested a reader action that affected the reader's state while the reader was busy processing
     * another reader action.
     */
    READER_BUSY(READER_ERROR),

    /**
     * Indicates an error communicating with the reader.
     */
    READER_COMMUNICATION_ERROR(READER_ERROR),

    /**
     * Indicates that the reader has been tampered with.
     */
    READER_TAMPERED(READER_ERROR),

    /**
     * Indicates a Bluetooth error.
     */
    BLUETOOTH_ERROR(READER_ERROR),

    /**
     * Indicates that a Bluetooth reader disconnected.
     */
    BLUETOOTH_DISCONNECTED(READER_ERROR),

    /**
     * Indicates that a Bluetooth reader disconnected and reconnection was started.
     */
    BLUETOOTH_RECONNECT_STARTED(READER_ERROR),

    /**
     * Indicates that a USB reader disconnected.
     */
    USB_DISCONNECTED(READER_ERROR),

    /**
     * Indicates that a USB reader disconnected and reconnection was started.
     */
    USB_RECONNECT_STARTED(READER_ERROR),

    /**
     * Indicates that the reader is connected to another device.
     */
    READER_CONNECTED_TO_ANOTHER_DEVICE(READER_ERROR),

    /**
     * Indicates that the reader's battery is critically low.
     */
    READER_BATTERY_CRITICALLY_LOW(READER_ERROR),

    /**
     * Indicates that the reader's battery is low.
     */
    READER_BATTERY_LOW(READER_ERROR),

    /**
     * Indicates that the reader has failed to install an update.
     */
    READER_SOFTWARE_UPDATE_FAILED(READER_ERROR),

    /**
     * Indicates that the reader has failed to install an update due to a reader error.
     */
    READER_SOFTWARE_UPDATE_FAILED_READER_ERROR(READER_ERROR),

    /**
     * Indicates that the reader has failed to install an update due to a server error.
     */
    READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR(READER_ERROR),

    /**
     * Indicates that NFC is disabled in device settings.
     */
    TAP_TO_PAY_NFC_DISABLED(READER_ERROR),

    /**
     * Indicates that the reader's software version is not supported.
     */
    UNSUPPORTED_READER_VERSION(READER_ERROR),

    /**
     * A non-specific reader error occurred.
     */
    GENERIC_READER_ERROR(READER_ERROR),

    /**
     * Indicates an unexpected internal SDK error.
     */
    UNEXPECTED_SDK_ERROR(UNEXPECTED_ERROR),

    /**
     * Indicates that the payment was declined by the Stripe API.
     */
    DECLINED_BY_STRIPE_API(PAYMENT_ERROR),

    /**
     * Indicates that the card was declined by the reader.
     */
    DECLINED_BY_READER(PAYMENT_ERROR),

    /**
     * Indicates that an invalid installment plan was specified.
     */
    INVALID_INSTALLMENT_PLAN(PAYMENT_ERROR),

    /**
     * Indicates that a network request timed out.
     */
    REQUEST_TIMED_OUT(NETWORK_ERROR),

    /**
     * Indicates that the SDK could not establish a connection with the Stripe API.
     */
    STRIPE_API_CONNECTION_ERROR(NETWORK_ERROR),

    /**
     * Indicates that the Stripe API returned an error.
     */
    STRIPE_API_ERROR(NETWORK_ERROR),

    /**
     * Indicates that the SDK could not properly decode the response from the Stripe API.
     */
    STRIPE_API_RESPONSE_DECODING_ERROR(NETWORK_ERROR),

    /**
     * Indicates that the connection token provider supplied by the app failed to provide a token.
     */
    CONNECTION_TOKEN_PROVIDER_ERROR(NETWORK_ERROR),

    /**
     * Indicates that the session has expired.
     */
    SESSION_EXPIRED(NETWORK_ERROR),

    /**
     * Indicates that the device's Android API level is unsupported.
     */
    ANDROID_API_LEVEL_ERROR(INTEGRATION_ERROR),

    /**
     * Indicates that the amount exceeds the maximum offline amount.
     */
    AMOUNT_EXCEEDS_MAX_OFFLINE_AMOUNT(USER_ERROR),

    /**
     * The offline payments database is too large to store additional offline payments.
     */
    OFFLINE_PAYMENTS_DATABASE_TOO_LARGE(USER_ERROR),

    /**
     * Indicates that a connection to the reader is not available while offline.
     */
    READER_CONNECTION_NOT_AVAILABLE_OFFLINE(USER_ERROR),

    /**
     * Indicates that a connection with the location is not available while offline.
     */
    LOCATION_CONNECTION_NOT_AVAILABLE_OFFLINE(USER_ERROR),

    /**
     * Indicates that there is not a last seen Stripe account stored on the device.
     */
    NO_LAST_SEEN_ACCOUNT(USER_ERROR),

    /**
     * Indicates that the currency of the offline transaction does not match the currency that the account the device
     * was last connected to processes payments in.
     */
    INVALID_OFFLINE_CURRENCY(USER_ERROR),

    /**
     * Indicates that card swipe is not available.
     */
    CARD_SWIPE_NOT_AVAILABLE(PAYMENT_ERROR),

    /**
     * Interac networks are not supported offline.
     */
    INTERAC_NOT_SUPPORTED_OFFLINE(PAYMENT_ERROR),

    /**
     * Card networks that use online PIN are not supported offline.
     */
    ONLINE_PIN_NOT_SUPPORTED_OFFLINE(PAYMENT_ERROR),

    /**
     * Mobile wallets are not supported on SetupIntents.
     */
    MOBILE_WALLET_NOT_SUPPORTED_ON_SETUP_INTENTS(PAYMENT_ERROR),

    /**
     * Indicates that the card has expired and can't be used offline.
     */
    OFFLINE_AND_CARD_EXPIRED(PAYMENT_ERROR),

    /**
     * Offline payment was declined by the reader.
     */
    OFFLINE_TRANSACTION_DECLINED(PAYMENT_ERROR),

    /**
     * Indicates that the offline state at collection doesn't match the state at confirmation.
     */
    OFFLINE_COLLECT_AND_CONFIRM_MISMATCH(PAYMENT_ERROR),

    /**
     * Indicates that an offline payment created in test mode was processed in live mode.
     */
    OFFLINE_TESTMODE_PAYMENT_IN_LIVEMODE(PAYMENT_ERROR),

    /**
     * Indicates that an offline payment created in live mode was processed in test mode.
     */
    OFFLINE_LIVEMODE_PAYMENT_IN_TESTMODE(PAYMENT_ERROR),

    /**
     * Indicates that the offline PaymentIntent could not be found.
     */
    OFFLINE_PAYMENT_INTENT_NOT_FOUND(PAYMENT_ERROR),

    /**
     * The reader is missing EMV data that is needed to perform an offline transaction.
     */
    MISSING_EMV_DATA(PAYMENT_ERROR),

    /**
     * The Forwarding Service failed to obtain a connection token.
     */
    CONNECTION_TOKEN_PROVIDER_ERROR_WHILE_FORWARDING(NETWORK_ERROR),

    /**
     * The account_id on the last seen account does not match the account_id of the connection token used by the forwarding service.
     */
    ACCOUNT_ID_MISMATCH_WHILE_FORWARDING(INTEGRATION_ERROR),

    /**
     * Indicates that offline mode was forced while offline payments are not enabled.
     */
    FORCE_OFFLINE_WITH_FEATURE_DISABLED(USER_ERROR),

    /**
     * Indicates that online processing is required but there is no internet connection.
     */
    NOT_CONNECTED_TO_INTERNET_AND_REQUIRE_ONLINE_SET(USER_ERROR),

    /**
     * Indicates that a test card was used in livemode.
     */
    TEST_CARD_IN_LIVEMODE(PAYMENT_ERROR),

    /**
     * Indicates that there was an application error while collecting inputs.
     */
    COLLECT_INPUTS_APPLICATION_ERROR(UNEXPECTED_ERROR),

    /**
     * Indicates that the user did not complete the collect inputs operation in time.
     */
    COLLECT_INPUTS_TIMED_OUT(USER_ERROR),

    /**
     * Indicates that the application provided an invalid collect inputs parameter.
     */
    COLLECT_INPUTS_INVALID_PARAMETER(INTEGRATION_ERROR),

    /**
     * Indicates that collecting inputs is not supported.
     */
    COLLECT_INPUTS_UNSUPPORTED(INTEGRATION_ERROR),

    /**
     * Indicates that the reader failed to update its settings or was already in the middle of updating its settings.
     */
    READER_SETTINGS_ERROR(READER_ERROR),

    /**
     * Indicates that the reader is currently missing encryption keys, which is required to collect payments.
     */
    READER_MISSING_ENCRYPTION_KEYS(READER_ERROR),

    /**
     * Indicates that an invalid surcharge parameter was provided.
     */
    INVALID_SURCHARGE_PARAMETER(INTEGRATION_ERROR),

    /**
     * The mobile application was unable to create an SSL connection to the reader
     */
    READER_COMMUNICATION_SSL_ERROR(READER_ERROR),

    /**
     * Indicates that an invalid allowRedisplay value was provided.
     */
    ALLOW_REDISPLAY_INVALID(USER_ERROR),

    /**
     * Indicates that the operation was canceled due to an integration error.
     */
    CANCELED_DUE_TO_INTEGRATION_ERROR(INTEGRATION_ERROR),

    /**
     * A print operation is already in progress.
     */
    PRINTER_BUSY(READER_ERROR),


    /**
     * Reader's printer is jammed and can't be used.
     */
    PRINTER_PAPERJAM(READER_ERROR),


    /**
     * Reader's printer is out of paper.
     */
    PRINTER_OUT_OF_PAPER(READER_ERROR),


    /**
     * Reader's printer cover is open.
     */
    PRINTER_COVER_OPEN(READER_ERROR),


    /**
     * Reader's printer is not present and can't be used.
     */
    PRINTER_ABSENT(READER_ERROR),


    /**
     * Reader's printer is unavailable and can't be used.
     */
    PRINTER_UNAVAILABLE(READER_ERROR),


    /**
     * Reader's printer is present but not working properly.
     */
    PRINTER_ERROR(READER_ERROR),

    /**
     * The configuration is invalid for MOTO payments.
     */
    INVALID_MOTO_CONFIGURATION(INTEGRATION_ERROR),

    /**
     * The barcode scanner is unavailable.
     */
    BARCODE_SCANNER_UNAVAILABLE(READER_ERROR),


    /**
     * The requested barcode scanner was not found.
     */
    BARCODE_REQUESTED_SCANNER_NOT_FOUND(INTEGRATION_ERROR),


    /**
     * The device does not support barcode scanning.
     */
    BARCODE_SCANNING_UNSUPPORTED_DEVICE(INTEGRATION_ERROR),

    /**
     * Simulated offline mode is not available in livemode.
     */
    SIMULATED_OFFLINE_MODE_NOT_AVAILABLE_IN_LIVEMODE(INTEGRATION_ERROR);

    /**
     * Built from the category's own string form and the constant's name, joined by a dot. If the
     * category keeps the default enum form, CANCEL_FAILED gives "INTEGRATION_ERROR.CANCEL_FAILED".
     * fromString relies on the name being the part after the last dot, so that separator has to
     * stay.
     */
    override fun toString() = "${type}.${this.name}"

    /**
     * Produces a stable lowercase key that combines category and name, for example
     * "error_code_integration_error_cancel_failed" for CANCEL_FAILED. Because both parts come from
     * enum names, moving a code to another category changes its key.
     */
    fun toLogString(): String {
        val typeString = type.name.lowercase(Locale.US)
        val nameString = this.name.lowercase(Locale.US)
        return "error_code_${typeString}_$nameString"
    }

    /**
     * Parses the strings produced by toString back into a constant.
     */
    companion object {
        /**
         * Only the text after the last dot is looked up, so both "INTEGRATION_ERROR.CANCEL_FAILED"
         * and a bare "CANCEL_FAILED" resolve. Without a dot, the whole string is used. The lookup
         * is exact and case-sensitive. An empty, unknown or lowercase name makes valueOf throw
         * IllegalArgumentException instead of returning null.
         */
        fun fromString(value: String) = TerminalErrorCode.valueOf(value.substringAfterLast("."))
    }
}
