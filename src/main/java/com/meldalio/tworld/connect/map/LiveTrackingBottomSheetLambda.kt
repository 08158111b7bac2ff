/*
 * Holds the styling values, colours, UI state and event handler once, so the live-tracking bottom
 * sheet can be shown later by calling this object with no arguments.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

class LiveTrackingBottomSheetLambda(
    private val values: TWValues,
    private val colours: TWColours,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) {
    @Composable
    operator fun invoke() {
        LiveTrackingBottomSheet(values, colours, uiState, handleAction)
    }
}
