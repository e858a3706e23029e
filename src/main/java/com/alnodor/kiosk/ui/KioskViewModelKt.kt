/*
 * Works out donation charge amounts and formats money and recurring-gift labels for display.
 */
@file:JvmName("KioskViewModelKt")

package com.alnodor.kiosk.ui

import java.text.NumberFormat
import java.util.Locale

// 3% fee; charges under $0.50 (50¢) add no fee.
fun processingFeeCents(baseCents: Long): Long =
    if (baseCents < 50) 0 else baseCents * 3 / 100

/**
 * The fee is cut down by integer division, so a 1999-cent gift gets 1999*3/100 = 59, and covering
 * the fee charges 2058.
 */
fun KioskState.chargeCents(): Long =
    selectedAmount + if (coverProcessingFee) processingFeeCents(selectedAmount) else 0

fun formatMoney(cents: Long, showCents: Boolean = true): String {
    val fmt = NumberFormat.getCurrencyInstance(Locale.US)
    // The whole-dollar form applies only to even dollars, so 1550 cents still prints "$15.50" when
    // showCents is false.
    if (!showCents && cents % 100 == 0L) {
        // Whole-dollar form: "$15", "$100".
        fmt.maximumFractionDigits = 0
        fmt.minimumFractionDigits = 0
    }
    return fmt.format(cents / 100.0)
}

fun durationLabel(frequency: Frequency, cycles: Int): String = when (frequency) {
    Frequency.ONCE -> "once"
    // The singular unit is used only for exactly one cycle, so zero prints "months".
    Frequency.MONTHLY -> "monthly for ${cycles} ${if (cycles == 1) "month" else "months"}"
    Frequency.YEARLY -> "yearly for ${cycles} ${if (cycles == 1) "year" else "years"}"
}

fun defaultCycles(frequency: Frequency): Int = when (frequency) {
    Frequency.MONTHLY -> 12
    Frequency.YEARLY -> 1
    Frequency.ONCE -> 1
}
