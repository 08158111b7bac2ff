/*
 * Declares the repository contract: a password update exposed as a Flow of Result-wrapped
 * ProfileResponse.
 */
package com.valsaro.profilesdk.data

import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.commonssdk.Result
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun updatePassword(request: UpdatePasswordRequest): Flow<Result<ProfileResponse>>
}
