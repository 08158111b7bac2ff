package com.valsaro.profilesdk.data

import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordResponse

/**
 * ProfileDataSource interface defines the contract for accessing profile-related data sources.
 */
internal interface ProfileDataSource {

    /**
     * authToken is sent as the authorization header exactly as given.
     */
    suspend fun updatePassword(request: UpdatePasswordRequest
                  ,authToken:String): UpdatePasswordResponse

}
