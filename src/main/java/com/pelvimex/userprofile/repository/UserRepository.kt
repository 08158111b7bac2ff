/*
 * Implements IUserRepository by forwarding each suspend call to the client's service and returning
 * its result as Any, so callers must cast it themselves. Both consent calls attach a new random
 * UUID string as the correlation ID. No call catches anything, so any exception from the service
 * reaches the caller.
 */
package com.pelvimex.userprofile.repository

import com.pelvimex.userprofile.api.ProfileApiClient
import com.pelvimex.userprofile.api.ProfileApiService
import com.pelvimex.userprofileinterface.model.GetProfileConsentRequest
import com.pelvimex.userprofileinterface.model.NotificationSettingRequest
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import com.pelvimex.userprofileinterface.model.UserProfileRequest
import com.pelvimex.userprofileinterface.repository.IUserRepository

import java.util.UUID

import javax.inject.Singleton

/**
 * Every call casts apiService to ProfileApiService; any other service type throws
 * ClassCastException when the call runs.
 */
@Singleton
class UserRepository(
    private val apiClient: ProfileApiClient
) : IUserRepository {

    /**
     * Takes no input and returns what fetchProfile returns, unchanged.
     */
    override suspend fun fetchCurrentUserProfile(): Any {
        return (apiClient.apiService as ProfileApiService).fetchProfile()
    }

    /**
     * Despite its name, this sends the request through the service's updateProfile call.
     */
    override suspend fun fetchUserProfile(request: UserProfileRequest): Any {
        return (apiClient.apiService as ProfileApiService).updateProfile(request)
    }

    /**
     * A new correlation ID is made on each call, so a retried request carries a different ID.
     */
    override suspend fun fetchProfileConsent(request: GetProfileConsentRequest): Any {
        return (apiClient.apiService as ProfileApiService).fetchProfileConsent(
            getProfileConsentRequest = request,
            correlationId = UUID.randomUUID().toString()
        )
    }
    override suspend fun updateNotificationSetting(request: NotificationSettingRequest): Any {
        return (apiClient.apiService as ProfileApiService).updateNotificationSettings(request)
    }

    /**
     * The ecid argument goes to the service as its msisdn parameter.
     */
    override suspend fun postProfileConsent(request: PostProfileConsentRequest, ecid: String): Any {
        return (apiClient.apiService as ProfileApiService).updateProfileConsent(
            postProfileConsentRequest = request,
            msisdn = ecid,
            correlationId = UUID.randomUUID().toString()
        )
    }

    /**
     * The id is passed unchanged to fetchApplicationProfile.
     */
    override suspend fun fetchUserProfileById(id: String): Any {
        return (apiClient.apiService as ProfileApiService).fetchApplicationProfile(id)
    }
}
