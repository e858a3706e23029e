package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration.BluetoothDiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration.EmbeddedDiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration.InternetDiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration.TapToPayDiscoveryConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration.UsbDiscoveryConfiguration

/**
 * Returns whether this discovery type needs to have Location Services validated.
 */
internal val DiscoveryConfiguration.requiresLocationServicesValidation
    get() = when (this) {
        is BluetoothDiscoveryConfiguration,
        is UsbDiscoveryConfiguration,
        is InternetDiscoveryConfiguration,
        is AppsOnDevicesDiscoveryConfiguration,
        is EmbeddedDiscoveryConfiguration -> true
        is TapToPayDiscoveryConfiguration -> false
    }
