/*
 * Reorders the preset message list by drag: each drag event adds to the shared drag offset, swaps
 * the dragged item past any neighbour it has crossed, then auto-scrolls when the item reaches
 * outside the viewport. The job holder lets a new scroll start only once the previous one is no
 * longer active.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwapDragGestureHandler(
    private val dragDropListState: DragDropListState,
    private val viewModel: PresetMessagesViewModel,
    private val overScrollJob: MutableState<Job?>,
    private val coroutineScope: CoroutineScope,
) {
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectDragGestures(
            onDragStart = SwapDragStart(dragDropListState),
            onDragEnd = SwapDragEnd(dragDropListState, viewModel),
            onDragCancel = SwapDragCancel(dragDropListState),
            onDrag = { change, offset ->
                change.consume()
                dragDropListState.dragOffset.floatValue = dragDropListState.getDragOffset() + offset.y

                dragDropListState.draggedItem.value?.let { draggedItem ->
                    val startOffset = dragDropListState.getDragOffset() + draggedItem.offset
                    // The dragged item's current top and bottom, which are its layout position
                    // shifted by the total drag.
                    val endOffset = dragDropListState.getDragOffset() + draggedItem.offsetEnd

                    // The target index is the slot the dragged item now occupies; a positive delta
                    // means the item is drawn below that slot and is heading down.
                    dragDropListState.targetItem.value?.let { targetItem ->
                        dragDropListState.lazyListState.findVisibleItem(targetItem)?.also { item ->
                            val delta = startOffset - item.offset

                            // The chosen item overlaps the dragged one and has had its far edge
                            // crossed. For example, moving down, a span of 120 to 220 passes a
                            // neighbour at 150 to 200 because 220 exceeds 200.
                            dragDropListState.lazyListState.layoutInfo.visibleItemsInfo
                                .filter { visibleItem ->
                                    endOffset >= visibleItem.offset && startOffset <= visibleItem.offsetEnd
                                            && item.index != visibleItem.index
                                }.firstOrNull { visibleItem ->
                                    if (delta > 0) {
                                        endOffset > visibleItem.offsetEnd
                                    } else {
                                        startOffset < visibleItem.offset
                                    }
                                }?.also { entryPointItem ->
                                    dragDropListState.targetItem.value?.let { dragDropListState.onMove(it, entryPointItem.index) }
                                    // The move starts from the old target and only then updates
                                    // it, so later events measure against the new slot.
                                    dragDropListState.targetItem.value = entryPointItem.index
                                }
                        }
                    }
                }

                if (overScrollJob.value?.isActive == true) {
                    // A scroll that is still running blocks a new one, although the swap above has
                    // already happened for this event.
                    return@detectDragGestures
                }

                // Distance by which the dragged item reaches beyond the viewport, 0 when it stays inside
                val overScroll = dragDropListState.draggedItem.value?.let { startItem ->
                    dragDropListState.lazyListState.run {
                        val startOffsetX = dragDropListState.getDragOffset() + startItem.offset
                        val endOffsetX = dragDropListState.getDragOffset() + startItem.offsetEnd
                        when {
                            // Dragging down counts only overshoot past the viewport end, so an end
                            // of 1050 against 1000 scrolls by 50; dragging up counts only a
                            // negative excess past the start.
                            dragDropListState.getDragOffset() > 0 -> {
                                (endOffsetX - layoutInfo.viewportEndOffset).takeIf { diff ->
                                    diff > 0
                                }
                            }

                            dragDropListState.getDragOffset() < 0 -> {
                                (startOffsetX - layoutInfo.viewportStartOffset).takeIf { diff ->
                                    diff < 0
                                }
                            }

                            else -> null
                        }
                    }
                } ?: 0f

                if (overScroll != 0f) {
                    // The job is stored so later events see it active and skip launching another
                    // scroll.
                    overScrollJob.value = coroutineScope.launch {
                        dragDropListState.lazyListState.scrollBy(overScroll)
                    }
                } else {
                    // Once the item is back inside the viewport, any running scroll stops.
                    overScrollJob.value?.cancel()
                }
            }
        )
    }
}
