/*
 * Holds the parameters of a logout call. Every property has a default except client_id and
 * trans_id, which callers must pass, and sso_session_id, which has no default but may be null.
 * toJsonString turns the whole object into JSON through the shared Gson instance, so each property
 * name becomes a JSON key as written. hashCode mixes every constructor property, which keeps it
 * consistent with the generated data-class equals.
 */
package com.valsaro.ras.sdk.models.logout

import android.os.Build

import androidx.annotation.Keep

import com.valsaro.commonssdk.utils.JsonUtils

@Keep
data class LogoutRequest(
    var access_type: String = "online",
    var approval_prompt: String = "auto",
    var client_id: String,
    var display: String = "app",
    var isDeviceBioCapable: String = "false",
    var isDeviceBioEnrolled: String = "false",
    var isDeviceBioRegistered: String = "false",
    var isPushNotificationsEnabled: String = "false",
    var lang: String = "en",
    var login_hint: String? = null,
    val platform: String = "android " + Build.VERSION.RELEASE,
    var re_auth: String = "auto",
    var redirect_uri: String = "https://localhost",
    var response_selection: String = "id_token.direct",
    var response_type: String = "code",
    var scope: String? = null,
    var state: String = "false",
    val trans_id: String,
    val sso_session_id: String?
) {
    /**
     * Folds the properties in declaration order as result = 31 * result + next hash. A null
     * property adds 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = access_type.hashCode()
        result = 31 * result + approval_prompt.hashCode()
        result = 31 * result + client_id.hashCode()
        result = 31 * result + display.hashCode()
        result = 31 * result + isDeviceBioCapable.hashCode()
        result = 31 * result + isDeviceBioEnrolled.hashCode()
        result = 31 * result + isDeviceBioRegistered.hashCode()
        result = 31 * result + isPushNotificationsEnabled.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + (login_hint?.hashCode() ?: 0)
        result = 31 * result + platform.hashCode()
        result = 31 * result + re_auth.hashCode()
        result = 31 * result + redirect_uri.hashCode()
        result = 31 * result + response_selection.hashCode()
        result = 31 * result + response_type.hashCode()
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + trans_id.hashCode()
        result = 31 * result + (sso_session_id?.hashCode() ?: 0)
        return result
    }

    /**
     * The exact output, such as whether null fields appear, depends on how JsonUtils.gson is
     * configured.
     */
    fun toJsonString(): String {
        return JsonUtils.gson.toJson(this)
    }
}
