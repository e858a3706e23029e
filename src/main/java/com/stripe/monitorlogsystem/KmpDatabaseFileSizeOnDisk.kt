/*
 * Sorts a database file size in bytes into size ranges and marks which ranges count as valid.
 * fromBytes tests the ascending limits in order and the first match wins, so any negative size
 * maps to UNRESOLVABLE.
 */
package com.stripe.monitorlogsystem

enum class KmpDatabaseFileSizeOnDisk : SizeOnDisk {
    UNRESOLVABLE,
    ZERO_TO_ONE_MB,
    ONE_MB_TO_FIVE_MB,
    FIVE_MB_TO_TEN_MB,
    TEN_MB_TO_TWENTY_MB,
    TWENTY_MB_TO_FIFTY_MB,
    FIFTY_MB_TO_HUNDRED_MB,
    HUNDRED_MB_TO_TWO_HUNDRED_MB,
    TWO_HUNDRED_MB_TO_THREE_HUNDRED_MB,
    OVER_THREE_HUNDRED_MB;

    companion object {
        /**
         * Each limit is exclusive: exactly 1_048_576 gives ONE_MB_TO_FIVE_MB, and 3,000,000 gives
         * ONE_MB_TO_FIVE_MB as well.
         */
        fun fromBytes(sizeInBytes: Long): KmpDatabaseFileSizeOnDisk {
            return when {
                sizeInBytes < 0 -> UNRESOLVABLE
                sizeInBytes < 1_048_576L -> ZERO_TO_ONE_MB
                sizeInBytes < 5_242_880L -> ONE_MB_TO_FIVE_MB
                sizeInBytes < 10_485_760L -> FIVE_MB_TO_TEN_MB
                sizeInBytes < 20_971_520L -> TEN_MB_TO_TWENTY_MB
                sizeInBytes < 52_428_800L -> TWENTY_MB_TO_FIFTY_MB
                sizeInBytes < 104_857_600L -> FIFTY_MB_TO_HUNDRED_MB
                sizeInBytes < 209_715_200L -> HUNDRED_MB_TO_TWO_HUNDRED_MB
                sizeInBytes < 314_572_800L -> TWO_HUNDRED_MB_TO_THREE_HUNDRED_MB
                else -> OVER_THREE_HUNDRED_MB
            }
        }
    }

    /**
     * Only an unknown size or one of 314_572_800 bytes or more is invalid.
     */
    override fun isValidSize(): Boolean =
        when (this) {
            UNRESOLVABLE, OVER_THREE_HUNDRED_MB -> false
            else -> true
        }
}
