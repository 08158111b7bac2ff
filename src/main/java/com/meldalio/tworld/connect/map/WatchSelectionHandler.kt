package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

/**
 * Lambda for handling the selection of a watch group member.
 *
 * Fires [ConnectMapEvents.OnWatchSelected] when the captured member has a paired watch
 * with a non-empty hardware id; otherwise fires [ConnectMapEvents.OnNoWatchPairedClicked]
 * with the selected member's thing id.
 *
 * Depends on: [ConnectDashboard.GroupMember], [ConnectMapEvents.OnWatchSelected],
 * [ConnectMapEvents.OnNoWatchPairedClicked]
 *
 * @see ConnectDashboard.GroupMember
 * @see ConnectMapEvents
 */
internal class WatchSelectionHandler(private val groupMember: ConnectDashboard.GroupMember, private val handleAction: (ConnectMapEvents) -> Unit): (ConnectDashboard.GroupMember) -> Unit {
    override fun invoke(gm: ConnectDashboard.GroupMember) {
        // The decision reads the member given to the constructor, while gm only supplies the
        // thingId or the event payload. A null or empty hardwareId counts as no paired watch.
        if (groupMember.noWatchPaired || groupMember.hardwareId.isNullOrEmpty()) {
            handleAction(ConnectMapEvents.OnNoWatchPairedClicked(gm.thingId!!))
        } else {
            handleAction(ConnectMapEvents.OnWatchSelected(gm))
        }
    }
}
