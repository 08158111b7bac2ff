/*
 * Deprecated twin of the crash session action that writes its derived messages into a supplied
 * RemReport instead of into itself. Construction copies the exception's code or class name and its
 * message into the report, then builds the failure reason. It then adds this action to the report
 * and logs its JSON, so creating one is what records it. Both constructor values are transient and
 * left out of Gson output, while equality and hashing use both.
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
@Deprecated(message = "report is not used anymore")
data class ExceptionSessionAction(
    @Transient val exception: Exception,
    @Transient val remReport: RemReport
) : SessionActionData(
    "tmoid_android_crash",
    NetworkTime.getInstance().getFormattedTimeStamp()
) {

    val crashReason: String = exception.message.toString()
    val crashName: String = exception.javaClass.kotlin.simpleName.toString()
    val apiEndTime: String = NetworkTime.getInstance("time.google.com").getFormattedTimeStamp()
    var crashCallStackTrace: String = Base64.encodeToString(
        Log.getStackTraceString(exception).toByteArray(StandardCharsets.UTF_8),
        Base64.NO_WRAP
    )
    var apiErrorCode: String? = null

    /**
     * Runs after every property initializer above, so the logged JSON already holds crashReason,
     * crashName, the timestamps and the encoded stack trace.
     */
    init {
        if (exception is ASDKException) {
            apiErrorCode = exception.code
            remReport.systemMessage = exception.code
            remReport.userMessage = exception.message
        } else {
            remReport.systemMessage = exception.javaClass.simpleName
            remReport.userMessage = if (exception.message.isNullOrEmpty()) "" else exception.message
        }

        // First stack frame that belongs to the SDK
        var exceptionAtLine: String? = null
        // Same scan as the crash action: the first frame whose text contains the package prefix,
        // or null if none does.
        for (element in exception.stackTrace) {
            if (element.toString().contains("com.valsaro")) {
                exceptionAtLine = element.toString()
                break
            }
        }

        val apiRootUrl = apiRoute?.run { "${getUriFromURL(this)} API returned: " } ?: ""
        remReport.failureReason = "${apiRootUrl}${remReport.userMessage}. At: $exceptionAtLine"

        //Adding the exception session action to the report
        remReport.addAction(this)
        AsdkLog.v("ExceptionSessionAction Added : $this")
    }

    fun getUriFromURL(apiRoute: String): String {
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

        if (other !is ExceptionSessionAction) return false

        if (this.exception != other.exception) return false
        if (this.remReport != other.remReport) return false
        return true
    }

    override fun hashCode(): Int {
        var result = exception.hashCode()
        // Standard 31-multiplier combination of the exception and report hashes, matching the two
        // checks in equals.
        result = 31 * result + remReport.hashCode()
        return result
    }

    override fun toString(): String {
        return JsonUtils.prettyGson.toJson(this)
    }

}
