/*
 * A function object that copies HomeScreenState with the profile's Tuesdays eligibility and
 * primary kids line flags.
 */
package com.meldalio.tworld.home.hometab

import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.isPrimaryKidsLine
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible

internal class UserProfileStateUpdate(
    private val userData: UserProfileData?
) : (HomeScreenState) -> HomeScreenState {

    override fun invoke(state: HomeScreenState): HomeScreenState {
        // With no profile, Tuesdays defaults to eligible and the kids line to false.
        val isTuesdays = userData?.isTuesdaysEligible() ?: true
        val isKids = userData?.isPrimaryKidsLine() ?: false
        return state.copy(
            isTuesdaysDeviceEligible = isTuesdays,
            isPrimaryKidsLine = isKids
        )
    }
}
