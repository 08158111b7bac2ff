/*
 * Sends a selection event for the dashboard item currently selected in the UI state, ignoring
 * which marker was tapped. Network-based-location items get their own event, and all other items
 * also log a tracking call.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes

internal class ConnectMapMarkerClick(
    private val uiState: ConnectMapUIState,
    private val handleAction: (events: ConnectMapEvents) -> Unit,
    private val viewModel: ConnectMapViewModel
) : (Marker) -> Boolean {
    override fun invoke(marker: Marker): Boolean {
        // The comparison ignores case. A null type compares as false and goes to the else branch,
        // where !! requires a selected item.
        if (uiState.selectedDashboardListItem?.thingType
                .equals(
                    DashboardCombinedTypes.NETWORK_BASED_LOCATION.key,
                    ignoreCase = true
                )
        )
            handleAction.invoke(ConnectMapEvents.OnConnectNBLMarkerSelected(uiState.selectedDashboardListItem!!))
        else {
            handleAction.invoke(ConnectMapEvents.OnConnectMarkerSelected(uiState.selectedDashboardListItem!!))
            viewModel.trackGlobalMapLogin("Map Kids Clicked")
        }
        return true
    }

}
