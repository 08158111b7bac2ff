/*
 * Retrofit contract for the profile backend, with every call written as a suspend function that
 * returns a NetworkResult wrapping a BaseResponse. The paths and header pairs come from
 * ProfileApiEndPoints. Fixed headers sit in @Headers, while callers supply the correlation id and
 * optional msisdn per call. fetchProfile and both consent calls carry a MinLOALevel of
 * MSISDN_ONLY, and the other three calls carry no such marker.
 */
package com.pelvimex.userprofile.api

import com.meldalio.tworld.twcore.network.interceptors.annotation.MinLOALevel
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.GetProfileConsentRequest
import com.pelvimex.userprofileinterface.model.NotificationSettingRequest
import com.pelvimex.userprofileinterface.model.NotificationSettingResponse
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import com.pelvimex.userprofileinterface.model.ProfileConsent
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.model.UserProfileRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileApiService {

    @MinLOALevel(tokenLOA = AuthorizationLevels.MSISDN_ONLY)
    @GET(ProfileApiEndPoints.Profile)
    suspend fun fetchProfile(): NetworkResult<BaseResponse<UserProfileData>>


    /**
     * Sends the full request body with PUT and returns the updated profile data.
     */
    @PUT(ProfileApiEndPoints.updateProfile)
    suspend fun updateProfile(@Body userProfileRequest: UserProfileRequest): NetworkResult<BaseResponse<UserProfileData>>


    /**
     * Hits the same PUT path as updateProfile; only the body and the expected response type
     * differ.
     */
    @PUT(ProfileApiEndPoints.updateProfile)
    suspend fun updateNotificationSettings(@Body body: NotificationSettingRequest): NetworkResult<BaseResponse<NotificationSettingResponse>>


    /**
     * The argument named type is sent as the productNames query parameter.
     */
    @GET(ProfileApiEndPoints.fetchApplicationProfile)
    suspend fun fetchApplicationProfile(@Query("productNames") type: String): NetworkResult<BaseResponse<NotificationSettingResponse>>

    /**
     * Retrofit splits each fixed header at its first colon, so this sends partnerId, channel,
     * network, source, includeDependentPrefChanges and screenShowedToUser with the constant
     * values.
     */
    @MinLOALevel(tokenLOA = AuthorizationLevels.MSISDN_ONLY)
    @Headers(
        "${ProfileApiEndPoints.PARTNER_ID}:${ProfileApiEndPoints.PARTNER_ID_71}",
        "${ProfileApiEndPoints.CHANNEL}:${ProfileApiEndPoints.CHANNEL_TLIFE}",
        "${ProfileApiEndPoints.NETWORK}:${ProfileApiEndPoints.NETWORK_LTE}",
        "${ProfileApiEndPoints.CONSENT_SOURCE}:${ProfileApiEndPoints.CONSENT_SOURCE_AUTHENTICATED}",
        "${ProfileApiEndPoints.INCLUDE_DEPENDENT_PREF_CHANGES}:${ProfileApiEndPoints.INCLUDE_DEPENDENT_PREF_CHANGES_FALSE}",
        "${ProfileApiEndPoints.SCREEN_SHOWED_TO_USER}:${ProfileApiEndPoints.SCREEN_SHOWED_TO_USER_TRUE}"
    )
    /**
     * A null msisdn leaves the x-user-msisdn header off entirely. Because correlationId follows a
     * defaulted parameter, Kotlin callers that skip msisdn must pass correlationId by name.
     */
    @POST(ProfileApiEndPoints.USER_PROFILE_CONSENT_UPDATE)
    suspend fun updateProfileConsent(
        @Body postProfileConsentRequest: PostProfileConsentRequest,
        @Header(ProfileApiEndPoints.X_USER_MSISDN) msisdn: String? = null,
        @Header(ProfileApiEndPoints.CORRELATION_ID) correlationId: String
    ): NetworkResult<BaseResponse<Any>>

    /**
     * Adds only the partnerId and channel fixed headers, unlike the update call.
     */
    @MinLOALevel(tokenLOA = AuthorizationLevels.MSISDN_ONLY)
    @Headers(
        "${ProfileApiEndPoints.PARTNER_ID}:${ProfileApiEndPoints.PARTNER_ID_71}",
        "${ProfileApiEndPoints.CHANNEL}:${ProfileApiEndPoints.CHANNEL_TLIFE}"
    )
    /**
     * Reads consent through POST with a request body; correlationId is required and non-null.
     */
    @POST(ProfileApiEndPoints.USER_PROFILE_CONSENT_FETCH)
    suspend fun fetchProfileConsent(
        @Body getProfileConsentRequest: GetProfileConsentRequest,
        @Header(ProfileApiEndPoints.CORRELATION_ID) correlationId: String
    ): NetworkResult<BaseResponse<ProfileConsent>>
}
