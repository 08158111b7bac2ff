/*
 * Packages a handler and one group member, fixed when the object is built, as a no-argument
 * callback. Each call sends OnRefreshNBLButtonPressed for that same member, whatever is selected
 * at the time.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class GroupMemberRefreshLambda(
    handleAction: (ConnectMapEvents) -> Unit,
    groupMember: ConnectDashboard.GroupMember
) : () -> Unit {
    private val handleAction: (ConnectMapEvents) -> Unit = handleAction
    private val groupMember: ConnectDashboard.GroupMember = groupMember
    override operator fun invoke() {
        handleAction?.let {
            it(
                ConnectMapEvents.OnRefreshNBLButtonPressed(
                    groupMember
                )
            )
        }
    }
}
