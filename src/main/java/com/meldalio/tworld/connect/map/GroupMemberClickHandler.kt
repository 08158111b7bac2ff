package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

/**
 * Lambda for handling the selection of a group member.
 * Fires [ConnectMapEvents.OnGroupMemberSelected] with the selected member.
 *
 * Depends on: [ConnectMapEvents.OnGroupMemberSelected]
 *
 * @see ConnectDashboard.GroupMember
 * @see ConnectMapEvents
 */
internal class GroupMemberClickHandler(private val handleAction: (ConnectMapEvents) -> Unit): (ConnectDashboard.GroupMember) -> Unit {
    override fun invoke(gm: ConnectDashboard.GroupMember) {
        // Forwards the member unchanged, with one OnGroupMemberSelected per invocation and no
        // filtering by member type or flags.
        this.handleAction(ConnectMapEvents.OnGroupMemberSelected(gm))
    }
}
