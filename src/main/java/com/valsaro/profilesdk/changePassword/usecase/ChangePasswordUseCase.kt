/*
 * Turns a password change into a FlowUseCase: buildFlow passes the UpdatePasswordRequest straight
 * to ProfileRepository.updatePassword and returns that Flow of Result, while the dispatcher goes
 * up to the base class. A volatile companion field can hold a shared instance.
 */
package com.valsaro.profilesdk.changePassword.usecase

import com.valsaro.commonssdk.FlowUseCase
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.data.ProfileRepository
import com.valsaro.profilesdk.model.ProfileResponse
import kotlinx.coroutines.CoroutineDispatcher
import com.valsaro.commonssdk.Result
import kotlinx.coroutines.flow.Flow

/**
 * ChangePasswordUseCase is responsible for updating the user's password using the provided details.
 */
class ChangePasswordUseCase (
    private val repository: ProfileRepository,
    ioDispatcher: CoroutineDispatcher)
    : FlowUseCase<UpdatePasswordRequest, ProfileResponse>(ioDispatcher) {

    companion object {
        @Volatile
        internal var instance: ChangePasswordUseCase? = null
    }

    override fun buildFlow(parameter: UpdatePasswordRequest): Flow<Result<ProfileResponse>> {
        return repository.updatePassword(parameter)
    }
}
