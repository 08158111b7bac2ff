/*
 * Asks the auth provider to refresh the user profile and reports the outcome as one Boolean. The
 * call runs on the IO dispatcher when the flow is collected.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile

import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetInitiateNetworkAuthenticationUseCase(private val authServiceProvider: AuthServiceProvider) {
    fun initiateNetworkAuthentication(): Flow<Boolean> {
        return flow {
            // Any result other than NetworkResult.Success maps to false.
            emit(authServiceProvider.refreshUserProfile() is NetworkResult.Success)
        }.flowOn(Dispatchers.IO)
    }
}
