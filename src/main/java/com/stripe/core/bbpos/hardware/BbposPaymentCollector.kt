/*
 * Declares package-level NFC card detection and removal timeout defaults, both zero.
 */
package com.stripe.core.bbpos.hardware

const val DEFAULT_NFC_CARD_DETECTION_TIMEOUT: Int = 0

const val DEFAULT_NFC_CARD_REMOVAL_TIMEOUT: Int = 0

private const val AID_SLOT_INDEX_LENGTH = 8
private const val AID_DIAGNOSTIC_SLOT_COUNT = 10
