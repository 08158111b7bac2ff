/*
 * Once, when first composed, fetches tracker details for the selected item, if any, passing true.
 * It draws nothing.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Suppress("ComposeModifierMissing")
@Composable
internal fun ConnectMainScreenTopBarTrackerSelected1(
    uiState: ConnectMapUIState,
    viewModel: ConnectMapViewModel
) {
    // The Unit key means later selection changes do not refetch.
    LaunchedEffect(Unit) {
        uiState.selectedDashboardListItem?.let {
            viewModel.getTrackerDetails(it, true)
        }
    }
}
