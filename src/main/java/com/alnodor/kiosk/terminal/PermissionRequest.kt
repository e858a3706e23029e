/*
 * Pairs the permissions to request with the rationale text shown for them.
 */
package com.alnodor.kiosk.terminal

data class PermissionRequest(
    val permissions: List<KioskPermission>,
    val rationale: String,
)
