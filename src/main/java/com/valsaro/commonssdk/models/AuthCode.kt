/*
 * Holds the fields of an authorization result, which Gson reads and writes as JSON and which can
 * be passed as a Parcelable. The snake_case annotations map JSON keys to the Kotlin names. Both
 * "user_id" and "uuid" fill uuid. The "user_input" key fills userInputString, while the userInput
 * object keeps its own field name.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JsonUtils
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AuthCode(
    val code: String? = null,
    @SerializedName("sso_session_id")
    val ssoSessionId: String? = null,
    @SerializedName("sso_session_ttl")
    val ssoSessionTtl: String? = null,
    @SerializedName(value = "user_id", alternate = ["uuid"])
    val uuid: String? = null,
    @SerializedName("session_number")
    val sessionNumber: String? = null,
    val statusCode: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null,
    @SerializedName("user_input")
    val userInputString: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    val userInput: UserInput? = null
) : Parcelable {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): AuthCode {
            // Gson returns null for a null input, so the elvis operator gives back an AuthCode
            // with every field null rather than null. Malformed JSON still throws.
            return JsonUtils.gson.fromJson(json, AuthCode::class.java) ?: AuthCode()
        }
    }

    fun toJsonString(): String {
        return JsonUtils.gson.toJson(this)
    }
}
