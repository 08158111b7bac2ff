package com.meldalio.tworld.connect.map.syncup_user_onboarding

internal class UserProfileUIStateMapper(
    private val model: CreateUserProfileViewModel
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    /**
     * Names, country code, avatar and watch model come from the loaded profile; mobileNumber and
     * initialMobileNumber start from the same value.
     */
    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        firstName = model.userProfileData?.profile?.userProfile?.firstName,
        lastName = model.userProfileData?.profile?.userProfile?.lastName,
        mobileNumber = model.msisdn,
        countryCode = model.userProfileData?.profile?.userProfile?.countryCode.orEmpty(),
        userImageURL = model.userProfileData?.profile?.userProfile?.avatarUrl,
        watchModelType = model.userProfileData?.executionResults?.profileStatus?.syncUP,
        initialMobileNumber = model.msisdn

    )
}
