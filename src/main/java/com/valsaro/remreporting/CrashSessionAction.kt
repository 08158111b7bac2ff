/*
 * Turns an exception into a crash session action whose JSON form carries the message, class name,
 * Base64 stack trace and a second timestamp. Construction fills the inherited systemMessage,
 * userMessage and failureReason from the exception, using the SDK error code for ASDKException.
 * The exception field is transient, so Gson output omits it, yet equals and hashCode compare only
 * that exception.
 */
package com.valsaro.remreporting

import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets

@Keep
data class CrashSessionAction(
    @Transient val exception: Exception
) : SessionActionData(
    "tmoid_android_crash",
    NetworkTime.getInstance().getFormattedTimeStamp()
) {

    val crashReason: String = exception.message.toString()
    val crashName: String = exception.javaClass.kotlin.simpleName.toString()
    val apiEndTime: String = NetworkTime.getInstance("time.google.com").getFormattedTimeStamp()
    override var status: String = "failed"
    /**
     * NO_WRAP keeps the encoded stack trace on one line, with no newlines inside the JSON string.
     */
    var crashCallStackTrace: String = Base64.encodeToString(
        Log.getStackTraceString(exception).toByteArray(StandardCharsets.UTF_8),
        Base64.NO_WRAP
    )
    var apiErrorCode: String? = null

    init {
        if (exception is ASDKException) {
            apiErrorCode = exception.code
            systemMessage = exception.code
            userMessage = exception.message
        } else {
            systemMessage = exception.javaClass.simpleName
            userMessage = if (exception.message.isNullOrEmpty()) "" else exception.message
        }

        // First stack frame that belongs to the SDK
        var exceptionAtLine: String? = null
        // Takes the first frame whose text contains the package prefix. If none matches,
        // exceptionAtLine stays null and the reason ends with "At: null".
        for (element in exception.stackTrace) {
            if (element.toString().contains("com.valsaro")) {
                exceptionAtLine = element.toString()
                break
            }
        }

        // A null apiRoute gives an empty prefix, so failureReason starts with the user message.
        val apiRoot = apiRoute?.run { "${getUriFromURL(this)} API returned: " } ?: ""
        failureReason = "$apiRoot$userMessage. At: $exceptionAtLine"
    }

    private fun getUriFromURL(apiRoute: String): String {
        val decoded: String
        try {
            decoded = Uri.decode(apiRoute)
        } catch (e: MalformedURLException) {
            AsdkLog.e(e, "while trying to create URL object for %s", apiRoute)
            return apiRoute
        }
        val url: URL
        try {
            url = URL(decoded)
        } catch (e: MalformedURLException) {
            AsdkLog.e(e, "while trying to create URL object for %s", decoded)
            return decoded
        }
        val authority = url.authority
        val index = decoded.indexOf(authority)
        return decoded.substring(index + authority.length)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CrashSessionAction) return false

        if (this.exception != other.exception) return false
        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return JsonUtils.prettyGson.toJson(this)
    }

}
