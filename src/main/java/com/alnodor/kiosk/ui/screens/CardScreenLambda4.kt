/*
 * Bundles the card screen's strings, Long amounts, callbacks and State holders. When Compose runs
 * this as box content, it forwards them with the BoxScope, Composer and changed Int to
 * cardScreenBox. The five State fields and countState are kept as references, so the callee reads
 * their latest values even though this instance never changes.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

import com.alnodor.kiosk.terminal.KioskReaderSnapshot

class CardScreenLambda4(
    val title: String,
    val snapshot: KioskReaderSnapshot,
    val showHint: Boolean,
    val isEditable: Boolean,
    val onBack: () -> Unit,
    val amount: Long,
    val label: String,
    val subtitle: String,
    val total: Long,
    val currency: String,
    val symbol: String,
    val weight: Float,
    val heightState: State<*>,
    val alphaState: State<*>,
    val sizeState: State<*>,
    val colorState: State<*>,
    val onClick: () -> Unit,
    val visibleState: State<*>,
    val countState: MutableIntState) : Function3<BoxScope, Composer?, Int, Unit> {
  override fun invoke(
    boxScope: BoxScope,
    composer: Composer?,
    changed: Int
  ) {
    // amount and total are both Long, and five fields are String, so this argument order must
    // match the callee's.
    cardScreenBox(title, snapshot, showHint, isEditable, onBack, amount, label, subtitle, total, currency, symbol, weight, heightState, alphaState, sizeState, colorState, onClick, visibleState, countState, boxScope, composer, changed)
  }
}
