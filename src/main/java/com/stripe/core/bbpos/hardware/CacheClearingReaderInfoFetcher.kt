package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.ReaderInfo

/**
 * Refreshes reader info, clearing the cache when the refresh fails.
 */
interface CacheClearingReaderInfoFetcher {
    /**
     * Asynchronously refresh reader info and retry on failure.
     *
     * @param retries Number of retries if the operation fails
     *
     * @return `Result` object containing reader info on success, or throwable on failure
     */
    suspend fun awaitRefreshWithRetryClearsCacheOnFailure(
        retries: Int = 3
    ): Result<ReaderInfo>
}
