/*
 * Renders the kiosk step where a donor picks a gift amount, a frequency and duration, and whether
 * to cover the card fee. AmountScreen keeps one local flag, whether the custom-amount keypad is
 * open, and passes it with the caller's values to AmountScreenContent; every other value arrives
 * as a parameter and every change leaves through a callback. The left panel swaps between GiftGrid
 * and KeypadPane on that flag, which the grid's chips, the amount card and the keypad's back bar
 * all write. Amounts are cents throughout, and 50 cents is the floor below which the amount reads
 * $0, the fee line hides and the donate button stays disabled.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.EventRepeat
import androidx.compose.material.icons.filled.Today
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.CauseMark
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.formatMoney
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.pressWash
import com.alnodor.kiosk.ui.processingFeeCents
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.ButtonCyan
import com.alnodor.kiosk.ui.theme.ButtonGold
import com.alnodor.kiosk.ui.theme.ButtonGoldDeep
import com.alnodor.kiosk.ui.theme.Error
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextHint

/**
 * Preset gift choices, kept in ascending amount order and in the same units as selectedAmount.
 * Five options make chunked(3) yield rows of 3 and 2. The "Enter amount" chip appears only when a
 * row has exactly 2, so changing this count can drop the custom chip or leave a row unfilled.
 */
private val GIFTS = listOf(
    GiftOption(2500, "Support"),
    GiftOption(5000, "Popular"),
    GiftOption(10000, "Generous"),
    GiftOption(25000, "Impact"),
    GiftOption(50000, "Major donation"),
)

/**
 * Shared by every card on this screen, so their clip, background and border corners match.
 */
private val CardShape = RoundedCornerShape(20.dp)

/**
 * Shared card fill. The gradient runs to a fixed point 400 by 200 pixels from the top-left corner,
 * whatever the card's size, so on a larger card the area past that point shows the end colour
 * under the default clamp tiling.
 */
private val CardFill = Brush.linearGradient(
    colors = listOf(Color.White, Color(0xFFF5F8FF)),
    start = Offset.Zero,
    end = Offset(400f, 200f),
)

/**
 * No start or end is given, so the gradient spans each element's whole drawing area; the same
 * brush therefore fits the cause card, the amount card and the keypad frame alike.
 */
private val CardBorder = Brush.linearGradient(
    colors = listOf(
        ButtonCyan.copy(alpha = 0.75f),
        BrandBlue.copy(alpha = 0.45f),
    ),
)

// Dark ink used for the label on the gold face.
private val PayPalInk = Color(0xFF111111)

/**
 * Public entry point. It only forwards its arguments under new names, for example selectedAmount
 * becomes amountCents, cycles becomes recurrences and onBack becomes onChangeCause. It also owns
 * the keypad-open flag, so the flag is not a parameter and callers cannot open the keypad from
 * outside.
 */
@Composable
fun AmountScreen(
    cause: Cause,
    selectedAmount: Long,
    frequency: Frequency,
    cycles: Int,
    masjidName: String,
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    coverFeeChecked: Boolean = true,
    readerMessage: String = "",
    canCheckout: Boolean,
    onAmountSelected: (Long) -> Unit,
    onFrequencyChanged: (Frequency) -> Unit,
    onCyclesChanged: (Int) -> Unit,
    onCoverFeeChanged: (Boolean) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onReaderRetry: () -> Unit = {},
    quote: FaithQuote?,
) {
    // Held with remember, so the flag lasts while AmountScreen stays in composition and starts
    // closed again each time the screen is composed afresh. It is passed as a MutableState rather
    // than a Boolean so that plain helper functions outside composition can flip it.
    val keypadOpen = remember { mutableStateOf(false) }
    // AmountScreenContent is a BoxScope extension, so it has to be called inside a Box-scoped
    // content lambda such as this backdrop's.
    KioskBackdrop {
        AmountScreenContent(
            masjidName = masjidName,
            reader = readerSnapshot,
            netOnline = netOnline,
            apiOnline = apiOnline,
            onReaderRetry = onReaderRetry,
            quote = quote,
            amountCents = selectedAmount,
            onAmountChange = onAmountSelected,
            keypadOpenState = keypadOpen,
            onChangeCause = onBack,
            frequency = frequency,
            onFrequencyChange = onFrequencyChanged,
            recurrences = cycles,
            onRecurrencesChange = onCyclesChanged,
            canCheckout = canCheckout,
            onCoverFeeChange = onCoverFeeChanged,
            coverFee = coverFeeChecked,
            onReviewAndGive = onContinue,
            readerMessage = readerMessage,
            cause = cause,
        )
    }
}

/**
 * Lays out the whole screen as one column: top bar, optional quote, the two-panel row, then the
 * frequency, duration, fee and donate controls. It derives the fee and checkout total once per
 * recomposition and reads or writes the keypad flag; all other state changes go to the callbacks
 * it received.
 */
@Composable
private fun BoxScope.AmountScreenContent(
    masjidName: String,
    reader: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onReaderRetry: () -> Unit,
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
    readerMessage: String,
    onChangeCause: () -> Unit,
) {
    // Property delegation makes reads and writes here go straight to the shared MutableState, so a
    // write from this function and one from onAmountPicked or onCustomAmountPicked land in the
    // same place and both trigger recomposition.
    var keypadOpen by keypadOpenState
    // Recomputed from amountCents on every recomposition. The same value feeds the fee line on the
    // amount card, the FeeCoverToggle note and checkoutTotal, so all three always agree.
    val fee = processingFeeCents(amountCents)
    // The fee is added only when the donor opted to cover it. Example: with amountCents 2500, a
    // fee f and coverFee true, the total is 2500 + f; with coverFee false it stays 2500.
    val checkoutTotal = amountCents + if (coverFee) fee else 0L

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The reader status in the top bar can be tapped to retry from here.
        KioskTopBar(
            masjidName = masjidName,
            readerSnapshot = reader,
            netOnline = netOnline,
            apiOnline = apiOnline,
            onReaderRetry = onReaderRetry,
        )
        // Fixed gap under the top bar; the quote and its own spacer follow only when a quote is
        // present.
        Spacer(Modifier.height(18.dp))

        // With no quote, the two-panel row starts directly under the top bar and gains the quote's
        // height, because the row takes weight 1f of the column.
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
                // Only one of the two panes is composed at a time, so KeypadPane's per-key
                // interaction state is discarded whenever the grid is shown.
                if (keypadOpen) {
                    // The trailing lambda is KeypadPane's onBack. It only closes the keypad;
                    // whatever amount was typed stays selected and the grid then highlights a
                    // preset if the value matches one exactly.
                    KeypadPane(amountCents, onAmountChange) { keypadOpen = false }
                } else {
                    // Chip taps go through helpers that also write the keypad flag: a preset
                    // closes the keypad and reports its cents, and the custom chip opens the
                    // keypad, resetting only amounts below 50 cents.
                    GiftGrid(
                        cents = amountCents,
                        onPick = { amount -> onAmountPicked(onAmountChange, keypadOpenState, amount) },
                        onCustom = { onCustomAmountPicked(amountCents, onAmountChange, keypadOpenState) },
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
                    // Icon chip, text column and pill sit in one row; the text column takes weight
                    // 1f, so long cause titles wrap rather than pushing the pill out.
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
                            // The mark is drawn at 24dp inside the 52dp chip, leaving a ring of
                            // the cause-coloured radial fill around it.
                            CauseMark(icon = cause.icon, color = cause.color, size = 24.dp)
                        }
                        // Separates the icon chip from the title text.
                        Spacer(Modifier.width(12.dp))
                        // Weight 1f gives the title column all width the icon chip and pill leave,
                        // so the pill stays pinned to the trailing edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                cause.title,
                                color = BrandNavy,
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Black,
                                fontFamily = NunitoFamily,
                                lineHeight = 30.sp,
                            )
                            Text(
                                "Tap to pick a different cause",
                                color = BrandBlue,
                                fontSize = 14.sp,
                                fontFamily = NunitoFamily,
                            )
                        }
                        // Action pill: navy block with a back arrow and a
                        // "Change" label.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .background(BrandNavy)
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Icon above label; the pill has no click handler of its own, so taps
                            // on it reach the card's clickable.
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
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
                                    fontFamily = NunitoFamily,
                                )
                            }
                        }
                    }
                }
                // Small gap between the cause card and the amount card in the right column.
                Spacer(Modifier.height(8.dp))

                // Combined label + amount display card. Tapping the card
                // opens the keypad. While the keypad is open the border
                // switches to a buttonCyan→brandBlue gradient.
                // The whole card is the tap target for opening the keypad; tapping while it is
                // already open only sets the flag again.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CardShape)
                        .background(CardFill)
                        .border(
                            2.dp,
                            if (keypadOpen) {
                                // Fully opaque version of the cyan-to-blue border, shown only
                                // while the keypad is open so the card reads as the active input.
                                androidx.compose.ui.graphics.Brush.linearGradient(
                                    colors = listOf(ButtonCyan, BrandBlue),
                                )
                            } else {
                                // Closed state reuses the translucent shared border, matching the
                                // cause card above.
                                CardBorder
                            },
                            CardShape,
                        )
                        .clickable { keypadOpen = true }
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Lines are stacked in a fixed order: prompt, amount, frequency, then the fee
                    // line and the saved-card note when they apply.
                    Column {
                        // The label invites a tap while the keypad is closed
                        // and asks the donor to type once it is open.
                        Text(
                            if (keypadOpen) "Type your donation amount" else "Your donation amount  \u00b7  tap to type",
                            color = BrandBlue,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = NunitoFamily,
                        )

                        // Amount display; below 50 cents it reads "$0".
                        Text(
                            if (amountCents < 50L) "$0" else formatMoney(amountCents, false),
                            color = BrandNavy,
                            fontSize = 56.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = NunitoFamily,
                            lineHeight = 60.sp,
                        )

                        // Frequency read-out.
                        Text(
                            frequencyLabel(frequency, recurrences),
                            color = ButtonCyan,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = NunitoFamily,
                        )
                        // Fee disclosure under the frequency line, shown only
                        // when the donor covers the fee. FeeCoverToggle below
                        // still controls the fee.
                        if (coverFee && amountCents >= 50L) {
                            // Only shown when the donor covers the fee and the amount has reached
                            // the 50-cent floor.
                            Spacer(Modifier.height(4.dp))
                            // The total printed here is amountCents + fee, which equals
                            // checkoutTotal because this branch runs only when coverFee is true.
                            Text(
                                "+ ${formatMoney(fee, false)} fee  \u00b7  total " +
                                    formatMoney(amountCents + fee, false),
                                color = BrandNavy,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = NunitoFamily,
                            )
                        }
                        // "Card is saved" reassurance, recurring only.
                        if (frequency != Frequency.ONCE) {
                            // Extra gap before the saved-card note, shown only for recurring
                            // frequencies.
                            Spacer(Modifier.height(6.dp))
                            // Shown for every frequency other than ONCE, in step with the duration
                            // chips further down.
                            Text(
                                "Card is saved securely for future gifts",
                                color = BrandBlue,
                                fontSize = 13.sp,
                                fontFamily = NunitoFamily,
                            )
                        }
                    }
                }
            }
        }

        // Gap between the two-panel row and the frequency selector.
        Spacer(Modifier.height(8.dp))

        // Frequency selector.
        FrequencySelector(frequency, onFrequencyChange)

        // Duration chips, only for recurring frequencies.
        if (frequency != Frequency.ONCE) {
            // Gap above the duration chips, composed only with them.
            Spacer(Modifier.height(6.dp))
            // Composed only for recurring frequencies, so DurationChips never has to draw its ONCE
            // case.
            DurationChips(frequency, recurrences, onRecurrencesChange)
        }

        // Gap above the fee toggle.
        Spacer(Modifier.height(8.dp))

        // Receives the same fee used for checkoutTotal, so the toggle's note names the exact
        // amount that will be added.
        FeeCoverToggle(coverFee, fee, onCoverFeeChange)

        // Gap above the donate button.
        Spacer(Modifier.height(10.dp))

        // Enabled only when the amount is at least 50 cents and checkout is allowed. The label
        // checks canCheckout first, so "WAITING FOR READER" wins even with a valid amount;
        // otherwise it shows the total with any covered fee, for example the DONATE NOW label with
        // checkoutTotal, or "CHOOSE AN AMOUNT" below 50 cents.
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
        // The error line appears under the button only while checkout is blocked, so its presence
        // always matches the "WAITING FOR READER" label.
        if (!canCheckout) {
            Spacer(Modifier.height(8.dp))
            // ifBlank treats empty and whitespace-only messages alike and falls back to the fixed
            // hint in both cases.
            Text(
                text = readerMessage.ifBlank {
                    "Card reader is not ready. Wait for the M2 or tap the reader status to retry."
                },
                color = Error,
                fontSize = 13.sp,
                fontFamily = NunitoFamily,
            )
        }

    }
}

/**
 * Writes the keypad flag; "expanded" here means the keypad is open and the gift grid hidden.
 */
private fun setAmountExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

/**
 * Handles a preset chip tap: the keypad flag is set to closed first, then the chip's cents go to
 * the caller.
 */
private fun onAmountPicked(
    onPick: (cents: Long) -> Unit,
    state: MutableState<Boolean>,
    cents: Long,
) {
    // Clearing the flag here covers the case where a chip tap arrives while the flag is already
    // set, so a preset pick always ends on the grid.
    setAmountExpanded(state, expanded = false)
    // The preset's cents are reported unchanged, for example 5000 for the 50-dollar chip.
    onPick(cents)
}

/**
 * Handles the custom chip: always opens the keypad, and keeps an amount of 50 cents or more so the
 * keypad starts from its whole units, for example 2500 shows "25".
 */
private fun onCustomAmountPicked(
    cents: Long,
    onPick: (cents: Long) -> Unit,
    state: MutableState<Boolean>,
) {
    // Opening the keypad swaps the grid out of the left panel on the next recomposition.
    setAmountExpanded(state, expanded = true)
    // A current amount below 50 cents is reset when switching to custom entry.
    if (cents < 50) {
        // Reports zero cents, so the keypad opens empty instead of starting from a sub-50-cent
        // value that would read "$0" anyway.
        onPick(0)
    }
}

/**
 * Draws the preset chips in rows of three with the custom chip in the last slot. A chip counts as
 * selected only when its cents match exactly, so typing 50 on the keypad (5000 cents) highlights
 * the 50-dollar chip once the grid returns.
 */
@Composable
private fun GiftGrid(
    cents: Long,
    onPick: (cents: Long) -> Unit,
    onCustom: () -> Unit,
) {
    // Rows of up to three chips, each row filling an equal share of the height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // With the five presets this yields [2500, 5000, 10000] and [25000, 50000]; each row takes
        // an equal share of the height through weight 1f.
        GIFTS.chunked(3).forEach { chunk ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Chips display whole units by integer division: 2500 cents becomes preset 25 and
                // reads "$25".
                chunk.forEach { opt ->
                    AmountChip(
                        preset = opt.cents / 100,
                        label = opt.impact,
                        selected = cents == opt.cents,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    ) { onPick(opt.cents) }
                }
                // Row 2 has only a 2-wide tail -> fill the free slot with
                // "Enter amount".
                if (chunk.size == 2) {
                    // Composed only after a two-chip row, so the custom chip exists only while
                    // GIFTS splits that way. It passes null as preset, so the chip shows "Other"
                    // above the "Enter amount" label, and it is never drawn as selected.
                    AmountChip(
                        preset = null,
                        label = "Enter amount",
                        selected = false,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        onClick = onCustom,
                    )
                }
            }
        }
    }
}

// A row of frequency choices drawn as cards; the selected one is filled.
@Composable
private fun FrequencySelector(
    frequency: Frequency,
    onFrequencyChange: (Frequency) -> Unit,
) {
    // One bordered strip holding a card per frequency; each card takes weight 1f, so all
    // frequencies share the width equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .background(CardFill)
            .border(
                1.5.dp,
                ButtonCyan.copy(alpha = 0.40f),
                CardShape,
            )
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Cards follow the enum's declaration order, so reordering Frequency entries reorders the
        // cards.
        Frequency.entries.forEach { option ->
            val selected = frequency == option
            // Each card gets its own interaction source, so pressing one card washes only that
            // card.
            val interactionSource = kioskInteraction()
            val pressed by interactionSource.collectIsPressedAsState()
            // Both colours animate toward their targets, so switching frequency cross-fades the
            // old card out and the new one in rather than snapping.
            val containerColor by animateColorAsState(
                if (selected) ButtonCyan else Color.Transparent, label = "freq_bg",
            )
            // Icon and label share this colour, so both fade together.
            val labelColor by animateColorAsState(
                if (selected) Color.White else BrandNavy, label = "freq_text",
            )
            // The ripple is turned off and pressWash gives the press feedback instead. Tapping the
            // already-selected card still calls onFrequencyChange with the same value.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(containerColor)
                    .clickable(interactionSource = interactionSource, indication = null) { onFrequencyChange(option) }
                    .pressWash(pressed)
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The short label doubles as the icon's content description.
                Icon(
                    imageVector = option.icon(),
                    contentDescription = option.shortLabel(),
                    modifier = Modifier.size(30.dp),
                    tint = labelColor,
                )
                // Gap between the icon and its label.
                Spacer(Modifier.height(4.dp))
                // Same text as the icon's description, drawn beneath it.
                Text(
                    text = option.shortLabel(),
                    color = labelColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = NunitoFamily,
                )
            }
        }
    }
}

/**
 * Gold action button with a press wash. While enabled it shines: a bright band
 * sweeps diagonally across the gold face on a loop, a calm vertical sheen lies
 * over it, and the whole button breathes with a slight scale pulse. Disabled, it
 * settles to a muted translucent face with a hint-coloured label.
 */
@Composable
private fun ShiningReviewButton(
    enabled: Boolean,
    label: String,
    onClick: () -> Unit,
) {
    // Own interaction source, read through collectIsPressedAsState to drive the press wash.
    val interaction = kioskInteraction()
    val pressed by interaction.collectIsPressedAsState()

    // Both animations share this transition and run for as long as the button is composed, even
    // while disabled; disabled only stops their values from being used.
    val transition = rememberInfiniteTransition(label = "review_shine")
    // Runs from -0.35 to 1.35 of the width in 1800 ms and then jumps back, so the band starts
    // mostly off the left edge and ends mostly off the right edge before each restart.
    val sweep by transition.animateFloat(
        initialValue = -0.35f,
        targetValue = 1.35f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shine_shift",
    )
    // Goes from 0.92 to 1.0 and back, each leg 900 ms, so one full breath takes 1800 ms, the same
    // length as one sweep.
    val breathe by transition.animateFloat(
        initialValue = 0.92f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "shine_pulse",
    )

    // Disabled face uses a fixed translucent colour instead of ButtonGold, so the button looks
    // inactive even while the backdrop shows through.
    val faceColor = if (enabled) ButtonGold else Color(0x66C48A00)
    // Label colour follows the same enabled flag as the face.
    val labelColor = if (enabled) PayPalInk else TextHint

    // Scale comes before clip and drawBehind, so the rounded clip, the drawn face and the label
    // all shrink and grow together. Disabled, the scale is fixed at 1.0.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .scale(if (enabled) breathe else 1.0f)
            .clip(RoundedCornerShape(20.dp))
            .drawBehind {
                // Base face, drawn first so the shine layers paint on top of it.
                drawRect(faceColor)
                // Both shine layers are drawn only when enabled; disabled, the face is a single
                // flat rect.
                if (enabled) {
                    // The sweep is read inside the draw scope, so it animates
                    // on the draw pass instead of forcing recompositions.
                    val bandHalf = size.width * 0.38f
                    // Worked example on a 1000-pixel-wide button: at sweep -0.35 the centre is
                    // -350 and the band runs from -730 to 30; at sweep 1.35 the centre is 1350 and
                    // the band starts at 970.
                    val bandCenter = size.width * sweep
                    // Peak of the band; the 0.22 stops on either side fade it out to transparent
                    // at both ends.
                    val bright = Color.White.copy(alpha = 0.75f)
                    drawRect(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.22f),
                                bright,
                                Color.White.copy(alpha = 0.22f),
                                Color.Transparent,
                            ),
                            start = Offset(bandCenter - bandHalf, 0f),
                            end = Offset(bandCenter + bandHalf, size.height),
                        )
                    )
                    // Calm vertical sheen over the whole face.
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.White.copy(alpha = 0.14f),
                                Color.Transparent,
                                ButtonGoldDeep.copy(alpha = 0.28f),
                            )
                        )
                    )
                }
            }
            .clickable(
                interactionSource = interaction,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .pressWash(pressed),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = labelColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            fontFamily = NunitoFamily,
            letterSpacing = 0.8.sp,
        )
    }
}

/**
 * Opt-in "cover the card fee" toggle: a bordered, tappable card with a
 * check box, a caption and a note on the fee amount. No shadow.
 */
@Composable
private fun FeeCoverToggle(checked: Boolean, fee: Long, onCheckedChange: (Boolean) -> Unit) {
    // On state uses a light cyan-to-white gradient; off state reuses the shared card fill, so an
    // unchecked toggle looks like any other card.
    val container = if (checked) Brush.linearGradient(listOf(Color(0xFFE8F4FA), Color.White)) else CardFill
    // Own interaction source for the press wash, as with the other cards.
    val interaction = kioskInteraction()
    // Pressed state read from the source to drive pressWash.
    val pressed by interaction.collectIsPressedAsState()
    // The whole row is the tap target and reports the inverted value; the check box inside has no
    // handler of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .background(container)
            .border(2.dp, if (checked) ButtonCyan else ButtonCyan.copy(alpha = 0.35f), CardShape)
            .clickable(interactionSource = interaction, indication = null) { onCheckedChange(!checked) }
            .pressWash(pressed)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Check box: filled cyan with a check mark when on.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (checked) ButtonCyan else Color(0xFFE2E8F0)),
            contentAlignment = Alignment.Center,
        ) {
            // Off, the box is an empty grey square; only the on state draws the check mark.
            if (checked) {
                Text(
                    "✓",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }
        // Gap between the check box and the text column.
        Spacer(Modifier.width(12.dp))
        // Weight 1f lets the caption and note take the rest of the row width.
        Column(Modifier.weight(1f)) {
            // Caption text is fixed and does not follow the computed fee.
            Text(
                "Cover the 3% card fee",
                color = BrandNavy,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = NunitoFamily,
            )
            // When the fee is zero or less, the note falls back to percentage wording instead of
            // printing an amount.
            Text(
                // Name the fee in money once it is known.
                if (fee > 0) "Add ${formatMoney(fee, false)} so the masjid keeps your full donation"
                else "Add 3% so the masjid keeps your full donation",
                color = BrandBlue,
                fontSize = 14.sp,
                fontFamily = NunitoFamily,
            )
        }
    }
}

// Keypad for entering a custom amount. The amount is held in cents; the keys
// edit the whole-unit digits only.
@Composable
private fun KeypadPane(
    amount: Long,
    onAmountChange: (Long) -> Unit,
    onBack: () -> Unit,
) {
    // Only whole units are editable: 2599 cents gives "25", so the first key press drops the 99
    // cents. Zero or less gives an empty string, so typing starts fresh.
    val digits = if (amount > 0L) (amount / 100).toString() else ""
    // The keypad frame fills the left panel and reuses the shared card fill and border.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(CardShape)
            .background(CardFill)
            .border(2.dp, CardBorder, CardShape)
            .padding(12.dp),
    ) {
        // Back bar; it calls onBack only and leaves the amount as typed.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(BrandNavy)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            // Arrow and label centred side by side.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Automirrored arrow, so it points the right way in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back to presets",
                    modifier = Modifier.size(30.dp),
                    tint = Color.White,
                )
                // Gap between the arrow and its label.
                Spacer(Modifier.width(10.dp))
                // Label only; the tap is handled by the box around it.
                Text(
                    "BACK TO PRESETS",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = NunitoFamily,
                    letterSpacing = 0.8.sp,
                )
            }
        }
        // Gap between the back bar and the key rows.
        Spacer(Modifier.height(10.dp))
        // The key texts are also the values matched in the click handler below, so changing a
        // label here also changes what that key does.
        val keys = listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf("\u232b", "0", "C"),
        )
        // Each row takes an equal share of the remaining height through weight 1f.
        keys.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each key gets its own interaction source, so only the pressed key turns blue.
                row.forEach { key ->
                    val interaction = kioskInteraction()
                    val pressed by interaction.collectIsPressedAsState()
                    // The pressed colours replace a ripple, which is turned off for these keys.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (pressed) BrandBlue else Color(0xFFEEF6FF))
                            .clickable(interactionSource = interaction, indication = null) {
                                // Backspace drops a digit, C clears; other keys append,
                                // without leading zeros and at most 6 digits.
                                val next = when (key) {
                                    "\u232b" -> digits.dropLast(1)
                                    "C" -> ""
                                    else -> (digits + key).trimStart('0').ifEmpty { key }.take(6)
                                }
                                // Examples: digits "25" plus "3" gives "253", reported as 25300
                                // cents. Pressing "0" on empty input gives "0" after trimming and
                                // the ifEmpty fallback, reported as 0. Backspace on "7" gives "",
                                // which toLongOrNull turns into null and so 0. At six digits a
                                // further key is cut by take(6), so the value tops out at 999999
                                // units.
                                onAmountChange((next.toLongOrNull() ?: 0L) * 100)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The key shows its own dispatch text; the backspace symbol is shown as
                        // is.
                        Text(
                            key,
                            color = if (pressed) Color.White else BrandNavy,
                            fontSize = 42.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = NunitoFamily,
                        )
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
        }
    }
}

/**
 * Exhaustive over Frequency with no else branch, so adding an enum entry fails to compile here
 * until it gets a label.
 */
private fun Frequency.shortLabel(): String = when (this) {
    Frequency.ONCE -> "Once"
    Frequency.MONTHLY -> "Monthly"
    Frequency.YEARLY -> "Yearly"
}

/**
 * Also exhaustive, so every new frequency needs its own icon.
 */
private fun Frequency.icon(): ImageVector = when (this) {
    Frequency.ONCE -> Icons.Filled.Today
    Frequency.MONTHLY -> Icons.Filled.DateRange
    Frequency.YEARLY -> Icons.Filled.EventRepeat
}

/**
 * Public, with cycles defaulting to 12. Uses singular wording only when cycles is exactly 1.
 * Examples: MONTHLY with 6 gives "Monthly for 6 months"; YEARLY with 1 gives "Yearly for 1 year";
 * ONCE ignores cycles.
 */
fun frequencyLabel(frequency: Frequency, cycles: Int = 12): String = when (frequency) {
    Frequency.ONCE -> "One-time donation"
    Frequency.MONTHLY ->
        if (cycles == 1) "Monthly for 1 month" else "Monthly for $cycles months"
    Frequency.YEARLY ->
        if (cycles == 1) "Yearly for 1 year" else "Yearly for $cycles years"
}

/** Selectable durations per cadence. ONCE has no follow-up — returns empty. */
private fun durationOptions(frequency: Frequency): List<Int> = when (frequency) {
    // Empty, so DurationChips would draw a header with no chips for ONCE.
    Frequency.ONCE -> emptyList()
    // Month counts offered as chips, in the order they appear left to right.
    Frequency.MONTHLY -> listOf(3, 6, 12, 24)
    // Year counts offered as chips for yearly donations.
    Frequency.YEARLY -> listOf(1, 2, 3, 5)
}

/**
 * Compact button label for a duration chip, e.g. "3 mo" or "1 yr".
 */
private fun durationChipLabel(frequency: Frequency, cycles: Int): String = when (frequency) {
    // Empty string for ONCE, which never has chips to label.
    Frequency.ONCE -> ""
    Frequency.MONTHLY -> if (cycles == 1) "1 mo" else "$cycles mo"
    Frequency.YEARLY -> if (cycles == 1) "1 yr" else "$cycles yr"
}

/**
 * Header plus a row of duration chips for recurring donations
 * (MONTHLY=months, YEARLY=years). For ONCE the row has no chips.
 */
@Composable
private fun DurationChips(
    frequency: Frequency,
    selectedCycles: Int,
    onSelected: (Int) -> Unit,
) {
    // If selectedCycles matches none of the options, for example 12 after switching to YEARLY, no
    // chip shows as selected until the donor taps one.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Any frequency other than MONTHLY gets the years question.
        Text(
            text = if (frequency == Frequency.MONTHLY) "How many months?" else "How many years?",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = NunitoFamily,
        )
        // Gap between the question and the chip row.
        Spacer(Modifier.height(6.dp))
        // Chips share the row width equally through weight 1f.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // One chip per option from durationOptions, so that list alone sets what can be chosen
            // here.
            durationOptions(frequency).forEach { cycles ->
                val isSelected = selectedCycles == cycles
                val interactionSource = kioskInteraction()
                val isPressed by interactionSource.collectIsPressedAsState()
                // Pressed chip turns navy, selected chip is filled cyan, others are white.
                val chipShape = RoundedCornerShape(14.dp)
                // The border is drawn after the clip, so it follows the chip's rounded shape;
                // clickable comes before padding, so the whole padded chip is the tap target.
                val chipModifier = Modifier
                    .weight(1f)
                    .clip(chipShape)
                    .background(
                        when {
                            // Pressed takes priority over selected, so a selected chip still
                            // darkens while held.
                            isPressed -> BrandNavy
                            // Selected chips are filled cyan when not being pressed.
                            isSelected -> ButtonCyan
                            else -> Color.White
                        },
                    )
                    .border(
                        width = 1.5.dp,
                        color = if (isSelected) ButtonCyan else ButtonCyan.copy(alpha = 0.4f),
                        shape = chipShape,
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) { onSelected(cycles) }
                    .padding(vertical = 12.dp)
                // Centres the label inside the chip.
                Box(
                    modifier = chipModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    // White text on both the navy and cyan fills, navy on white.
                    Text(
                        text = durationChipLabel(frequency, cycles),
                        color = if (isSelected || isPressed) Color.White else BrandNavy,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = NunitoFamily,
                    )
                }
            }
        }
    }
}

/**
 * A pressable amount chip. `preset` is null for the custom "Other" entry.
 * Scales down slightly on press and brightens its border on selection.
 */
@Composable
private fun AmountChip(
    preset: Long?,
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Own interaction source; the pressed state drives both the scale and the wash.
    val interaction = kioskInteraction()
    val pressed by interaction.collectIsPressedAsState()
    // Press feedback: slight scale-down plus a press wash.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f, label = "amt_scale",
        animationSpec = spring(stiffness = 10000f)
    )
    // Selection change animates the border colour, while the border width switches at once between
    // 2.5dp and 1.5dp.
    val borderColor by animateColorAsState(
        targetValue = if (selected) ButtonCyan else ButtonCyan.copy(alpha = 0.40f),
        label = "amt_border",
    )
    // Selected chips get a light cyan gradient; others share the plain card fill.
    val fill = if (selected) Brush.linearGradient(listOf(Color(0xFFE0F7FF), Color.White)) else CardFill
    // The caller's modifier comes first, so weight and fillMaxHeight set the slot size and the
    // press scale then shrinks the chip within that slot without moving its neighbours.
    Box(
        modifier = modifier
            .scale(scale)
            .clip(CardShape)
            .background(fill)
            .border(
                width = if (selected) 2.5.dp else 1.5.dp,
                color = borderColor,
                shape = CardShape,
            )
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick,
            )
            .pressWash(pressed)
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Amount above its impact label.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The first "$" is literal and the second starts the template, so preset 25 reads
            // "$25"; a null preset reads "Other".
            Text(
                text = if (preset != null) "$$preset" else "Other",
                color = if (selected) ButtonCyan else BrandNavy,
                fontSize = 36.sp,
                fontWeight = FontWeight.Black,
                fontFamily = NunitoFamily,
            )
            // Impact label under the amount, such as "Popular", or "Enter amount" for the custom
            // chip.
            Text(
                text = label,
                color = BrandBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NunitoFamily,
            )
        }
    }
}
