/*
 * Maps a PIN entry status to the values the payment flow derives from it: a retry reason, an
 * asterisk count, an early abort reason and a sound. determinePinAsterisks and toPinSound name
 * every status without an else, so a new status will not compile until it is placed in them. The
 * two nullable properties fall back to null for unlisted statuses.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.PinEntryRetryReason
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.PinEntryStatus.Bypass
import com.stripe.hardware.paymentcollection.PinEntryStatus.Cancel
import com.stripe.hardware.paymentcollection.PinEntryStatus.CardError
import com.stripe.hardware.paymentcollection.PinEntryStatus.Entered
import com.stripe.hardware.paymentcollection.PinEntryStatus.IccRemoved
import com.stripe.hardware.paymentcollection.PinEntryStatus.IncorrectPin
import com.stripe.hardware.paymentcollection.PinEntryStatus.NotRequested
import com.stripe.hardware.paymentcollection.PinEntryStatus.ReselectApplication
import com.stripe.hardware.paymentcollection.PinEntryStatus.Success
import com.stripe.hardware.paymentcollection.PinEntryStatus.Timeout
import com.stripe.hardware.paymentcollection.PinEntryStatus.WrongPinLength
import com.stripe.hardware.paymentcollection.PinSound

internal val PinEntryStatus.pinEntryRetryReason: PinEntryRetryReason?
    get() = when (this) {
        WrongPinLength -> PinEntryRetryReason.WRONG_PIN_LENGTH
        IncorrectPin -> PinEntryRetryReason.INCORRECT_PIN
        CardError -> PinEntryRetryReason.CARD_ERROR
        else -> null
    }

/**
 * IncorrectPin and CardError reset the count to 0, and every other status keeps the given value.
 * For example, 4 asterisks become 0 after IncorrectPin but stay 4 after WrongPinLength.
 */
internal fun PinEntryStatus.determinePinAsterisks(pinAsterisks: Int) =
    when (this) {
        IncorrectPin,
        CardError -> 0
        is PinEntryStatus.Requested,
        ReselectApplication,
        Entered,
        Success,
        Cancel,
        Timeout,
        WrongPinLength,
        IccRemoved,
        NotRequested,
        Bypass -> pinAsterisks
    }

/**
 * Only Cancel and Timeout count as an early abort; IccRemoved and every other status give null.
 */
internal val PinEntryStatus.earlyAbortReason: EarlyTransactionAbortReason?
    get() = when (this) {
        Cancel -> EarlyTransactionAbortReason.PIN_ENTRY_CANCELED
        Timeout -> EarlyTransactionAbortReason.PIN_ENTRY_TIMED_OUT
        else -> null
    }

/**
 * Success plays the CORRECT sound and the two wrong-PIN outcomes play INCORRECT; CardError is
 * silent, like the remaining statuses.
 */
internal fun PinEntryStatus.toPinSound(): PinSound =
    when (this) {
        Success -> PinSound.CORRECT
        IncorrectPin,
        WrongPinLength -> PinSound.INCORRECT
        NotRequested,
        is PinEntryStatus.Requested,
        ReselectApplication,
        Entered,
        Cancel,
        Timeout,
        Bypass,
        IccRemoved,
        CardError -> PinSound.NONE
    }
