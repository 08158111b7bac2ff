/*
 * A closed set of events from the boundary list screen. Only the edit event carries data: the
 * Geofences entry that was picked.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

sealed class TrackerVBEvent {
    object OnAddVirtualBoundaryClicked : TrackerVBEvent()

    class OnEditVirtualBoundaryClicked(
        val virtualBoundary: Geofences,
    ) : TrackerVBEvent()

    object NavigateBack : TrackerVBEvent()
}
