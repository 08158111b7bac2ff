/*
 * Parses a token-endpoint JSON reply once, at construction, into one of three outcomes. A 203
 * status is flagged as rebellion, a reply with actions becomes an ActionTokenResponse, and any
 * other object becomes an AccessToken. Callers should check isValid first, then isRebellion or
 * whichever accessor is non-null. Any parse failure is logged, stored in exception, and leaves
 * isValid false.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.models.AccessToken

@Keep
class V3TokenRequestResponse(jsonStr: String) {

    companion object {
        private const val STATUS_CODE = "statusCode"
    }

    var isValid = false
        private set
    var exception: Exception? = null
    var isRebellion = false
    private var actionTokenResponse: ActionTokenResponse? = null
    private var accessToken: AccessToken? = null

    fun accessTokenResponse(): AccessToken? {
        return accessToken
    }

    fun actionTokenResponse(): ActionTokenResponse? {
        return actionTokenResponse
    }

    init {
        try {
            val jsonElement = JsonUtils.gson.fromJson(jsonStr, JsonElement::class.java)
            // Text that parses to anything other than a JSON object, such as an array, sets
            // nothing, so isValid stays false and exception stays null.
            if (jsonElement is JsonObject) {
                val statusCodeJsonElement = jsonElement.get(STATUS_CODE);
                // A status code of 203 marks a rebellion response
                if (statusCodeJsonElement != null && statusCodeJsonElement.isJsonPrimitive &&
                    statusCodeJsonElement.asString == "203"
                ) {
                    isRebellion = true
                    isValid = true
                } else if (jsonElement.has("actions")) {
                    // The checks run in order, so a 203 status wins even when actions is present.
                    // Here the raw text is parsed a second time into the typed model.
                    actionTokenResponse = JsonUtils.gson.fromJson(jsonStr, ActionTokenResponse::class.java)
                    isValid = true
                } else {
                    accessToken = JsonUtils.gson.fromJson(jsonStr, AccessToken::class.java)
                    isValid = true
                }
            }
        } catch (e: Exception) {
            AsdkLog.e(e)
            exception = e
            isValid = false
        }

    }
}
