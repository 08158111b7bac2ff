/*
 * Calls HandleLiveTrackingPolyline again with the captured state, event handler, selected watch
 * and colour set, so the polyline for one KidsWatch is drawn again from the inputs it was first
 * given.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.appearance.colors.TWColours

private class HandleLiveTrackingPolylineContent(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val selectedDashboardListWatch: KidsWatch,
    private val colours: TWColours,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        n: Int
    ) {
        // The stored changed flags reach the call with bit 0 set and run through
        // updateChangedFlags.
        HandleLiveTrackingPolyline(
            uiState = uiState,
            handleAction = handleAction,
            selectedDashboardListWatch = selectedDashboardListWatch,
            colours = colours,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
