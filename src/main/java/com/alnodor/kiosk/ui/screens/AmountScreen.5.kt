package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.ui.kioskInteraction
import com.alnodor.kiosk.ui.pressWash
import com.alnodor.kiosk.ui.theme.buttonGold
import com.alnodor.kiosk.ui.theme.buttonGoldDeep
import com.alnodor.kiosk.ui.theme.nunitoFamily
import com.alnodor.kiosk.ui.theme.textHint

// Dark ink used for the label on the gold face.
private val PayPalInk = Color(0xFF111111)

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
    // The same interaction source drives both the clickable and the press wash, so the wash
    // follows real presses only.
    val interaction = kioskInteraction()
    val pressed by interaction.collectIsPressedAsState()

    val transition = rememberInfiniteTransition(label = "review_shine")
    // One pass takes 1800 ms with linear easing, so the band moves at a constant speed and each
    // loop starts again from the left edge.
    val sweep by transition.animateFloat(
        initialValue = -0.35f,
        targetValue = 1.35f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shine_shift",
    )
    // Reverse mode makes the scale go 0.92 to 1.0 and back, a full breath every 1800 ms, in step
    // with one sweep.
    val breathe by transition.animateFloat(
        initialValue = 0.92f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "shine_pulse",
    )

    // The disabled face is a translucent gold, so whatever lies behind the button shows through
    // it.
    val faceColor = if (enabled) buttonGold else Color(0x66C48A00)
    val labelColor = if (enabled) PayPalInk else textHint

    // The scale is applied before the clip and the drawing, so the rounded face, the shine and the
    // touch target all shrink together; disabled, the button stays at full size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .scale(if (enabled) breathe else 1.0f)
            .clip(RoundedCornerShape(20.dp))
            .drawBehind {
                drawRect(faceColor)
                // The shine and sheen are drawn only while enabled; a disabled button shows just
                // the flat face.
                if (enabled) {
                    // The sweep is read inside the draw scope, so it animates
                    // on the draw pass instead of forcing recompositions.
                    val bandHalf = size.width * 0.38f
                    // The sweep runs from -0.35 to 1.35 of the width, and the band is 0.38 of the
                    // width either side of its centre, so at both ends it lies almost wholly off
                    // the face; on 300 px the centre moves from -105 to 405 px, and Restart then
                    // jumps back unseen.
                    val bandCenter = size.width * sweep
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
                                buttonGoldDeep.copy(alpha = 0.28f),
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
            fontFamily = nunitoFamily,
            letterSpacing = 0.8.sp,
        )
    }
}
