/*
 * Resolves the signed-in customer's profile ID. It uses the auth provider's stored profile when
 * one exists; otherwise it refreshes the access token, stores the profile that comes back and
 * takes its ID. The result is emitted once, on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetCustomerProfileIdUseCase @Inject constructor(
    private val authServiceProvider: AuthServiceProvider
) {
    private suspend fun getUserProfile(): DataResult<String?> {
        return if (authServiceProvider.getUserProfile() != null) {
            DataResult.Success(
                authServiceProvider.getUserProfile()?.profile?.userProfile?.profileId
            )
        } else {
            val token = authServiceProvider.refreshAccessToken()
            if (token != null) {
                @Suppress("UNCHECKED_CAST")
                (token as NetworkResult<BaseResponse<UserProfileData>>).toDataResult {
                    // Storing the profile first lets later calls take the stored-profile branch.
                    authServiceProvider.setUserProfile(  it.data)
                    it.data?.profile?.userProfile?.profileId
                }
            } else {
                // A null refresh result becomes an error, not a successful null ID.
                DataResult.Error.GeneralError(Throwable("Get User Profile Id failed"))
            }
        }
    }
    /**
     * The flow is cold, so each collection repeats the lookup.
     */
    operator fun invoke(): Flow<DataResult<String?>> =
        flow {
            emit(getUserProfile())
        }.flowOn(Dispatchers.IO)
}
