package com.stripe.stripeterminal.internal.common.sdkmanager

/**
 * Contains build constants of the SDK.
 */
object BuildConfig {
    /**
     * These are compile-time constants, so callers inline their values when they are built.
     */
    const val BUILD_TYPE: String = "release"
    const val LIBRARY_PACKAGE_NAME: String = "com.stripe.stripeterminal"
    const val SDK_VERSION_NAME = "6.0.0"
    const val MIN_SDK_VERSION: Int = 26
}
