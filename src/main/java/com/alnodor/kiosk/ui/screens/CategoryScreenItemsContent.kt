/*
 * Supplies each lazy grid cell's content by looking up the cause at that cell's index.
 */
package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

import com.alnodor.kiosk.data.models.Cause

import kotlin.jvm.internal.Lambda

// Renders one cause card per grid cell; tapping it reports the cause.
class CategoryScreenItemsContent(
    private val items: List<*>,
    private val onCauseSelected: (Any?) -> Unit) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyGridItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ) {
    // get throws if index is outside items, and the cast throws if the element is not a Cause.
    val cause: Cause = items.get(index) as Cause;
    // The click lambda captures this cause, so the callback receives the item rather than its
    // index, and 0 is passed as the changed value.
    CauseCard(cause, { onCauseSelected.invoke(cause) }, composer, 0);
  }
}
