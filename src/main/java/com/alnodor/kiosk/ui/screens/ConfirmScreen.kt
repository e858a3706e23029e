/*
 * Renders the kiosk's review step, where a donor sees a receipt-style summary of the gift and
 * chooses whether to give an email before paying. ConfirmScreen holds the only local state: the
 * receipt choice and the typed email. It checks that email with isValidEmail on every
 * recomposition and uses both to decide whether the Pay button is enabled and what it says. Pay
 * hands onPay either the trimmed email or an empty string. DonationReceiptCard builds the
 * left-hand summary from the amounts passed in, using ReceiptRow, DashedRule and a QR image made
 * from the profile's download URL. The colours and shape at the bottom of the file are shared by
 * all of these composables.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.data.models.MasjidProfile
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.CauseIcons
import com.alnodor.kiosk.ui.Frequency
import com.alnodor.kiosk.ui.formatMoney
import com.alnodor.kiosk.ui.qrImageBitmap
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.ButtonCyan
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Review screen with the receipt summary on the left and the email choice plus Pay button on the
 * right. Amounts are passed through to the card and to the Pay label unchanged, so fee and total
 * must already agree with what the caller charges.
 */
@Composable
fun ConfirmScreen(
    cause: Cause,
    amount: Long,
    fee: Long,
    total: Long,
    frequency: Frequency,
    cycles: Int,
    masjidName: String,
    initialEmail: String,
    readerReady: Boolean,
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onPay: (String) -> Unit,
    onBack: () -> Unit,
    onReaderRetry: () -> Unit = {},
) {
    // The receipt choice starts as "Yes" only when the caller supplied a non-blank email. Because
    // remember has no keys, a later change to initialEmail does not reset either this value or the
    // email below while the screen stays composed.
    var wantReceipt by remember { mutableStateOf(initialEmail.isNotBlank()) }
    var email       by remember { mutableStateOf(initialEmail) }
    // Recomputed on every recomposition, so the Pay button and its label follow each keystroke
    // without any extra state.
    val emailValid  = isValidEmail(email)

    KioskBackdrop {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        ) {
            // The top bar shows the network and API state; readerReady only gates Pay below.
            KioskTopBar(
                masjidName = masjidName,
                readerSnapshot = readerSnapshot,
                netOnline = netOnline,
                apiOnline = apiOnline,
                onReaderRetry = onReaderRetry,
            )

            // Back header
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back only calls onBack. The receipt choice and typed email live in this
                // composable, so leaving the screen discards them.
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", modifier = Modifier.size(32.dp), tint = TextPrimary)
                }
                Text(
                    "Review donation",
                    color = TextPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = NunitoFamily,
                )
            }

            // weight(1f) gives this row all the height left under the top bar and the back header.
            // The two weighted children then split the width evenly, and each is capped at 520dp.
            Row(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The card gets a profile built from masjidName alone through
                // MasjidProfile.placeholder, so its address, phone, EIN and QR target come from
                // that call rather than from this screen's parameters.
                DonationReceiptCard(
                    cause = cause,
                    amount = amount,
                    fee = fee,
                    total = total,
                    frequency = frequency,
                    cycles = cycles,
                    masjid = MasjidProfile.placeholder(masjidName),
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                )

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .widthIn(max = 520.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            Brush.linearGradient(
                                listOf(Color.White, Color(0xFFF5F8FF)),
                            ),
                        )
                        .border(
                            width = 2.dp,
                            brush = Brush.linearGradient(
                                listOf(
                                    ButtonCyan.copy(alpha = 0.75f),
                                    BrandBlue.copy(alpha = 0.45f),
                                ),
                            ),
                            shape = RoundedCornerShape(20.dp),
                        )
                        .padding(28.dp),
                ) {
                    Text(
                        "Email this receipt?",
                        color = BrandNavy,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = NunitoFamily,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Stripe will send the official receipt to this email and attach it to the donation.",
                        color = BrandBlue,
                        fontSize = 16.sp,
                        fontFamily = NunitoFamily,
                    )
                    Spacer(Modifier.height(20.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Choosing Yes keeps whatever email is already typed.
                        ChoiceButton(
                            label = "Yes",
                            selected = wantReceipt,
                            modifier = Modifier.weight(1f),
                        ) { wantReceipt = true }
                        // Choosing "No thanks" also clears the email. If the donor switches back
                        // to Yes, the field is empty and Pay stays disabled until a valid address
                        // is entered.
                        ChoiceButton(
                            label = "No thanks",
                            selected = !wantReceipt,
                            modifier = Modifier.weight(1f),
                        ) {
                            wantReceipt = false
                            email = ""
                        }
                    }

                    // The email field exists only while a receipt is wanted. Hiding it does not by
                    // itself clear the email; only the "No thanks" handler does that.
                    AnimatedVisibility(visible = wantReceipt) {
                        Column {
                            Spacer(Modifier.height(18.dp))
                            // Every keystroke is stored untrimmed. Trimming happens in
                            // isValidEmail and again when the email is handed to onPay, so leading
                            // or trailing spaces never reach the payment call.
                            OutlinedTextField(
                                value = email,
                                onValueChange = { email = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text("Email address", color = BrandBlue, fontFamily = NunitoFamily) },
                                placeholder = { Text("you@email.com", color = Muted, fontFamily = NunitoFamily) },
                                singleLine = true,
                                textStyle = LocalTextStyle.current.copy(
                                    color = BrandNavy,
                                    fontSize = 20.sp,
                                    fontFamily = NunitoFamily,
                                ),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                shape = RoundedCornerShape(14.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedBorderColor = ButtonCyan,
                                    unfocusedBorderColor = Line,
                                    cursorColor = ButtonCyan,
                                    focusedLabelColor = ButtonCyan,
                                ),
                            )
                        }
                    }

                    // This weighted spacer takes the spare height in the column, which keeps the
                    // Pay button pinned to the bottom of the panel.
                    Spacer(Modifier.weight(1f))

                    // Paying is gated on readerReady.
                    // Declining the receipt lifts the email requirement entirely.
                    val canPay = readerReady && (!wantReceipt || emailValid)
                    Button(
                        onClick = { onPay(if (wantReceipt) email.trim() else "") },
                        modifier = Modifier.fillMaxWidth().height(64.dp),
                        enabled = canPay,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ButtonCyan,
                            disabledContainerColor = Color(0xFF8FB8C9),
                        ),
                    ) {
                        // The label cases follow the same order as canPay. Reader readiness is
                        // checked first, so a missing reader shows "WAITING FOR READER" even when
                        // the email is also invalid.
                        Text(
                            when {
                                !readerReady -> "WAITING FOR READER"
                                wantReceipt && !emailValid -> "ENTER EMAIL TO CONTINUE"
                                else -> "PAY  ${formatMoney(total)}  →"
                            },
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = NunitoFamily,
                            letterSpacing = 0.8.sp,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "You can skip the email and still donate.",
                        modifier = Modifier.fillMaxWidth(),
                        color = Muted,
                        fontSize = 13.sp,
                        fontFamily = NunitoFamily,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Receipt-styled summary card with the masjid header, the time it was composed, the total, a
 * line-item breakdown and a QR code. It reads only its parameters and draws no state of its own.
 */
@Composable
fun DonationReceiptCard(
    cause: Cause,
    amount: Long,
    fee: Long,
    total: Long,
    frequency: Frequency,
    cycles: Int = 12,
    masjid: MasjidProfile,
    modifier: Modifier = Modifier,
) {
    // Formatted once when the card enters composition, with US month names and a 12-hour clock.
    // The shown time therefore stays fixed while the screen is open rather than ticking forward.
    val date = remember {
        SimpleDateFormat("MMM d, yyyy  •  h:mm a", Locale.US).format(Date())
    }
    // The QR bitmap is rebuilt only when downloadUrl changes, which keeps image generation out of
    // ordinary recompositions.
    val qr = remember(masjid.downloadUrl) { qrImageBitmap(masjid.downloadUrl, 420) }

    // shadow is applied before clip so the shadow is drawn outside the rounded shape instead of
    // being cut off by it. The background comes after clip, so it fills only the rounded area.
    Column(
        modifier = modifier
            .widthIn(max = 520.dp)
            .shadow(18.dp, ReceiptShape, ambientColor = Color.Black.copy(alpha = 0.25f))
            .clip(ReceiptShape)
            .background(Paper),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(
                    Brush.horizontalGradient(listOf(ButtonCyan, BrandBlue)),
                ),
        )

        Column(modifier = Modifier.padding(horizontal = 28.dp, vertical = 20.dp)) {
            Text(
                "RECEIPT",
                color = ButtonCyan,
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                fontFamily = NunitoFamily,
                letterSpacing = 2.sp,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                masjid.name,
                color = Ink,
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                fontFamily = NunitoFamily,
            )
            Text(masjid.address, color = Muted, fontSize = 16.sp, fontFamily = NunitoFamily)
            Text(
                "${masjid.phone}  •  EIN ${masjid.ein}",
                color = Muted,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = NunitoFamily,
            )
            Text(date, color = Muted, fontSize = 15.sp, fontFamily = NunitoFamily)

            Spacer(Modifier.height(18.dp))
            Text("Amount", color = Muted, fontSize = 15.sp, fontFamily = NunitoFamily)
            // The large headline figure is the total, which includes any fee. The bare donation
            // appears separately in the breakdown below.
            Text(
                formatMoney(total),
                color = Ink,
                fontSize = 56.sp,
                fontWeight = FontWeight.Black,
                fontFamily = NunitoFamily,
                lineHeight = 60.sp,
            )
            Text(
                frequencyLabel(frequency, cycles),
                color = BrandBlue,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NunitoFamily,
            )

            Spacer(Modifier.height(16.dp))
            DashedRule()
            Spacer(Modifier.height(12.dp))

            // Campaign and cause are told apart by comparing the enum constant's name with
            // "CAMPAIGN". The icon value is put in front of the title as text only when CauseIcons
            // reports it is not a mark, an image or none; otherwise just the title is shown.
            ReceiptRow(
                if (cause.kind.name == "CAMPAIGN") "Campaign" else "Cause",
                if (CauseIcons.isMark(cause.icon) || CauseIcons.isImage(cause.icon) || CauseIcons.isNone(cause.icon)) cause.title else "${cause.icon}  ${cause.title}",
            )
            ReceiptRow("Type", frequencyLabel(frequency, cycles))
            ReceiptRow("Donation", formatMoney(amount))
            // The fee row appears only for a positive fee. A zero fee leaves Donation and Total
            // showing the same amount. The "3%" in the label is fixed text and is not computed
            // from fee.
            if (fee > 0) ReceiptRow("Card fee (3%)", formatMoney(fee))
            ReceiptRow("Payment", "Card, Apple Pay, or tap")
            Spacer(Modifier.height(12.dp))
            DashedRule()
            Spacer(Modifier.height(12.dp))
            // The emphasized style makes the total larger and bolder than the other rows.
            ReceiptRow("Total", formatMoney(total), emphasized = true)

            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    bitmap = qr,
                    contentDescription = "Scan to download receipt",
                    modifier = Modifier
                        .size(108.dp)
                        .background(Color.White)
                        .padding(4.dp),
                )
                Spacer(Modifier.width(14.dp))
                Column {
                    Text(
                        "Scan to download",
                        color = Ink,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = NunitoFamily,
                    )
                    Text(
                        "Use your phone camera to save this receipt.",
                        color = Muted,
                        fontSize = 15.sp,
                        fontFamily = NunitoFamily,
                    )
                    Text(
                        "Nonprofit EIN ${masjid.ein}",
                        color = BrandBlue,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = NunitoFamily,
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            Text(
                "Paid  •  Thank you for your donation",
                color = Muted,
                fontSize = 15.sp,
                fontFamily = NunitoFamily,
            )
        }
    }
}

/**
 * Two-column row with the label pushed left and the value right-aligned. The emphasized flag
 * enlarges both texts and darkens the label from Muted to Ink.
 */
@Composable
private fun ReceiptRow(label: String, value: String, emphasized: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = if (emphasized) Ink else Muted,
            fontSize = if (emphasized) 22.sp else 17.sp,
            fontWeight = if (emphasized) FontWeight.Bold else FontWeight.Normal,
            fontFamily = NunitoFamily,
        )
        Text(
            value,
            color = Ink,
            fontSize = if (emphasized) 22.sp else 17.sp,
            fontWeight = if (emphasized) FontWeight.Black else FontWeight.SemiBold,
            fontFamily = NunitoFamily,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Draws a horizontal dashed line across the full width, centred in a 2dp-tall canvas.
 */
@Composable
private fun DashedRule() {
    Canvas(Modifier.fillMaxWidth().height(2.dp)) {
        val dash = 10.dp.toPx()
        val gap  = 7.dp.toPx()
        var x = 0f
        // Dashes start every dash + gap pixels, and minOf trims the final dash at the edge.
        // Example at density 1 with a width of 90px: dashes start at 0, 17, 34, 51, 68 and 85, and
        // the last one runs from 85 to 90 instead of 95.
        while (x < size.width) {
            val end = minOf(x + dash, size.width)
            drawLine(Line, Offset(x, size.height / 2), Offset(end, size.height / 2), strokeWidth = 2.dp.toPx())
            x += dash + gap
        }
    }
}

/**
 * Two-state toggle button. A selected option is drawn as a filled cyan button and an unselected
 * one as an outlined button.
 */
@Composable
private fun ChoiceButton(
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    if (selected) {
        // Both branches use the same height and shape, so switching between Yes and "No thanks"
        // changes only the style and never shifts the layout.
        Button(
            onClick = onClick,
            modifier = modifier.height(56.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ButtonCyan,
            ),
        ) {
            Text(label, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        }
    } else {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.height(56.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = BrandNavy,
            ),
        ) {
            Text(label, color = BrandNavy, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        }
    }
}

private fun isValidEmail(value: String): Boolean {
    val trimmed = value.trim()
    val at = trimmed.indexOf('@')
    // If there is no '.' after the '@', indexOf returns -1, which is always below at + 2, so the
    // value is rejected here before any range check runs.
    if (at <= 0 || at + 2 > trimmed.indexOf('.', at)) return false
    val last = trimmed.length - 1
    return trimmed.indexOf('.', at) in (at + 2)..(last - 1) && ' ' !in trimmed
}

/**
 * Colours and the card shape used by the composables above. Muted is internal rather than private,
 * so code elsewhere in the same module can also use it.
 */
private val Paper = Color.White
private val Ink = Color(0xFF0F172A)
internal val Muted = Color(0xFF64748B)
private val Line = Color(0xFFCBD5E1)
private val ReceiptShape = RoundedCornerShape(8.dp)
