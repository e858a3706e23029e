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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.theme.brandNavy
import com.alnodor.kiosk.ui.theme.nunitoFamily

/**
 * The pane clip, the background and the border all share this shape, so the fill and the outline
 * keep the same rounded corners.
 */
private val CardShape = RoundedCornerShape(20.dp)

// Keypad for entering a custom amount. The amount is held in cents; the keys
// edit the whole-unit digits only.
@Composable
private fun KeypadPane(
    amount: Long,
    onAmountChange: (Long) -> Unit,
    onBack: () -> Unit,
) {
    // Any cents part is dropped when the amount is shown as digits, so 1250 cents reads as "12". A
    // zero or negative amount shows as an empty field, and the next key press starts a fresh
    // number.
    val digits = if (amount > 0L) (amount / 100).toString() else ""
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(CardShape)
            .background(CardFill)
            .border(2.dp, CardBorder, CardShape)
            .padding(12.dp),
    ) {
        // The whole back bar is clickable, not only the icon and label inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(brandNavy)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back to presets",
                    modifier = Modifier.size(30.dp),
                    tint = Color.White,
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    "BACK TO PRESETS",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = nunitoFamily,
                    letterSpacing = 0.8.sp,
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // The bottom row holds backspace, zero and clear. Its first label is the erase-left
        // symbol, and the click handler matches on that same string.
        val keys = listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf("\u232b", "0", "C"),
        )
        // Each row takes an equal share of the height left after the back button. Every row is
        // followed by a 10.dp spacer, including the last one.
        keys.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each key gets its own interaction source, so only the key being pressed changes
                // to the pressed colours.
                row.forEach { key ->
                    val interaction = kioskInteraction()
                    val pressed by interaction.collectIsPressedAsState()
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(if (pressed) 0xFF1565C0 else 0xFFEEF6FF))
                            .clickable(interactionSource = interaction, indication = null) {
                                // Backspace drops a digit, C clears; other keys append,
                                // without leading zeros and at most 6 digits.
                                val next = when (key) {
                                    "\u232b" -> digits.dropLast(1)
                                    "C" -> ""
                                    else -> (digits + key).trimStart('0').ifEmpty { key }.take(6)
                                }
                                // Empty text maps to 0, so backspacing the last digit or pressing
                                // C gives an amount of 0. The value goes back up as whole units
                                // times 100, so 1234 digits become 123400 cents.
                                onAmountChange((next.toLongOrNull() ?: 0L) * 100)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            key,
                            color = if (pressed) Color.White else brandNavy,
                            fontSize = 42.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = nunitoFamily,
                        )
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
        }
    }
}
