/*
 * Supplies two feature flags: whether firmware reset reasons are enabled and whether firmware
 * stack traces are enabled.
 */
package com.stripe.core.bbpos

internal interface BbposDeviceControlConfig {
    fun firmwareResetReasonEnabled(): Boolean

    fun firmwareStackTracesEnabled(): Boolean
}
