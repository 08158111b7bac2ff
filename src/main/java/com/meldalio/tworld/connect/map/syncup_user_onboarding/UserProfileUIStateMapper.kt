package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.twcore.extensions.getFormattedString

internal class UserProfileUIStateMapper(
    private val model: CreateUserProfileViewModel
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    /**
     * Names, avatar and watch model come from the loaded profile; mobileNumber and
     * initialMobileNumber start from the same value.
     */
    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        firstName = model.userProfileData?.profile?.userProfile?.firstName,
        lastName = model.userProfileData?.profile?.userProfile?.lastName,
        mobileNumber = model.msisdn,
        countryCode = model.languageService.getFormattedString(R.string.sync_up_get_started),
        userImageURL = model.userProfileData?.profile?.userProfile?.avatarUrl,
        watchModelType = model.userProfileData?.executionResults?.profileStatus?.syncUP,
        initialMobileNumber = model.msisdn

    )
}
