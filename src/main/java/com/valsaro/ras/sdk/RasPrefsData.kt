package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.models.AccessToken

@Keep
internal class RasPrefsData private constructor() : ASDKEnvPrefs(RAS_PREFERENCES_NAME, true) {
    companion object {

        internal const val RAS_PREFERENCES_NAME = "com.valsaro.rassdk_ASDK_RAS"

        /**
         * These keys name values already saved on devices, and renaming one orphans the stored
         * data.
         */
        internal const val KEY_UUID = "access_token_uuid" //Do not change this
        internal const val KEY_FIRST_NAME = "ui_first_name" //Do not change this
        internal const val KEY_CODE_UUID = "authcode_uuid" //Do not change this
        internal const val KEY_USER_ID = "ui_user_id"  //Do not change this
        internal const val KEY_IS_BIO_REGISTERED = "ui_is_bio_registered" //Do not change this
        internal const val FIRST_NAME = "com.valsaro.firstName" //Do not change this
        internal const val ACCESS_TOKEN_USER_ID = "com.valsaro.access_token.userId" //Do not change this
        internal const val AUTH_CODE_USER_ID = "com.valsaro.auth_code.userId" //Do not change this
        internal const val SESSION_ID = "com.valsaro.rassdk_session_id" //Do not change this
        internal const val SERVER_PUBLIC_KEY = "brass.account.t-mobile.com/dat/v1/openid/certs" //Do not change this
        internal const val ACCESS_TOKEN = "com.valsaro.rassdk.accesstoken" //Do not change this
        internal const val ACR_VALUES = "acr_values" //Do not change this
        internal const val ACR_VALUE_LOA3E = "loa3e" //Do not change this
        internal const val IS_BAS_REGISTERED = "com.valsaro.rassdk.isbasregistered" //Do not change this
        internal const val IS_BIO_ENABLED = "com.valsaro.rassdk.isBasEnabled" //Do not change this
        internal const val SESSION_TTL = "com.valsaro.rassdk_session_ttl" //Do not change this
        internal const val AUTH_CODE = "com.valsaro.rassdk.authcode" //Do not change this
        internal const val IS_BIO_ALREADY_TRIGGERED = "isBioAlreadyTriggered" //Do not change this
        internal const val IS_FALLBACK_LOGIN = "isFallbackLogin" //Do not change this
        internal const val KEEP_ME_LOGIN = "com.valsaro.keep_me_login" //Do not change this
        internal const val USER_ID = "com.valsaro.userId" //Do not change this
        internal const val UUID = "com.valsaro.uuid" //Do not change this

        @Volatile
        private var rasPrefs: RasPrefsData? = null

        @JvmStatic fun getInstance(): RasPrefsData = getOrCreateInstance()

        @JvmStatic
        fun invalidateSession() {
            with(getOrCreateInstance()) {
                remove(SESSION_TTL)
                remove(SESSION_ID)
                remove(ACCESS_TOKEN)
                remove(AUTH_CODE)

            }
        }

        // Returns the stored access token, or null if none is stored or it has expired
        internal suspend fun getValidAccessToken(): AccessToken? =
                getOrCreateInstance().readString(ACCESS_TOKEN)?.let{
                    // Malformed stored JSON makes fromJson throw instead of returning null.
                    JsonUtils.gson.fromJson(it, AccessToken::class.java).let { token ->
                        if (!token.isExpired()) token else null
                    }
                }

        internal fun getOrCreateInstance(): RasPrefsData =
                rasPrefs ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each building an instance.
                    rasPrefs ?: RasPrefsData().also { rasPrefs = it }
                }

    }
}
