/*
 * Keeps fixed content for the success screen as lambdas built once with the object: a Yes and No
 * pair at 18 sp bold, a field label, and a NEW DONATION button label. The RowScope ones match
 * Material3 button content, while lambda$-2143208271 takes no receiver, matching slots such as a
 * text field label.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.ButtonCyan
import com.alnodor.kiosk.ui.theme.NunitoFamily

object `ComposableSingletons$SuccessScreenKt` {
  /**
   * White, while No uses BrandNavy, so at the same size and weight the pair differ only in color.
   */
  internal val `lambda$-1937360110`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Yes",
      color = Color.White,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = NunitoFamily,
    )
  }

  internal val `lambda$1350142672`: @Composable RowScope.() -> Unit = {
    Text(
      text = "No",
      color = BrandNavy,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = NunitoFamily,
    )
  }

  internal val `lambda$-2143208271`: @Composable () -> Unit = {
    Text(
      text = "Email or phone number",
      color = BrandBlue,
      fontFamily = NunitoFamily,
    )
  }

  internal val `lambda$1692971787`: @Composable RowScope.() -> Unit = {
    Text(
      text = "NEW DONATION",
      color = ButtonCyan,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = NunitoFamily,
      letterSpacing = 1.sp,
    )
  }
}
