package com.alnodor.kiosk.ui.screens

import kotlin.jvm.internal.Lambda

// Default per-item lambda of the grid's items() call; always yields null.
class CategoryScreenItemsNullKey() : Lambda<Void?>(1), Function1<Any?, Void?> {
  /**
   * The item is ignored, so every item gets the same null result.
   */
  override fun invoke(item: Any?): Void? {
    return null
  }

  companion object {
    @JvmField
    val INSTANCE = CategoryScreenItemsNullKey()
  }
}
