package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import kotlin.jvm.internal.Lambda

// Maps a grid index to the span of the item at that position.
class CategoryScreenItemsSpan(
    private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    private val items: List<*>) : Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  /**
   * Translates an index-based span request into the item-based span function; items must be the
   * same list the grid counts.
   */
  override fun invoke(gridItemSpan: LazyGridItemSpanScope, index: Int): GridItemSpan {
    // items.get throws for an out-of-range index, so the grid's item count must equal items.size.
    val result: GridItemSpan = span.invoke(gridItemSpan, items.get(index));
    return result;
  }
}
