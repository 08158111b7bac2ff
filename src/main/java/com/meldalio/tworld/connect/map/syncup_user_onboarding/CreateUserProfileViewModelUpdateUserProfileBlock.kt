/*
 * Sends the profile update and branches on its result. On success it starts a profile refetch and
 * an image upload in separate coroutines, marks the update done, and then either starts the
 * guardian invite flow if the stored link data says the app was opened from a link, or checks
 * permissions. On failure it shows an error snackbar and sets the failed state.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import kotlinx.coroutines.launch

internal suspend fun CreateUserProfileViewModel.updateUserProfileBlock(
    request: SyncUpUpdateUserProfileRequest,
    activity: Activity
) {
    val result = pairingInteractor.updateUserProfile(request)

    if (result is NetworkResult.Success) {
        // The refetch runs in its own coroutine, so UpdateUserProfileDone is set without waiting
        // for it.
        viewModelScope.launch {
            fetchProfile()
        }

        updateState(UpdateUserProfileDone)

        viewModelScope.launch {
            // A null or empty imagePath skips the upload.
            imagePath?.takeIf { it.isNotEmpty() }?.let { uploadProfileImage(it) }
        }

        // Check if user click on guardian dynamic link
        val dynamicLink = syncUpPreference.getDynamicLinkData()
        if (dynamicLink.isLaunchedFromDynamicLink) {
            // This state is set before the invite flow starts.
            updateState(AcceptGuardianInviteStarted)
            viewModelScope.launch {
                acceptGuardianInviteFlow(inviteId = dynamicLink.inviteId)
            }
        } else {
            checkPermissions(activity)
        }
    } else {
        showErrorSnackBar(snackBarDelegate)
        updateState(UpdateUserProfileFailed)
    }
}
