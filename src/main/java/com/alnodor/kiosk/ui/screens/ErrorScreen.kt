/*
 * Draws the full-screen error view that a kiosk flow shows after a failure: a status bar at the
 * top, then a centered block with a cross badge, a fixed heading, the caller's message and two
 * buttons. The screen holds no state of its own. Reader, network and API status go straight into
 * KioskTopBar, and each button hands its tap to a caller-supplied callback, so what retry or
 * start-over actually does is decided by the caller.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.theme.Border
import com.alnodor.kiosk.ui.theme.BrandCyan
import com.alnodor.kiosk.ui.theme.Error
import com.alnodor.kiosk.ui.theme.ErrorFaint
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary
import com.alnodor.kiosk.ui.theme.TextSecond

/**
 * onRetry and onStartOver are required, but onReaderRetry defaults to an empty lambda, so a caller
 * that omits it gets a top bar whose reader-retry handler does nothing. The message is shown as
 * given, with no trimming or fallback text.
 */
@Composable
fun ErrorScreen(
    message: String,
    masjidName: String,
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onRetry: () -> Unit,
    onStartOver: () -> Unit,
    onReaderRetry: () -> Unit = {},
) {
    // The column fills the backdrop, and its 24dp side padding applies to both the top bar and the
    // body below it.
    KioskBackdrop {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Arguments are passed by position, so their order must match KioskTopBar's parameter
            // list.
            KioskTopBar(
                masjidName,
                readerSnapshot,
                netOnline,
                apiOnline,
                onReaderRetry,
            )

            // weight(1f) gives this inner column all the height left below the top bar, and
            // Arrangement.Center then centers the badge, text and buttons vertically in that space
            // rather than in the whole screen.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // cross icon on red faint circle
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .background(ErrorFaint, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "✕",
                        color    = Error,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.Black,
                    )
                }

                Spacer(Modifier.height(28.dp))

                Text(
                    "Something went wrong",
                    color      = TextPrimary,
                    fontSize   = 36.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = NunitoFamily,
                    textAlign  = TextAlign.Center,
                )

                Spacer(Modifier.height(12.dp))

                // The panel's 40dp outer padding narrows the message block against the 24dp screen
                // padding. With white at 16% alpha it is a faint translucent card over the
                // backdrop, not an opaque one.
                Surface(
                    modifier = Modifier.padding(horizontal = 40.dp),
                    shape    = RoundedCornerShape(14.dp),
                    color    = Color.White.copy(alpha = 0.16f),
                ) {
                    // An empty message still leaves the card visible, since its 20dp inner padding
                    // keeps it from collapsing.
                    Text(
                        message,
                        modifier  = Modifier.padding(20.dp),
                        color     = TextSecond,
                        fontSize  = 18.sp,
                        fontFamily = NunitoFamily,
                        textAlign  = TextAlign.Center,
                    )
                }

                Spacer(Modifier.height(40.dp))

                // The primary action has a fixed 64dp height and a 260dp minimum width, so the
                // button grows only sideways when its label needs more room.
                Button(
                    onClick  = onRetry,
                    modifier = Modifier.height(64.dp).widthIn(min = 260.dp),
                    shape    = RoundedCornerShape(18.dp),
                    colors   = ButtonDefaults.buttonColors(containerColor = BrandCyan),
                ) {
                    Text(
                        text          = "Try Again",
                        style         = MaterialTheme.typography.labelLarge,
                        fontSize      = 17.sp,
                        fontWeight    = FontWeight.SemiBold,
                        color         = Color.White,
                        letterSpacing = 0.5.sp,
                    )
                }

                Spacer(Modifier.height(16.dp))

                // The secondary action is smaller (56dp high, 200dp minimum width) and outlined,
                // so it reads as the lesser option beneath Try Again.
                OutlinedButton(
                    onClick  = onStartOver,
                    modifier = Modifier.height(56.dp).widthIn(min = 200.dp),
                    shape    = RoundedCornerShape(16.dp),
                    border   = BorderStroke(1.dp, Border),
                ) {
                    Text(
                        text          = "Start Over",
                        style         = MaterialTheme.typography.labelMedium,
                        color         = TextSecond,
                        letterSpacing = 2.sp,
                    )
                }
            }
        }
    }
}
