/*
 * Wraps the auth provider's level lookup in a cold, single-emission flow. The lookup runs on the
 * IO dispatcher only when the flow is collected.
 */
package com.valsaro.prospectexperience.domain.usecase.userprofile

import com.pelvimex.authenticator.AuthServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAuthorizationLevelUseCase(private val authServiceProvider: AuthServiceProvider) {
    fun getAuthorizationLevel(): Flow<String> {
        return flow {
            // A null level becomes an empty string, so collectors never receive null.
            emit(authServiceProvider.getAuthLevel().orEmpty())
        }.flowOn(Dispatchers.IO)
    }
}
