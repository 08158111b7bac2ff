/*
 * Refreshes the access token and, only on success, stores the response data as the user profile.
 * The response must be a BaseResponse holding UserProfileData, or the cast throws.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData

internal suspend fun CreateUserProfileViewModel.fetchProfile() {
      val  response =  authServiceProvider.refreshAccessToken()
        if(response is NetworkResult.Success){
            authServiceProvider.setUserProfile((response.response as BaseResponse<*>).data as UserProfileData)
        }
}
