/*
 * Binds a click handler to one group member as a no-argument function, so invoking it calls
 * onItemClicked with that member.
 */
package com.meldalio.tworld.home.hometab

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class KidsWatchItemClick(
    private val onItemClicked: (item: ConnectDashboard.GroupMember) -> Unit,
    private val item: ConnectDashboard.GroupMember,
) : () -> Unit {
    override fun invoke() {
        onItemClicked(item)
    }

}
