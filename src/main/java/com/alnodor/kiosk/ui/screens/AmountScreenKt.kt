package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.pressWash
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.ButtonCyan
import com.alnodor.kiosk.ui.theme.nunitoFamily

/**
 * The clip, background and border share one shape, so the fill and outline meet on the same
 * rounded edge.
 */
private val CardShape = RoundedCornerShape(20.dp)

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
    // The same interaction source feeds the pressed state and the clickable, so the scale and wash
    // follow real touches on this chip.
    val interaction = kioskInteraction()
    val pressed by interaction.collectIsPressedAsState()
    // Press feedback: slight scale-down plus a press wash.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f, label = "amt_scale",
        animationSpec = spring(stiffness = 10000f)
    )
    // Selection keeps the cyan hue and only changes its opacity, from 40% to full, animated
    // between the two.
    val borderColor by animateColorAsState(
        targetValue = if (selected) ButtonCyan else ButtonCyan.copy(alpha = 0.40f),
        label = "amt_border",
    )
    // Only a selected chip gets the pale-to-white gradient; all others use the shared CardFill.
    val fill = if (selected) Brush.linearGradient(listOf(Color(0xFFE0F7FF), Color.White)) else CardFill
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
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A null preset shows "Other"; otherwise the whole-dollar value gets a "$" prefix, so
            // 25 renders as "$25". "$$preset" is a literal dollar sign followed by the template.
            Text(
                text = if (preset != null) "$$preset" else "Other",
                color = if (selected) ButtonCyan else BrandNavy,
                fontSize = 36.sp,
                fontWeight = FontWeight.Black,
                fontFamily = nunitoFamily,
            )
            Text(
                text = label,
                color = BrandBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = nunitoFamily,
            )
        }
    }
}
