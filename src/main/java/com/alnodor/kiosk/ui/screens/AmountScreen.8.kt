package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.EventRepeat
import androidx.compose.material.icons.filled.Today
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.theme.brandNavy
import com.alnodor.kiosk.ui.theme.buttonCyan
import com.alnodor.kiosk.ui.theme.nunitoFamily

/**
 * The when has no else branch, so a new Frequency value will not compile until it gets a label
 * here and an icon below.
 */
private fun Frequency.shortLabel(): String = when (this) {
    Frequency.ONCE -> "Once"
    Frequency.MONTHLY -> "Monthly"
    Frequency.YEARLY -> "Yearly"
}

private fun Frequency.icon(): ImageVector = when (this) {
    Frequency.ONCE -> Icons.Filled.Today
    Frequency.MONTHLY -> Icons.Filled.DateRange
    Frequency.YEARLY -> Icons.Filled.EventRepeat
}

/**
 * Cycles defaults to 12 and only changes the wording; ONCE ignores it. Example: MONTHLY with 24
 * gives "Monthly for 24 months", YEARLY with 1 gives "Yearly for 1 year".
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
    Frequency.ONCE -> emptyList()
    // These values are the only durations a user can pick. The "1 mo" branch of the chip label is
    // never reached from here, since 1 is not offered for MONTHLY.
    Frequency.MONTHLY -> listOf(3, 6, 12, 24)
    Frequency.YEARLY -> listOf(1, 2, 3, 5)
}

/**
 * Compact button label for a duration chip, e.g. "3 mo" or "1 yr".
 */
private fun durationChipLabel(frequency: Frequency, cycles: Int): String = when (frequency) {
    // ONCE has no chips, so this empty label is never shown by DurationChips.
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
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Any frequency other than MONTHLY, ONCE included, gets the years question.
        Text(
            text = if (frequency == Frequency.MONTHLY) "How many months?" else "How many years?",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunitoFamily,
        )
        Spacer(Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // For ONCE the options list is empty, so no chips are drawn while the header still
            // shows.
            durationOptions(frequency).forEach { cycles ->
                val isSelected = selectedCycles == cycles
                // Each chip gets its own interaction source, so pressing one chip never changes
                // the colour of its neighbours.
                val interactionSource = kioskInteraction()
                val isPressed by interactionSource.collectIsPressedAsState()
                // Pressed chip turns navy, selected chip is filled cyan, others are white.
                val chipShape = RoundedCornerShape(14.dp)
                // Every chip takes weight 1f, so the four options split the row width evenly
                // whatever their label lengths.
                val chipModifier = Modifier
                    .weight(1f)
                    .clip(chipShape)
                    .background(
                        when {
                            // Press is checked before selection, so a tapped chip shows navy even
                            // while it is the selected one; the cyan fill returns once the press
                            // is released.
                            isPressed -> brandNavy
                            isSelected -> buttonCyan
                            else -> Color.White
                        },
                    )
                    .border(
                        width = 1.5.dp,
                        color = if (isSelected) buttonCyan else buttonCyan.copy(alpha = 0.4f),
                        shape = chipShape,
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) { onSelected(cycles) }
                    .padding(vertical = 12.dp)
                Box(
                    modifier = chipModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = durationChipLabel(frequency, cycles),
                        color = if (isSelected) Color.White else brandNavy,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = nunitoFamily,
                    )
                }
            }
        }
    }
}
