/*
 * One catalog entry: identifier, title, active flag and sort position.
 */
package com.alnodor.kiosk.setup

data class CatalogCause(
    val id: String,
    val title: String,
    val active: Boolean,
    val displayOrder: Int,
)
