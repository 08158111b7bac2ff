package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal

/**
 * Lambda for handling the selection of an NBL group member.
 *
 * If the NBL has the `ONBOARDING_IN_PROGRESS` flag, fires
 * [ConnectMapEvents.OnNBLInProgressSelected]; otherwise fires
 * [ConnectMapEvents.OnNBLSelected].
 *
 * **Depends on:** [ConnectDashboard.GroupMember.getFlags], [FlagsEntity.ONBOARDING_IN_PROGRESS],
 * [ConnectMapEvents.OnNBLSelected], [ConnectMapEvents.OnNBLInProgressSelected]
 *
 * @see ConnectMapEvents
 */
internal class NblSelectionHandler(private val handleAction: (ConnectMapEvents) -> Unit) : (ConnectDashboard.GroupMember) -> Unit {
    override fun invoke(gm: ConnectDashboard.GroupMember) {
        // Read once into a local so the null check covers the same value that containsOrdinal
        // receives.
        val flags = gm.flags
        // Null flags count as not in progress and fall through to OnNBLSelected. The check
        // short-circuits, so containsOrdinal never gets null.
        if (flags != null && flags.containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS)) {
            handleAction(ConnectMapEvents.OnNBLInProgressSelected(gm))
        } else {
            handleAction(ConnectMapEvents.OnNBLSelected(gm))
        }
    }
}
