/*
 * Holds the tracker light sensor screen's immutable UI state: the loading flag, the nullable
 * tracker details, the info bottom sheet's SheetValue and whether the automatic info dialog shows.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.material3.SheetValue
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker

data class TrackerLightSensorState(
    val loading: Boolean,
    val trackerDetails: Tracker?,
    val lightSensorInfoBottomSheetState: SheetValue,
    val isAutomaticInfoDialogShowing: Boolean
) {

}
