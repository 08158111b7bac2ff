/*
 * Implements the authentication service by delegating to an AuthModel. Sign-in flows return Rx
 * observables from the model's SDK agent, with the model's result and error callbacks attached,
 * while profile and consent calls are suspend functions routed through the user repository. The
 * cached profile and consent live on the AuthModel, so setUserProfile, refreshUserProfile and
 * getCachedUserProfile write the same slot that getStoredUserProfile and getUserProfile read.
 * Setting a profile and logging out also report an authenticated or logged-out state to the
 * analytics provider, keyed by nameSpaceKey. The token getters use TokenValidator to derive values
 * from the model's tokens, chosen by the current authorization level.
 */
package com.pelvimex.authenticator

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.authenticator.utils.TokenValidator
import com.pelvimex.authenticator.utils.WebViewCacheHelper
import com.pelvimex.userprofileinterface.model.GetProfileConsentRequest
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import com.pelvimex.userprofileinterface.model.ProfileConsent
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.model.UserProfileRequest
import com.pelvimex.userprofileinterface.repository.IUserRepository
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.fusioncore.TmoAnalyticsProvider
import app.callbacks.ExceptionLogger
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import io.reactivex.Observable
import timber.log.Timber

class AuthDataProvider(
    private val authModel: AuthModel,
    private val tmoAnalyticsProvider: TmoAnalyticsProvider
) : AuthServiceProvider {
    /**
     * Map key under which the encrypted value is sent with each authentication-state event in
     * setUserProfile and logout.
     */
    val nameSpaceKey: String = "CombinedKey"

    /**
     * Makes no token call of its own: it returns the model's profile fetch result, and unlike
     * refreshUserProfile it does not pass that result to setUserProfile.
     */
    override suspend fun refreshAccessToken(): NetworkResult<*> {
        return authModel.getUserProfile()
    }

    /**
     * The provider's value is cast to IUserRepository and the result to NetworkResult, so a
     * different type from either throws ClassCastException here; the same holds for the two
     * consent calls below.
     */
    override suspend fun fetchUserProfile(request: UserProfileRequest): NetworkResult<*> =
        (authModel.userRepositoryProvider.get() as IUserRepository)
            .fetchUserProfile(request) as NetworkResult<*>

    override suspend fun fetchProfileConsent(request: GetProfileConsentRequest): NetworkResult<*> =
        (authModel.userRepositoryProvider.get() as IUserRepository)
            .fetchProfileConsent(request) as NetworkResult<*>

    override suspend fun postProfileConsent(
        request: PostProfileConsentRequest,
        version: String
    ): NetworkResult<*> =
        (authModel.userRepositoryProvider.get() as IUserRepository)
            .postProfileConsent(request, version) as NetworkResult<*>

    /**
     * Both conditions must hold: an agent must be present and the SDK agent must report itself
     * authenticated.
     */
    override fun hasValidSession(): Boolean {

        return authModel.agent.isPresent && authModel.asdkAgent.isAuthenticated()
    }

    override fun authenticateSilently(): Observable<*> {
        // The empty code and false flag select the silent path; authenticateWithOAuth calls the
        // same model method with the caller's code and true.
        return authModel.authenticate("", false)
    }

    override fun authenticateWithBio(): Observable<*> {
        LoggerUtils.logAuth("authenticateBio", "initiated")
        // The OAuth parameters are copied into a new HashMap for the call, and the model's
        // handlers see each emitted result or error as side effects without changing the stream.
        return authModel.asdkAgent.authenticateWithParams(authModel.activityLifecycleHandler.currentActivity, HashMap(authModel.authDataModels.getOAuth()))
            .doOnNext(authModel::onBioAuthResult)
            .doOnError(authModel::onBioAuthError)
    }

    /**
     * Access needs both an LOA1 to LOA3 level and a cached profile whose user type is exactly PAH
     * or SL; any other level, a missing profile or type, or an exception while reading gives
     * false. Example: LOA2 with type SL gives true, while LOA2 with type pah gives false because
     * the comparison is case-sensitive.
     */
    override fun isEligibleForAccess(): Boolean {
        val level = authModel.authorizationLevel
        val isValidLevel = level == AuthorizationLevels.LOA1.code ||
                level == AuthorizationLevels.LOA2.code ||
                level == AuthorizationLevels.LOA3.code

        return if (isValidLevel) {
            try {
                val data = authModel.getCachedUserProfile()
                val userType = data?.profile?.userProfile?.userType
                userType?.let { it.isNotEmpty() && (it == "PAH" || it == "SL") } ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }


    /**
     * The model's profile is replaced even when the argument is null; the analytics event is sent
     * only when the new profile carries an encrypted value.
     */
    override fun setUserProfile(userProfileData: UserProfileData?) {
        authModel.userProfileData = userProfileData
        userProfileData?.profile?.userProfile?.encryptedBanMsisdn?.apply {
            try {
                // Runs only for a non-null encryptedBanMsisdn and when isAdobeReady() is true; errors are
                // logged, not thrown.
                if (tmoAnalyticsProvider.isAdobeReady()) {
                    tmoAnalyticsProvider.adobeProvider!!.trackAuthenticationState(
                        mapOf(nameSpaceKey to this),
                        VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED
                    )
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
            }
        }
    }

    /**
     * Results other than success go back to the caller unchanged and leave the cached profile as
     * it was.
     */
    override suspend fun refreshUserProfile(): NetworkResult<*> {
        // A fetched profile replaces the cached one, which the callers read next (getUserProfile).
        return authModel.refreshUserProfile().also { result ->
            if (result is NetworkResult.Success<*>) setUserProfile((result.response as BaseResponse<*>).data as UserProfileData?)
        }
    }

    /**
     * Reads the cache first and fetches only on a miss. A successful fetch is stored through
     * setUserProfile, so later calls hit the cache, while a failed fetch returns null and caches
     * nothing.
     */
    override suspend fun getCachedUserProfile(): UserProfileData? {
        authModel.getCachedUserProfile()?.let {
            return it
        }
        val result = authModel.getUserProfile()
        if (result is NetworkResult.Success<*>) {
            // A success whose data is null is still stored, clearing the cache, and null is
            // returned.
            val data = (result.response as BaseResponse<*>).data as UserProfileData?
            setUserProfile(data)
            return data
        }
        return null
    }

    /**
     * The stored profile is read before the model's logout is called, so the logged-out event uses
     * the profile held at that moment; analytics errors are only logged, so they never stop the
     * logout.
     */
    override fun logout(): Observable<*> {
        getStoredUserProfile()?.profile?.userProfile?.encryptedBanMsisdn?.apply {
            try {
                if (tmoAnalyticsProvider.isAdobeReady()) {
                    tmoAnalyticsProvider.adobeProvider!!.trackAuthenticationState(
                        mapOf(nameSpaceKey to this),
                        VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT
                    )
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
            }
        }
        return authModel.logout()
    }

    /**
     * Starts device registration in the current activity with a copy of the OAuth parameters;
     * unlike the other agent flows, no result or error handlers are attached.
     */
    override fun requestSignUpToken(): Observable<*> {
        return authModel.asdkAgent
            .registerDevice(
                authModel.activityLifecycleHandler.currentActivity,
                HashMap(authModel.authDataModels.getOAuth())
            )
    }

    override fun authenticateWithOAuth(oAuthcode: String?): Observable<*> {
        return authModel.authenticate(oAuthcode, true)
    }

    override fun setProfileConsent(profileConsent: ProfileConsent?) {
        // Stored as given, including null, and returned unchanged by getProfileConsent.
        authModel.profileConsent = profileConsent
    }

    /**
     * Web view data is cleared before verification starts, and a null level falls back to loa3
     * when the parameters are built.
     */
    override fun authenticateWith2FA(level: String?): Observable<*> {
        WebViewCacheHelper.clearWebData()
        LoggerUtils.logAuth("authenticate", "requestAccessTokenWith2FA")
        return authModel.asdkAgent
            .verifyDevice(
                authModel.activityLifecycleHandler.currentActivity,
                HashMap(authModel.authDataModels.getOAuth2FA(level ?: "loa3"))
            )
            .doOnNext(authModel::onTwoFactorResult)
            .doOnError(authModel::onTwoFactorError)
    }

    /**
     * A processed token is turned into the value extracted by getMsisdnFromToken; a null token, or
     * any exception (logged through Timber), gives null.
     */
    override val accessToken: String?
        get() {
            try {
                val accessToken = TokenValidator.processAccessToken(authModel, true)
                if (accessToken != null) {
                    return TokenValidator.getMsisdnFromToken(accessToken)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

    /**
     * Chooses which token's sub claim to read by level: LOA1 uses the network auth token, and LOA2
     * and LOA3 use the ID token. An unknown level or a missing claim gives an empty string, never
     * null.
     */
    override val loaToken: String
        get() = authModel.authorizationLevel.let { level ->
            if (level == AuthorizationLevels.LOA1.code) {
                TokenValidator.getSubClaim(authModel.networkAuthToken).orEmpty()
            } else if (level == AuthorizationLevels.LOA2.code) {
                TokenValidator.getSubClaim(authModel.idToken).orEmpty()
            } else if (level == AuthorizationLevels.LOA3.code) {
                TokenValidator.getSubClaim(authModel.idToken).orEmpty()
            } else {
                ""
            }
        }

    /**
     * Opens an SDK session in the current activity with the caller's config and routes each result
     * and error to the model's auth-code handlers.
     */
    override fun requestAuthCode(asdkRequestConfig: ASDKRequestConfig): Observable<*> {
        LoggerUtils.logAuth("authenticate", "requestAuthCode")
        return authModel.asdkAgent
            .startSession(authModel.activityLifecycleHandler.currentActivity, asdkRequestConfig)
            .doOnNext(authModel::onAuthCodeResult)
            .doOnError(authModel::onAuthCodeError)
    }

    override fun getAuthLevel(): String? = authModel.authorizationLevel


    /**
     * Onboarding counts as complete exactly when the core preferences report the SIM as linked.
     */
    override fun isOnboardingComplete(): Boolean {
        return authModel.corePreference.isSimLinked()
    }

    override fun getProfileConsent(): ProfileConsent? {
        return authModel.profileConsent
    }

    /**
     * This and getUserProfile read only the cache and never fetch; the suspend
     * getCachedUserProfile falls back to the network instead.
     */
    override fun getStoredUserProfile(): UserProfileData? {
        return authModel.getCachedUserProfile()
    }

    override fun getUserProfile(): UserProfileData? {
        return authModel.getCachedUserProfile()
    }

    /**
     * The result of the network sign-in is only logged; the level it reaches is read through
     * getAuthLevel.
     */
    override suspend fun initiateNetworkAuthentication() {
        val isAuthenticated = authModel.getNetworkAuthenticationToken()
        LoggerUtils.logAuth("initiateNetworkAuthentication", "success:$isAuthenticated")
    }

    /**
     * Clears only the saved deep link and notification id; tokens, the cached profile and consent
     * stay untouched.
     */
    override fun clearPreferences() {
        authModel.corePreference.setLastDeepLink(null)
        authModel.corePreference.setLastNotificationId(null)
    }
}
