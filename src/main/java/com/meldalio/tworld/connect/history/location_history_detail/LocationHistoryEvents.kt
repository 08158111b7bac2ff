/*
 * Defines the closed set of events that LocationHistoryDetailViewModel.onEvent handles, so its
 * when covers every subclass without an else branch.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.maps.android.compose.MapType

sealed class LocationHistoryEvents {
    /**
     * Unlike CardSelected, uiData may be null.
     */
    class MarkerSelected(val uiData: LocationHistoryDetailUIData?) : LocationHistoryEvents()
    class CardSelected(val uiData: LocationHistoryDetailUIData) : LocationHistoryEvents()
    class OnMapTypeChanged(val mapType: MapType) : LocationHistoryEvents()
    object NavigateBack: LocationHistoryEvents()

    data class OnAnalyticsEvent(
        val label: String,
        val eventAction: String,
        val action: String,
        val additionalAttributes: Map<String, Any>,
        val screenName: String
    ) : LocationHistoryEvents()

}
