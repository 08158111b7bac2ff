/*
 * Reads the user profile from the auth provider on the IO dispatcher and emits it once, wrapped as
 * a successful DataResult.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetUserProfileUseCase(private val authServiceProvider: AuthServiceProvider) {
    fun getUserProfile(): Flow<DataResult<UserProfileData>> {
        return flow {
            // A null profile throws here instead of emitting, so the flow ends with an exception
            // rather than an emitted failure value.
            val result = authServiceProvider.getUserProfile() ?: throw NullPointerException("authServiceProvider.getUserProfile() is null")
            emit(DataResult.Success(result))
        }.flowOn(Dispatchers.IO)
    }
}
