/*
 * Draws a full-screen wait view for a donation in progress: a status top bar above a centred
 * spinner, a heading and a hint line. The reader snapshot, network and API flags and the retry
 * callback are passed unchanged to KioskTopBar. The screen holds no state of its own. The only
 * callback it forwards is onReaderRetry, which does nothing by default.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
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
import com.alnodor.kiosk.ui.theme.BrandCyan
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary
import com.alnodor.kiosk.ui.theme.TextSecond

/**
 * Full-screen wait state shown while a donation is processed. It has no cancel action of its own;
 * the caller swaps it out when the payment ends.
 */
@Composable
fun ProcessingScreen(
    masjidName: String,
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onReaderRetry: () -> Unit = {},
) {
    KioskBackdrop {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top bar stays at its natural height at the top of the column, and the weighted
            // column below takes whatever height is left.
            KioskTopBar(
                masjidName = masjidName,
                readerSnapshot = readerSnapshot,
                netOnline = netOnline,
                apiOnline = apiOnline,
                onReaderRetry = onReaderRetry,
            )
            // weight(1f) fills the height below the top bar, and Arrangement.Center centres the
            // spinner and text within that remaining area, not within the whole screen.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // No progress value is given, so the spinner runs indeterminately. Its 20% white
                // track shows the full ring behind the moving cyan arc.
                CircularProgressIndicator(
                    modifier = Modifier.size(80.dp),
                    color = BrandCyan,
                    strokeWidth = 6.dp,
                    trackColor = Color.White.copy(alpha = 0.2f)
                )
                // Separates the spinner from the heading by 36dp. The heading and hint below are
                // only 12dp apart, so they read as one group.
                Spacer(Modifier.height(36.dp))
                // The 32dp padding adds to the outer 24dp, so each side of the heading has a 56dp
                // inset. If the heading wraps, TextAlign.Center keeps every line centred.
                Text(
                    text = "Processing your donation…",
                    color = TextPrimary,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontFamily = NunitoFamily,
                    modifier = Modifier.padding(horizontal = 32.dp),
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "Please keep card on reader",
                    color = TextSecond,
                    fontSize = 20.sp,
                    fontFamily = NunitoFamily,
                )
            }
        }
    }
}
