/*
 * Builds the unpair click handler for one member as a function object. Holding the member and the
 * handler lets it be passed anywhere a plain () -> Unit onClick is expected.
 */
package com.meldalio.tworld.connect.kids_watch

import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

//-------------------------------------------------------------------------------------------------------
//----------------------------- Unpair button Click --> OnUnPairWatchButtonClick -----------------------------
//-------------------------------------------------------------------------------------------------------
internal class OnBoardingFailedItemUnpairClick(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val groupMember: ConnectDashboard.GroupMember,
) : () -> Unit {
    /**
     * Each call sends a new OnUnPairWatchButtonClick event carrying the stored member, so repeated
     * clicks send repeated events.
     */
    override fun invoke() {
        handleAction(ConnectMapEvents.OnUnPairWatchButtonClick(groupMember))
    }
}
