package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Holds drag state as Compose state, so reads during composition recompose on change.
 */
internal class DragDropListState(
  val lazyListState: LazyListState,
  val onMove: (Int, Int) -> Unit,
) {
  /**
   * Read-only view of dragOffsetState. Writes go through the internal state.
   */
  val dragOffset: Float
    get() = dragOffsetState.floatValue

  internal val dragOffsetState = mutableFloatStateOf(0f)

  internal val draggedItem: MutableState<LazyListItemInfo?> = mutableStateOf(null)

  internal val targetItem: MutableState<LazyListItemInfo?> = mutableStateOf(null)

  val dropItem: MutableState<LazyListItemInfo?> = mutableStateOf(null)

}
