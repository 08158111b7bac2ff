/*
 * Handles a tap on the locate control. It launches a coroutine in the given scope that refits the
 * camera to the first marker list, then sends a click analytics event through the view model. The
 * camera animation runs in that scope, so the event is sent right away, before the camera finishes
 * moving.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MapLocateAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: LocationHistoryDetailViewModel,
    private val markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
    private val cameraPositionState: CameraPositionState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            FitMarkersToCamera(markerList, cameraPositionState)()
        }
        viewModel.onEvent(
            LocationHistoryEvents.OnAnalyticsEvent(
                label = "Locate",
                eventAction = "User Location History Locate",
                action = "Button Click",
                additionalAttributes = mapOf("click_to_action" to "1"),
                screenName = "Location History",
            ),
        )
    }
}
