/*
 * Records one network API call as a session action: its route, provider, timing, HTTP status,
 * error code, and request and response details kept in string maps. The start time is stamped from
 * NetworkTime when the object is built. updateFailedResponse parses a response body as
 * ErrorResponse and fills the error, message and status fields from it. Raw bodies and session
 * identifiers go into the maps through private helpers that create each map on first use. The
 * deprecated updateRemReport does the same parsing but writes the messages to a RemReport and then
 * adds this action to that report.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import rem.ErrorResponse

@Keep
data class NetworkSessionAction(
    override var apiRoute: String? = null,
    var apiProvider: String? = null,
    var apiStartTime: String = NetworkTime.getInstance().getFormattedTimeStamp(),
    var apiEndTime: String? = null,
    var apiHttpStatus: String? = null,
    var apiResponseBody: MutableMap<String, String>? = null,
    var apiRequest: MutableMap<String, String>? = null,
    var apiErrorCode: String? = null
) : SessionActionData() {
    /**
     * Creates apiRequest on first use, so later keys build up in the same map. A repeated key
     * overwrites its earlier value.
     */
    private fun updateRequestBodyMap(key: String, value: String) {
        val tempRequest = this.apiRequest ?: mutableMapOf()
        this.apiRequest = tempRequest
        tempRequest[key] = value
    }

    private fun updateResponseBodyMap(key: String, value: String) {
        val tempRequest = this.apiResponseBody ?: mutableMapOf()
        this.apiResponseBody = tempRequest
        tempRequest[key] = value
    }

    /**
     * Prints the whole action as pretty JSON, so log lines show every field.
     */
    override fun toString(): String {
        return JsonUtils.prettyGson.toJson(this)
    }

    /**
     * A null parse result, which Gson returns for empty input, is rethrown as JsonSyntaxException.
     * Empty and malformed bodies then share the catch path.
     */
    fun updateFailedResponse(responseStr: String, requestBodyStr: JsonElement) {
        try {
            val currentResponse = JsonUtils.gson.fromJson(responseStr, ErrorResponse::class.java)
                ?: throw JsonSyntaxException("Empty response body")
            // The failure fields are filled only when the body has a description or an error code.
            // Session number and uuid are copied either way.
            if (!currentResponse.errorDescription.isNullOrEmpty() || !currentResponse.errorCode.isNullOrEmpty()) {
                // error takes priority over statusCode; if both are empty, the previous
                // apiErrorCode is kept. For example, an empty error with statusCode "404" gives
                // "404".
                apiErrorCode = when {
                    !currentResponse.error.isNullOrEmpty() -> currentResponse.error
                    !currentResponse.statusCode.isNullOrEmpty() -> currentResponse.statusCode
                    else -> apiErrorCode
                }

                updateResponseBodyMap("responseBody", responseStr)

                val tempRequest = this.apiRequest ?: mutableMapOf()
                this.apiRequest = tempRequest
                this.apiRequest!!["requestBody"] = requestBodyStr.toString()

                // Built from errorCode and error, with "Not Found" passed as the fallback.
                systemMessage = JsonUtils.getStringOrEmpty(
                    arrayOf(
                        currentResponse.errorCode,
                        currentResponse.error
                    ), "Not Found"
                )
                userMessage = currentResponse.errorDescription

                status = "failed"
                // For example, route "login" with description "Bad PIN" gives "login API returned:
                // Bad PIN". A null route prints as "null".
                failureReason = "$apiRoute API returned: $userMessage"
            }
            currentResponse.sessionNumber?.let {
                updateResponseBodyMap("sessionNumber", it)
            }
            currentResponse.uuid?.let {
                updateResponseBodyMap("uuid", it)
            }
        } catch (ex: JsonSyntaxException) {
            status = "failed"
            updateRequestBodyMap("requestBody", requestBodyStr.toString())
            // Unparseable bodies are stored under "response", while parsed error bodies use
            // "responseBody".
            updateResponseBodyMap("response", responseStr)
        }
    }

    /**
     * Unlike updateFailedResponse, this parses only when both strings are non-null. It marks the
     * report "success" when the body has no error fields. It leaves the status alone on malformed
     * JSON.
     */
    @Deprecated("")
    fun updateRemReport(
        remReport: RemReport,
        responseStr: String? = null,
        requestBodyStr: String? = null
    ): NetworkSessionAction {
        if (responseStr != null && requestBodyStr != null) {
            try {
                val currentResponse =
                    JsonUtils.gson.fromJson(responseStr, ErrorResponse::class.java)
                        ?: throw JsonSyntaxException("Empty response body")
                if (!currentResponse.errorDescription.isNullOrEmpty() || !currentResponse.errorCode.isNullOrEmpty()) {
                    apiErrorCode = when {
                        !currentResponse.error.isNullOrEmpty() -> currentResponse.error
                        !currentResponse.statusCode.isNullOrEmpty() -> currentResponse.statusCode
                        else -> apiErrorCode
                    }

                    updateResponseBodyMap("responseBody", responseStr)

                    val tempRequest = this.apiRequest ?: mutableMapOf()
                    this.apiRequest = tempRequest
                    this.apiRequest!!["requestBody"] = requestBodyStr

                    remReport.systemMessage = JsonUtils.getStringOrEmpty(
                        arrayOf(
                            currentResponse.errorCode,
                            currentResponse.error
                        ), "Not Found"
                    )
                    remReport.userMessage = currentResponse.errorDescription

                    remReport.status = "failed"
                    remReport.failureReason = "$apiRoute API returned: ${remReport.userMessage}"
                } else
                    remReport.status = "success"

                currentResponse.sessionNumber?.let {
                    updateResponseBodyMap("sessionNumber", it)
                }
                currentResponse.uuid?.let {
                    updateResponseBodyMap("uuid", it)
                }
            } catch (ex: JsonSyntaxException) {
                updateResponseBodyMap("response", responseStr)
            }
        }

        // Runs whether or not parsing happened, so every call adds this action to the report and
        // logs it.
        remReport.addAction(this)
        AsdkLog.v("NetworkSessionAction Added : $this")
        return this
    }

    /**
     * Only non-null values are written, so a null session number or uuid leaves any earlier entry
     * in place.
     */
    fun updateSessionDetails(sessionDetailsForRem: SessionDetailsForRem) {
        sessionDetailsForRem.sessionNumber?.let {
            updateResponseBodyMap("sessionNumber", it)
        }
        sessionDetailsForRem.uuid?.let {
            updateResponseBodyMap("uuid", it)
        }
    }
}
