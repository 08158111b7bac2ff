package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.connect.utils.FileUtils
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun CreateUserProfileViewModel.uploadProfileImage(
    selectedImagePath: String
) {
    val photo = FileUtils.createFilePart(selectedImagePath, null)

    val result = profileSettingInteractor.uploadUserProfileAvatar(photo)

    // A failed upload, or a null or empty URL, leaves the avatarUrl in state unchanged and
    // reports nothing.
    if (result is NetworkResult.Success) {
        val avatarUrl = result.response.data?.profile?.userProfile?.avatarUrl
        if (!avatarUrl.isNullOrEmpty()) {
            updateState {
                copy(
                    profileImageUrl = (result as NetworkResult.Success).response.data?.profile?.userProfile?.avatarUrl
                )
            }
        }
    }
}
