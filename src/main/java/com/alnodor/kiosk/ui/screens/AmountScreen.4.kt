package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.pressWash
import com.alnodor.kiosk.ui.theme.brandNavy
import com.alnodor.kiosk.ui.theme.buttonCyan
import com.alnodor.kiosk.ui.theme.nunitoFamily

private val CardShape = RoundedCornerShape(20.dp)

// A row of frequency choices drawn as cards; the selected one is filled.
@Composable
private fun FrequencySelector(
    frequency: Frequency,
    onFrequencyChange: (Frequency) -> Unit,
) {
    // The outer row is clipped to the same shape as its border so the fill never shows past the
    // rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .background(CardFill)
            .border(
                1.5.dp,
                buttonCyan.copy(alpha = 0.40f),
                CardShape,
            )
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One card per Frequency entry in declaration order; adding an entry adds a card and every
        // card shrinks, since each takes an equal weight of the row.
        Frequency.entries.forEach { option ->
            val selected = frequency == option
            // Each card gets its own interaction source so a press on one card never shows the
            // press wash on another.
            val interactionSource = kioskInteraction()
            val pressed by interactionSource.collectIsPressedAsState()
            // Colours animate instead of switching, so a new selection fades the old card out
            // while the new one fills in.
            val containerColor by animateColorAsState(
                if (selected) buttonCyan else Color.Transparent, label = "freq_bg",
            )
            val labelColor by animateColorAsState(
                if (selected) Color.White else brandNavy, label = "freq_text",
            )
            // The clip comes before background and clickable so both the fill and the touch area
            // follow the 16dp rounded corners.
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
                // The short label doubles as the content description, so screen readers announce
                // the same words shown under the icon.
                Icon(
                    imageVector = option.icon(),
                    contentDescription = option.shortLabel(),
                    modifier = Modifier.size(30.dp),
                    tint = labelColor,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = option.shortLabel(),
                    color = labelColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = nunitoFamily,
                )
            }
        }
    }
}
