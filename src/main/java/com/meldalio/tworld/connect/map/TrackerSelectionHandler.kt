package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

/**
 * Lambda for handling tracker member selection.
 * Fires [ConnectMapEvents.OnTrackerSelected] with the clicked [ConnectDashboard.GroupMember].
 *
 * Depends on: [ConnectMapEvents.OnTrackerSelected]
 *
 * @see ConnectDashboard.GroupMember
 * @see ConnectMapEvents
 */
internal class TrackerSelectionHandler(private val handleAction: (ConnectMapEvents) -> Unit): (ConnectDashboard.GroupMember) -> Unit {

    override fun invoke(gm: ConnectDashboard.GroupMember) {
        // Passes the clicked member straight through without checking its type, so any GroupMember
        // yields OnTrackerSelected.
        this.handleAction(ConnectMapEvents.OnTrackerSelected(gm))
    }
}
