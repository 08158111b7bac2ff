package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

/**
 * Lambda for handling vehicle member selection.
 * Fires [ConnectMapEvents.OnVehicleSelected] with the clicked member.
 *
 * Depends on: [ConnectMapEvents.OnVehicleSelected]
 *
 * @see ConnectMapEvents
 */
internal class VehicleSelectionHandler(private val handleAction: (ConnectMapEvents) -> Unit): (ConnectDashboard.GroupMember) -> Unit {
    override fun invoke(member: ConnectDashboard.GroupMember) {
        // Passes the member straight through without checking its type, so any GroupMember yields
        // OnVehicleSelected.
        this.handleAction(ConnectMapEvents.OnVehicleSelected(member))
    }
}
