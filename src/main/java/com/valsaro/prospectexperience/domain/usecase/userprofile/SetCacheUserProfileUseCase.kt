/*
 * Hands a given profile to the auth provider on the IO dispatcher and returns a flow that signals
 * when the call is done.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile

import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetCacheUserProfileUseCase(private val authServiceProvider: AuthServiceProvider) {
    fun setCacheUserProfile(userProfile: UserProfileData): Flow<Unit> = flow {
        authServiceProvider.setUserProfile(userProfile)
        // Unit is emitted only after the setUserProfile call returns.
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
