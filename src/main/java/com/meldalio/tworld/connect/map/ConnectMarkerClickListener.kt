/*
 * Marker click handler for one group member. It always sends a marker-selected event first, then
 * may log an analytics event chosen by the member's thing type. It returns true to consume the
 * click.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes

class ConnectMarkerClickListener(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val groupMember: ConnectDashboard.GroupMember,
    private val viewModel: ConnectMapViewModel
) : Function1<Marker, Boolean> {
    override fun invoke(p1: Marker): Boolean {
        handleAction.invoke(ConnectMapEvents.OnConnectMarkerSelected(groupMember))
        // The two type checks are separate ifs, so a member whose type matches neither key logs no
        // analytics at all.
        if (groupMember.thingType == DashboardCombinedTypes.KIDSWATCH.key) {
            viewModel.trackGlobalMapLogin("Map Kids Clicked")
        }
        // Tracker members log one fixed set of tracking fields tied to the main map screen.
        if (groupMember.thingType == DashboardCombinedTypes.TRACKER.key) {
            viewModel.trackEvent(
                entity = "Tracker",
                action = "Global Main Map Tracker Click",
                actionType = "Button Click",
                title = "Map Open Tracker App",
                journeyName = "Connect",
                screen = "Global Main Map Screen",
                stageName = "Tracker"
            )
        }
        return true
    }

}
