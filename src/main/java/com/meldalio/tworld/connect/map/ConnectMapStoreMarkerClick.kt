/*
 * Handles a tap on one business-store marker. Stores whose type text equals the THINGS filter key
 * open the detail sheet at this marker's index. All other stores send a store-selected event and
 * log a tracking call.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

internal class ConnectMapStoreMarkerClick(
    private val businessStore: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore,
    private val handleAction: (events: ConnectMapEvents) -> Unit,
    private val index: Int,
    private val viewModel: ConnectMapViewModel
) : (Marker) -> Boolean {
    override fun invoke(marker: Marker): Boolean {
        // This is an exact, case-sensitive match, unlike the dashboard marker check.
        if (businessStore.business_type_text == MapStoreFilters.THINGS.key) {
            handleAction.invoke(
                ConnectMapEvents.OpenHSIDetailBS(index)
            )
        } else {
            handleAction.invoke(
                ConnectMapEvents.OnStoreSelected(
                    businessStore, true
                )
            )
            viewModel.trackGlobalMapLogin("Map Store Clicked")
        }
        return true
    }

}
