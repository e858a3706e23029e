/*
 * Shows the confirmation screen after a payment. It puts a receipt summary beside a panel that
 * animates a check mark, offers to send the receipt to an email or phone, and counts down to an
 * automatic return. The countdown is a LaunchedEffect keyed on interactionKey, so editing the
 * field or pressing Yes starts it again from 20 seconds, and onAutoReturn runs only when it
 * reaches zero without interruption. The receipt request goes out through onSendReceipt, whose
 * callback must report a Boolean; that result clears saving and sets exactly one of saved or
 * saveFailed. Both No and NEW DONATION leave the screen through onNewDonation.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.data.models.MasjidProfile
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.Success
import com.alnodor.kiosk.ui.theme.SuccessFaint
import com.alnodor.kiosk.ui.theme.ButtonCyan
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.TextHint
import kotlinx.coroutines.delay

/**
 * Takes the three money values in cents and passes them unchanged to DonationReceiptCard as
 * amount, fee and total. profile falls back to a placeholder built from masjidName, and donorEmail
 * only seeds the text field.
 */
@Composable
fun SuccessScreen(
    cause: Cause,
    amountCents: Long,
    feeCents: Long,
    totalCents: Long,
    frequency: Frequency,
    cycles: Int,
    donorEmail: String,
    masjidName: String,
    profile: MasjidProfile = MasjidProfile.placeholder(masjidName),
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onSendReceipt: (email: String, onResult: (Boolean) -> Unit) -> Unit,
    onNewDonation: () -> Unit,
    onAutoReturn: () -> Unit,
    onReaderRetry: () -> Unit = {},
) {
    // Starts true, so the form is open from the first frame and the Yes button is drawn in
    // ButtonCyan as the selected choice.
    var showForm by remember { mutableStateOf(true) }
    // remember has no key here, so donorEmail is read only on the first composition, and a later
    // change to that argument does not overwrite what the donor typed.
    var email by remember { mutableStateOf(donorEmail) }
    // While true, the send button is disabled and its label reads SAVING…, which blocks a second
    // request until the callback answers.
    var saving by remember { mutableStateOf(false) }
    // Once true, the text field and send button are replaced by the confirmation line, and this
    // composable has no path that sets it back to false.
    var saved by remember { mutableStateOf(false) }
    // Shows the red error under the field; the next keystroke clears it.
    var saveFailed by remember { mutableStateOf(false) }
    // Shown in the footer text, so a value of 20 reads as "Returning in 20s".
    var secondsLeft by remember { mutableIntStateOf(20) }
    // Used only as the key of the countdown effect; its value has no meaning beyond being
    // different from the last one.
    var interactionKey by remember { mutableIntStateOf(0) }

    // Every interaction bumps the key, which restarts the auto-return countdown.
    LaunchedEffect(interactionKey) {
        // A restart cancels the old coroutine wherever it was. If the donor types with 7 seconds
        // left, this line puts the count back to 20 before the new loop begins.
        secondsLeft = 20
        while (secondsLeft > 0) {
            // Each pass waits one second and then removes one, so 20 passes take about 20 seconds.
            delay(1000)
            secondsLeft -= 1
        }
        // Reached only when the loop finishes. If the key changes during a delay, the coroutine is
        // cancelled there and this call is skipped.
        onAutoReturn()
    }

    // Flipped after the first composition, so both animated states below move from 0f to 1f.
    var started by remember { mutableStateOf(false) }
    // Runs once after the first composition, so the first frame still sees started as false and
    // both animations have a change to play.
    LaunchedEffect(Unit) { started = true }

    // The target moves from 0f to 1f once started is set, so the spring bounces the icon in.
    val scale by animateFloatAsState(
        targetValue = if (started) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "circle_scale",
    )
    // This follows the same start flag, so drawProgress tweens from 0f to 1f and the two strokes
    // of the check appear in stages.
    val drawProgress by animateFloatAsState(
        targetValue = if (started) 1f else 0f,
        animationSpec = tween(durationMillis = 800, delayMillis = 200, easing = EaseOut),
        label = "check",
    )

    // KioskBackdrop wraps the page, and KioskTopBar then takes its height from the top of the
    // column.
    KioskBackdrop {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.dp, vertical = 16.dp),
        ) {
            KioskTopBar(
                masjidName = masjidName,
                readerSnapshot = readerSnapshot,
                netOnline = netOnline,
                apiOnline = apiOnline,
                onReaderRetry = onReaderRetry,
            )

            // weight(1f) gives this row all the height left below the top bar. Its two children
            // each take weight 1f, so they split the width evenly before the panel's own width cap
            // applies.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DonationReceiptCard(
                    cause = cause,
                    amount = amountCents,
                    fee = feeCents,
                    total = totalCents,
                    frequency = frequency,
                    cycles = cycles,
                    masjid = profile,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )

                // The panel is capped at 520dp wide. The clip and the border use the same 20dp
                // corner shape, so the gradient fill stays inside the outline.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .widthIn(max = 520.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Brush.linearGradient(listOf(Color.White, Color(0xFFF5F8FF))))
                        .border(
                            width = 2.dp,
                            brush = Brush.linearGradient(
                                listOf(ButtonCyan.copy(alpha = 0.75f), BrandBlue.copy(alpha = 0.45f)),
                            ),
                            shape = RoundedCornerShape(20.dp),
                        )
                        .padding(28.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The scale comes from the spring, so the circle and its check grow from
                        // nothing. With medium bouncy damping the circle briefly passes full size
                        // before settling.
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .scale(scale)
                                .background(SuccessFaint, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The points are fractions of the 32dp canvas, so the check keeps its
                            // shape if the size changes. The stroke width is 5dp converted to
                            // pixels.
                            Canvas(modifier = Modifier.size(32.dp)) {
                                val stroke = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
                                // Each leg appears whole once its threshold is passed; no leg is
                                // drawn partly. Nothing is drawn while progress is exactly 0.
                                if (drawProgress > 0f) {
                                    // Draws the short leg from (0.15, 0.55) down to (0.40, 0.75),
                                    // which is the bottom point of the check.
                                    drawLine(
                                        color = Success,
                                        start = Offset(size.width * 0.15f, size.height * 0.55f),
                                        end = Offset(size.width * 0.40f, size.height * 0.75f),
                                        strokeWidth = stroke.width,
                                        cap = StrokeCap.Round,
                                    )
                                    // The second leg appears only after progress passes 0.5,
                                    // partway through the 800ms tween that starts after a 200ms
                                    // delay. This gives the two-step reveal.
                                    if (drawProgress > 0.5f) {
                                        // Draws the long leg from the same bottom point up to
                                        // (0.85, 0.30), so the two legs meet at one joint.
                                        drawLine(
                                            color = Success,
                                            start = Offset(size.width * 0.40f, size.height * 0.75f),
                                            end = Offset(size.width * 0.85f, size.height * 0.30f),
                                            strokeWidth = stroke.width,
                                            cap = StrokeCap.Round,
                                        )
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.size(12.dp))
                        Column {
                            // Two stacked lines sit to the right of the animated icon, separated
                            // from it by a 12dp spacer.
                            Text("Paid", color = Success, fontSize = 18.sp, fontWeight = FontWeight.Black, fontFamily = NunitoFamily)
                            Text("JazakAllah Khayr", color = BrandNavy, fontSize = 26.sp, fontWeight = FontWeight.Black, fontFamily = NunitoFamily)
                        }
                    }

                    Spacer(modifier = Modifier.height(18.dp))
                    Text(
                        "Send this receipt?",
                        color = BrandNavy, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold, fontFamily = NunitoFamily,
                    )
                    Text(
                        "Yes is selected. Type an email or phone — we will save it on the donor profile.",
                        color = BrandBlue, fontSize = 15.sp, fontFamily = NunitoFamily,
                    )
                    Spacer(modifier = Modifier.height(14.dp))

                    // The Yes and No buttons each take weight 1f, so they have equal widths with
                    // 12dp between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Setting secondsLeft here updates the footer at once, while the bumped
                        // key restarts the effect, which sets 20 again on its own.
                        Button(
                            onClick = {
                                showForm = true
                                interactionKey++
                                secondsLeft = 20
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(52.dp),
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (showForm) ButtonCyan else BrandNavy,
                            ),
                        ) {
                            Text("Yes", fontWeight = FontWeight.Black, fontFamily = NunitoFamily)
                        }
                        // Does the same thing as the NEW DONATION button below; nothing here first
                        // restarts the countdown or touches the form.
                        OutlinedButton(
                            onClick = onNewDonation,
                            modifier = Modifier
                                .weight(1f)
                                .height(52.dp),
                            shape = RoundedCornerShape(14.dp),
                        ) {
                            Text("No", color = BrandNavy, fontWeight = FontWeight.Black, fontFamily = NunitoFamily)
                        }
                    }

                    // Animates the form in and out as showForm changes. Because showForm starts
                    // true, the form is visible from the start.
                    AnimatedVisibility(visible = showForm) {
                        Column {
                        Spacer(modifier = Modifier.height(14.dp))
                        // After a successful save, the confirmation uses the current email text,
                        // which is the untrimmed value in the field.
                        if (saved) {
                            Text(
                                "Receipt will go to $email. Saved on the donor profile.",
                                color = Success, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily,
                            )
                        } else {
                            OutlinedTextField(
                                value = email,
                                onValueChange = { email = it; saveFailed = false; interactionKey++; secondsLeft = 20 },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = LocalTextStyle.current.copy(color = BrandNavy, fontSize = 20.sp, fontFamily = NunitoFamily),
                                label = { Text("Email or phone", fontFamily = NunitoFamily) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                singleLine = true,
                                shape = RoundedCornerShape(14.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedBorderColor = ButtonCyan,
                                    unfocusedBorderColor = Color(0xFFCBD5E1),
                                    focusedLabelColor = ButtonCyan,
                                    cursorColor = ButtonCyan,
                                ),
                            )
                            if (saveFailed) {
                                Text(
                                    "Could not save. Check the email or phone and try again.",
                                    color = Color(0xFFC62828),
                                    fontSize = 14.sp,
                                    fontFamily = NunitoFamily,
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            val trimmed = email.trim()
                            val valid = trimmed.contains('@') && trimmed.contains('.')
                            val digits = trimmed.filter { it.isDigit() }
                            val validPhone = digits.length >= 10
                            Button(
                                onClick = {
                                    saving = true
                                    onSendReceipt(trimmed) { ok ->
                                        saving = false
                                        saved = ok
                                        saveFailed = !ok
                                    }
                                },
                                modifier = Modifier.fillMaxWidth().height(52.dp),
                                enabled = !saving && (valid || validPhone),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = ButtonCyan),
                            ) {
                                Text(
                                    if (saving) "SAVING…" else "SEND RECEIPT",
                                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Black, fontFamily = NunitoFamily,
                                )
                            }
                        }
                    }
                    }

                    // The weighted spacer takes the panel's spare height, which pushes NEW
                    // DONATION and the countdown text to the bottom edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // Leaves right away through onNewDonation, whatever the state of the form or a
                    // pending save.
                    OutlinedButton(
                        onClick = onNewDonation,
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(16.dp),
                        border = androidx.compose.foundation.BorderStroke(2.dp, ButtonCyan),
                    ) {
                        Text("NEW DONATION", color = BrandNavy, fontWeight = FontWeight.Black, fontFamily = NunitoFamily)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The text is recomposed on each one-second tick of the countdown effect, so
                    // the number shown matches secondsLeft.
                    Text(
                        "Returning in ${secondsLeft}s if you stop typing…",
                        color = TextHint, fontSize = 14.sp, fontFamily = NunitoFamily,
                    )
                }
            }
        }
    }
}
