package com.stripe.stripeterminal.external.models

import android.os.Build
import com.stripe.proto.model.common.COTSHardware
import com.stripe.proto.model.common.MobileOS

/**
 * Returns the current hardware details for Android Stripe Terminal, i.e. no physical card reader.
 */
internal fun ttpHardware(): COTSHardware = COTSHardware(
    model = Build.MODEL,
    mobile_os = MobileOS.ANDROID,
    manufacturer = Build.MANUFACTURER,
)
