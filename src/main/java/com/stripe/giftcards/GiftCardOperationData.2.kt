package com.stripe.giftcards

/**
 * A null error means no swipe problem, so the reader shows the normal swipe prompt.
 */
internal fun GiftCardSwipeError?.toSwipePrompt(): GiftCardSwipePrompt = when (this) {
    null -> GiftCardSwipePrompt.NORMAL
    GiftCardSwipeError.BAD_SWIPE -> GiftCardSwipePrompt.BAD_SWIPE
    GiftCardSwipeError.TRY_AGAIN -> GiftCardSwipePrompt.TRY_AGAIN
}
