/*
 * Carries the category screen's state and forwards it with the BoxScope, Composer and changed Int
 * to categoryScreenBox when run as box content. That state includes the cause list, a prayer
 * schedule with its prayer, upcoming and completed lists, and two maps. Every field is a read-only
 * val fixed at construction, so new data requires a new instance.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

import com.alnodor.kiosk.data.models.PrayerSchedule
import com.alnodor.kiosk.terminal.KioskReaderSnapshot

class CategoryScreenLambda12(
    val title: String,
    val snapshot: KioskReaderSnapshot,
    val showHint: Boolean,
    val isEditable: Boolean,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val quote: FaithQuote,
    val isSelected: Boolean,
    val isLoading: Boolean,
    val onRetry: () -> Unit,
    val hasCauses: Boolean,
    val causes: List<*>,
    val subtitle: String,
    val onCauseSelected: (Any?) -> Unit,
    val flagged: Boolean,
    val schedule: PrayerSchedule,
    val prayers: List<*>,
    val upcoming: List<*>,
    val completed: List<*>,
    val onSelect: (Any?) -> Unit,
    val byCause: Map<*, *>,
    val byDay: Map<*, *>) : Function3<BoxScope, Composer?, Int, Unit> {
  override fun invoke(
    boxScope: BoxScope,
    composer: Composer?,
    changed: Int
  ) {
    // Four no-argument callbacks and four List<*> values share types here, so a misordered
    // argument would still compile.
    categoryScreenBox(title, snapshot, showHint, isEditable, onBack, onConfirm, onDismiss, quote, isSelected, isLoading, onRetry, hasCauses, causes, subtitle, onCauseSelected, flagged, schedule, prayers, upcoming, completed, onSelect, byCause, byDay, boxScope, composer, changed)
  }
}
