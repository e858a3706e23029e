package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.ButtonCyan

/**
 * Preset gift choices, kept in ascending amount order and in the same units as selectedAmount.
 */
private val GIFTS = listOf(
    GiftOption(2500, "Support"),
    GiftOption(5000, "Popular"),
    GiftOption(10000, "Generous"),
    GiftOption(25000, "Impact"),
    GiftOption(50000, "Major donation"),
)

private val CardShape = RoundedCornerShape(20.dp)

/**
 * The gradient ends at a fixed 400 by 200 pixel point, so on larger cards the area past it stays
 * the end colour instead of stretching.
 */
private val CardFill = Brush.linearGradient(
    colors = listOf(Color.White, Color(0xFFF5F8FF)),
    start = Offset.Zero,
    end = Offset(400f, 200f),
)

/**
 * With no start or end given, this gradient spans the whole area it is drawn into, so the border
 * stays proportional at any card size.
 */
private val CardBorder = Brush.linearGradient(
    colors = listOf(
        ButtonCyan.copy(alpha = 0.75f),
        BrandBlue.copy(alpha = 0.45f),
    ),
)

private val PayPalInk = Color(0xFF111111)

/**
 * The caller owns amount, frequency, cycles and fee choice. This screen only reports changes
 * through the callbacks and reads the new values on the next recomposition.
 */
@Composable
fun AmountScreen(
    cause: Cause,
    selectedAmount: Long,
    frequency: Frequency,
    cycles: Int,
    masjidName: String,
    readerSnapshot: KioskReaderSnapshot,
    isLoading: Boolean,
    readerConnected: Boolean,
    coverFeeChecked: Boolean = true,
    readerMessage: String = "",
    showFees: Boolean,
    onAmountSelected: (Long) -> Unit,
    onFrequencyChanged: (Frequency) -> Unit,
    onCyclesChanged: (Int) -> Unit,
    onCoverFeeChanged: (Boolean) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onQuoteClick: () -> Unit = {},
    quote: FaithQuote?,
) {
    // This is kept only for the life of this composition, so it resets whenever the screen leaves
    // and re-enters.
    var zakatEligible by remember { mutableStateOf(false) }
    KioskBackdrop {
        AmountScreenContent(
            masjidName = masjidName,
            readerSnapshot = readerSnapshot,
            isLoading = isLoading,
            readerConnected = readerConnected,
            onQuoteClick = onQuoteClick,
            quote = quote,
            selectedAmount = selectedAmount,
            onAmountSelected = onAmountSelected,
            zakatEligible = zakatEligible,
            onBack = onBack,
            frequency = frequency,
            onFrequencyChanged = onFrequencyChanged,
            cycles = cycles,
            onCyclesChanged = onCyclesChanged,
            showFees = showFees,
            onCoverFeeChanged = onCoverFeeChanged,
            coverFeeChecked = coverFeeChecked,
            onContinue = onContinue,
            readerMessage = readerMessage,
            cause = cause,
        )
    }
}
