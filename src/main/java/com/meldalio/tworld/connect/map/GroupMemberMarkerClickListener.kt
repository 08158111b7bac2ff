/*
 * Marker click handler that sends a marker-selected event for its stored group member, whichever
 * marker was clicked. It logs no analytics and returns true to consume the click.
 */
package com.meldalio.tworld.connect.map

import com.google.android.gms.maps.model.Marker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class GroupMemberMarkerClickListener(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val groupMember: ConnectDashboard.GroupMember
) : Function1<Marker, Boolean> {
    override fun invoke(p1: Marker): Boolean {
        handleAction.invoke(ConnectMapEvents.OnConnectMarkerSelected(groupMember))
        return true
    }

}
