/*
 * Creates the user profile. On success it clears loading and starts the image upload and the
 * profile refresh. It then either accepts the guardian invite from a dynamic link or checks
 * permissions. Any non-success result shows an error snackbar and clears loading.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.launch

internal suspend fun CreateUserProfileViewModel.createUserProfileFlow(request: SyncUpCreateUserProfileRequest,activity: Activity) {
    when(pairingInteractor.createSyncUPUserProfile(request)) {
        is NetworkResult.Success<*> -> {
            updateState(CreateUserProfileSucceeded)
            // Separate launches let the upload and fetchProfile run without delaying the invite or
            // permission step. A null or empty imagePath skips the upload.
            viewModelScope.launch {
                imagePath?.takeIf { it.isNotEmpty() }?.let { uploadProfileImage(it) }
            }
            viewModelScope.launch {
                fetchProfile()
            }
            val dynamicLink = syncUpPreference.getDynamicLinkData()
            if (dynamicLink.isLaunchedFromDynamicLink) {
                val inviteId = dynamicLink.inviteId
                updateState(AcceptGuardianInviteStarted)
                viewModelScope.launch {
                    acceptGuardianInviteFlow(inviteId)
                }
            } else {
                checkPermissions(activity)
            }

        }
        else->{
            showErrorSnackBar(snackBarDelegate)
            updateState(CreateUserProfileFailed)
        }
    }
}
