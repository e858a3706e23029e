/*
 * Maps each ConnectionConfiguration subtype to behaviour flags, logging and tagging values, and an
 * optional test update, using exhaustive when expressions over the sealed hierarchy. Because no
 * branch uses else, adding a new configuration subtype fails compilation until every property here
 * picks a value for it. The properties hold no state and can be read in any order. Only Bluetooth,
 * USB and Tap to Pay carry a caller-chosen auto-reconnect flag, and only Tap to Pay with a Verify
 * use case skips Location Services validation.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectionMode
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.AppsOnDevicesConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.BluetoothConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.EmbeddedConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.ExternalUsbChannelConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.InternetConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.TapToPayConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.UsbConnectionConfiguration
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TestReaderUpdate

/**
 * Returns whether connecting with this ConnectionConfiguration requires activation.
 */
internal val ConnectionConfiguration.requiresActivation
    get() = when (this) {
        is BluetoothConnectionConfiguration,
        is ExternalUsbChannelConfiguration,
        is AppsOnDevicesConnectionConfiguration,
        is InternetConnectionConfiguration,
        is TapToPayConnectionConfiguration,
        is UsbConnectionConfiguration -> true
        is EmbeddedConnectionConfiguration -> false
    }

/**
 * Returns whether this connection type supports auto-reconnect only for an unexpected
 * disconnection.
 */
internal val ConnectionConfiguration.supportsAutoReconnect
    get() = when (this) {
        is BluetoothConnectionConfiguration -> this.autoReconnectOnUnexpectedDisconnect
        is UsbConnectionConfiguration -> this.autoReconnectOnUnexpectedDisconnect
        is TapToPayConnectionConfiguration -> this.autoReconnectOnUnexpectedDisconnect
        is InternetConnectionConfiguration,
        is AppsOnDevicesConnectionConfiguration,
        is ExternalUsbChannelConfiguration,
        is EmbeddedConnectionConfiguration -> false
    }

/**
 * Picks the observability ConnectionMode reported in connectivity events; every subtype gets its
 * own mode, so for example an AppsOnDevicesConnectionConfiguration logs as HANDOFF and an
 * ExternalUsbChannelConfiguration as EXTERNAL_CHANNEL.
 */
internal val ConnectionConfiguration.loggingConnectionMode
    get() =
        when (this) {
            is InternetConnectionConfiguration -> ConnectionMode.INTERNET
            is BluetoothConnectionConfiguration -> ConnectionMode.BLUETOOTH
            is UsbConnectionConfiguration -> ConnectionMode.USB
            is TapToPayConnectionConfiguration -> ConnectionMode.TAP_TO_PAY
            is AppsOnDevicesConnectionConfiguration -> ConnectionMode.HANDOFF
            is EmbeddedConnectionConfiguration -> ConnectionMode.EMBEDDED
            is ExternalUsbChannelConfiguration -> ConnectionMode.EXTERNAL_CHANNEL
        }

/**
 * Returns a short string tag for the connection type, or null for Tap to Pay, apps-on-devices and
 * embedded configurations, so the inferred type is String? and callers must handle null; an
 * InternetConnectionConfiguration, for example, yields "ip" rather than "internet".
 */
internal val ConnectionConfiguration.connectionTypeTagValue
    get() =
        when (this) {
            is InternetConnectionConfiguration -> "ip"
            is BluetoothConnectionConfiguration -> "bluetooth"
            is UsbConnectionConfiguration -> "usb"
            is ExternalUsbChannelConfiguration -> "external_channel"
            is TapToPayConnectionConfiguration,
            is AppsOnDevicesConnectionConfiguration,
            is EmbeddedConnectionConfiguration -> null
        }

/**
 * True only for ExternalUsbChannelConfiguration; a plain UsbConnectionConfiguration yields false,
 * since the two are separate subtypes.
 */
internal val ConnectionConfiguration.isExternalUsbChannelConfiguration
    get() = this is ExternalUsbChannelConfiguration

/**
 * Returns whether this connection type needs to have Location Services validated.
 */
internal val ConnectionConfiguration.requiresLocationServicesValidation
    get() = when (this) {
        is BluetoothConnectionConfiguration,
        is UsbConnectionConfiguration,
        is InternetConnectionConfiguration,
        is AppsOnDevicesConnectionConfiguration,
        is ExternalUsbChannelConfiguration,
        is EmbeddedConnectionConfiguration -> true
        is TapToPayConnectionConfiguration ->
            when (this.useCase) {
                is TapUseCase.Pay -> true
                is TapUseCase.Verify -> false
            }
    }

/**
 * Forwards the testReaderUpdate held by USB, Bluetooth and external USB channel configurations,
 * which may itself be null; every other subtype yields null, so a null result alone does not show
 * which case applied.
 */
internal val ConnectionConfiguration.testReaderUpdate: TestReaderUpdate?
    get() = when (this) {
            is UsbConnectionConfiguration -> this.testReaderUpdate
            is BluetoothConnectionConfiguration -> this.testReaderUpdate
            is ExternalUsbChannelConfiguration -> this.testReaderUpdate
            is InternetConnectionConfiguration,
            is TapToPayConnectionConfiguration,
            is AppsOnDevicesConnectionConfiguration,
            is EmbeddedConnectionConfiguration -> null
        }
