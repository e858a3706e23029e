package com.alnodor.kiosk.data.models

/** Which fund bucket a [Cause] belongs to. */
enum class FundKind {
    /** Regular cause tiles. */
    CAUSE,
    /** Campaign tiles. */
    CAMPAIGN
}
