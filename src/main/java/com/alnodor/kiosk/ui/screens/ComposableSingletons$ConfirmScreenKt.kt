/*
 * Keeps fixed composable content for the confirm screen in vals of one object, each created once,
 * so every use hands over the same lambda instead of a fresh one per recomposition.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextPrimary

object `ComposableSingletons$ConfirmScreenKt` {
  /**
   * Back arrow at 32 dp in TextPrimary; screen readers announce "Back" because the icon shows no
   * text of its own.
   */
  internal val `lambda$-233442028`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Back",
      modifier = Modifier.size(32.dp),
      tint = TextPrimary,
    )
  }

  internal val `lambda$888610844`: @Composable () -> Unit = {
    Text(
      text = "Email address",
      color = BrandBlue,
      fontFamily = NunitoFamily,
    )
  }

  /**
   * Uses Muted, unlike the BrandBlue text of lambda$888610844.
   */
  internal val `lambda$-1157858787`: @Composable () -> Unit = {
    Text(
      text = "you@email.com",
      color = Muted,
      fontFamily = NunitoFamily,
    )
  }
}
