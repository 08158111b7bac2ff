/*
 * Declares the authentication contract. Suspend calls return NetworkResult values for the profile,
 * consent and token refresh, sign-in flows return Rx observables that callers subscribe to, and
 * plain members expose session state, tokens, the authorization level, the cached profile and
 * consent.
 */
package com.pelvimex.authenticator

import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.GetProfileConsentRequest
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import com.pelvimex.userprofileinterface.model.ProfileConsent
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.model.UserProfileRequest
import com.valsaro.commonssdk.models.ASDKRequestConfig
import io.reactivex.Observable

interface AuthServiceProvider {

    suspend fun refreshAccessToken(): NetworkResult<*>

    suspend fun fetchUserProfile(request: UserProfileRequest): NetworkResult<*>

    suspend fun fetchProfileConsent(request: GetProfileConsentRequest): NetworkResult<*>

    suspend fun postProfileConsent(
        request: PostProfileConsentRequest,
        version: String
    ): NetworkResult<*>

    fun hasValidSession(): Boolean

    fun authenticateSilently(): Observable<*>

    fun authenticateWithBio(): Observable<*>

    fun isEligibleForAccess(): Boolean

    fun setUserProfile(userProfileData: UserProfileData?)

    suspend fun refreshUserProfile(): NetworkResult<*>

    /**
     * In AuthDataProvider this may suspend to fetch and cache the profile when nothing is cached,
     * unlike the non-suspend getStoredUserProfile and getUserProfile.
     */
    suspend fun getCachedUserProfile(): UserProfileData?

    fun logout(): Observable<*>

    fun requestSignUpToken(): Observable<*>

    fun authenticateWithOAuth(oAuthcode: String?): Observable<*>

    fun setProfileConsent(profileConsent: ProfileConsent?)

    fun authenticateWith2FA(level: String?): Observable<*>

    val accessToken: String?

    val loaToken: String

    fun requestAuthCode(asdkRequestConfig: ASDKRequestConfig): Observable<*>

    /**
     * Nullable, and in AuthDataProvider it also decides which claims isEligibleForAccess and
     * loaToken accept.
     */
    fun getAuthLevel(): String?

    fun isOnboardingComplete(): Boolean

    fun getProfileConsent(): ProfileConsent?

    fun getStoredUserProfile(): UserProfileData?

    fun getUserProfile(): UserProfileData?

    suspend fun initiateNetworkAuthentication()

    fun clearPreferences()
}
