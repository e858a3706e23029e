package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.CauseMark
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.formatMoney
import com.alnodor.kiosk.ui.processingFeeCents
import com.alnodor.kiosk.ui.theme.brandBlue
import com.alnodor.kiosk.ui.theme.brandNavy
import com.alnodor.kiosk.ui.theme.buttonCyan
import com.alnodor.kiosk.ui.theme.error
import com.alnodor.kiosk.ui.theme.nunitoFamily

/**
 * Shared by the cause card and the amount card so their clip, background and border corners match.
 */
private val CardShape = RoundedCornerShape(20.dp)

@Composable
private fun BoxScope.AmountScreenContent(
    churchName: String,
    reader: KioskReaderSnapshot,
    offline: Boolean,
    readerReady: Boolean,
    onReaderStatus: () -> Unit,
    quote: FaithQuote?,
    cause: Cause,
    amountCents: Long,
    onAmountChange: (Long) -> Unit,
    keypadOpenState: MutableState<Boolean>,
    frequency: Frequency,
    onFrequencyChange: (Frequency) -> Unit,
    recurrences: Int,
    onRecurrencesChange: (Int) -> Unit,
    coverFee: Boolean,
    onCoverFeeChange: (Boolean) -> Unit,
    canCheckout: Boolean,
    onReviewAndGive: () -> Unit,
    checkoutCredentialMessage: String,
    onChangeCause: () -> Unit,
) {
    // Delegating to the hoisted state lets the gift grid, the keypad's close callback and the
    // amount card all flip the same flag, so the caller decides whether the keypad survives
    // leaving this screen.
    var keypadOpen by keypadOpenState
    // The fee is computed from the typed amount every recomposition, so the toggle's fee, the
    // disclosure line and the button total all come from this one value.
    val fee = processingFeeCents(amountCents)
    // The checkout total adds the fee only when the donor covers it; with coverFee off the button
    // shows the bare amount.
    val checkoutTotal = amountCents + if (coverFee) fee else 0L

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar gets the same reader and offline state that drives canCheckout, so the
        // reader status can be tapped to retry from here.
        KioskTopBar(
            churchName = churchName,
            reader = reader,
            offline = offline,
            readerReady = readerReady,
            onReaderStatus = onReaderStatus,
        )
        Spacer(Modifier.height(18.dp))

        // The quote header and its spacing are left out entirely when there is no quote, so the
        // panels move up instead of leaving a gap.
        if (quote != null) {
            FaithQuoteHeader(quote)
            Spacer(Modifier.height(12.dp))
        }

        // Two-panel layout: the amount panel (gift grid or keypad) on the
        // left, the cause card and amount display on the right. When the
        // keypad opens it takes the gift grid's place.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Left column = amount panel.
            Column(
                modifier = Modifier
                    .weight(0.58f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Exactly one of the keypad and the gift grid is shown in the left column; they
                // never render together.
                if (keypadOpen) {
                    // The keypad keeps the pane open while digits change; only its close callback
                    // clears keypadOpen.
                    KeypadPane(amountCents, onAmountChange) { keypadOpen = false }
                } else {
                    // Picking a preset both sets the amount and closes the keypad, so a preset
                    // chosen mid-typing wins over partial keypad input.
                    GiftGrid(
                        amountCents = amountCents,
                        onAmountChange = { amount ->
                            onAmountChange(amount)
                            keypadOpen = false
                        },
                        onCustomAmount = {
                            if (amountCents > 0L) onAmountChange(0L)
                            keypadOpen = true
                        },
                    )
                }
            }

            // Right column = cause card + amount display, centered
            // vertically. fillMaxHeight lets the center arrangement take
            // effect.
            Column(
                modifier = Modifier
                    .weight(0.42f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Cause card. The whole card is clickable; the trailing
                // action pill is only a visual cue.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CardShape)
                        .background(CardFill)
                        .border(2.dp, CardBorder, CardShape)
                        .clickable(onClick = onChangeCause)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Icon chip: 52dp, radial-gradient fill, colored
                        // border, cause mark inside.
                        Box(
                            modifier = Modifier
                                .size(52.dp)
                                .background(
                                    brush = androidx.compose.ui.graphics.Brush.radialGradient(
                                        colors = listOf(
                                            cause.color.copy(alpha = 0.22f),
                                            cause.color.copy(alpha = 0.06f),
                                        ),
                                    ),
                                    shape = CircleShape,
                                )
                                .border(2.dp, cause.color.copy(alpha = 0.5f), CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The mark is tinted with the cause color at full alpha, while the
                            // chip behind it uses faded alphas of that color, keeping the mark
                            // readable on its own fill.
                            CauseMark(mark = cause.icon, tint = cause.color, size = 24.dp)
                        }
                        Spacer(Modifier.width(12.dp))
                        // Weight 1 lets the title column take the space left between the chip and
                        // the action pill, so long cause titles wrap instead of pushing the pill
                        // off the card.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                cause.title,
                                color = brandNavy,
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Black,
                                fontFamily = nunitoFamily,
                                lineHeight = 30.sp,
                            )
                            Text(
                                "Tap to pick a different cause",
                                color = brandBlue,
                                fontSize = 14.sp,
                                fontFamily = nunitoFamily,
                            )
                        }
                        // Action pill: navy block with a back arrow and a
                        // "Change" label.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .background(brandNavy)
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The pill sits inside the clickable card and has no click handler
                                // of its own, so the content description is its only separate
                                // accessibility cue.
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "Change cause",
                                    modifier = Modifier.size(22.dp),
                                    tint = Color.White,
                                )
                                Text(
                                    "Change",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Black,
                                    fontFamily = nunitoFamily,
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))

                // Combined label + amount display card. Tapping the card
                // opens the keypad. While the keypad is open the border
                // switches to a buttonCyan→brandBlue gradient.
                val keypadOpenForBorder = keypadOpen
                // The whole card is the tap target for opening the keypad; tapping while it is
                // already open only sets the flag again.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CardShape)
                        .background(CardFill)
                        .border(
                            2.dp,
                            if (keypadOpenForBorder) {
                                // Brush border while the keypad is open; the closed state uses the
                                // solid CardBorder color through the same border call.
                                androidx.compose.ui.graphics.Brush.linearGradient(
                                    colors = listOf(buttonCyan, brandBlue),
                                )
                            } else {
                                CardBorder
                            },
                            CardShape,
                        )
                        .clickable { keypadOpen = true }
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column {
                        // The label invites a tap while the keypad is closed
                        // and asks the donor to type once it is open.
                        Text(
                            if (keypadOpen) "Type your donation amount" else "Your donation amount  \u00b7  tap to type",
                            color = brandBlue,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunitoFamily,
                        )

                        // Amount display; below 50 cents it reads "$0".
                        Text(
                            if (amountCents < 50L) "$0" else formatMoney(amountCents, false),
                            color = brandNavy,
                            fontSize = 56.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = nunitoFamily,
                            lineHeight = 60.sp,
                        )

                        // Frequency read-out.
                        Text(
                            frequencyLabel(frequency, recurrences),
                            color = buttonCyan,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunitoFamily,
                        )
                        // Fee disclosure under the frequency line, shown only
                        // when the donor covers the fee. FeeCoverToggle below
                        // still controls the fee.
                        if (coverFee && amountCents >= 50L) {
                            // The disclosure uses the same 50-cent floor as the amount display and
                            // the button, so no fee line appears beside a "$0" read-out.
                            Spacer(Modifier.height(4.dp))
                            // This total repeats the checkout total for the covered case: for
                            // example 2000 cents plus a 90-cent fee reads as the same figure the
                            // button shows.
                            Text(
                                "+ ${formatMoney(fee, false)} fee  \u00b7  total " +
                                    formatMoney(amountCents + fee, false),
                                color = brandNavy,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = nunitoFamily,
                            )
                        }
                        // "Card is saved" reassurance, recurring only.
                        if (frequency != Frequency.ONCE) {
                            Spacer(Modifier.height(6.dp))
                            Text(
                                "Card is saved securely for future gifts",
                                color = brandBlue,
                                fontSize = 13.sp,
                                fontFamily = nunitoFamily,
                            )
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(8.dp))

        // Frequency selector.
        FrequencySelector(frequency, onFrequencyChange)

        // Duration chips, only for recurring frequencies.
        if (frequency != Frequency.ONCE) {
            Spacer(Modifier.height(6.dp))
            // Duration chips get the current frequency so their choices can follow it; they and
            // their spacer are dropped for one-time gifts.
            DurationChips(frequency, recurrences, onRecurrencesChange)
        }

        Spacer(Modifier.height(8.dp))

        // The toggle always shows the computed fee, even below the 50-cent floor where the
        // disclosure line stays hidden.
        FeeCoverToggle(coverFee, fee, onCoverFeeChange)

        Spacer(Modifier.height(10.dp))

        // Giving needs both a reader that can check out and at least 50 cents; the label checks
        // the reader first, so "WAITING FOR READER" shows even when an amount is chosen.
        ShiningReviewButton(
            enabled = amountCents >= 50L && canCheckout,
            label = if (!canCheckout) {
                "WAITING FOR READER"
            } else if (amountCents >= 50L) {
                "DONATE NOW  ${formatMoney(checkoutTotal, false)}  \u2192"
            } else {
                "CHOOSE AN AMOUNT"
            },
            onClick = onReviewAndGive,
        )
        // The reader message is shown only while checkout is blocked, under the disabled button.
        if (!canCheckout) {
            Spacer(Modifier.height(8.dp))
            // A blank credential message falls back to the fixed reader hint, so the line is never
            // empty while checkout is blocked.
            Text(
                text = checkoutCredentialMessage.ifBlank {
                    "Card reader is not ready. Wait for the M2 or tap the reader status to retry."
                },
                color = error,
                fontSize = 13.sp,
                fontFamily = nunitoFamily,
            )
        }

    }
}
