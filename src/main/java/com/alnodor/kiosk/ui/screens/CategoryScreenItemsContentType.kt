package com.alnodor.kiosk.ui.screens

import kotlin.jvm.internal.Lambda

// Maps a grid index to the content type of the item at that position.
class CategoryScreenItemsContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>) : Lambda<Any?>(1), Function1<Int, Any?> {
  /**
   * Same index range rule as the key mapper: index must be below items.size.
   */
  override fun invoke(index: Int): Any? {
    return contentType.invoke(items.get(index));
  }
}
