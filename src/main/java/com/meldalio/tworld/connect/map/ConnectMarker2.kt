/*
 * Replays a ConnectMarker call for one group member: the stored member, click handler and map
 * state are passed back each time a Composer invokes this function.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.gms.maps.model.Marker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

private class ConnectMarker2(
    private val data: ConnectDashboard.GroupMember,
    private val onMarkerClicked: (Marker) -> Boolean,
    private val uiState: ConnectMapUIState,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        n: Int
    ) {
        // Bit 0 of the stored flags is set before updateChangedFlags adjusts them for this call.
        ConnectMarker(
            uiState = uiState,
            data = data,
            onMarkerClicked = onMarkerClicked,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
