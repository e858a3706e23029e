package com.stripe.hardware.emv

/**
 * @param appIndex Index of AID in list of AIDs
 * @param aid The AID tlv string itself
 * @param settings A map of all EMV settings
 */
data class AidData(
    val appIndex: String? = null,
    val aid: String? = null,
    val settings: Map<String, String> = mapOf(),
)
