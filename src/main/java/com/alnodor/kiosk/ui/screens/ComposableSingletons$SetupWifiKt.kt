/*
 * Holds one RowScope label, "Scan again" in BrandBlue with NunitoFamily, built once with the
 * object so each use shares the same lambda.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.NunitoFamily

object `ComposableSingletons$SetupWifiKt` {
  internal val `lambda$-560964408`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Scan again",
      color = BrandBlue,
      fontFamily = NunitoFamily,
    )
  }
}
