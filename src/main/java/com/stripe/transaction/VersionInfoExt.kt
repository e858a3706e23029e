/*
 * Decides whether a client's SDK is new enough for extended transactions by looking up a minimum
 * version for its client type and comparing the two versions.
 */
package com.stripe.transaction

import com.stripe.posversion.POSVersion
import com.stripe.posversion.POSVersion.Companion.toPOSVersion
import com.stripe.proto.model.common.VersionInfoPb

/**
 * Return true if the client version is at least the minimum version that allows extended
 * transactions for its client type. Otherwise return false
 */
fun VersionInfoPb.allowExtendedTransactions(): Boolean {
    val extendedTxVersionMap = mapOf(
        VersionInfoPb.ClientType.JS_SDK to POSVersion(1, 1, 0, null),
        VersionInfoPb.ClientType.IOS_SDK to POSVersion(2, 1, 0, null),
        VersionInfoPb.ClientType.ANDROID_SDK to POSVersion(2, 4, 0, null),
        VersionInfoPb.ClientType.JAVA_SDK to POSVersion(1, 0, 0, POSVersion.SubPatch("b", 1)),
        VersionInfoPb.ClientType.DOTNET_SDK to POSVersion(0, 0, 1, null)
    )

    val clientTypeToCheck: POSVersion? = extendedTxVersionMap[this.client_type]
    val clientVersion: POSVersion? = this.client_version?.toPOSVersion()
    // An unlisted client type, or a version that is absent or that toPOSVersion turns into null,
    // gives false. For example, an Android SDK at 2.3.9 is below 2.4.0 and gives false.
    val thisClientFeatureIsEnabled =
        if (clientVersion != null && clientTypeToCheck != null) {
            clientVersion >= clientTypeToCheck
        } else {
            false
        }
    return thisClientFeatureIsEnabled
}
