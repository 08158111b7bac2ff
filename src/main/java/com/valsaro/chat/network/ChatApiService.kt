/*
 * Declares the chat API's one Retrofit call: a GET of the user profile, with its query fixed in
 * the path, wrapped in NetworkResult and BaseResponse.
 */
package com.valsaro.chat.network

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData
import retrofit2.http.GET

interface ChatApiService {
    @GET("profile/auth/fetch/profile/userProfile?productNames=APIGEE")
    suspend fun fetchUserProfile(): NetworkResult<BaseResponse<UserProfileData>>
}
