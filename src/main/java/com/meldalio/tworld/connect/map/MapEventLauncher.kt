package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MapEventLauncher(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val viewModel: ConnectMapViewModel
) : (ConnectMapEvents) -> Unit {
    /**
     * Every event expands the sheet first, when it has an Expanded anchor, and then goes to the
     * view model.
     */
    override fun invoke(event: ConnectMapEvents) {
        coroutineScope.launch {
            if (bottomSheetState.anchoredDraggableState.anchors.containsKey(SheetValue.Expanded))
                bottomSheetState.expand()
            // Runs only after expand() has finished.
            viewModel.onEvent(event)
        }
    }
}
