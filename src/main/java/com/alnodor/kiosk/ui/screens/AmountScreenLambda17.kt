/*
 * Holds every value the amount screen's box content needs. When Compose calls it with a BoxScope,
 * a Composer and the changed Int, it hands them all to amountScreenBox in one call. Each field is
 * a val fixed at construction, so new values need a new instance. amountState is held by
 * reference, so the callee reads its current value.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.Frequency

class AmountScreenLambda17(
    val text: String,
    val snapshot: KioskReaderSnapshot,
    val showHint: Boolean,
    val isEditable: Boolean,
    val onBack: () -> Unit,
    val quote: FaithQuote,
    val amount: Long,
    val onAmountChange: (Any?) -> Unit,
    val amountState: MutableState<*>,
    val onConfirm: () -> Unit,
    val frequency: Frequency,
    val onFrequencyChange: (Any?) -> Unit,
    val index: Int,
    val onIndexChange: (Any?) -> Unit,
    val isSelected: Boolean,
    val onCauseChange: (Any?) -> Unit,
    val isLoading: Boolean,
    val onDismiss: () -> Unit,
    val subtitle: String,
    val cause: Cause) : Function3<BoxScope, Composer, Int, Unit> {
  override fun invoke(
    it: BoxScope,
    composer: Composer,
    changed: Int
  ) {
    // Arguments follow constructor order, and several share a type, so a swapped argument would
    // still compile.
    amountScreenBox(text, snapshot, showHint, isEditable, onBack, quote, amount, onAmountChange, amountState, onConfirm, frequency, onFrequencyChange, index, onIndexChange, isSelected, onCauseChange, isLoading, onDismiss, subtitle, cause, it, composer, changed)
  }
}
