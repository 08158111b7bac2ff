/*
 * Coroutine effect body that fetches drive details for the selected dashboard item as an initial
 * call. It does nothing when no item is selected.
 */
package com.meldalio.tworld.connect.map

import kotlinx.coroutines.CoroutineScope

class TopBarDriveSelectedEffect(
    private val uiState: ConnectMapUIState,
    private val viewModel: ConnectMapViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend  fun invoke(p1: CoroutineScope) {
        uiState.selectedDashboardListItem?.let { selectedItem ->
            viewModel.fetchDriveDetails(item = selectedItem, isInitialCall = true)
        }
    }
}
