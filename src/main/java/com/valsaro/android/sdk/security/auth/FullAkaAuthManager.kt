/*
 * Runs a full AKA authentication for one SIM and, on success, goes on to service provisioning.
 * performFullAkaAuth calls authenticateThenRequestMsisdn, which stores the slot, imsi and key in
 * fields and then calls requestAkaChallenge. If that builds akaResponse, requestMsisdnObject sends
 * it and saves the returned token and msisdn to prefs. The methods pass their results through
 * shared fields (simSlot, akaResponse, msisdnItem, authenticationStatus, msisdnCounter) rather
 * than return values, so they must run in that order on one instance.
 */
package com.valsaro.android.sdk.security.auth

import android.content.Context
import android.util.Log
import com.google.gson.JsonArray
import com.valsaro.android.sdk.security.api.ApiResult
import com.valsaro.android.sdk.security.api.RemoteDataSource
import com.valsaro.android.sdk.security.api.model.ThreegppAuthAkaChallengeResponse
import com.valsaro.android.sdk.security.api.model.ThreegppAuthAkaImsi
import com.valsaro.android.sdk.security.api.model.ThreegppAuthToken
import com.valsaro.android.sdk.security.model.AuthenticationStatus
import com.valsaro.android.sdk.security.model.AuthenticationType
import com.valsaro.android.sdk.security.model.MSISDNItem
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import com.valsaro.android.sdk.security.utils.JsonUtil
import com.valsaro.android.sdk.security.utils.UtilityInterface
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallenge
import java.nio.charset.Charset

/**
 * Extends FastAkaAuthManager and passes it the same data source and prefs, so the inherited state
 * and helpers used here act on the same objects.
 */
open class FullAkaAuthManager(
    val context: Context,
    val utilityInterface: UtilityInterface,
    val remoteDataSource2: RemoteDataSource,
    val securityPrefs2: SecurityPrefs,
    clientId: String,
    serviceName: String
) : FastAkaAuthManager(remoteDataSource2, securityPrefs2, clientId, serviceName) {
    /**
     *  holds the sim slot for requesting aka challenge
     */
    var simSlot: Int = -1 // holds the slot number of sim for api to retrieve response

    /**
     * holds the aka response for sending msisdn request
     */
    var akaResponse = ""

    /**
     * true while a re authentication started from a msisdn response is running
     */
    private var reAuthenticating = false

    /**
     *
     * After the complete process returns the authentication status
     *
     */
    suspend fun performFullAkaAuth(imsi: String, slot: Int, key: String, response: ApiResult<*>?): AuthenticationStatus {
        // The returned MSISDNItem is ignored here because the outcome is read back from the
        // msisdnItem field below.
        authenticateThenRequestMsisdn(imsi, slot, key, response)
        if (!msisdnItem.isSuccessful) {
            return authenticationStatus
        }
        // requestServiceInstance runs only when provisioning reports true; either way the status
        // built up along the way is returned.
        if (requestServiceProvision()) {
            requestServiceInstance()
        }
        return authenticationStatus
    }

    /**
     * sending the aka challenge request
     * @param response an earlier result to use instead of sending the imsi
     */
    suspend fun requestAkaChallenge(response: ApiResult<*>?): Boolean {
        Log.i("security_module", "full aka -> request aka challenge")
        // The request fails before any network call only when both identifiers are blank; if just
        // one is set, the other is sent as an empty string.
        if (msisdn2.isNullOrBlank() && msisdn.isNullOrBlank()) {
            msisdnItem =
                MSISDNItem(message = "device id is not ready please check subscription id")
            return false
        }
        // msisdnCounter is post-incremented, so each outgoing message carries a new id; this
        // request uses the current value.
        val imsiObject = ThreegppAuthAkaImsi(messageId = msisdnCounter++, imsiEap = msisdn2 ?: "", deviceId = msisdn ?: "")
        // A non-null response, such as the one passed in during re-authentication, is reused in
        // place of a new call with imsiObject.
        val result = response ?: remoteDataSource2.apiGenericDevices(imsiObject)

        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                (result.data as JsonArray?)?.apply {
                    // The challenge is read from the first element of the returned array.
                    val jsonObject = this[0].asJsonObject
                    val akaChallenge =
                        JsonUtil.convertToClass(jsonObject, ThreegppAuthAkaChallenge::class.java) as ThreegppAuthAkaChallenge
                    // Only response code 1003 carries a challenge to answer; any other code is
                    // handed to handleError.
                    if (akaChallenge.responseCode == 1003) {
                        // A null or empty result from the SIM-side call means no response can be
                        // built, so the status is flagged for the IP fallback instead.
                        val fullHash = utilityInterface.getErrorMessage(simSlot, akaChallenge.akaChallenge, context)
                        if (fullHash.isNullOrEmpty()) {
                            Log.i("security_module", "getIccAuthentication failed aka challenge is null")
                            msisdnItem.isSuccessful = false
                            authenticationStatus.responseCode = akaChallenge.responseCode
                            authenticationStatus.shouldFallbackToIp = true
                            authenticationStatus.message = "do Ip auth since akaChallengeRsp is null"
                            return false //do Ip auth
                        }
                        // The same decoded rand feeds the base64, hash and decrypt helpers, whose
                        // outputs become the inputs to the AES step below.
                        val rand = utilityInterface.decodeHex(fullHash)
                        val base64Rand = utilityInterface.decodeBase64(rand)
                        val hashBytes = utilityInterface.hashBytes(rand)
                        val encryptedBytes = utilityInterface.decryptBytes(rand)
                        // When msisdn2 is null, the elvis operator yields an empty array, and that
                        // is caught by the isEmpty check that follows.
                        val encryptionBase64Data =
                            msisdn2?.toByteArray(Charset.forName("UTF-8"))
                                ?.let {
                                    utilityInterface.decryptAes(
                                        it,
                                        hashBytes, encryptedBytes
                                    )
                                }
                                ?: ByteArray(0)
                        // An empty result, whether from a null msisdn2 or from decryptAes, marks
                        // the key as empty and stops the flow before the msisdn request.
                        if (encryptionBase64Data.isEmpty()) {
                            msisdnItem.markKeyEmpty() // key is empty
                            return false
                        }
                        val encrytedData = utilityInterface.encryptBytes(encryptionBase64Data)
                        val aesEncrypt = utilityInterface.encryptAes(
                            encrytedData,
                            base64Rand,
                            ByteArray(16) { 0x00 }
                        )
                        // The XOR of base64Rand with the AES output, base64-encoded, is kept in
                        // akaResponse for requestMsisdnObject to send.
                        val xor2 = utilityInterface.xorBytes(base64Rand, aesEncrypt)
                        akaResponse = utilityInterface.encodeBase64(xor2)
                        // Returning true is the only path that makes authenticateThenRequestMsisdn
                        // go on to requestMsisdnObject.
                        return true
                    } else {
                        handleError(akaChallenge.responseCode)
                    }
                }
            }
            else -> {
                // handleError runs only when a response code is present; a failed result with no
                // code just falls through to false.
                result.responseCode?.let { handleError(it) }
            }
        }
        // Also reached when a successful result has null data.
        return false
    }

    /**
     * sending the aka challenge response
     * on success updates the prefs with token and msisdn, and the fingerprint
     */
    suspend fun requestMsisdnObject(): MSISDNItem {
        Log.i("security_module", "full aka -> request msisdn ")
        // Sends the akaResponse left by requestAkaChallenge, so this must run after a call to it
        // that returned true.
        val threegppAuthAkaMsisdn = ThreegppAuthAkaChallengeResponse(
            messageId = msisdnCounter++,
            akaChallengeRsp = akaResponse,
            imsiEap = this.msisdn2 ?: "",
            deviceId = this.msisdn ?: ""
        )
        val addMSISDNMessage = buildMsisdnMessage()
        val msisdnResponse =
            remoteDataSource2.apiGenericDevices(threegppAuthAkaMsisdn, addMSISDNMessage)
        when (msisdnResponse.status) {
            ApiResult.Status.SUCCESS -> {
                (msisdnResponse.data as JsonArray?)?.apply {
                    // The token is read from element 0 and the msisdn data from element 1 of the
                    // same array.
                    val tokenObject = this[0].asJsonObject
                    val threegppAuthToken =
                        JsonUtil.convertToClass(tokenObject, ThreegppAuthToken::class.java) as ThreegppAuthToken
                    val msisdnObject = parseMsisdnResponse(this[1])
                    when (threegppAuthToken.responseCode) {
                        1000 -> {
                            val token = threegppAuthToken.akaToken
                            // On code 1000 the token and msisdn are written to prefs and the
                            // fingerprint is kept for the later provisioning calls.
                            securityPrefs2.editor.putString(securityPrefs2.akaTokenKey, token).apply()
                            serviceItem.serviceFingerprint = msisdnObject.serviceFingerprint
                            securityPrefs2.editor.putString(
                                securityPrefs2.currentSimMsisdnKey,
                                msisdnObject.msisdn
                            ).apply()
                            // Replaces the shared item with a successful one, which
                            // performFullAkaAuth checks through isSuccessful.
                            msisdnItem =
                                MSISDNItem(
                                    msisdn = msisdnObject.msisdn,
                                    isSuccessful = true,
                                    responseCode = threegppAuthToken.responseCode
                                )
                        }
                        1003 -> { // re authenticate
                            // The flag allows one nested retry: a second 1003 during
                            // re-authentication goes to handleError instead of recursing again.
                            if (reAuthenticating) {
                                handleError(threegppAuthToken.responseCode)
                            } else {
                                reAuthenticating = true
                                try {
                                    // Passes msisdnResponse along, so the nested
                                    // requestAkaChallenge reads the challenge from it rather than
                                    // sending the imsi again.
                                    authenticateThenRequestMsisdn(msisdn2 ?: "", simSlot, msisdn ?: "", msisdnResponse)
                                } finally {
                                    // Cleared in finally so a failed or throwing retry does not
                                    // block later re-authentication.
                                    reAuthenticating = false
                                }
                            }
                        }
                        else -> // handle error cases like authentication failure
                            handleError(threegppAuthToken.responseCode)
                    }
                }
            }
            else -> {
                msisdnResponse.responseCode?.let { handleError(it) }
            }
        }
        // Returns the shared field, which may have been set here, by handleError or by the nested
        // retry.
        return msisdnItem
    }

    /**
     * calls aka first than all request follows
     * @param slot sim slot used for the aka challenge
     * @param response response to avoid duplication of request
     */
    suspend fun authenticateThenRequestMsisdn(
        imsi: String,
        slot: Int,
        key: String,
        response: ApiResult<*>?
    ): MSISDNItem {
        Log.i("security_module", "full aka -> request aka challenge then msisdn")
        // These fields are read by both request methods, so they must be set before
        // requestAkaChallenge runs.
        this.simSlot = slot
        securityPrefs2.setAuthType(AuthenticationType.AUTH_AKA)
        this.msisdn2 = imsi
        this.msisdn = key

        // If the challenge step fails, msisdnItem is returned as that step or handleError left it,
        // and no msisdn request is sent.
        return if (requestAkaChallenge(response)) requestMsisdnObject() else msisdnItem
    }
}
