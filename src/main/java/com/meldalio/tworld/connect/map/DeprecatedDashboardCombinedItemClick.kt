/*
 * Binds a group member to a click callback; invoking the object calls the callback with that
 * stored member.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

internal class DeprecatedDashboardCombinedItemClick(
    private val onItemClicked: ((groupMember: ConnectDashboard.GroupMember) -> Unit),
    private val groupMember: ConnectDashboard.GroupMember,
) {
    operator fun invoke() {
        onItemClicked(groupMember)
    }
}
