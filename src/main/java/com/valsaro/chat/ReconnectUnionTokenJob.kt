/*
 * Fetches the user profile and, when the response carries a union token, copies it into the auth
 * provider's stored profile and returns it. A failed call or a missing token both increment the
 * shared reconnectAttempts counter and return whatever reconnectUnionToken yields.
 */
package com.valsaro.chat

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData
import timber.log.Timber

/**
 * Method to get reconnect union token
 *
 * @return the union token, requesting it again when none was received
 */
internal suspend fun ChatHandlerImpl.reconnectUnionTokenJob(): String? {
    val result = chatRepository.fetchUserProfile()
    if (result is NetworkResult.Success) {
        Timber.tag("LP-SDK").d("getReconnectUnionToken-Success")
        LoggerUtils.logAuth("callReconnectUnionToken", "union call success")

        val userProfile = authServiceProvider.getUserProfile()

        // A null response or any null level along this chain leaves data null, which takes the
        // retry branch below.
        val data = (result.response as BaseResponse<UserProfileData>?)
            ?.data
            ?.profile
            ?.userProfile

        // For example, a successful call whose profile has no union token runs the run block and
        // retries.
        data?.unionToken?.let { token ->
            userProfile?.profile?.userProfile?.unionToken = token
            Timber.tag("LP-SDK")
                .d("before set ${authServiceProvider.getUserProfile()?.profile?.userProfile?.unionToken != null}")
            // The token is written only into an existing stored profile; if none exists, null is
            // passed back.
            authServiceProvider.setUserProfile(userProfile)
            Timber.tag("LP-SDK")
                .d("after set ${authServiceProvider.getUserProfile()?.profile?.userProfile?.unionToken != null}")
            return token
        } ?: run {
            // The attempt is counted before delegating the retry.
            reconnectAttempts.incrementAndGet()
            Timber.tag("LP-SDK").d("getReconnectUnionToken-failed")
            return reconnectUnionToken()
        }

    } else {
        LoggerUtils.logAuth("callReconnectUnionToken", "union call failed")
        reconnectAttempts.incrementAndGet()
        Timber.tag("LP-SDK").d("getReconnectUnionToken-failed")
        return reconnectUnionToken()
    }

}
