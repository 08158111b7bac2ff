/*
 * Makes connectBottomSheetDetailContent callable as a composable object, converting the stored
 * Float container height to dp at invocation.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

class ConnectBottomSheetDetailWrapper(
    private val uiState: ConnectMapUIState,
    private val containerHeightDp: Float,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val viewModel: ConnectMapViewModel?) {
     @Composable
     operator fun invoke() {
        connectBottomSheetDetailContent(uiState,containerHeightDp.dp,handleAction,viewModel)
     }
}
