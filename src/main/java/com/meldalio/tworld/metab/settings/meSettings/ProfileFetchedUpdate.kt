package com.meldalio.tworld.metab.settings.meSettings

import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.hasAccountAccess

internal class ProfileFetchedUpdate(
    private val profileData: UserProfileData,
    private val viewModel: MeTabSettingViewModel
) : (MeTabSettingState) -> MeTabSettingState {
    /**
     * The account access flag comes from getStoredUserProfile, not from profileData, and becomes null when
     * that call returns null.
     */
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        val userProfile = profileData.profile.userProfile
        return state.copy(
            userProfileNew = userProfile,
            isEligibleUserForAccountAccess = viewModel.authServiceProvider.getStoredUserProfile()?.hasAccountAccess()
        )
    }
}
