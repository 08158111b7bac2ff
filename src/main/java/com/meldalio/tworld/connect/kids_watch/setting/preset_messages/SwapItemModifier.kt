/*
 * Builds the modifier for one row of the reorderable list, shifting the row at the current target
 * index vertically so it follows the finger during a drag.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

class SwapItemModifier(
    private val dragDropListState: DragDropListState,
    private val state: PresetMessagesState,
    private val presetMessageStateList: SnapshotStateList<PresetMessage>,
    private val index: Int,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The translation is the drag-adjusted start of the dragged item minus the target slot's
        // layout offset. For example, starting at 300, dragging by 80, with the slot now at 350,
        // gives 30. It is null when there is no target or the target is not visible.
        val offsetOrNull = dragDropListState.targetItem.value?.let { index ->
            dragDropListState.lazyListState.findVisibleItem(index)?.let { visibleItem ->
                val startOffset = dragDropListState.draggedItem.value?.offset ?: 0
                (dragDropListState.getDragOffset() + startOffset - visibleItem.offset)
            }
        }

        val animatedOffset = if(index == dragDropListState.targetItem.value) offsetOrNull else null

        state.presetMessages = presetMessageStateList

        return modifier.graphicsLayer {
            translationY = animatedOffset ?: 0f
        }
    }
}
