package com.meldalio.tworld.connect.kids_watch

import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import kotlin.Unit

// Click handler that requests pairing a watch for the group member's thing
class PairWatchAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val groupMember: GroupMember,
) : () -> Unit {
    override fun invoke() {
        // Sends only thingId, read at click time from the member captured at construction.
        handleAction(ConnectMapEvents.OnPairWatch(groupMember.thingId!!))
    }
}
