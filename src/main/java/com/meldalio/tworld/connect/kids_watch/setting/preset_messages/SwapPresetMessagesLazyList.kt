/*
 * Adds the preset messages to a LazyColumn, one item per list entry, each drawn by a single shared
 * SwapPresetItemRow.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class SwapPresetMessagesLazyList(
    private val presetMessageStateList: SnapshotStateList<PresetMessage>,
    private val values: TWValues,
    private val dragDropListState: DragDropListState,
    private val state: PresetMessagesState,
    private val onEvent: (PresetMessagesEvent) -> Unit,
    private val viewModel: PresetMessagesViewModel
) {
    /**
     * Called once per LazyColumn content pass. The row object is built once here and reused by
     * every item lambda.
     */
    operator fun invoke(lazyColumn: LazyListScope) {
        // draggablePresetMessages list
        val itemRow = SwapPresetItemRow(
            items = presetMessageStateList,
            values = values,
            dragDropListState = dragDropListState,
            state = state,
            presetMessageStateList = presetMessageStateList,
            onEvent = onEvent,
            viewModel = viewModel
        )
        // count is read from the list at this call, and because key is null, items are identified
        // by position. After a move, rows at the same index are reused for different messages.
        lazyColumn.items(
            count = presetMessageStateList.size,
            key = null,
            contentType = SwapPresetItemsContentType(presetMessageStateList),
            itemContent = { index -> itemRow(this, index) }
        )
    }
}
