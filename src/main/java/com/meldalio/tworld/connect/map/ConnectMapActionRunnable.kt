/*
 * Wraps one of three view-model lookups in a Runnable, choosing the call by kind and casting
 * payload to the argument type that call takes.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class ConnectMapActionRunnable(
    val viewModel: ConnectMapViewModel,
    val payload: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        // Any kind other than 0 or 1 takes the last branch, and a payload of the wrong type makes
        // its cast throw.
        when (kind) {
            0 -> viewModel.getTrackerDetails(
                payload as ConnectDashboard.GroupMember
            )
            1 -> viewModel.fetchDriveDetails(
                payload as ConnectDashboard.GroupMember
            )
            else -> viewModel.getKidsWatchDetailsForLiveTracking(
                payload as String
            )
        }
    }
}
