/*
 * Sealed parent with no members; the number entry result below subclasses it.
 */
package com.stripe.giftcards

sealed class GiftCardManualEntryScreenResult
