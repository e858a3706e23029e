package com.stripe.hardware.reactive

/**
 * Only the local cache changes; nothing is sent to the reader.
 */
internal interface MutableReaderInfoFetcher {
    /**
     * Update (locally cache) the BuzzerVolume for a given reader.
     */
    fun updateCachedBuzzerVolume(volume: Int)
}
