/*
 * Renders the kiosk's tap-to-pay step: the amount and cause, an animated reader target, an
 * optional status or error line, a 60-second auto-cancel countdown and a column of accepted
 * payment brands. One integer counter, ticked by a coroutine, feeds `progress`, and from it
 * `meterColor`, the arc sweep, the bar width and the countdown text, so every second recomposes
 * all of them together. A separate infinite transition drives the two halos and the arrow
 * independently of the countdown. The screen reports back only through callbacks: `onCancel` from
 * the button, `onTimeout` when the counter runs out and `onReaderRetry` handed to the top bar. The
 * private `AcceptedMark` helper draws each brand tile.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.R
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.formatMoney
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.Error
import com.alnodor.kiosk.ui.theme.ErrorFaint
import com.alnodor.kiosk.ui.theme.GoldPrimary
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary
import kotlinx.coroutines.delay

/**
 * Used both to clip the amount panel and to draw its border, so the coloured outline follows the
 * same rounded corners as the clipped fill.
 */
private val CardShape = RoundedCornerShape(20.dp)
/**
 * Offsets here are in pixels, not dp, so the white-to-pale-blue blend spans only the first 400 by
 * 200 px of the panel; under the default clamp tile mode any area beyond that keeps the end
 * colour.
 */
private val CardFill = Brush.linearGradient(
    colors = listOf(Color.White, Color(0xFFF5F8FF)),
    start = Offset.Zero,
    end = Offset(400f, 200f),
)
/**
 * Shared by every accepted-brand tile so all of them have the same corner radius.
 */
private val MarkShape = RoundedCornerShape(16.dp)

// Tap-to-pay screen: the amount the donor is about to tap, an animated NFC
// reader, a live countdown to auto-cancel, an inline message box and the
// accepted card and wallet marks.
@Composable
fun CardScreen(
    amount: Long,
    causeTitle: String,
    frequency: Frequency,
    cycles: Int,
    errorMessage: String? = null,
    /** Non-error status shown in the slot the error uses. */
    hint: String? = null,
    masjidName: String,
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onCancel: () -> Unit,
    onTimeout: () -> Unit,
    onReaderRetry: () -> Unit = {},
) {
    // 60s countdown to auto-cancel when nobody taps; it also drives the meter
    // ring and the progress bar.
    val timeoutSeconds = 60
    // `remember` keeps the count across the recomposition that each tick causes; it starts again
    // at 60 only when the screen enters composition anew.
    var secondsLeft by remember { mutableIntStateOf(timeoutSeconds) }
    // Keyed on Unit, so it runs once per entry into composition and is not restarted by new
    // arguments; if the screen leaves composition first, the coroutine is cancelled and
    // `onTimeout` is never reached.
    LaunchedEffect(Unit) {
        repeat(timeoutSeconds) {
            delay(1_000)
            // Each decrement writes Compose state, which recomposes the meter, the arc, the bar
            // and the countdown text; after the 60th pass the value is 0.
            secondsLeft -= 1
        }
        // Called once, after about 60 seconds with no exit. The screen does not hide itself;
        // removing it is left to the caller.
        onTimeout()
    }

    // Radiating NFC rings + arrow drift to signal "tap here".
    val transition = rememberInfiniteTransition(label = "nfc")
    // The first halo grows from 78% to 128% of its 250 dp box, that is from 195 dp to 320 dp, so
    // even at full size it stays inside the 340 dp arc. Restart snaps it straight back to the
    // small size.
    val ring1Scale by transition.animateFloat(
        initialValue = 0.78f, targetValue = 1.28f,
        animationSpec = infiniteRepeatable(tween(1_600, easing = EaseOut), RepeatMode.Restart),
        label = "ring1",
    )
    // Fades to fully transparent over the same 1600 ms as the growth, so the halo vanishes at its
    // largest and the jump back to small is not seen.
    val ring1Alpha by transition.animateFloat(
        initialValue = 0.55f, targetValue = 0f,
        animationSpec = infiniteRepeatable(tween(1_600, easing = EaseOut), RepeatMode.Restart),
        label = "ring1a",
    )
    // Same growth range as the first halo, but its tween carries a 450 ms delay, so the two halos
    // are offset in time instead of pulsing together.
    val ring2Scale by transition.animateFloat(
        initialValue = 0.78f, targetValue = 1.28f,
        animationSpec = infiniteRepeatable(
            animation = tween(1_600, delayMillis = 450, easing = EaseOut),
            repeatMode = RepeatMode.Restart,
        ),
        label = "ring2",
    )
    // Starts fainter, 0.4 against 0.55, and is filled at 0.1 alpha against 0.16 further down, so
    // it reads as a weaker echo of the first halo.
    val ring2Alpha by transition.animateFloat(
        initialValue = 0.4f, targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1_600, delayMillis = 450, easing = EaseOut),
            repeatMode = RepeatMode.Restart,
        ),
        label = "ring2a",
    )
    // Moves 0 to 14 and back, 700 ms each way. The value is applied as a dp x-offset to the whole
    // prompt row, so the text and the arrow slide together.
    val arrowDrift by transition.animateFloat(
        initialValue = 0f, targetValue = 14f,
        animationSpec = infiniteRepeatable(tween(700, easing = EaseInOut), RepeatMode.Reverse),
        label = "arrow",
    )

    // Falls from 1.0 at the start to 0.0 at the end; for example 45 s left gives 0.75. The float
    // conversion avoids integer division, which would give 0 for every second but the first.
    val progress = secondsLeft / timeoutSeconds.toFloat()
    val safeGreen = Color(0xFF2EA043)
    val warnGold = GoldPrimary
    val alertOrange = Color(0xFFFF8A00)
    val errorRed = Error
    // The meter fades green -> gold -> orange -> red as the time runs out.
    val meterColor = when {
        // `lerp` returns its first colour at fraction 0, so this top band runs from gold at 0.67
        // to green at 1.0. At 45 s left, progress 0.75 gives a fraction of about 0.24: mostly gold
        // with a quarter of the way toward green.
        progress > 0.67f -> lerp(warnGold, safeGreen, ((progress - 0.67f) / 0.33f).coerceIn(0f, 1f))
        // Middle band, 0.33 to 0.67, which is 0.34 wide. At 30 s left, progress 0.5 gives a
        // fraction of 0.5, halfway between orange and gold. Below it, 12 s left gives progress 0.2
        // and a fraction of about 0.61 toward orange, and 0 s gives pure red.
        progress > 0.33f -> lerp(alertOrange, warnGold, ((progress - 0.33f) / 0.34f).coerceIn(0f, 1f))
        else -> lerp(errorRed, alertOrange, ((progress) / 0.33f).coerceIn(0f, 1f))
    }

    // Shown ahead of the cause title, joined to it by a spaced middle dot.
    val frequencyText = frequencyLabel(frequency, cycles)

    KioskBackdrop(true) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The reader snapshot, the two online flags and the retry callback are used only here;
            // nothing else on this screen reads them.
            KioskTopBar(masjidName, readerSnapshot, netOnline, apiOnline, onReaderRetry)
            Row(modifier = Modifier.fillMaxSize()) {
                // Takes all the width left over after the 210 dp brand column. SpaceBetween pushes
                // the heading group to the top and the prompt and cancel group to the bottom, with
                // the reader in between.
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight().padding(40.dp, 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "Tap or insert to pay",
                            color = TextPrimary,
                            fontWeight = FontWeight.Black,
                            fontSize = 40.sp,
                            fontFamily = NunitoFamily,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(14.dp))
                        // The amount the donor is about to pay.
                        Column(
                            modifier = Modifier
                                .clip(CardShape)
                                .background(CardFill)
                                .border(2.dp, meterColor, CardShape)
                                .padding(28.dp, 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The panel's border just above uses `meterColor`, so the amount's
                            // frame changes colour with the countdown.
                            Text(
                                formatMoney(amount),
                                color = BrandNavy,
                                fontWeight = FontWeight.Black,
                                fontSize = 40.sp,
                                fontFamily = NunitoFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 44.sp,
                            )
                            Text(
                                "$frequencyText  ·  $causeTitle",
                                color = BrandBlue,
                                fontWeight = FontWeight.Bold,
                                fontSize = 17.sp,
                                fontFamily = NunitoFamily,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // Inline message box.
                        if (!hint.isNullOrBlank()) {
                            // Shown only when the hint is neither null nor blank. It uses the
                            // error colours, so visually it matches an error notice.
                            Spacer(Modifier.height(10.dp))
                            Box(
                                modifier = Modifier.background(ErrorFaint, RoundedCornerShape(14.dp)).padding(20.dp, 10.dp),
                            ) {
                                Text(
                                    hint,
                                    color = Error,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 18.sp,
                                    fontFamily = NunitoFamily,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }

                        Spacer(Modifier.height(12.dp))
                        // A non-blank `errorMessage` replaces the default three-way prompt. It is
                        // drawn in `meterColor` rather than a fixed error colour, so it shifts
                        // from green to red with the countdown.
                        Text(
                            errorMessage?.takeIf { it.isNotBlank() } ?: "Swipe  ·  Insert  ·  Tap",
                            color = meterColor,
                            fontWeight = FontWeight.Black,
                            fontSize = 26.sp,
                            fontFamily = NunitoFamily,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // The children stack in order, so the arc is drawn first, then the two halos,
                    // and the reader image last, on top of them.
                    Box(modifier = Modifier.size(340.dp), contentAlignment = Alignment.Center) {
                        // Countdown sweep arc framing the reader.
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            // Both arcs start at -90°, which is twelve o'clock, and sweep
                            // clockwise. At 30 s left the meter covers 180°, the right half of the
                            // ring, over a faint full-circle track.
                            val stroke = Stroke(width = 10.dp.toPx(), cap = StrokeCap.Round)
                            // Track
                            drawArc(
                                color = Color.White.copy(alpha = 0.16f),
                                startAngle = -90f,
                                sweepAngle = 360f,
                                useCenter = false,
                                style = stroke,
                            )
                            // Meter sweep — shrinks as the tap window elapses.
                            drawArc(
                                color = meterColor,
                                startAngle = -90f,
                                sweepAngle = progress * 360f,
                                useCenter = false,
                                style = stroke,
                            )
                        }

                        // Soft pulsing halos behind the reader.
                        Box(
                            modifier = Modifier
                                .size(250.dp)
                                .scale(ring1Scale)
                                .alpha(ring1Alpha)
                                .background(meterColor.copy(alpha = 0.16f), CircleShape),
                        )
                        // This second halo takes its scale and alpha from the delayed ring2
                        // values.
                        Box(
                            modifier = Modifier
                                .size(250.dp)
                                .scale(ring2Scale)
                                .alpha(ring2Alpha)
                                .background(meterColor.copy(alpha = 0.1f), CircleShape),
                        )

                        // `Fit` keeps the artwork's aspect ratio inside the 250 by 160 dp area, so
                        // it may leave empty space on one axis.
                        Image(
                            painter = painterResource(R.drawable.pay_center_contactless),
                            contentDescription = "Tap to pay",
                            modifier = Modifier.width(250.dp).height(160.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }

                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // An offset moves the row only when it is drawn; layout reserves no space
                        // for it, so at the full 14 dp the row may sit off centre.
                        Row(
                            modifier = Modifier.offset(x = arrowDrift.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                "Hold card or phone on the reader",
                                color = TextPrimary,
                                fontWeight = FontWeight.Bold,
                                fontSize = 24.sp,
                                fontFamily = NunitoFamily,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.width(14.dp))
                            // Arrow pointing at the reader.
                            Canvas(modifier = Modifier.size(76.dp, 34.dp)) {
                                val w = size.width
                                val h = size.height
                                val shaft = h * 0.30f
                                val top = (h - shaft) / 2f
                                val head = w * 0.52f
                                // Traced for the 76 by 34 dp canvas: the shaft is about 10.2 dp
                                // thick from y≈11.9 to y≈22.1, and the head starts at x≈39.5. The
                                // barbs reach about 6.1 dp beyond the shaft, to y≈5.8 and y≈28.2,
                                // and the tip is at (76, 17). Since h − top equals top + shaft,
                                // the two barbs mirror each other.
                                val path = Path().apply {
                                    moveTo(0f, top)
                                    lineTo(head, top)
                                    lineTo(head, top - h * 0.18f)
                                    lineTo(w, h / 2f)
                                    lineTo(head, h - top + h * 0.18f)
                                    lineTo(head, top + shaft)
                                    lineTo(0f, top + shaft)
                                    close()
                                }
                                drawPath(path, meterColor)
                            }
                        }
                        Spacer(Modifier.height(14.dp))
                        // Shows the raw counter, so it reads 60s at the start and 0s at the moment
                        // `onTimeout` fires.
                        Text(
                            "Auto-cancel in ${secondsLeft}s",
                            color = meterColor,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp,
                            fontFamily = NunitoFamily,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(6.dp))
                        // A track 72% of the column's width; the inner box fills the `progress`
                        // fraction of it, for example 36% of the column at 30 s left and nothing
                        // at 0.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.72f)
                                .height(6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(Color.White.copy(alpha = 0.18f)),
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(progress)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(3.dp))
                                    .background(meterColor),
                            )
                        }
                        Spacer(Modifier.height(14.dp))
                        // Tapping calls `onCancel` directly. `indication = null` removes the
                        // ripple, and the interaction source is remembered so it stays the same
                        // across the countdown's recompositions.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.42f)
                                .height(54.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color(0xFF2A1A1A))
                                .border(1.5.dp, Error.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onCancel,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                "Cancel",
                                color = Error,
                                fontWeight = FontWeight.Black,
                                fontSize = 20.sp,
                                fontFamily = NunitoFamily,
                                letterSpacing = 1.sp,
                            )
                        }
                    }
                }

                // Accepted card and wallet marks.
                Column(
                    modifier = Modifier
                        .width(210.dp)
                        .fillMaxHeight()
                        .padding(top = 8.dp, end = 20.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Heading for the brand column, which is centred vertically and independent of
                    // the countdown.
                    Text(
                        "ACCEPTED",
                        color = Color.White.copy(alpha = 0.62f),
                        fontWeight = FontWeight.Black,
                        fontSize = 13.sp,
                        fontFamily = NunitoFamily,
                        letterSpacing = 2.4.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(14.dp))
                    // Card brands use the default short layout; the two wallet marks further down
                    // pass `tall` to get the larger image.
                    AcceptedMark(R.drawable.accept_mastercard, "Mastercard")
                    Spacer(Modifier.height(14.dp))
                    AcceptedMark(R.drawable.accept_visa, "Visa")
                    Spacer(Modifier.height(14.dp))
                    AcceptedMark(R.drawable.accept_gpay, "Google Pay", true)
                    Spacer(Modifier.height(14.dp))
                    AcceptedMark(R.drawable.accept_applepay, "Apple Pay", true)
                }
            }
        }
    }
}

/**
 * Draws one brand logo on a white tile 68 dp high that fills the column's width; `tall` switches
 * between two padding and image-height layouts.
 */
@Composable
private fun AcceptedMark(
    resId: Int,
    label: String,
    tall: Boolean = false,
) {
    // With `tall`, the padding is 6 dp at the sides and 3 dp top and bottom, leaving 62 dp of
    // height for a 60 dp image. Otherwise the padding is 16 dp at the sides and none vertically,
    // and the 30 dp image is centred with 19 dp free above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .clip(MarkShape)
            .background(Color.White)
            .padding(if (tall) 6.dp else 16.dp, if (tall) 3.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The brand name is used as the content description, so accessibility services announce
        // it. `Fit` scales the logo within the row height without distorting it.
        Image(
            painter = painterResource(resId),
            contentDescription = label,
            modifier = Modifier.fillMaxWidth().height(if (tall) 60.dp else 30.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
