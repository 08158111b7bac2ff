package com.pelvimex.authenticator

import com.google.gson.Gson
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.nimbusds.jwt.SignedJWT
import com.pelvimex.authenticator.model.Acct
import com.pelvimex.authenticator.model.AuthDataModels
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import com.pelvimex.authenticator.utils.TokenValidator
import com.pelvimex.userprofileinterface.model.ProfileConsent
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.repository.IUserRepository
import com.valsaro.asdk.AsdkAgent
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.datsdk.model.DatResponse
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okio.Buffer
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AuthModel @Inject constructor(
    val environment: IEnvironment,
    val corePreference: ICorePreference,
    val activityLifecycleHandler: ActivityLifecycleHandler,
    val authDataModels: AuthDataModels,
    val userRepositoryProvider: Provider<IUserRepository>,
    internal val agent: Optional<AsdkAgent>
) {
    var userProfileData: UserProfileData? = null
    var profileConsent: ProfileConsent? = null
    var networkAuthToken: String? = null
        private set
    var akaDatToken: String? = null
        private set

    val asdkAgent: AsdkAgent
        get() = agent.orElseThrow { IllegalStateException("auth SDK agent is not initialised") }

    /** The direct id token the agent stores after a sign-in; null when nobody is signed in. */
    val idToken: String?
        get() = if (agent.isPresent && asdkAgent.isAuthenticated) asdkAgent.accessToken?.firstAccessTokenId else null

    val authorizationLevel: String?
        get() = getAuthorizationLevelCode(false)

    val displayName: String?
        get() = (idToken ?: networkAuthToken)?.let { TokenValidator.getMsisdnFromToken(it) }

    fun getAuthorizationLevelCode(forceAkaDat: Boolean): String? = when {
        !forceAkaDat && idToken != null ->
            if (TokenValidator.getAcrClaim(idToken).orEmpty().contains(AuthorizationLevels.LOA3.code, true)) {
                AuthorizationLevels.LOA3.code
            } else {
                AuthorizationLevels.LOA2.code
            }
        !forceAkaDat && networkAuthToken != null -> AuthorizationLevels.LOA1.code
        akaDatToken != null -> AuthorizationLevels.MSISDN_ONLY.code
        else -> AuthorizationLevels.LOA0.code
    }

    fun getAcct(): Acct? = try {
        SignedJWT.parse(idToken).jwtClaimsSet.getClaim("acct")
            ?.let { Gson().fromJson(Gson().toJson(it), Acct::class.java) }
    } catch (e: Exception) {
        null
    }

    fun getSsoSessionTtl2(): String? = if (agent.isPresent && asdkAgent.isAuthenticated) asdkAgent.accessToken?.ssoSessionTtl else null

    /** Expired when the agent holds no token or its SSO session end has passed. */
    fun hasAccessTokenExpired(): Boolean {
        val ttl = getSsoSessionTtl2() ?: return true
        return try {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(ttl)!!.before(Date())
        } catch (e: Exception) {
            true
        }
    }

    /**
     * The user's sign-in: the agent renews a live session silently, else opens its login screen; a code from the
     * OAuth page goes with the request.
     */
    fun authenticate(code: String?, withCode: Boolean): Observable<*> {
        val params = HashMap(authDataModels.getOAuth())
        if (withCode && !code.isNullOrEmpty()) params["code"] = code
        return asdkAgent.registerDevice(activityLifecycleHandler.currentActivity, params)
    }

    suspend fun getLDat(): DatResponse = withContext(Dispatchers.IO) { asdkAgent.getDat().blockingFirst() } as DatResponse

    suspend fun getNetworkAkaDat(): Boolean {
        akaDatToken = getLDat().datToken ?: return false
        return true
    }

    suspend fun getNetworkAuthenticationToken(): Boolean = try {
        val response = withContext(Dispatchers.IO) {
            asdkAgent.refreshToken(
                activityLifecycleHandler.currentActivity, HashMap(authDataModels.getOAuthNetwork())
            ).blockingFirst()
        } as AccessTokenResponse
        networkAuthToken = response.accessToken?.idTokens?.get("id_token.network")
        networkAuthToken != null
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    fun getCachedUserProfile(): UserProfileData? = userProfileData

    suspend fun getUserProfile(): NetworkResult<*> =
        userRepositoryProvider.get().fetchCurrentUserProfile() as NetworkResult<*>

    suspend fun refreshUserProfile(): NetworkResult<*> {
        userProfileData = null
        return getUserProfile()
    }

    /** The agent signs the session out (its LogoutResponse goes to the caller); the cached user goes with it. */
    fun logout(): Observable<*> = asdkAgent.signOut(HashMap(authDataModels.getOAuth())).doOnNext {
        userProfileData = null
        profileConsent = null
        networkAuthToken = null
        akaDatToken = null
    }

    fun onBioAuthResult(result: Any) = Timber.d("bio auth done")
    fun onBioAuthError(error: Any?) = Timber.e(error as? Throwable)
    fun onTwoFactorResult(result: Any) = Timber.d("2FA done")
    fun onTwoFactorError(error: Any?) = Timber.e(error as? Throwable)
    fun onAuthCodeResult(result: Any) = Timber.d("auth code received")
    fun onAuthCodeError(error: Any?) = Timber.e(error as? Throwable)

    companion object {
        fun bodyToString(body: RequestBody?): String {
            val buffer = Buffer()
            body?.writeTo(buffer)
            return buffer.readUtf8()
        }
    }
}
