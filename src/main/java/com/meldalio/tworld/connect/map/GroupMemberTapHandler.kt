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

internal class GroupMemberTapHandler(private val handleAction: (ConnectMapEvents) -> Unit): (ConnectDashboard.GroupMember) -> Unit {
    override fun invoke(gm: ConnectDashboard.GroupMember) {
        // Dispatches the same event as GroupMemberClickHandler, so both give identical results for
        // any member passed in.
        this.handleAction(ConnectMapEvents.OnGroupMemberSelected(gm))
    }
}
