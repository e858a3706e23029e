/*
 * Draws a full-screen, touch-absorbing overlay that stops use of the kiosk while it is paused or
 * its invoice is unpaid, and composes nothing otherwise. The caller supplies both flags, the texts
 * and the pay callback, and the screen keeps no state of its own apart from the remembered logo
 * bitmap. Paused takes precedence over unpaid for the title, the body text and the payment block,
 * so one pair of flags selects all three consistently. Paying on the kiosk itself is handed to the
 * caller through onPayOnThisDevice, while the QR only encodes billingPortalUrl for scanning with
 * another device.
 */
package com.alnodor.kiosk.ui.screens

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.R
import com.alnodor.kiosk.ui.qrImageBitmap
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.NunitoFamily

/**
 * Interpolated into the assistance line, which is shown in both the paused and the unpaid states.
 */
private const val SUPPORT_EMAIL = "support@northfield.example"

/**
 * Full-screen block shown whenever the kiosk must NOT accept donations:
 * an unpaid invoice or a paused device. Renders nothing when neither applies.
 *
 * [onPayOnThisDevice] is the primary recovery action; [billingPortalUrl] is
 * shown as a QR code for paying on a phone; [billingError] is shown when that action failed.
 */
@Composable
fun KioskBlockScreen(
    unpaid: Boolean,
    paused: Boolean,
    pausedMessage: String?,
    billingPortalUrl: String,
    billingError: String? = null,
    onPayOnThisDevice: () -> Unit,
) {
    // With both flags false nothing is composed, so no overlay covers the screen underneath and
    // that screen receives touches as usual.
    if (!unpaid && !paused) return

    // Decode the logo once; if decoding fails the logo is simply left out.
    val ctx = LocalContext.current
    // With no keys, remember keeps the bitmap across recompositions, but once the early return
    // drops this content, showing the block again decodes the resource anew. runCatching turns a
    // thrown decode error into null, so it is handled the same as decodeResource returning null.
    val logoBmp = remember {
        runCatching {
            BitmapFactory
                .decodeResource(ctx.resources, R.drawable.alnodor_icon)
                ?.asImageBitmap()
        }.getOrNull()
    }

    // Paused is checked first, so a device that is both paused and unpaid shows "Device Paused".
    val title = when {
        paused -> "Device Paused"
        else -> "Service Unavailable"
    }
    // Same order as the title: with paused=true, unpaid=true and pausedMessage=null, the result is
    // the administrator default text, not the invoice text.
    val body = when {
        paused -> pausedMessage ?: "This kiosk has been paused by your administrator."
        unpaid -> "Your Northfield subscription invoice is unpaid. Donations cannot be processed until the invoice is settled."
        else -> ""
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F8FC))
            // Takes every touch, so none reaches the screen under the block.
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The spacer sits inside this check, so a missing logo leaves no 20 dp gap above the
            // title.
            if (logoBmp != null) {
                Image(
                    bitmap = logoBmp,
                    contentDescription = "Northfield",
                    modifier = Modifier.size(64.dp),
                )
                Spacer(Modifier.height(20.dp))
            }
            // The title uses the same red as the billing error text further down.
            Text(
                text = title,
                color = Color(0xFFDC2626),
                fontSize = 32.sp,
                fontFamily = NunitoFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = body,
                color = BrandNavy,
                fontSize = 18.sp,
                fontFamily = NunitoFamily,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "For assistance contact $SUPPORT_EMAIL",
                color = BrandBlue,
                fontSize = 15.sp,
                fontFamily = NunitoFamily,
                textAlign = TextAlign.Center,
            )

            // Payment actions — unpaid ONLY; a paused device gets none.
            if (unpaid && !paused) {
                // The larger 32 dp gap separates the payment actions from the contact line above
                // them.
                Spacer(Modifier.height(32.dp))
                Text(
                    text = "Scan to pay on your phone",
                    color = BrandNavy,
                    fontSize = 14.sp,
                    fontFamily = NunitoFamily,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(12.dp))
                // The QR is generated at 280 px and drawn at 200 dp, so it is scaled to fit; it is
                // rebuilt on each recomposition of this branch. None shows until the checkout URL
                // is known, as an empty text has no QR.
                if (billingPortalUrl.isNotBlank()) Image(
                    bitmap = qrImageBitmap(billingPortalUrl, 280),
                    contentDescription = "Billing QR",
                    modifier = Modifier.size(200.dp),
                )
                // This gap is added even when the QR image is skipped, so the button still sits 24
                // dp below the caption's spacer.
                Spacer(Modifier.height(24.dp))
                // The call-to-action, in brand blue.
                Box(
                    modifier = Modifier
                        .background(BrandBlue, RoundedCornerShape(14.dp))
                        .clickable(onClick = onPayOnThisDevice)
                        .padding(horizontal = 36.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "Pay invoice on this device",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = NunitoFamily,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Only a non-null error is shown, and an empty string still adds the 8 dp gap and
                // an empty line.
                if (billingError != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = billingError,
                        color = Color(0xFFDC2626),
                        fontSize = 14.sp,
                        fontFamily = NunitoFamily,
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // Shown under the button whether or not an error is present, so this note always
                // stays last in the column.
                Text(
                    text = "Opens a secure payment page in the browser",
                    color = Color(0xFF5C6B80),
                    fontSize = 12.sp,
                    fontFamily = NunitoFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
