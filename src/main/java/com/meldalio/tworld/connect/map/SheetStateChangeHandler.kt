/*
 * Sets the floating button padding to suit the new sheet position, then reports the sheet state to
 * the view model along with the store and watch selection.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import com.meldalio.tworld.reusables.appearance.values.TWValues

private class SheetStateChangeHandler(
    private val viewModel: ConnectMapViewModel,
    private val values: TWValues,
    private val uiState: ConnectMapUIState
) :
    (SheetState) -> Unit {

    override fun invoke(sheetState: SheetState) {
        when (sheetState.currentValue) {
            // A partially expanded sheet pads by the marker size plus the thick border. Expanded
            // leaves the padding unchanged.
            SheetValue.PartiallyExpanded -> viewModel.updateFABPaddings(uiState.getMarkerDimension() + values.paddings.darkBorderThick)
            SheetValue.Hidden -> viewModel.updateFABPaddings(values.literals.colorR0)
            SheetValue.Expanded -> {

            }
        }
        // Sent for every sheet value, using the uiState given at construction rather than any
        // later state.
        viewModel.onEvent(
            ConnectMapEvents.UpdateBottomSheetState(
                sheetState,
                uiState.isStoreSelected,
                uiState.isWatchSelected
            )
        )
    }
}
