/*
 * Declares the profile fetch that the chat code depends on; ChatRepository implements it by
 * delegating to the Retrofit service.
 */
package com.valsaro.chatinterface

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData

interface IChatRepository {
    suspend fun fetchUserProfile(): NetworkResult<BaseResponse<UserProfileData>>
}
