/*
 * Supplies four RowScope text labels for the setup screens, each a single lambda held for the life
 * of the object so callers reuse one instance. All use NunitoFamily; Cancel sets 16 sp, while the
 * rest take their size from the surrounding text style.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.NunitoFamily

object `ComposableSingletons$SetupScreensKt` {
  internal val `lambda$431380187`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Cancel",
      color = BrandBlue,
      fontSize = 16.sp,
      fontFamily = NunitoFamily,
    )
  }

  internal val `lambda$210880303`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Up",
      color = BrandBlue,
      fontFamily = NunitoFamily,
    )
  }

  internal val `lambda$-821836378`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Down",
      color = BrandBlue,
      fontFamily = NunitoFamily,
    )
  }

  /**
   * Hide uses a literal color instead of a theme color, so changes to the theme palette leave it
   * unchanged.
   */
  internal val `lambda$104918375`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Hide",
      color = Color(0xFFB71C1C),
      fontFamily = NunitoFamily,
    )
  }
}
