/*
 * Shows the offline repository's discovered readers as an IP reader store, keeping only
 * Android-type devices, optionally limited to one location.
 */
package com.stripe.offlinemode.storage

import com.stripe.offlinemode.OfflineIpReaderStore
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions

internal val OfflineRepository.ipReaderStore: OfflineIpReaderStore
    get() = OfflineIpReaderStore { locationId ->
        this.discoverOfflineReaderList().filter {
            // A null locationId keeps readers from every location.
            with(DeviceTypeExtensions) { it.deviceType.isAndroidDevice() } &&
                (locationId == null || locationId == it.location?.id)
        }
    }
