/*
 * Holds an authentication response that Gson reads and writes, with helpers that read the first
 * id_tokens entry and decide whether the session or the token has expired. Both expiry checks
 * suspend because they collect the current time from NetworkTime. They use the last NTP-based time
 * when it is positive and fall back to the device clock otherwise. The negated variants simply
 * invert those results, and toJsonString and fromJson round-trip through the shared JsonUtils.gson
 * instance.
 */
package com.valsaro.ras.sdk.models

import android.icu.text.SimpleDateFormat
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.models.UserInfoDetails
import com.valsaro.commonssdk.models.UserInput
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.TimeInfo
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.jwt.decoder.JWT
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.text.ParseException
import java.util.Date
import java.util.Locale

@Keep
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
    var firstName: String? = null
) {
    /**
     * Returns the "id_token.direct" value of the first map in id_tokens, or null when the list is
     * empty or that key is missing.
     */
    fun getFirstAccessTokenId(): String? {
        if (this.id_tokens.isNotEmpty()) {
            val firstTokenMap = this.id_tokens[0]
            if (firstTokenMap.containsKey("id_token.direct")) {
                return firstTokenMap["id_token.direct"] as String
            }
        }
        return null
    }

    /**
     * Indexes the list directly, so callers must ensure id_tokens is non-empty.
     */
    fun getIdTokens(): HashMap<String, String> = id_tokens[0]

    fun getUserId(msisdnOptional: Boolean): String? = userInput?.getUserId(msisdnOptional)

    suspend fun hasSsoSessionExpired(): Boolean {
        // A missing or empty session id or TTL counts as expired without any date parsing.
        if (this.sso_session_id.isNullOrEmpty()) return true
        if (this.sso_session_ttl.isNullOrEmpty()) return true
        val dateFormatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        // Parse failures are rethrown as system exceptions with the PARSE or NULL_VALUE code
        // rather than being treated as expired.
        val ssoSessionTtl: Date? = try {
            dateFormatter.parse(sso_session_ttl)
        } catch (pEx: ParseException) {
            AsdkLog.d("Date ParseException: " + pEx.message)
            throw ExceptionHandler.getInstance()
                .createSystemException(
                    ExceptionCode.PARSE,
                    ExceptionHandler.getInstance().formatThrowable(pEx)
                )
        } catch (npException: NullPointerException) {
            AsdkLog.d("Date ParseException: " + npException.message)
            throw ExceptionHandler.getInstance().createSystemException(
                ExceptionCode.NULL_VALUE,
                ExceptionHandler.getInstance().formatThrowable(npException)
            )
        }
        if (ssoSessionTtl == null) return true
        var currentDate: Date? = null
        // collect consumes every emission, so currentDate ends up holding the last emitted time.
        // If the flow emits nothing, now stays null and the session counts as expired.
        NetworkTime.getInstance().getSystemOrNetworkTime()
            .collect { timeInfo: TimeInfo ->
                currentDate = if (timeInfo.timeFromLastNTPCall > 0) {
                    Date(timeInfo.timeFromLastNTPCall)
                } else {
                    Date()
                }
            }
        val now = currentDate
        if (now != null) return now.after(ssoSessionTtl)
        return true
    }

    suspend fun hasSsoSessionNotExpired() = !(hasSsoSessionExpired())

    suspend fun isExpired(): Boolean {
        if (id_tokens.isEmpty()) {
            return true
        }
        val firstTokenMap = id_tokens[0]
        if (!firstTokenMap.containsKey("id_token.direct")) return true
        val token = firstTokenMap["id_token.direct"] as String
        val jwt = JWT(token)
        var currentDate: Date? = null
        NetworkTime.getInstance().getSystemOrNetworkTime()
            .collect { timeInfo: TimeInfo ->
                currentDate = if (timeInfo.timeFromLastNTPCall > 0) {
                    // Adds ten minutes to the NTP-based time, so a token that expires within that
                    // window already counts as expired. For example, with exp at 1,000,000 ms and
                    // now at 500,000 ms, the shifted time is 1,100,000 ms, which is after exp. The
                    // device-clock fallback gets no margin.
                    Date(timeInfo.timeFromLastNTPCall + 10 * 60 * 1000)
                } else {
                    Date()
                }
            }
        val now = currentDate
        if (now != null) return now.after(jwt.expiresAt)
        return true
    }

    suspend fun isNotExpired(): Boolean {
        return !isExpired()
    }

    fun toJsonString(): String = JsonUtils.gson.toJson(this)

    companion object {
        const val TEN_MINUTES_IN_MS = 600000

        // Inverse of toJsonString, using the same Gson instance and the same field names.
        @JvmStatic
        fun fromJson(jsonString: String?): AccessToken = JsonUtils.gson
            .fromJson(
                jsonString, AccessToken::class.java
            )
    }
}
