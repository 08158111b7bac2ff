/*
 * Supplies column content for the live tracking bottom sheet: it draws
 * ConnectLiveTrackingBottomSheetContent and turns its events into calls on the map's action
 * handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.connect.kids_watch.livetracking.ConnectLiveTrackingBottomSheetContent

private class LiveTrackingBottomSheetColumn(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) : Function3<ColumnScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer?,
        n: Int
    ) {
        ConnectLiveTrackingBottomSheetContent(
            uiState = uiState,
            // Forwards only the live tracking events of the sheet content
            onEvent = { event ->
                if (event is ConnectMapEvents.StartLiveTracking) {
                    // StartLiveTracking is passed on as the same singleton event.
                    handleAction(ConnectMapEvents.StartLiveTracking)
                } else if (event is ConnectMapEvents.UserWantToSeeLiveTrackingDialog) {
                    // A new event carries the same wantsToSee value, so
                    // UserWantToSeeLiveTrackingDialog(true) from the sheet reaches handleAction as
                    // UserWantToSeeLiveTrackingDialog(true).
                    handleAction(ConnectMapEvents.UserWantToSeeLiveTrackingDialog(event.wantsToSee))
                }
            }
        )
    }
}
