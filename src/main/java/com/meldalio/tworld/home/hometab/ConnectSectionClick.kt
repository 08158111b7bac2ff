/*
 * Function object that, given a connect dashboard group member, sends OnKidsWatchClicked with that
 * member to the home screen event handler.
 */
package com.meldalio.tworld.home.hometab

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class ConnectSectionClick(
    private val onEvent: (HomeScreenEvent) -> Unit
) : (ConnectDashboard.GroupMember) -> Unit {

    override fun invoke(data: ConnectDashboard.GroupMember) {

        onEvent(
            HomeScreenEvent.OnKidsWatchClicked(data)
        )

    }

}
