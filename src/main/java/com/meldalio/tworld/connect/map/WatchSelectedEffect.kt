/*
 * Sends OnRefreshKidsOnBack once when the selected dashboard item has a non-null thingId, and does
 * nothing otherwise.
 */
package com.meldalio.tworld.connect.map

internal suspend fun watchSelectedEffect(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit
) {
    uiState.selectedDashboardListItem?.thingId?.let {
        handleAction.invoke(ConnectMapEvents.OnRefreshKidsOnBack)
    }
}
