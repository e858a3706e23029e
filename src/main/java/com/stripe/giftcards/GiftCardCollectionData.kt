package com.stripe.giftcards

/**
 * Encapsulates the data collected during gift card payment
 */
sealed interface GiftCardCollectionData {
    /**
     * Represents gift card data read from a magnetic stripe card
     *
     * Contains encrypted track data (track2) and KSN (Key Serial Number).
     */
    data class EncryptedTrackData(
        val encryptedTrack2: String,
        val ksn: String,
        val maskedPan: String,
    ) : GiftCardCollectionData {
        /**
         * The generated data class toString would print the encrypted track and KSN, so it is
         * replaced; only the masked PAN appears in log output.
         */
        override fun toString(): String {
            return "EncryptedTrackData(" +
                "encryptedTrack2=██, " +
                "ksn=██, " +
                "maskedPan=$maskedPan" +
                ")"
        }
    }

    /**
     * Represents gift card data collected via manual entry
     *
     * Contains the card number and optional PIN.
     */
    data class ManualEntry(
        val number: String,
        val pin: String?,
    ) : GiftCardCollectionData {
        /**
         * Both the card number and PIN are redacted here, so logging this object never reveals
         * either value, even when the PIN is null.
         */
        override fun toString(): String {
            return "ManualEntry(number=██, pin=██)"
        }
    }
}
