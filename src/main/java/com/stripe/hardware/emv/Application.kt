package com.stripe.hardware.emv

import com.stripe.hardware.emv.TlvMap.Companion.toTlvMap

/**
 * Represents an EMV application.
 *
 * @property preferredName Application's user-facing name. See
 * [TlvMap.getApplicationName] for more details.
 * @property id Legacy application ID, AID
 * @property priority Application's priority
 * @property languagePreferences Derived from [TlvMap.getLanguagePreferences]
 * @property requiresAccountSelection True when the source type is Interac present
 * @property canAutomaticallySelectApplication See [TlvMap.getAutomaticallySelectApplication]
 */
data class Application(
    val preferredName: String,
    /** Application identifier (AID) */
    val id: String,
    /** the application's priority parsed from hex */
    val priority: Byte?,
    val languagePreferences: List<String>?,
    val requiresAccountSelection: Boolean,
    val canAutomaticallySelectApplication: Boolean,
) {

    companion object {

        /**
         * Returns null when the string does not parse as a TLV map, or when reading any field
         * throws, e.g. a missing tag or a priority that is not hex.
         */
        fun fromApplicationTlv(tlvString: String): Application? {
            val tlvMap = tlvString.toTlvMap() ?: return null
            return try {
                val name = tlvMap.applicationName
                val aid = tlvMap.dedicatedFileName

                // The priority is read as hex, so "01" becomes 1 and "0F" becomes 15. A value
                // above "7F" is read as unsigned and kept with the same bits in the Byte.
                val priority = tlvMap.applicationPriority?.toUByte(16)?.toByte()

                // Account selection is required only for Interac present cards; every other source
                // type leaves it false.
                val requiresAccountSelection = tlvMap.sourceType == SourceType.INTERAC_PRESENT

                val languagePreferences = tlvMap.languagePreferences
                val canAutomaticallySelectApplication = tlvMap.automaticallySelectApplication

                Application(
                    preferredName = name,
                    id = aid,
                    priority = priority,
                    languagePreferences = languagePreferences,
                    canAutomaticallySelectApplication = canAutomaticallySelectApplication,
                    requiresAccountSelection = requiresAccountSelection,
                )
            } catch (t: Throwable) {
                // any decoding failure yields null; [fromApplicationTlvOrPlaintext]
                // then falls back to treating the input as plaintext
                null
            }
        }

        /**
         * Never returns null. Input that is not valid TLV becomes the display name as given, with
         * an empty AID, no priority or languages, and both flags false.
         */
        fun fromApplicationTlvOrPlaintext(blobOrPlaintext: String): Application {
            return fromApplicationTlv(blobOrPlaintext) ?: Application(
                preferredName = blobOrPlaintext,
                id = "",
                priority = null,
                languagePreferences = null,
                requiresAccountSelection = false,
                canAutomaticallySelectApplication = false,
            )
        }
    }
}
