package com.alnodor.kiosk.terminal

/**
 * progress is a Float; its scale is not checked here.
 */
data class SoftwareUpdateState(
    val required: Boolean,
    val progress: Float,
    val estimatedMinutes: Int?,
    val requiredBy: String?,
    /** Non-null when the software update failed. */
    val failedMessage: String? = null,
)
