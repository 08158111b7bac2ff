/*
 * Drag handle click callback that sends OnBottomSheetDragHandleClicked to the view model only when
 * a watch is selected, and otherwise does nothing. It checks the uiState captured at construction,
 * not any later state.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.connect.map.ConnectMapEvents.OnBottomSheetDragHandleClicked

class MapUi14(
    private val uiState: ConnectMapUIState,
    private val viewModel: ConnectMapViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (uiState.isWatchSelected) {
            viewModel.onEvent(OnBottomSheetDragHandleClicked)
        }
    }
}
