package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JsonUtils
import kotlinx.parcelize.Parcelize

/**
 * The legacy access token the SDK hands to its callers and stores as JSON. Gson fills uuid from
 * either "user_id" or "uuid" but always writes "user_id".
 */
@Keep
@Parcelize
data class AccessToken(
    val access_token: String? = null,
    val access_token_type: String? = null,
    val access_token_ttl: Float = 0.0f,
    val code: String? = null,
    val sso_session_id: String? = null,
    val sso_session_ttl: String? = null,
    val scope: String? = null,
    @SerializedName(value = "user_id", alternate = ["uuid"]) val uuid: String? = null,
    val tmobileid: String? = null,
    val session_number: String? = null,
    val id_tokens: ArrayList<HashMap<String, String>> = ArrayList(),
    val user_input: String? = null,
    val userInput: UserInput? = null,
    val userInfoDetails: UserInfoDetails? = null,
    val statusCode: String? = null,
    val redirect_uri: String? = null,
    val refresh_token: String? = null,
    var firstName: String? = null,
    val refreshToken: String? = null
) : Parcelable {

    val token: String?
        get() = access_token

    val tokenType: String?
        get() = access_token_type

    val ssoSessionId: String?
        get() = sso_session_id

    val ssoSessionTtl: String?
        get() = sso_session_ttl

    val redirectUri: String?
        get() = redirect_uri

    /**
     * The first id token map; empty when the token carries none.
     */
    val idTokens: HashMap<String, String>
        get() = if (id_tokens.isNotEmpty()) id_tokens[0] else HashMap()

    val firstAccessTokenId: String?
        get() = idTokens["id_token.direct"]

    fun toJsonString(): String {
        return JsonUtils.gson.toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): AccessToken {
            return JsonUtils().fromAccessTokenJson(json)
        }
    }
}
