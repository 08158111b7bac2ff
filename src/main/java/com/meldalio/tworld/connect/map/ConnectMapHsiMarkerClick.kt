/*
 * Ignores which marker was tapped and sends the index held in the shared UI state as an
 * OpenHSIDetailBS event.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker

internal class ConnectMapHsiMarkerClick(
    private val handleAction: (events: ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) : (Marker) -> Boolean {
    /**
     * Always opens the sheet for isHSIDetailBSVisible.second, whichever marker was tapped.
     */
    override fun invoke(marker: Marker): Boolean {
        handleAction.invoke(
            ConnectMapEvents.OpenHSIDetailBS(
                uiState.isHSIDetailBSVisible.second
            )
        )
        // Returning true consumes the tap, so the map skips its default marker handling.
        return true
    }
}
