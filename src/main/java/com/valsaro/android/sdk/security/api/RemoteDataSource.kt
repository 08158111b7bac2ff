/*
 * Builds request bodies for a single device endpoint and sends them through ApiService. Each
 * public method puts one authentication model first in a list and at most one payload model after
 * it. It converts that list with JsonUtil into JSON objects and posts it through
 * requestGenericDevices. Every call runs inside getResult from ApiResultSource with the type
 * JsonArray?, so callers receive whatever getResult yields instead of the raw response. The
 * overloads differ only in their argument types, so Kotlin picks the body shape at compile time.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valsaro.android.sdk.security.api.model.MSISDNMessageObject
import com.valsaro.android.sdk.security.api.model.ManagePushTokenRequest
import com.valsaro.android.sdk.security.api.model.ManageServiceProvision
import com.valsaro.android.sdk.security.api.model.ManageServiceServiceInstance
import com.valsaro.android.sdk.security.api.model.ThreegppAuth
import com.valsaro.android.sdk.security.api.model.ThreegppAuthAkaChallengeResponse
import com.valsaro.android.sdk.security.api.model.ThreegppAuthAkaImsi
import com.valsaro.android.sdk.security.api.model.ThreegppAuthIP
import com.valsaro.android.sdk.security.utils.JsonUtil

/**
 * ApiService is the only state this class holds, so concurrent calls share nothing else here.
 */
class RemoteDataSource(private val apiService: ApiService) : ApiResultSource() {
    suspend fun apiGenericDevices(
        threegppAuth: ThreegppAuth, msisdnMessageObject: MSISDNMessageObject
    ) = getResult<JsonArray?> {
        // Order matters: the authentication element goes in slot 0 and the payload in slot 1. All
        // overloads reach the same endpoint, so only the payload type tells the requests apart.
        val requestArray =
            arrayListOf<Any>(threegppAuth, msisdnMessageObject)
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    suspend fun apiGenericDevices(threegppAuth: ThreegppAuth, messageServiceProvision: ManageServiceProvision
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(
                threegppAuth,
                messageServiceProvision
            )
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    suspend fun apiGenericDevices(threegppAuth: ThreegppAuth, manageServiceServiceInstance: ManageServiceServiceInstance
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(
                threegppAuth,
                manageServiceServiceInstance
            )
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    suspend fun apiGenericDevices(threegppAuthAkaChallengeResponse: ThreegppAuthAkaChallengeResponse,
        msisdnMessageObject: MSISDNMessageObject?
    ) = getResult<JsonArray?> {
        // The list is typed Any? because msisdnMessageObject may be null. A null then stays in
        // slot 1 and is handed to JsonUtil.toJsonObjectList unchanged.
        val requestArray =
            arrayListOf<Any?>(threegppAuthAkaChallengeResponse, msisdnMessageObject)
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    /**
     * This is the only overload that builds a one-element list, so the IMSI request carries no
     * payload model.
     */
    suspend fun apiGenericDevices(
        threegppAuthAkaImsi: ThreegppAuthAkaImsi) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(threegppAuthAkaImsi)
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    /**
     * Like the AKA challenge overload, this one can pass a null MSISDN object in slot 1.
     */
    suspend fun apiGenericDevices(threegppAuthIP: ThreegppAuthIP, msisdnMessageObject: MSISDNMessageObject?
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any?>(threegppAuthIP, msisdnMessageObject)
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    suspend fun apiGenericDevices(threegppAuthIP: ThreegppAuthIP, messageServiceProvision: ManageServiceProvision
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(
                threegppAuthIP,
                messageServiceProvision
            )
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    suspend fun apiGenericDevices(threegppAuthIP: ThreegppAuthIP, manageServiceServiceInstance: ManageServiceServiceInstance
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(
                threegppAuthIP,
                manageServiceServiceInstance
            )
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    /**
     * Push token registration goes to the same registerDevices call as apiGenericDevices. Only the
     * ManagePushTokenRequest in slot 1 tells it apart.
     */
    suspend fun registerPushToken(
        threegppAuth: ThreegppAuth, managePushTokenRequest: ManagePushTokenRequest
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(threegppAuth, managePushTokenRequest)
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    suspend fun registerPushToken(threegppAuthIP: ThreegppAuthIP, managePushTokenRequest: ManagePushTokenRequest
    ) = getResult<JsonArray?> {
        val requestArray =
            arrayListOf<Any>(
                threegppAuthIP,
                managePushTokenRequest
            )
        requestGenericDevices(JsonUtil.toJsonObjectList(requestArray))
    }

    /**
     * Every public method in this class ends here, so this is the one place where a body reaches
     * apiService.registerDevices.
     */
    private suspend fun requestGenericDevices(body: ArrayList<JsonObject>) =
        apiService.registerDevices(
            body
        )
}
