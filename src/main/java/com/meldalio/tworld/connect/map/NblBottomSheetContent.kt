/*
 * Bottom sheet body for the NBL flow. It passes the map UI state and event handler straight to
 * NBLBottomSheetAllContent.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.nbl.NBLBottomSheetAllContent

@Composable
internal fun ColumnScope.NblBottomSheetContent(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit
) {
    NBLBottomSheetAllContent(uiState, handleAction)
}
