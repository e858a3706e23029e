package com.alnodor.kiosk.ui.screens

import kotlin.jvm.internal.Lambda

// Maps a grid index to the key of the item at that position.
class CategoryScreenItemsKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<*>) : Lambda<Any?>(1), Function1<Int, Any?> {
  /**
   * Throws IndexOutOfBoundsException if the grid asks for an index beyond items' size.
   */
  override fun invoke(index: Int): Any? {
    return key.invoke(items.get(index));
  }
}
