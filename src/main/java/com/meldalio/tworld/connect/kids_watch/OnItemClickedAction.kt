package com.meldalio.tworld.connect.kids_watch

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import kotlin.Unit

// Click handler that forwards the group member to onItemClicked
class OnItemClickedAction(
    private val onItemClicked: (ConnectDashboard.GroupMember) -> Unit,
    private val groupMember: ConnectDashboard.GroupMember
) : () -> Unit {
    /**
     * Passes the member captured at construction, not one chosen at click time.
     */
    override fun invoke() {
        onItemClicked(groupMember)
    }
}
