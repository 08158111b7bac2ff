/*
 * Runs a fast AKA authentication flow against a remote device API and registers push tokens
 * through the same client. requestMsisdnObject sends a msisdn message with a 3GPP auth header and
 * acts on the app token response code: 1000 updates the msisdn, 1003 hands the raw result to the
 * caller for a full AKA fallback, and any other code goes to handleError. performFastAkaAuth
 * chains that request with service provision and, only if provision reports true, service instance
 * fetching. Every header comes from buildThreegppAuth, which reads the stored aka token and draws
 * message ids from msisdnCounter unless given one. msisdn2 and msisdn must be set by
 * requestMsisdnObject or retrieveMsisdn before headers carry them.
 */
package com.valsaro.android.sdk.security.auth

import com.google.gson.JsonArray
import com.valsaro.android.sdk.security.api.ApiResult
import com.valsaro.android.sdk.security.api.RemoteDataSource
import com.valsaro.android.sdk.security.api.model.ManageServiceProvision
import com.valsaro.android.sdk.security.api.model.ManageServiceServiceInstance
import com.valsaro.android.sdk.security.api.model.ThreegppAuth
import com.valsaro.android.sdk.security.model.AuthenticationStatus
import com.valsaro.android.sdk.security.model.AuthenticationType
import com.valsaro.android.sdk.security.model.MSISDNItem
import com.valsaro.android.sdk.security.model.PushTokenStatus
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import com.valsaro.android.sdk.security.utils.Utility

open class FastAkaAuthManager(private val remoteDataSource: RemoteDataSource,
                         private val securityPrefs: SecurityPrefs,
                         clientId: String,
                         serviceName: String
                         ) : AuthManager(clientId,serviceName,securityPrefs) {
    /**
     * Sent as imsiEap in each header built by buildThreegppAuth; null becomes an empty string
     * there.
     */
    var msisdn2: String? = null


    override suspend fun registerPushToken(token: String?, appId: String?): ApiResult<*> {
        // The message id comes from requestCounter, post-incremented; a value of 0 makes
        // buildThreegppAuth take the next msisdnCounter value instead.
        val internalThreeppAuth = buildThreegppAuth(requestCounter++)
        // appId!! throws NullPointerException when appId is null, before any request is sent.
        val pushTokenRequest = buildManagePushTokenRequest(token,appId!!)

        return remoteDataSource.registerPushToken(internalThreeppAuth,pushTokenRequest)
    }

    override suspend fun fetchServiceInstance(): ApiResult<*> {
        val internalThreeppAuth = buildThreegppAuth()

        // The header and the body each take a msisdnCounter value, header first: with the counter
        // at 5 the header id is 5, the body id is 6 and the counter ends at 7.
        val serviceInstanceRequest = ManageServiceServiceInstance(msisdnCounter++,serviceItem,serviceInstance,msisdn?:"")

        return remoteDataSource.apiGenericDevices(internalThreeppAuth,serviceInstanceRequest)
    }

    override suspend fun fetchServiceProvision(): ApiResult<*> {

        val internalThreeppAuth = buildThreegppAuth()

        val manageServiceServiceProvision = ManageServiceProvision(msisdnCounter++,serviceItem,msisdn?:"")

        return remoteDataSource.apiGenericDevices(internalThreeppAuth,manageServiceServiceProvision)
    }

    /**
     * Every branch marks the status failed and stores the code; only the listed codes are logged,
     * and only 1003 and 1006 and unknown codes ask for an IP fallback, while the first group asks
     * for an error to be shown instead.
     */
    override fun handleError(responseCode: Int) {
        val utilty = Utility
        when (responseCode) {
            1004, 1005, 1007, 1010, 1011, 1020, 1021 ->{
                utilty.saveCredentials(
                    "e", "security_module",
                    "aka auth failed at msisdn response: $responseCode"
                )
                authenticationStatus.isSuccessful = false
                authenticationStatus.responseCode = responseCode
                authenticationStatus.message = "cancel authentication procedure and display notification"
                authenticationStatus.shouldShowError = true
            }
            1003, 1006 -> {
                utilty.saveCredentials(
                    "e", "security_module",
                    "fast aka failed at msisdn response: $responseCode"
                )
                authenticationStatus.isSuccessful = false
                authenticationStatus.responseCode = responseCode
                authenticationStatus.shouldFallbackToIp = true
                authenticationStatus.message = "cancel current Authentication procedure and perform next Authentication"
            }
            else -> {
                authenticationStatus.isSuccessful = false
                authenticationStatus.responseCode = responseCode
                authenticationStatus.shouldFallbackToIp = true
                authenticationStatus.message = "cancel current Authentication procedure and perform next Authentication"
            }
        }
    }

    // A count of 0 takes the next value of the msisdn counter.
    fun buildThreegppAuth(count: Int =0): ThreegppAuth {

        // With msisdnCounter at 3 and count 0 the id is 3 and the counter moves to 4; a nonzero
        // count is used as is and leaves the counter untouched.
        val msisdnId = if(count==0) msisdnCounter++ else count
        // A missing token is read as an empty string.
        val akaToken = securityPrefs.prefs.getString(securityPrefs.akaTokenKey,"")!!
        return ThreegppAuth(messageId = msisdnId, akaToken = akaToken, imsiEap = msisdn2?:"", deviceId = msisdn?:"")
    }

    suspend fun performFastAkaAuth(msisdn2: String?, msisdn: String?, fallBackToFull: (ApiResult<JsonArray?>) -> Unit):
            AuthenticationStatus {
        // Success is read from the returned item.
        val returnedItem = requestMsisdnObject(msisdn2, msisdn)  { JsonArray ->
            fallBackToFull(JsonArray)
        }
        // On failure authenticationStatus keeps whatever the msisdn step or handleError set.
        if (!returnedItem.isSuccessful) {
            return authenticationStatus
        }
        if (requestServiceProvision()) {
            requestServiceInstance()
        }
        return authenticationStatus
    }

    suspend fun retrieveMsisdn(token: String, appId: String,
                               msisdn2: String?, msisdn: String?
    ): PushTokenStatus {
        this.msisdn2 = msisdn2
        this.msisdn = msisdn
        // Registration is refused with code 5 only when both the in-memory msisdn and the stored
        // current SIM msisdn are blank; either one lets it proceed.
        if (msisdnItem.msisdn.isBlank() && securityPrefs.prefs.getString(securityPrefs.currentSimMsisdnKey,"")!!.isBlank()) {
            return PushTokenStatus(
                5,
                "no msisdn retrieved please check authentication state or call get msisdn by eap aka",
                false
            )
        }

        return requestRegisterPushToken(token, appId)
    }


    suspend fun requestMsisdnObject(
        msisdn2: String?,
        msisdn: String?,
        callbackInvoke: (ApiResult<JsonArray?>) -> Unit

    ): MSISDNItem {
        this.msisdn2 = msisdn2
        this.msisdn = msisdn
        // Both blank returns code 3 before the auth type is changed or any request is sent.
        if (msisdn2.isNullOrBlank() && msisdn.isNullOrBlank()) {
            return MSISDNItem(3, message = "device id is not ready please check subscription id")
        }
        // The AKA auth type is stored before the request, so it stays set even if the request
        // fails.
        securityPrefs.setAuthType(AuthenticationType.AUTH_AKA)
        val internalThreeppAuth = buildThreegppAuth()

        val msisdnMessageObject = buildMsisdnMessage()
        val result = remoteDataSource.apiGenericDevices(internalThreeppAuth, msisdnMessageObject)

        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                (result.data as JsonArray?)?.let {
                    // The response array must hold the app token at index 0 and the msisdn
                    // response at index 1; a shorter array throws.
                    val appToken = parseAppTokenMessage(it[0])
                    val msisdnResponse = parseMsisdnResponse(it[1])
                    when (appToken.responseCode) {
                        1000 -> {
                            updateMsisdn(appToken, msisdnResponse)

                        }
                        1003 -> {
                            authenticationStatus.message = "fall back to full aka"
                            callbackInvoke(result)
                            // The response code is copied into msisdnItem only after the fallback
                            // callback returns.
                            msisdnItem.responseCode = appToken.responseCode
                        }
                        else -> {
                            handleError(appToken.responseCode)
                        }
                    }
                }
            }
            else -> {
                // A failed result with no response code leaves authenticationStatus unchanged.
                result.responseCode?.let {
                    handleError(it)
                }
            }
        }
        // The shared msisdnItem is returned on every path that reaches the request, whatever the
        // outcome.
        return msisdnItem
    }




}
