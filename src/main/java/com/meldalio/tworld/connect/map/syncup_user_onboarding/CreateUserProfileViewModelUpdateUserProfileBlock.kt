package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import kotlinx.coroutines.launch

internal suspend fun CreateUserProfileViewModel.updateUserProfileBlock(
    request: SyncUpUpdateUserProfileRequest,
    activity: Activity?
) {
    val result = pairingInteractor.updateUserProfile(request)

    if (result is NetworkResult.Success) {
        // Launched in separate coroutines so the success state and the navigation below don't wait
        // for the profile refresh or image upload.
        viewModelScope.launch {
            profileSettingInteractor.fetchProfile()
        }

        updateState { copy(event = UpdateUserProfileSucceededState) }

        viewModelScope.launch {
            uploadProfileImage(selectedImagePath)
        }

        // Check if user click on guardian dynamic link
        val dynamicLink = dynamicLinkProvider.getDynamicLink()
        // When opened from an invite link, the guardian invite is accepted instead of opening
        // home.
        if (dynamicLink.isLaunchedFromDynamicLink) {
            updateState { copy(event = AcceptGuardianInviteStartedState) }
            viewModelScope.launch {
                acceptGuardianInvite(inviteId = dynamicLink.inviteId)
            }
        } else {
            openHome(activity)
        }
    } else {
        // Any non-success result shows the pending error and marks the update as failed.
        handlePendingErrorByDisplayingPopUp(pendingError)
        updateState { copy(event = UpdateUserProfileFailedState) }
    }
}
