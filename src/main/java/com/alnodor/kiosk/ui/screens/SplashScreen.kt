/*
 * Shows a timed splash of the logo, a thin gold rule and a sub-label on white, then hands control
 * back through a callback. A single phase counter, advanced by one coroutine, is the only state;
 * two float animations read it to fade and scale the content column in and then back out. The logo
 * is decoded from resources once and replaced by styled text when decoding yields nothing.
 */
package com.alnodor.kiosk.ui.screens

import android.graphics.BitmapFactory
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.R
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.GoldDim
import com.alnodor.kiosk.ui.theme.GoldPrimary
import com.alnodor.kiosk.ui.theme.NunitoFamily
import kotlinx.coroutines.delay

/**
 * Displays the logo image, fading and scaling it in, holds it, fades it out, then calls [onDone].
 */
@Composable
fun SplashScreen(onDone: () -> Unit) {
    val ctx = LocalContext.current

    // 0→1: fade/scale in over ~900 ms, hold, then 2: exit
    var phase by remember { mutableIntStateOf(0) }

    // Decode the logo bitmap once
    val logoBitmap: ImageBitmap? = remember {
        // runCatching turns a decode exception into null, and decodeResource also returns null for
        // data it cannot decode, so either failure ends in the text fallback below.
        runCatching {
            BitmapFactory.decodeResource(ctx.resources, R.drawable.alnodor_logo)?.asImageBitmap()
        }.getOrNull()
    }

    // Decode the icon bitmap once (currently not displayed)
    val iconBitmap: ImageBitmap? = remember {
        runCatching {
            BitmapFactory.decodeResource(ctx.resources, R.drawable.alnodor_icon)?.asImageBitmap()
        }.getOrNull()
    }

    // Only phase 1 targets full opacity; phases 0 and 2 both target 0, so the same 900 ms spec
    // drives the fade-in and the fade-out.
    val alpha by animateFloatAsState(
        targetValue = if (phase == 1) 1f else 0f,
        animationSpec = tween(durationMillis = 900, easing = EaseInOut),
        label = "splash_alpha"
    )
    // Scale rises from 0.88 to 1 with the fade-in and shrinks back to 0.88 in phase 2, giving a
    // slight zoom in each direction.
    val scale by animateFloatAsState(
        targetValue = if (phase == 1) 1f else 0.88f,
        animationSpec = tween(durationMillis = 900, easing = EaseOut),
        label = "splash_scale"
    )

    // Keyed on Unit, so the sequence starts once when the screen enters composition; if the screen
    // leaves first, the coroutine is cancelled and onDone is never called.
    LaunchedEffect(Unit) {
        phase = 1
        delay(2800)
        // The 2800 ms includes the 900 ms fade-in, so the content sits at full opacity for about
        // 1900 ms.
        phase = 2
        delay(900)   // let fade-out play
        // Runs about 3700 ms after start, once the exit animation has finished.
        onDone()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
        // Alpha and scale sit on the column, so the logo, the rule and the label animate as one
        // unit.
        Column(
            modifier = Modifier.alpha(alpha).scale(scale),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (logoBitmap != null) {
                Image(
                    bitmap = logoBitmap,
                    contentDescription = "Northwind Inc",
                    modifier = Modifier.width(380.dp).height(117.dp)  // ≈ 3.25:1 aspect
                )
            } else {
                // Fallback text if image fails to load
                Text("Northwind", fontFamily = NunitoFamily, fontWeight = FontWeight.Black,
                    fontSize = 56.sp, color = BrandBlue)
            }

            Spacer(Modifier.height(32.dp))

            // Thin gold rule
            Box(
                modifier = Modifier.width(200.dp).height(1.5.dp)
                    .background(GoldPrimary.copy(alpha = 0.4f))
            )

            Spacer(Modifier.height(20.dp))

            // "DONATION KIOSK" sub-label
            Text(
                text = "DONATION KIOSK",
                fontFamily = NunitoFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                letterSpacing = 5.sp,
                textAlign = TextAlign.Center,
                color = GoldDim
            )
        }
    }
}
