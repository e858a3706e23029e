/*
 * Holds the two button labels for the error screen as RowScope lambdas, the receiver type that
 * Material3 button content slots take, each built once with the object.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.ui.theme.TextSecond

object `ComposableSingletons$ErrorScreenKt` {
  /**
   * White, 20 sp, heaviest weight and 1 sp extra letter spacing, so it outweighs START OVER at 16
   * sp in TextSecond.
   */
  internal val `lambda$791758696`: @Composable RowScope.() -> Unit = {
    Text(
      text = "TRY AGAIN",
      color = Color.White,
      fontSize = 20.sp,
      fontWeight = FontWeight.Black,
      fontFamily = NunitoFamily,
      letterSpacing = 1.sp,
    )
  }

  internal val `lambda$1462148842`: @Composable RowScope.() -> Unit = {
    Text(
      text = "START OVER",
      color = TextSecond,
      fontSize = 16.sp,
      fontFamily = NunitoFamily,
    )
  }
}
