/*
 * Runs the client side of a backend authentication flow: subclasses supply the network calls and
 * error handling, and this class turns their ApiResult values into shared mutable state. Provision
 * and instance responses arrive as a JSON array: element 0 is an app token message and element 1
 * is the service payload. State changes only when both carry response code 1000; otherwise the
 * first failing code goes to handleError. updateMsisdn fills msisdnItem and stores the msisdn in
 * prefs, and requestServiceProvision and requestServiceInstance later copy msisdnItem.msisdn, so
 * it must run first or they copy null.
 */
package com.valsaro.android.sdk.security.auth

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valsaro.android.sdk.security.api.ApiResult
import com.valsaro.android.sdk.security.api.model.AppTokenMessage
import com.valsaro.android.sdk.security.api.model.MSISDNMessageObject
import com.valsaro.android.sdk.security.api.model.MSISDNResponse
import com.valsaro.android.sdk.security.api.model.ManagePushTokenRequest
import com.valsaro.android.sdk.security.api.model.ServiceInstance
import com.valsaro.android.sdk.security.api.model.ServiceInstanceMessage
import com.valsaro.android.sdk.security.api.model.ServiceInstanceToken
import com.valsaro.android.sdk.security.api.model.ServiceItem
import com.valsaro.android.sdk.security.model.AuthenticationStatus
import com.valsaro.android.sdk.security.model.MSISDNItem
import com.valsaro.android.sdk.security.model.PushTokenStatus
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import com.valsaro.android.sdk.security.utils.JsonUtil

/**
 * connect to backend service to authenticate
 */
abstract class AuthManager(
        val clientId: String,
        val serviceName: String,
        val prefs: SecurityPrefs
) {
    companion object {

        /**
         * Gson's asJsonObject throws if the element is not a JSON object, so callers must pass an
         * object element.
         */
        fun parseAppTokenMessage(element: JsonElement): AppTokenMessage {
            val jsonObject = element.asJsonObject
            return JsonUtil.convertToClass(jsonObject, AppTokenMessage::class.java) as AppTokenMessage
        }

        fun parseMsisdnResponse(element: JsonElement): MSISDNResponse {
            val jsonObject = element.asJsonObject
            return JsonUtil.convertToClass(jsonObject, MSISDNResponse::class.java) as MSISDNResponse
        }
    }

    val serviceItem = ServiceItem(serviceName)
    val serviceInstance = ServiceInstance(serviceName)
    var msisdnItem: MSISDNItem = MSISDNItem()
    /**
     * Built once from the initial empty msisdnItem, so reassigning msisdnItem later does not
     * update it; only requestServiceInstance and reset replace it.
     */
    var authenticationStatus = AuthenticationStatus(msisdn = msisdnItem.msisdn, msisdnItem = msisdnItem)
    var msisdn: String? = null

    /**
     * Both counters start at 1 and are post-incremented by their builders, so the first request
     * carries 1 and the next carries 2; they live only as long as this instance.
     */
    var requestCounter: Int = 1
    var msisdnCounter: Int = 1

    suspend fun requestRegisterPushToken(deviceFingerPrint: String?, pushToken: String?): PushTokenStatus {

        val apiResult = registerPushToken(deviceFingerPrint, pushToken)
        // SUCCESS becomes a fixed 200 status, ERROR passes on the server's code and message, and
        // any other status becomes 300 "still loading".
        return when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                PushTokenStatus(
                    responseCode = 200,
                    message = "push token registered",
                    isSuccessful = true
                )
            }
            ApiResult.Status.ERROR -> PushTokenStatus(apiResult.responseCode, apiResult.message, isSuccessful = false)
            else -> PushTokenStatus(responseCode = 300, message = "still loading", isSuccessful = false)
        }
    }

    abstract suspend fun registerPushToken(deviceFingerPrint: String?, pushToken: String?): ApiResult<*>

    /**
     * request service provision
     * parse the json response result
     */
    suspend fun requestServiceProvision(): Boolean {
        val apiResult = fetchServiceProvision()

        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                // A null data value skips the whole block and falls through to return false; a
                // non-null array is read at indexes 0 and 1.
                val resultArray = apiResult.data as JsonArray?
                resultArray?.let {
                    val appTokenMessage = parseAppTokenMessage(resultArray[0])
                    val serviceInstanceMessage = JsonUtil.convertToClass(
                        resultArray[1].asJsonObject,
                        ServiceInstanceMessage::class.java
                    ) as ServiceInstanceMessage
                    // The app token code is checked before the service instance code, so only the
                    // app token failure reaches handleError when both fail.
                    when {
                        1000 == appTokenMessage.responseCode -> {
                            when {
                                1000 == serviceInstanceMessage.responseCode -> {
                                    // Stores the backend-assigned instance id and the current
                                    // msisdn on the shared serviceInstance, which
                                    // serviceInstanceId readers depend on.
                                    serviceInstance.serviceInstanceId = serviceInstanceMessage.serviceInstance.serviceInstanceId
                                    serviceInstance.msisdn = msisdnItem.msisdn
                                    return true
                                }
                                else -> {
                                    handleError(serviceInstanceMessage.responseCode)
                                    return false
                                }
                            }
                        }
                        else -> {
                            handleError(appTokenMessage.responseCode)
                            return false
                        }
                    }
                }
            }
            else -> {
                // A failure without a response code calls no handleError but still returns false.
                apiResult.responseCode?.let {
                    handleError(it)
                }
            }
        }
        // Reached for non-success results and for success results with null data.
        return false
    }

    /**
     * build the push token request, falling back to the msisdn stored for the current sim
     */
    fun buildManagePushTokenRequest(deviceDeepId: String?, pushToken: String): ManagePushTokenRequest {
        var msisdnKey: String
        // A null or blank msisdn falls back to the value saved for the current SIM. For example, a
        // null msisdnItem.msisdn becomes "", which is blank, so the preference is read, and a
        // missing key yields "".
        var msisdnValue = msisdnItem.msisdn ?: ""
        if (msisdnValue.isBlank()) {
            msisdnKey = prefs.currentSimMsisdnKey
            msisdnValue = prefs.prefs.getString(msisdnKey, "")!!
        }
        val current = msisdn ?: ""
        // A null deviceDeepId is replaced by serviceName. The request carries the counter value
        // before the increment and the separate msisdn field, or "" when it is null.
        return ManagePushTokenRequest(deviceDeepId ?: serviceName, requestCounter++, clientId, msisdnValue, current, pushToken = pushToken)
    }


    /**
     * request the service instance token and update the authentication status
     */
    suspend fun requestServiceInstance() {
        val apiResult = fetchServiceInstance()

        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                val resultArray = apiResult.data as JsonArray?
                resultArray?.let {
                    val appTokenMessage = parseAppTokenMessage(resultArray[0])
                    val serviceInstanceTokenResponse = JsonUtil.convertToClass(
                        resultArray[1].asJsonObject,
                        ServiceInstanceToken::class.java
                    ) as ServiceInstanceToken
                    when {
                        1000 == appTokenMessage.responseCode -> {
                            when {
                                1000 == serviceInstanceTokenResponse.responseCode -> {
                                    val instanceToken = serviceInstanceTokenResponse.instanceToken
                                    // Replaces the whole status on success; on any failure the
                                    // previous authenticationStatus is kept unchanged.
                                    authenticationStatus = AuthenticationStatus(
                                        responseCode = appTokenMessage.responseCode,
                                        msisdn = msisdnItem.msisdn,
                                        serviceInstanceToken = instanceToken.serviceInstanceToken,
                                        expirationDate = instanceToken.expirationTime,
                                        isSuccessful = true
                                    )
                                }
                                else -> {
                                    handleError(serviceInstanceTokenResponse.responseCode)
                                }
                            }
                        }
                        else -> {
                            handleError(appTokenMessage.responseCode)
                        }
                    }
                }
            }
            else -> {
                apiResult.responseCode?.let {
                    handleError(it)
                }
            }
        }
    }


    abstract fun handleError(responseCode: Int)

    /**
     * @return MSISDNMessageObject
     */
    fun buildMsisdnMessage(): MSISDNMessageObject {
        // Uses and then increments msisdnCounter, independent of requestCounter; a null msisdn
        // field is sent as "".
        return MSISDNMessageObject(msisdnCounter++, msisdn ?: "")
    }

    abstract suspend fun fetchServiceInstance(): ApiResult<*>


    abstract suspend fun fetchServiceProvision(): ApiResult<*>

    fun updateMsisdn(appTokenMessage: AppTokenMessage, msisdnResponse: MSISDNResponse) {
        // Records the fingerprint from the response on the shared serviceItem.
        serviceItem.serviceFingerprint = msisdnResponse.serviceFingerprint
        val currentSimMsisdn = prefs.currentSimMsisdnKey
        // This local shadows the msisdn field, which this method leaves unchanged.
        val msisdn = msisdnResponse.msisdn
        // set the msisdn for the current sim slot equal to the retrieved tokens msisdn
        prefs.editor.putString(currentSimMsisdn, msisdn).apply()

        // Marks the item successful with the app token's response code, whatever its value.
        msisdnItem = MSISDNItem(
            msisdn = msisdnResponse.msisdn,
            responseCode = appTokenMessage.responseCode,
            isSuccessful = true
        )
    }

    /**
     * clear the authentication status and the msisdn item
     */
    fun reset() {
        // Only these two are cleared; serviceItem, serviceInstance, the msisdn field, the counters
        // and the stored preference keep their values.
        authenticationStatus = AuthenticationStatus()
        msisdnItem = MSISDNItem()
    }

}
