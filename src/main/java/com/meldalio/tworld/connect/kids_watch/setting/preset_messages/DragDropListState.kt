/*
 * Tracks a drag-to-reorder gesture over a lazy list. Calls are expected in order: onDragStart,
 * then onDrag for each movement, then onDragInterrupted at the end or on cancel. onDrag hands each
 * swap to onMove and then follows the row to its new index. Compose state fields (the drag offset,
 * the held row and its current index) drive how the row is drawn. checkForOverScroll tells the
 * caller how far to scroll when the row passes a viewport edge.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun rememberDragDropListState(
  lazyListState: LazyListState = rememberLazyListState(),
  onMove: (Int, Int) -> Unit,
): DragDropListState {
  // This scope comes from composition, so the settle animation in onDragInterrupted is cancelled
  // when this composable leaves.
  val scope = rememberCoroutineScope()
  // Created once per composition; later lazyListState or onMove arguments are not picked up.
  return remember { DragDropListState(lazyListState, onMove, scope) }
}

internal class DragDropListState(
  val lazyListState: LazyListState,
  val onMove: (Int, Int) -> Unit,
  private val scope: CoroutineScope? = null,
) {
  val dragOffset: Float
    get() = dragOffsetState.floatValue

  /**
   * Total pointer movement along y since the drag began; reset to 0 in onDragInterrupted.
   */
  internal val dragOffsetState = mutableFloatStateOf(0f)

  /**
   * Layout snapshot of the row taken at drag start; its offset stays at the starting position
   * while the row moves.
   */
  internal val draggedItem: MutableState<LazyListItemInfo?> = mutableStateOf(null)

  /**
   * Last row the dragged row was moved into.
   */
  internal val targetItem: MutableState<LazyListItemInfo?> = mutableStateOf(null)

  val dropItem: MutableState<LazyListItemInfo?> = mutableStateOf(null)

  var draggingItemIndex by mutableStateOf<Int?>(null)
    private set

  /**
   * The row just dropped, while previousItemOffset settles it back into its slot.
   */
  var previousIndexOfDraggedItem by mutableStateOf<Int?>(null)
    private set

  val previousItemOffset = Animatable(0f)

  /**
   * How far the dragged row is drawn from the slot it now holds.
   */
  val draggingItemOffset: Float
    get() = draggingItemIndex?.let { index ->
      lazyListState.findVisibleItem(index)?.let { current ->
        (draggedItem.value?.offset ?: 0) + dragOffset - current.offset
      }
    } ?: 0f

  /**
   * Picks the first visible row whose span, ends included, holds the pointer's y; nothing changes
   * if no row does.
   */
  fun onDragStart(offset: Offset) {
    lazyListState.layoutInfo.visibleItemsInfo
      .firstOrNull { offset.y.toInt() in it.offset..it.itemEnd() }
      ?.also {
        draggedItem.value = it
        draggingItemIndex = it.index
      }
  }

  /**
   * Moves the dragged row into the slot under its middle, as soon as it reaches another row.
   */
  fun onDrag(offset: Offset) {
    // Added before the early returns, so movement still counts while no row is held or the held
    // row is off screen.
    dragOffsetState.floatValue += offset.y
    val start = draggedItem.value ?: return
    val current = draggingItemIndex?.let { lazyListState.findVisibleItem(it) } ?: return
    // E.g. start offset 100, size 60 and dragOffset 50 give middle 180; a different visible row
    // spanning 180 becomes the target.
    val middle = start.offset + dragOffset + start.size / 2f
    lazyListState.layoutInfo.visibleItemsInfo
      .firstOrNull { middle.toInt() in it.offset..it.itemEnd() && it.index != current.index }
      ?.also { target ->
        targetItem.value = target
        // The caller reorders its data; draggingItemIndex then follows the row to its new index.
        onMove(current.index, target.index)
        draggingItemIndex = target.index
      }
  }

  fun onDragInterrupted() {
    draggingItemIndex?.let { index ->
      previousIndexOfDraggedItem = index
      // Read before the fields below are cleared, since draggingItemOffset is 0 once
      // draggingItemIndex is null.
      val startOffset = draggingItemOffset
      scope?.launch {
        previousItemOffset.snapTo(startOffset)
        previousItemOffset.animateTo(0f)
        previousIndexOfDraggedItem = null
      }
    }
    dragOffsetState.floatValue = 0f
    draggedItem.value = null
    targetItem.value = null
    draggingItemIndex = null
  }

  /**
   * How far the dragged row reaches past the list's start or end edge (0 inside it), to scroll
   * the list by.
   */
  fun checkForOverScroll(orientation: Orientation = Orientation.Vertical): Float {
    val item = draggedItem.value ?: return 0f
    val start = item.offset + dragOffset
    val end = item.itemEnd() + dragOffset
    val info = lazyListState.layoutInfo
    return when {
      info.orientation != orientation -> 0f
      // Dragging forward: e.g. row end 900 against viewport end 850 returns 50; dragging backward
      // returns a negative amount.
      dragOffset > 0 -> (end - info.viewportEndOffset).coerceAtLeast(0f)
      dragOffset < 0 -> (start - info.viewportStartOffset).coerceAtMost(0f)
      else -> 0f
    }
  }
}
