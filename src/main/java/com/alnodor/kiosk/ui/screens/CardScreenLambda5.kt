/*
 * Stores the card screen's values plus three Int values. Each time it is invoked with a Composer
 * and the changed Int, it passes them unchanged to cardScreenItem, in the shape Compose uses for a
 * parameterless composable.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer

import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.Frequency

class CardScreenLambda5(
    val amount: Long,
    val label: String,
    val frequency: Frequency,
    val index: Int,
    val text: String,
    val subtitle: String,
    val title: String,
    val snapshot: KioskReaderSnapshot,
    val showHint: Boolean,
    val isEditable: Boolean,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val firstValue: Int,
    val secondValue: Int,
    val thirdValue: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    // Four String and four Int arguments appear here, so argument order alone keeps them apart.
    cardScreenItem(amount, label, frequency, index, text, subtitle, title, snapshot, showHint, isEditable, onBack, onConfirm, onDismiss, firstValue, secondValue, thirdValue, composer, changed)
  }
}
