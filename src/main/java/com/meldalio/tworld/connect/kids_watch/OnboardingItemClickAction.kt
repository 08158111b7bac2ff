package com.meldalio.tworld.connect.kids_watch

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal
import kotlin.Unit

// Click handler that only forwards the click once onboarding has neither failed nor is still running
class OnboardingItemClickAction(
    private val groupMember: GroupMember,
    private val onItemClicked: (GroupMember) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Null flags make both checks false, so a click on a member without flags is never
        // forwarded.
        if (groupMember.flags?.containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS) == false
            && groupMember.flags?.containsOrdinal(FlagsEntity.ONBOARDING_FAILED) == false) {
            onItemClicked(groupMember)
        }
    }
}
