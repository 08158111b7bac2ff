/*
 * Keeps the SDK's token and session values in one named preferences store, reached through a
 * lazily created process-wide singleton. writeAccessTokenAndSessionDetails stores the token as
 * JSON along with the session JWT, id and TTL. getAccessToken and getSsoSessionTTL read them back,
 * and clearAccessToken and sessionHasBeenInvalidated remove them.
 */
package com.valsaro.ras.utils

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.sdk.models.AccessToken
import kotlin.jvm.JvmStatic

@Keep
class RasPrefs private constructor() :
    ASDKEnvPrefs(RAS_PREFERENCES_NAME, forceEncrypted = true) {

    companion object {

        const val RAS_PREFERENCES_NAME = "com.valsaro.rassdk_ASDK_RAS"

        /**
         * Stored entries are found by these exact strings, so changing one orphans any value
         * already written under the old string.
         */
        const val ACCESS_TOKEN = "com.valsaro.rassdk.accesstoken"
        const val SESSION_ID = "com.valsaro.rassdk_session_id"
        const val SESSION_TTL = "com.valsaro.rassdk_session_ttl"
        const val SESSION_JWT = "com.valsaro.rassdk.session_jwt"

        const val KEY_IS_BIO_REGISTERED = "ui_is_bio_registered"
        const val KEY_USER_ID = "ui_user_id"
        const val KEY_FIRST_NAME = "ui_first_name"

        const val AUTH_CODE = "com.valsaro.rassdk.authcode"
        const val KEY_CODE_UUID = "authcode_uuid"
        const val KEY_UUID = "access_token_uuid"

        const val NOK_NOK_DEVICE_ID = "com.valsaro.rassdk.noknokdeviceid"
        const val KEEP_ME_LOGIN = "com.valsaro.keep_me_login"
        const val IS_FALLBACK_LOGIN = "isFallbackLogin"

        const val USER_ID = "com.valsaro.userId"
        const val FIRST_NAME = "com.valsaro.firstName"
        const val UUID = "com.valsaro.uuid"

        const val ACR_VALUES = "acr_values"
        const val ACR_VALUE_LOA3E = "loa3e"

        const val IS_BAS_REGISTERED = "com.valsaro.rassdk.isbasregistered"
        const val IS_BIO_ENABLED = "com.valsaro.rassdk.isBasEnabled"
        const val IS_BIO_ALREADY_TRIGGERED = "isBioAlreadyTriggered"

        val instance: RasPrefs
            @JvmStatic
            get() = getSharedInstance()

        @Volatile
        private var rasPrefs: RasPrefs? = null

        /**
         * Returns the shared instance, creating it on first use
         *
         * @return RasPrefs Object
         */
        fun getSharedInstance(): RasPrefs {
            // Double-checked locking: the volatile unlocked read skips the lock once the instance
            // exists. The second check inside the lock stops two threads that both saw null from
            // building two instances.
            return rasPrefs ?: run {
                synchronized(this) {
                    rasPrefs ?: RasPrefs().also {
                        rasPrefs = it
                    }
                }
            }
        }

        @JvmStatic
        fun clearAccessToken() {
            getSharedInstance().remove(ACCESS_TOKEN)
        }
        @JvmStatic
        fun sessionHasBeenInvalidated() {
            val prefs= getSharedInstance()
            prefs.remove(SESSION_TTL)
            prefs.remove(SESSION_ID)
            prefs.remove(ACCESS_TOKEN)
            prefs.remove(AUTH_CODE)
        }
    }

    /**
     * Returns null both when nothing is stored and when Gson parsing throws, so callers cannot
     * tell the two cases apart.
     */
    fun getAccessToken(): AccessToken? {
        val accessTokenString = getSharedInstance().readString(ACCESS_TOKEN)
        return try {
            if (accessTokenString != null) {
                return JsonUtils.gson.fromJson(accessTokenString, AccessToken::class.java)
            }

            null // Return null if accessTokenString is null
        } catch (e: Exception) {
            null // Return null in case of an exception
        }

    }
    fun bioEnabled() = readBoolean(IS_BIO_ENABLED)

    fun getSsoSessionTTL(): String?{
        // Returns null when no TTL is stored. Otherwise the stored value is passed through
        // Utility.secondsUntil, and that result is returned as a string rather than the value as
        // stored.
        val ssoSessionTTL=getSharedInstance().readString(SESSION_TTL, null)

        if (ssoSessionTTL != null) {
            AsdkContextProvider.getContext()
            return Utility.secondsUntil(ssoSessionTTL).toString()
        }
        return ssoSessionTTL
    }


    /**
     * The token and JWT are always overwritten, but a null sso_session_id or sso_session_ttl keeps
     * whatever value was stored before.
     */
    fun writeAccessTokenAndSessionDetails(accessToken: AccessToken,
                                          sessionJwtString : String
    ){
        // Store access token
        getSharedInstance().writeString(ACCESS_TOKEN,accessToken.toJsonString())
        // Store session jwt string
        getSharedInstance().writeString(SESSION_JWT,sessionJwtString)
        // Update the sso_session_id when the token carries one
        accessToken.sso_session_id?.let {
            getSharedInstance().writeString(SESSION_ID, it)
        }
        // Update the sso_session_ttl when the token carries one
        accessToken.sso_session_ttl?.let {
            getSharedInstance().writeString(SESSION_TTL, it)
        }

    }

}
