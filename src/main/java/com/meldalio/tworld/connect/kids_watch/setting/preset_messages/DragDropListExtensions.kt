/*
 * Helpers for reading LazyList layout: the pixel end of an item, and lookup of a visible item by
 * its absolute list index.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

fun LazyListItemInfo.itemEnd(): Int = this.offset + this.size

fun LazyListState.findVisibleItem(index: Int): LazyListItemInfo? {
  val visibleItems = this.layoutInfo.visibleItemsInfo
  // Expects at least one visible item, since first() throws on an empty list; with visible indices
  // 5 to 9, index 7 maps to slot 2.
  val offsetIndex = this.layoutInfo.visibleItemsInfo.first().index

  return visibleItems.getOrNull(index - offsetIndex)
}
