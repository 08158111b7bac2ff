/*
 * Holds the fields of an authorization code request with fixed defaults, and turns the whole
 * object into JSON through the shared Gson instance. Only trans_id, password, user_id and
 * sso_session_id must be supplied. platform is filled from the running Android release when the
 * object is built.
 */
package com.valsaro.ras.sdk.models.authtoken

import android.os.Build

import androidx.annotation.Keep

import com.valsaro.commonssdk.utils.JsonUtils

/**
 * Request model for the authorization code request
 */
@Keep
data class AuthCodeRequest(
    var access_type: String = "online",
    var approval_prompt: String = "auto",
    var client_id: String = "YOUR_CLIENT_ID",
    var display: String = "app",
    var isDeviceBioCapable: String = "false",
    var isDeviceBioEnrolled: String = "false",
    var isDeviceBioRegistered: String = "false",
    var isPushNotificationsEnabled: String = "false",
    var lang: String = "en",
    var login_hint: String? = null,
    val platform: String = "android ${Build.VERSION.RELEASE}",
    var re_auth: String = "auto",
    var redirect_uri: String = "https://localhost",
    var response_selection: String = "id_token.direct",
    var response_type: String = "code",
    var scope: String? = null,
    var state: String = "false",
    val trans_id: String,
    val password: String?,
    val user_id: String?,
    val sso_session_id: String?,
    val line_id: String? = null
) {
    /**
     * Serializes every property of this object, including password and the defaults, using
     * whatever settings the shared Gson instance carries.
     */
    fun toJsonString(): String {
        return JsonUtils.gson.toJson(this)
    }
}
