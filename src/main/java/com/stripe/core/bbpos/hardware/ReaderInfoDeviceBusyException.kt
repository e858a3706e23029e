/*
 * Its message gives the fetcher's maximum fetch duration in whole seconds.
 */
package com.stripe.core.bbpos.hardware

internal class ReaderInfoDeviceBusyException : Exception(
    "Reader remained busy for ${DefaultReaderInfoFetcher.MAX_FETCH_DURATION.inWholeSeconds} seconds"
)
