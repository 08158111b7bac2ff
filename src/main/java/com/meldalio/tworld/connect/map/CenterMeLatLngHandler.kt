/*
 * Works as a (LatLng) -> Unit callback that ignores the coordinate it receives. Each call launches
 * a coroutine on the given scope. That coroutine reads the UI state and may clear the two shared
 * MutableState flags.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CenterMeLatLngHandler(
    private val coroutineScope: CoroutineScope,
    private val uiState: ConnectMapUIState,
    private val isCenterMeState: MutableState<Boolean>,
    private val isCarCenteredState: MutableState<Boolean>,
) : (LatLng) -> Unit {
    // On a map click, drops the centering while driving and brings the bottom sheet back to its stored value
    override fun invoke(latLng: LatLng) {
        // The sheet's partialExpand and hide are suspend functions, so invoke returns before the
        // sheet moves.
        coroutineScope.launch {
            // Both centering flags are cleared only in drive mode; otherwise they keep their
            // values.
            if (uiState.isDriveSelected) {
                isCenterMeState.value = false
                isCarCenteredState.value = false
            }
            val sheetState = uiState.bottomSheetStateValue
            val bottomSheetState = uiState.bottomSheetState
            // If the stored value is anything other than PartiallyExpanded or Hidden, the sheet is
            // left as it is. A null sheet state also makes both branches do nothing.
            when (sheetState) {
                SheetValue.PartiallyExpanded -> {
                    bottomSheetState?.partialExpand()
                }
                SheetValue.Hidden -> {
                    bottomSheetState?.hide()
                }
                else -> Unit
            }
        }
    }
}
