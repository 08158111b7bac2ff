/*
 * Copies the Tuesday eligibility and primary kids line flags, computed from a user profile, into
 * the screen state; the Magenta Pass update later reads them from model.state.value.
 */
package com.meldalio.tworld.metab.root

import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.isPrimaryKidsLine
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible

internal class ProfileFlagsStateUpdate(
    val upd: UserProfileData
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState =
        state.copy(
            isUserTuesdayEligible = upd.isTuesdaysEligible(),
            isUserKidsLineEnabled = upd.isPrimaryKidsLine()
        )
}
