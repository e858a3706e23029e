/*
 * Holds the category screen's lists, maps, callbacks and four Int values. Whenever it is invoked
 * with a Composer and the changed Int, it passes them and those two to categoryScreenItem in
 * constructor order. A function of Composer and Int returning Unit is the form Compose gives a
 * parameterless composable, so each call reruns categoryScreenItem with the same captured values.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.runtime.Composer

import com.alnodor.kiosk.data.models.PrayerSchedule
import com.alnodor.kiosk.terminal.KioskReaderSnapshot

class CategoryScreenLambda13(
    val causes: List<*>,
    val categories: List<*>,
    val isLoading: Boolean,
    val title: String,
    val snapshot: KioskReaderSnapshot,
    val showHint: Boolean,
    val isEditable: Boolean,
    val onCauseSelected: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val onRetry: () -> Unit,
    val isSelected: Boolean,
    val schedule: PrayerSchedule,
    val quote: FaithQuote,
    val byCause: Map<*, *>,
    val byDay: Map<*, *>,
    val upcoming: List<*>,
    val onSelect: (Any?) -> Unit,
    val flagged: Boolean,
    val completed: List<*>,
    val subtitle: String,
    val firstValue: Int,
    val secondValue: Int,
    val thirdValue: Int,
    val fourthValue: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    // byCause and byDay share the type Map<*, *>, as do the two (Any?) -> Unit callbacks, so
    // swapping either pair here would compile without warning.
    categoryScreenItem(causes, categories, isLoading, title, snapshot, showHint, isEditable, onCauseSelected, onBack, onConfirm, onDismiss, onRetry, isSelected, schedule, quote, byCause, byDay, upcoming, onSelect, flagged, completed, subtitle, firstValue, secondValue, thirdValue, fourthValue, composer, changed)
  }
}
