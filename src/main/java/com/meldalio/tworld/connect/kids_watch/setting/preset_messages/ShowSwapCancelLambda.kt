/*
 * Calls n with zero on draggedDistance, clears the hovered and dragged items and cancels any
 * interval drag job, without notifying the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

class ShowSwapCancelLambda(private val dragDropListState: DragDropListState) {
    operator fun invoke() {
        dragDropListState.apply {
            draggedDistance.n(0F)
            dragOverItemIndex.value = null
            draggingItem.value = null
            intervalDragJob.value?.cancel(null)
        }
    }
}
