/*
 * Captures the amount screen's values together with three Int values. When invoked with a Composer
 * and the changed Int, it passes them all to amountScreenItem unchanged. A function of Composer
 * and Int returning Unit is the form Compose uses for a composable with no parameters, so each
 * call reuses the same captured values.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer

import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.Frequency

class AmountScreenLambda18(
    val cause: Cause,
    val amount: Long,
    val frequency: Frequency,
    val index: Int,
    val text: String,
    val snapshot: KioskReaderSnapshot,
    val showHint: Boolean,
    val isEditable: Boolean,
    val isSelected: Boolean,
    val subtitle: String,
    val isLoading: Boolean,
    val onAmountChange: (Any?) -> Unit,
    val onFrequencyChange: (Any?) -> Unit,
    val onIndexChange: (Any?) -> Unit,
    val onCauseChange: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val quote: FaithQuote,
    val firstValue: Int,
    val secondValue: Int,
    val thirdValue: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    // The three Int values go after quote and before the composer and changed arguments.
    amountScreenItem(cause, amount, frequency, index, text, snapshot, showHint, isEditable, isSelected, subtitle, isLoading, onAmountChange, onFrequencyChange, onIndexChange, onCauseChange, onBack, onConfirm, onDismiss, quote, firstValue, secondValue, thirdValue, composer, changed)
  }
}
