/*
 * Renders the kiosk header: a brand block, a clock, NET and API pills and a reader status row,
 * with a full-width connection banner underneath. KioskTopBar passes the same readerSnapshot and
 * apiOnline values to both the header row and ConnectionBanner, so the two always describe one
 * state. Reader views become tappable only through readerRetryClick, which asks
 * ConnectionWatchdogPolicy whether the current phase permits a retry. Long presses go through
 * holdForSettings, which calls its callback once per gesture after 550 ms of continuous press. The
 * clock text comes from statusClock and is kept in composition state that a coroutine refreshes.
 */
package com.alnodor.kiosk.ui.screens

import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.R
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.terminal.Transport
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandCyan
import com.alnodor.kiosk.ui.theme.Error
import com.alnodor.kiosk.ui.theme.ErrorFaint
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.Success
import com.alnodor.kiosk.ui.theme.SuccessFaint
import com.alnodor.kiosk.ui.theme.TextHint
import com.alnodor.kiosk.ui.theme.TextPrimary
import com.alnodor.kiosk.ui.theme.TextSecond
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** How long the reconnect banner stays on screen before it auto-dismisses. */
private const val BANNER_AUTO_HIDE_MS = 60_000L

/**
 * Top header strip: brand block (kiosk icon + masjid name, with a quiet 550 ms hold
 * target so users can still find Settings), connectivity status pills (clock /
 * NET / API / live reader status).
 *
 * Below the strip, [ConnectionBanner] shows the API and reader state and auto-hides
 * a minute after both are up. It re-appears whenever either state changes.
 *
 * The clock text is refreshed every 30 s.
 */
@Composable
fun KioskTopBar(
    masjidName: String,
    readerSnapshot: KioskReaderSnapshot,
    netOnline: Boolean,
    apiOnline: Boolean,
    onReaderRetry: () -> Unit = {},
    onHeaderHold: () -> Unit = {},
    onApiHold: () -> Unit = {},
) {
    val context = LocalContext.current
    // Decoded once and kept for as long as this composable stays in composition. A null result or
    // any thrown error leaves the value null, and the header then shows only the name.
    val iconBitmap = remember {
        try {
            BitmapFactory.decodeResource(context.resources, R.drawable.alnodor_icon)?.asImageBitmap()
        } catch (e: Throwable) { null }
    }
    // 12-hour clock text, refreshed every 30 s.
    val clock = remember { androidx.compose.runtime.mutableStateOf(statusClock()) }
    // The coroutine is keyed on Unit, so it starts once and is cancelled when the bar leaves
    // composition. The first refresh comes 30 s after the initial value, so the displayed minute
    // can lag the real time by up to 30 s.
    LaunchedEffect(Unit) { while (true) { kotlinx.coroutines.delay(30_000L); clock.value = statusClock() } }

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The hold target covers only the icon and name. Elsewhere in the strip, a long press
        // reaches the API pill's own handler and nothing else.
        Row(
            modifier = Modifier.holdForSettings(onHeaderHold),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconBitmap != null) {
                Image(bitmap = iconBitmap, contentDescription = "AlnoDor",
                    modifier = Modifier.size(48.dp))
            }
            Text(masjidName, color = TextPrimary, fontSize = 18.sp,
                fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        }
        // The weighted spacer takes the leftover width and pushes the clock and pills to the right
        // edge.
        Spacer(Modifier.weight(1f))
        Text(clock.value, color = TextSecond, fontSize = 13.sp, fontFamily = NunitoFamily)
        StatusPill(if (netOnline) "NET ON" else "NET OFF", netOnline)
        // The same hold callback is attached here and, while the API is offline, to the banner
        // row.
        StatusPill(if (apiOnline) "API ON" else "API OFF", apiOnline,
            modifier = Modifier.holdForSettings(onApiHold))
        // Tapping the reader row calls onReaderRetry only when readerRetryClick attaches a click
        // for the current phase; otherwise it does nothing.
        ReaderStatusRow(readerSnapshot, onClick = onReaderRetry)
    }
    // Auto-hiding reconnect banner. Stays visible whenever offline; once both legs
    // are back up it lingers BANNER_AUTO_HIDE_MS then fades. Each fresh connection
    // drop is a new "phase key" so the timer restarts and the banner re-shows.
    ConnectionBanner(
        apiOnline = apiOnline,
        readerSnapshot = readerSnapshot,
        onRetry = onReaderRetry,
        onApiHold = onApiHold,
    )
}

/** Thin slimmed row: faint failure or faint success strip with a single coloured bullet. */
@Composable
private fun ConnectionBanner(
    apiOnline: Boolean,
    readerSnapshot: KioskReaderSnapshot,
    onRetry: () -> Unit,
    onApiHold: () -> Unit = {},
) {
    val readerConnected = readerSnapshot.phase == com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTED
    // The banner counts as "ok" only when both legs are up. It picks the success or error colours
    // and decides whether the auto-hide timer runs.
    val ok = apiOnline && readerConnected
    // True while the banner should be on screen. Key the auto-hide timer on the state
    // signature so every fresh offline transition restarts it.
    val visible = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
    // The key joins the two inputs, for example "true_CONNECTED". Any change to either input
    // cancels the running effect and starts a new one. Because ok is derived from the same two
    // values, its value inside the effect always matches the key.
    androidx.compose.runtime.LaunchedEffect(apiOnline.toString() + "_" + readerSnapshot.phase) {
        // The banner is forced visible first, so a new state always shows again even if an earlier
        // timer had hidden it.
        visible.value = true
        // When the state is not ok, the effect ends here without hiding. The banner then stays
        // until a later key change produces an ok state and its delay runs out.
        if (ok) {
            kotlinx.coroutines.delay(BANNER_AUTO_HIDE_MS)
            visible.value = false
        }
    }
    // Example: API online with the reader connected over USB gives "API online  ·  Reader ready
    // (USB)".
    val label = buildString {
        if (!apiOnline) append("API offline — hold to retry") else append("API online")
        append("  ·  ")
        when (readerSnapshot.phase) {
            com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTED -> append(
                "Reader ready (" + when (readerSnapshot.transport) {
                    Transport.USB -> "USB"
                    Transport.BLUETOOTH -> "Bluetooth"
                    // A connected snapshot without a transport is labelled M2.
                    null -> "M2"
                } + ")")
            com.alnodor.kiosk.terminal.ConnectionPhase.DISCONNECTED -> append(
                readerSnapshot.lastError?.takeIf { it.isNotBlank() } ?: "Reader offline — tap here to retry")
            com.alnodor.kiosk.terminal.ConnectionPhase.DISCOVERING_USB -> append("Reader: scanning USB…")
            com.alnodor.kiosk.terminal.ConnectionPhase.DISCOVERING_BLUETOOTH -> append("Reader: scanning Bluetooth…")
            com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTING -> append("Reader: connecting…")
            com.alnodor.kiosk.terminal.ConnectionPhase.RECONNECTING -> append("Reader: reconnecting…")
            com.alnodor.kiosk.terminal.ConnectionPhase.UPDATING -> append("Reader: updating firmware…")
            com.alnodor.kiosk.terminal.ConnectionPhase.IDLE -> append(
                readerSnapshot.statusMessage.ifBlank { "Reader: starting…" })
        }
    }
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // readerRetryClick comes before background and padding, so the tap target is the whole
        // rounded row. The hold handler is added only while the API is offline, which matches the
        // "hold to retry" wording in the label.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                .readerRetryClick(readerSnapshot.phase, onRetry)
                .then(if (!apiOnline) Modifier.holdForSettings(onApiHold) else Modifier)
                .background(if (ok) SuccessFaint else ErrorFaint, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(8.dp).background(if (ok) Success else Error, CircleShape))
            Spacer(Modifier.size(8.dp))
            Text(label, color = if (ok) Success else Error, fontSize = 14.sp,
                fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        }
    }
}

@Composable
private fun ReaderStatusRow(snapshot: KioskReaderSnapshot, onClick: () -> Unit = {}) {
    // Only the CONNECTED phase gets the faint success background. Every other phase, including
    // scanning and updating, uses the faint error background.
    val connected = snapshot.phase == com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTED
    val faint = if (connected) SuccessFaint else ErrorFaint
    // Orange for the reconnecting state — visually distinct from the steady
    // error red that means "offline".
    val amber = Color(0xFFFF9800)
    // Anything that is not connected, reconnecting or updating falls to the error colour. That
    // covers idle, scanning and connecting as well as offline.
    val statusColor = when (snapshot.phase) {
        com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTED -> Success
        com.alnodor.kiosk.terminal.ConnectionPhase.RECONNECTING -> amber
        com.alnodor.kiosk.terminal.ConnectionPhase.UPDATING -> BrandCyan
        else -> Error
    }
    // This when lists every ConnectionPhase value, so adding a phase makes it non-exhaustive until
    // a label is added here.
    val text = when (snapshot.phase) {
        com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTED -> "CONNECTED"
        com.alnodor.kiosk.terminal.ConnectionPhase.DISCOVERING_USB -> "SCAN USB"
        com.alnodor.kiosk.terminal.ConnectionPhase.DISCOVERING_BLUETOOTH -> "SCAN BT"
        com.alnodor.kiosk.terminal.ConnectionPhase.CONNECTING -> "CONNECTING"
        com.alnodor.kiosk.terminal.ConnectionPhase.RECONNECTING -> "RECONNECTING"
        com.alnodor.kiosk.terminal.ConnectionPhase.UPDATING -> "UPDATING"
        com.alnodor.kiosk.terminal.ConnectionPhase.IDLE -> "IDLE"
        com.alnodor.kiosk.terminal.ConnectionPhase.DISCONNECTED -> "OFFLINE"
    }
    Row(
        modifier = Modifier.readerRetryClick(snapshot.phase, onClick).background(faint, RoundedCornerShape(20.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(6.dp).background(statusColor, CircleShape))
        Text(text, color = statusColor, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        // Transport tag (USB / BT) shown only when a transport is known.
        snapshot.transport?.let { t ->
            Text("•", color = TextHint, fontSize = 11.sp)
            // Any transport other than USB is labelled BT.
            Text(
                text = if (t == com.alnodor.kiosk.terminal.Transport.USB) "USB" else "BT",
                color = BrandCyan, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily,
            )
        }
        Text("•", color = TextHint, fontSize = 11.sp)
        // The device tag is always shown: SIM when the snapshot is simulated, M2 otherwise.
        Text(if (snapshot.simulated) "SIM" else "M2", color = BrandBlue, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        // Battery details appear only when a percentage is known.
        snapshot.batteryPercent?.let { battery ->
            Text("•", color = TextHint, fontSize = 11.sp)
            // Low battery takes precedence over charging. A reader that is both low and charging
            // is drawn in red.
            val batteryColor = when {
                snapshot.lowBattery -> Error
                snapshot.charging -> Success
                else -> TextSecond
            }
            // Example: 42 percent while charging renders as "42%⚡".
            Text("$battery%" + if (snapshot.charging) "⚡" else "", color = batteryColor, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
        }
        // Last 8 characters of the reader SN at the right edge.
        snapshot.serialNumber?.let { sn ->
            Text("•", color = TextHint, fontSize = 11.sp)
            // takeLast returns the whole string when the serial has fewer than 8 characters.
            Text(sn.takeLast(8), color = if (connected) Success else TextHint, fontSize = 10.sp, fontFamily = NunitoFamily)
        }
    }
}

@Composable
private fun StatusPill(text: String, online: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so a hold handler passed in covers the padded pill.
    Row(
        modifier = modifier.background(if (online) SuccessFaint else ErrorFaint, RoundedCornerShape(20.dp))
            .padding(horizontal = 7.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(5.dp).background(if (online) Success else Error, CircleShape))
        Text(text, color = if (online) Success else Error, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)
    }
}

/**
 * composed gives each use site its own remembered state, which rememberUpdatedState needs.
 */
private fun Modifier.holdForSettings(onLongPress: () -> Unit): Modifier = composed {
    // pointerInput is keyed on Unit and never restarts. Reading the callback through this state
    // makes a later recomposition's lambda the one that fires.
    val currentLongPress = androidx.compose.runtime.rememberUpdatedState(onLongPress)
    pointerInput(Unit) {
        awaitEachGesture {
            // With requireUnconsumed = false, a press still starts the hold timer even if a child
            // has already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            val startedAt = System.currentTimeMillis()
            var fired = false
            // The loop follows only the finger that went down first. It ends when that finger
            // lifts or its change disappears from the event, and the next gesture then starts
            // fresh.
            while (true) {
                // A finger held still sends no events, so until the hold fires the wait ends at
                // 550 ms and the press that went down is checked again.
                val event = if (fired) awaitPointerEvent() else withTimeoutOrNull(
                    maxOf(0L, 550 - (System.currentTimeMillis() - startedAt))) { awaitPointerEvent() }
                val change = if (event == null) down else event.changes.firstOrNull { it.id == down.id } ?: break
                // Once the hold fired, the rest of the press is consumed too, so handlers further
                // along see that it was already used as a hold.
                if (fired) change.consume()
                if (!change.pressed) break
                // The fired flag limits the callback to once per gesture, even if the press
                // continues.
                if (!fired && System.currentTimeMillis() - startedAt >= 550) {
                    fired = true
                    change.consume()
                    currentLongPress.value.invoke()
                }
            }
        }
    }
}

/**
 * When the policy rejects the phase, the receiver is returned unchanged, so no click handler and
 * no ripple are added.
 */
private fun Modifier.readerRetryClick(
    phase: com.alnodor.kiosk.terminal.ConnectionPhase,
    onClick: () -> Unit,
): Modifier = if (
    com.alnodor.kiosk.terminal.ConnectionWatchdogPolicy.readerTapShouldReconnect(phase)
) clickable(onClick = onClick) else this

/**
 * Locale.US fixes the AM/PM markers regardless of the device language. For example, 15:07 formats
 * as "3:07 PM".
 */
private fun statusClock(): String =
    SimpleDateFormat("h:mm a", Locale.US).format(Date())
