/*
 * Tests PaymentFailureMapper.map, which takes a Terminal error code, an optional
 * PaymentIntentStatus and the SDK's message, and returns a failure with a kind, a donor-facing
 * message and a reusePaymentIntent flag. The tests check which codes keep the same intent for
 * another try, which end in a decline, and when the SDK's own text is replaced.
 */
package com.alnodor.kiosk.terminal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a Terminal failure decides what the donor sees and whether the intent is reused. */
class PaymentFailureMapperTest {
    @Test
    fun readerCancelDonorCancelAndBadReadsKeepTheIntent() {
        // The codes are spelled "CANCELED" with one L, but the kinds they map to are spelled
        // "CANCELLED" with two.
        assertEquals(PaymentFailureKind.CANCELLED_BY_READER, PaymentFailureMapper.map("CANCELED_BY_READER", null, "x").kind)
        assertEquals(PaymentFailureKind.CANCELLED, PaymentFailureMapper.map("CANCELED", null, "x").kind)
        val badRead = PaymentFailureMapper.map("CARD_READ_TIMED_OUT", null, "Card read timed out")
        assertEquals(PaymentFailureKind.RETRY_SAME_INTENT, badRead.kind)
        assertTrue(badRead.reusePaymentIntent)
        // A reader-side decline without a message is retried on the same intent, so its copy asks
        // for another tap rather than another card.
        val readerDecline = PaymentFailureMapper.map("DECLINED_BY_READER", null, "")
        assertEquals(PaymentFailureKind.RETRY_SAME_INTENT, readerDecline.kind)
        assertFalse(readerDecline.message.contains("different card"))
    }

    @Test
    fun declinesAndCardsThatCannotBeSaved() {
        // Given the REQUIRES_PAYMENT_METHOD status, a decline from the API passes the SDK's
        // specific message to the donor unchanged.
        val declined = PaymentFailureMapper.map("DECLINED_BY_STRIPE_API", PaymentIntentStatus.REQUIRES_PAYMENT_METHOD, "Your card was declined.")
        assertEquals(PaymentFailureKind.DECLINED, declined.kind)
        assertEquals("Your card was declined.", declined.message)
        // With no status and a "cannot be saved" message, the result is still a plain decline, and
        // the intent is not reused.
        val notSaved = PaymentFailureMapper.map("DECLINED_BY_STRIPE_API", null, "card_present payment methods cannot be saved")
        assertEquals(PaymentFailureKind.DECLINED, notSaved.kind)
        assertFalse(notSaved.reusePaymentIntent)
    }

    @Test
    fun genericTextGivesWayToTheDefaultMessage() {
        // With a status of REQUIRES_CONFIRMATION, an unexpected SDK error whose text is generic
        // gets a default message that is not blank in place of the SDK's text.
        val failure = PaymentFailureMapper.map("UNEXPECTED_SDK_ERROR", PaymentIntentStatus.REQUIRES_CONFIRMATION, "Something went wrong")
        assertFalse(failure.message.contains("Something went wrong", ignoreCase = true))
        assertTrue(failure.message.isNotBlank())
    }
}
