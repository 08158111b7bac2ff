/*
 * Clears the drag state exactly as ShowSwapCancelLambda does, then, unlike it, sends
 * OnSwapConfirmed to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

class ShowSwapConfirmLambda(private val dragDropListState: DragDropListState, private val viewModel: PresetMessagesViewModel) {
    operator fun invoke() {
        dragDropListState.apply {
            draggedDistance.n(0F)
            dragOverItemIndex.value = null
            draggingItem.value = null
            intervalDragJob.value?.cancel(null)
        }
        viewModel.onEvent(PresetMessagesEvent.OnSwapConfirmed)
    }
}
