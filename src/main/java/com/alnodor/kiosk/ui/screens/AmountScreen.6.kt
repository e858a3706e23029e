package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.ui.formatMoney
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.pressWash
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.ButtonCyan
import com.alnodor.kiosk.ui.theme.NunitoFamily

private val CardShape = RoundedCornerShape(20.dp)

/**
 * Opt-in "cover the card fee" toggle: a bordered, tappable card with a
 * check box, a caption and a note on the fee amount. No shadow.
 */
@Composable
private fun FeeCoverToggle(checked: Boolean, amount: Long, onCheckedChange: (Boolean) -> Unit) {
    // Checked state gets a pale cyan-to-white gradient; unchecked falls back to the shared
    // CardFill.
    val container = if (checked) Brush.linearGradient(listOf(Color(0xFFE8F4FA), Color.White)) else CardFill
    // One interaction source serves both the clickable and the press state, so the wash tracks
    // this card's own touches.
    val fees = kioskInteraction()
    // Reading pressed as state recomposes the row on touch down and up, which drives pressWash.
    val pressed by fees.collectIsPressedAsState()
    // The whole row is the tap target; it passes the inverted value up and never flips checked
    // itself, so the caller owns the state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .background(container)
            .border(2.dp, if (checked) ButtonCyan else ButtonCyan.copy(alpha = 0.35f), CardShape)
            .clickable(interactionSource = fees, indication = null) { onCheckedChange(!checked) }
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
            // Unchecked shows an empty grey box with no glyph.
            if (checked) {
                Text(
                    "✓",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1f lets the caption column take the width left after the 28dp box and 12dp gap,
        // so long notes wrap instead of pushing the row wider.
        Column(Modifier.weight(1f)) {
            Text(
                "Cover the 3% card fee",
                color = BrandNavy,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = NunitoFamily,
            )
            // Any amount of zero or below, including a negative one, falls back to the percentage
            // wording.
            Text(
                // Name the fee in money once it is known.
                if (amount > 0) "Add ${formatMoney(amount, false)} so the masjid keeps your full donation"
                else "Add 3% so the masjid keeps your full donation",
                color = BrandBlue,
                fontSize = 14.sp,
                fontFamily = NunitoFamily,
            )
        }
    }
}
