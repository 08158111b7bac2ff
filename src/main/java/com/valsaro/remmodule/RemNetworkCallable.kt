/*
 * Runs a network request and, for each non-null response, records a REM session action before
 * returning that response unchanged. updateRemReport adds timing and HTTP status to the shared
 * builder and fills primaryAppParams with either a success or a parsed failure. It then builds the
 * action and records it under the flow. The builder and primaryAppParams are changed in place, so
 * whoever holds them sees the outcome of the last response.
 */
package com.valsaro.remmodule

import android.content.Context
import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.getFirstAvailableString
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.networkhandler.operations.NetworkCallable
import java.io.IOException
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

@Keep
class RemNetworkCallable<T>(
    val context: Context,
    val initRegSessionActionBuilder: SessionAction.Builder,
    val primaryAppParams: PrimaryAppParams
) :
    NetworkCallable<T>() {

    companion object {
        const val ERROR = "error"
        const val SYS_ERROR_CODE = "sys_error_code"
        const val SYS_ERROR_DETAIL = "sys_error_detail"
        const val ERROR_CODE1 = "error-code"
        const val ERROR_CODE2 = "error_code"
        const val ERROR_DESC1 = "error_description"
        const val ERROR_DESC2 = "error-description"
        /**
         * Upper bound for the peeked body: 16 * 1024 = 16384 bytes; a longer body is cut at that
         * size before it is parsed.
         */
        const val BUF_SIZE: Long = 16 * 1024
        const val NOT_FOUND = "Not Found"
    }

    override fun call(): T? {
        val response = super.call() as Response?
        response?.let { updateRemReport(response) }
        @Suppress("UNCHECKED_CAST")
        return response as T?
    }

    @Throws(ASDKException::class, IOException::class)
    fun updateRemReport(response: Response) {
        // peekBody copies up to BUF_SIZE bytes without consuming the real body, so the caller can
        // still read the response afterwards.
        val peekBody = response.peekBody(BUF_SIZE).string()
        initRegSessionActionBuilder.addTimestamp("apiStartTime", response.sentRequestAtMillis)
            .addTimestamp("apiEndTime", response.receivedResponseAtMillis)
            .addExtraAction(Pair("apiHttpStatus", response.code.toString()))
        try {
            if (response.code == 200) { // Rem code: API status { success }
                primaryAppParams.status = "success"
                primaryAppParams.systemMessage = null
                primaryAppParams.userMessage = null
                primaryAppParams.failureReason = null
            } else { // Rem code: API status { failed }

                // A body that is not a JSON object throws JSONException here, which skips every
                // failure field below and logs the raw text instead.
                val responseJsonObject = JSONObject(peekBody)
                var errorMsg: String = ""
                var errorCode: String? = null

                if (responseJsonObject.has(SYS_ERROR_DETAIL)) {
                    val errorCodeElement = responseJsonObject.get(SYS_ERROR_DETAIL)

                    // sys_error_detail may be an object, searched by the description keys in this
                    // order, or any other value, which is used in its string form.
                    errorMsg = if (errorCodeElement is JSONObject) {
                        getFirstAvailableString(
                            errorCodeElement,
                            arrayOf(ERROR_DESC1, ERROR_DESC2, SYS_ERROR_CODE)
                        )
                    } else errorCodeElement.toString()

                } else if (responseJsonObject.has(ERROR)) {
                    errorMsg = getFirstAvailableString(
                        responseJsonObject,
                        arrayOf(ERROR_DESC1, ERROR_DESC2, SYS_ERROR_CODE)
                    )
                }

                // Looked up on the top-level object whichever branch set errorMsg, with the error
                // key as the last candidate.
                errorCode = getFirstAvailableString(
                    responseJsonObject,
                    arrayOf(ERROR_CODE1, ERROR_CODE2, ERROR)
                )

                primaryAppParams.systemMessage = errorCode
                primaryAppParams.userMessage = errorMsg
                primaryAppParams.status = "failed"
                primaryAppParams.failureReason =
                    "$url API returned: ${primaryAppParams.userMessage}"
                initRegSessionActionBuilder.addExtraAction(
                    Pair(
                        "apiErrorCode",
                        primaryAppParams.systemMessage
                    )
                )
                initRegSessionActionBuilder.addExtraActionWithJsonInnerAction(
                    "apiResponseBody",
                    "responseBody",
                    responseJsonObject
                )
                // Adding the rem request in REM report
                if (payload != null) {
                    // The request payload is attached only on failure, so successful calls report
                    // timing and status without any bodies.
                    initRegSessionActionBuilder.addExtraActionWithJsonInnerAction(
                        "apiRequest",
                        "requestBody",
                        JSONObject(payload!!)
                    )
                }
            }
        } catch (e: JSONException) {
            // Reached when either the body or the payload is not a JSON object. If the body fails,
            // primaryAppParams keep their previous values and status is not set to failed.
            initRegSessionActionBuilder.addExtraActionWithInnerAction(
                "apiResponseBody",
                "response",
                peekBody
            )
        }

        val endSessionAction = initRegSessionActionBuilder.build()
        GenerateRemReport.recordSessionAction(context, endSessionAction, primaryAppParams.flow)
    }

}
