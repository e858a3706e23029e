package com.alnodor.kiosk.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

/** One shared InteractionSource for kiosk tap surfaces, so a press can drive the same wash
 *  (via [pressWash]) everywhere without re-deriving `collectIsPressedAsState` per call site.
 *
 *  Fires [KioskTouch] haptic feedback whenever the source becomes pressed. */
@Composable
fun kioskInteraction(): MutableInteractionSource {
    // Remembered so the same source stays in use across recompositions; a new one would lose the
    // ongoing press state.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    val view = LocalView.current
    val context = LocalContext.current
    // Keyed on pressed, so feedback fires once when the press starts and the release does nothing.
    LaunchedEffect(pressed) {
        if (pressed) {
            KioskTouch.press(context, view)
        }
    }
    return source
}

/** A translucent blue wash over the pressed surface. */
fun Modifier.pressWash(pressed: Boolean): Modifier = this.drawWithContent {
    // The content is drawn first so the wash rectangle sits on top of it rather than under it.
    drawContent()
    if (pressed) {
        // The wash covers the whole draw area at 30% alpha, so the content stays visible through
        // it.
        drawRect(
            color = Color(0xFF0D47A1).copy(alpha = 0.30f) /* theme-ok */,
        )
    }
}
