/*
 * Runs IP-based authentication for a device id against the remote data source and records the
 * outcome in base-class state. startIpAuth stores the id as msisdn, saves the IP auth type and
 * requests the MSISDN object. A response code of 1000 goes to updateMsisdn, and any other code
 * goes to handleError, which fills authenticationStatus. performIpAuth stops there unless
 * msisdnItem reports success; otherwise it requests the service provision and, only if that
 * returns true, the service instance. Message ids come from the shared counters msisdnCounter and
 * requestCounter.
 */
package com.valsaro.android.sdk.security.auth

import com.google.gson.JsonArray
import com.valsaro.android.sdk.security.api.ApiResult
import com.valsaro.android.sdk.security.api.RemoteDataSource
import com.valsaro.android.sdk.security.api.model.AppTokenMessage
import com.valsaro.android.sdk.security.api.model.MSISDNMessageObject
import com.valsaro.android.sdk.security.api.model.MSISDNResponse
import com.valsaro.android.sdk.security.api.model.ManagePushTokenRequest
import com.valsaro.android.sdk.security.api.model.ManageServiceProvision
import com.valsaro.android.sdk.security.api.model.ManageServiceServiceInstance
import com.valsaro.android.sdk.security.api.model.ThreegppAuthIP
import com.valsaro.android.sdk.security.model.AuthenticationStatus
import com.valsaro.android.sdk.security.model.AuthenticationType
import com.valsaro.android.sdk.security.model.MSISDNItem
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import com.valsaro.android.sdk.security.utils.Utility

internal class IpAuthManager(
    private val remoteDataSource: RemoteDataSource,
    internal val securityPrefs: SecurityPrefs,
    clientId: String,
    serviceName: String,
) : AuthManager(clientId, serviceName, securityPrefs) {

    override suspend fun registerPushToken(pushToken: String?, uuid: String?): ApiResult<*> {
        // requestCounter is post-incremented. If it was 0, createThreegppAuthIp takes an id from
        // msisdnCounter instead; if it was 5, the message id is 5.
        val threeGppAuthIP: ThreegppAuthIP = createThreegppAuthIp(requestCounter++)
        // A null uuid throws a NullPointerException here, before any request is sent; pushToken
        // may be null.
        val managePushTokenRequest: ManagePushTokenRequest = buildManagePushTokenRequest(pushToken, uuid!!)
        val responseJsonArray: ApiResult<*> = remoteDataSource.registerPushToken(
            threeGppAuthIP,
            managePushTokenRequest
        )
        return responseJsonArray
    }

    override suspend fun fetchServiceInstance(): ApiResult<*> {
        val threeGppAuthIP: ThreegppAuthIP = createThreegppAuthIp(0)
        // The header already used one msisdnCounter value, so the body gets the next one (for
        // example 7 and 8). A null msisdn is sent as an empty string.
        val manageServiceInstance: ManageServiceServiceInstance =
            ManageServiceServiceInstance(
                this.msisdnCounter++,
                serviceItem,
                serviceInstance,
                msisdn ?: ""
            )

        return remoteDataSource.apiGenericDevices(threeGppAuthIP, manageServiceInstance)
    }

    override suspend fun fetchServiceProvision(): ApiResult<*> {
        val threeGppAuthIP: ThreegppAuthIP = createThreegppAuthIp(0)
        val manageServiceInstance: ManageServiceProvision =
            ManageServiceProvision(this.msisdnCounter++, serviceItem, msisdn ?: "")
        return remoteDataSource.apiGenericDevices(threeGppAuthIP, manageServiceInstance)
    }

    private fun createThreegppAuthIp(requestId: Int): ThreegppAuthIP {
        // An id of 0 means "allocate one", so every caller passing 0 advances msisdnCounter.
        val rqstCounter: Int = if (requestId == 0) msisdnCounter++ else requestId
        return ThreegppAuthIP(messageId = rqstCounter, deviceId = msisdn ?: "")
    }

    /**
     * Maps a failure code to either a terminal error or a fallback; both paths mark
     * authenticationStatus unsuccessful and store the code.
     */
    override fun handleError(responseCode: Int) {
        val utility = Utility
        // These three codes end authentication and ask for an error to be shown, with no fallback.
        if (
            responseCode == 1010 ||
            responseCode == 1011 ||
            responseCode == 1021
        ) {
            utility.saveCredentials(
                "e",
                "security_module",
                "ip auth failed at msisdn response: $responseCode"
            )
            authenticationStatus.isSuccessful = false
            authenticationStatus.responseCode = responseCode
            authenticationStatus.shouldShowError = true
            authenticationStatus.message = "cancel authentication procedure and display notification"
        } else {
            // Only the known msisdn failure codes are logged before falling back
            if (
                responseCode == 1004 ||
                responseCode == 1005 ||
                responseCode == 1007 ||
                responseCode == 1111 ||
                responseCode == 1020
            ) {
                utility.saveCredentials(
                    "e",
                    "security_module",
                    "ip auth failed at msisdn response: $responseCode"
                )
            }
            // Every other code, including unknown ones, asks the caller to fall back to the next
            // authentication method.
            authenticationStatus.isSuccessful = false
            authenticationStatus.responseCode = responseCode
            authenticationStatus.shouldFallbackToIp = true
            authenticationStatus.message = "cancel current Authentication procedure and perform next Authentication"
        }
    }

    suspend fun performIpAuth(deviceId: String): AuthenticationStatus {
        startIpAuth(deviceId)
        // If the id was blank, startIpAuth returned without touching msisdnItem, so this reads
        // whatever msisdnItem already held.
        if (!msisdnItem.isSuccessful) {
            return authenticationStatus
        }
        if (requestServiceProvision()) {
            requestServiceInstance()
        }
        return authenticationStatus
    }

    private suspend fun requestMsisdnObject(): MSISDNItem {
        val msisdnRequestIP: ThreegppAuthIP = createThreegppAuthIp(0)
        val msisdnMessageObject: MSISDNMessageObject = buildMsisdnMessage()
        val apiResult = remoteDataSource.apiGenericDevices(msisdnRequestIP, msisdnMessageObject)

        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                // A successful call with null data neither updates nor reports an error, and
                // msisdnItem is returned unchanged.
                val msisdnResponse = apiResult.data as JsonArray?
                if (msisdnResponse != null) {
                    // The array must hold the token message at index 0 and the MSISDN response at
                    // index 1; a shorter array throws.
                    val appTokenResponseElement = msisdnResponse[0]
                    val appTokenMessageResponse: AppTokenMessage =
                        parseAppTokenMessage(appTokenResponseElement)
                    val msisdnResponseElement = msisdnResponse[1]
                    val msisdnResponse: MSISDNResponse = parseMsisdnResponse(msisdnResponseElement)

                    if (appTokenMessageResponse.responseCode == 1000) {
                        updateMsisdn(appTokenMessageResponse, msisdnResponse)
                    } else {
                        handleError(appTokenMessageResponse.responseCode)
                    }
                }
            }
            else -> {
                // A failed call without a response code leaves authenticationStatus untouched.
                apiResult.responseCode?.let { handleError(it.toInt()) }
            }
        }
        return msisdnItem
    }

    internal suspend fun startIpAuth(deviceId: String?): MSISDNItem {
        // msisdn is overwritten before validation, so a null or blank id still replaces the stored
        // one.
        msisdn = deviceId
        if (deviceId == null || deviceId.isBlank()) return MSISDNItem(
            message = "device id is not ready please check subscription id"
        )
        // The auth type is saved only once the id is known to be non-blank.
        securityPrefs.setAuthType(AuthenticationType.AUTH_IP)
        return requestMsisdnObject()
    }
}
