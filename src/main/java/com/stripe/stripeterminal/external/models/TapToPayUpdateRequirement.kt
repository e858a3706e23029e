package com.stripe.stripeterminal.external.models

/**
 * Represents components required for updated Tap to Pay on Android.
 */
interface TapToPayUpdateRequirement {
    /**
     * Every requirement kind carries its own effective time, so code holding only the interface
     * type can compare or sort requirements by when they apply. The value is in milliseconds,
     * matching each implementation's documented parameter.
     */
    val requiredAtMs: Long

    /**
     * The minimum terminal SDK integration version that must be used.
     * @param version The required SDK version.
     * @param requiredAtMs The time this requirement takes effect, in milliseconds.
     */
    data class TerminalSdk(val version: String, override val requiredAtMs: Long) : TapToPayUpdateRequirement

    /**
     * The minimum Android operating system API level.
     * @param apiLevel The API level of Android the card reader must be running.
     * @param requiredAtMs The time this requirement takes effect, in milliseconds.
     */
    data class OperatingSystem(val apiLevel: Int, override val requiredAtMs: Long) : TapToPayUpdateRequirement

    /**
     * The minimum device security patch version.
     * @param version The required security patch version.
     * @param requiredAtMs The time this requirement takes effect, in milliseconds.
     */
    data class SecurityPatch(val version: String, override val requiredAtMs: Long) : TapToPayUpdateRequirement
}
