package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.ui.geometry.Offset

class ShowSwapScrollLambda(private val dragDropListState: DragDropListState) {
    // Marks the first visible item under the drag start position as the dragged one
    operator fun invoke(offset: Offset) {
        dragDropListState.apply {
            val y = offset.y.toInt()
            // Both bounds are inclusive, so a touch on a shared edge picks the earlier item. A
            // miss changes nothing.
            val item = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.offset <= y && y <= it.offset + it.size }
            item?.apply {
                dragOverItemIndex.value = index
                draggingItem.value = this
            }
        }
    }
}
