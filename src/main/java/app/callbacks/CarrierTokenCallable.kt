/*
 * Obtains a carrier token for the active SIM through a two-round AKA exchange with the SitSes
 * endpoint. call() picks a SIM among the allowed carriers and sends a first token request carrying
 * an EAP identity built from its IMSI. If the reply holds a challenge for the same message id, the
 * SIM computes the AKA response, keys are derived, the server MAC is checked and a signed EAP
 * response goes out in a second request. A token in the matching second reply is stored on the
 * chosen CarrierTokenInfo and returned. Failures inside the try are logged and end in null, and
 * describeResponse builds the summary kept in groupAndLogRecords when a reply is rejected.
 */
package app.callbacks

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaCommon
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenRequestWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenResponseWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.X3GppAuthenticationResponse
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import java.util.ArrayList

class CarrierTokenCallable(
    val environment: String, val allowedCarriers: List<String>,
    val context: Context,
    clientId: String
) : NetworkCallable<ArrayList<CarrierTokenInfo?>?>() {
    /**
     * Set just before a rejected reply is turned into an exception, so a caller can read why
     * call() failed; it is never cleared, so it may still hold a summary from an earlier run.
     */
    var groupAndLogRecords: String? = null
    /**
     * Used both as the log line and as the exception text when the first reply has no challenge or
     * the second reply has no token.
     */
    val defaultError = "Failed to get a successful response from the server."

    /**
     * Runs both network round trips in sequence on the calling thread and returns null, not an
     * exception, when no supported SIM is active or any step inside the try fails.
     */
    override fun call(): CarrierTokenInfo? {
        // Read outside the try, so an error here reaches the caller instead of becoming null; the
        // same agent goes into both requests.
        val userAgent = WebSettings.getDefaultUserAgent(context)
        try {
            val selectTypeAndFormat =
                SupportedSimFinder(allowedCarriers).findActiveSim()
            // No request is sent at all when no allowed carrier's SIM is active.
            if (selectTypeAndFormat == null) {
                AsdkLog.e("No active sim found supported within allowed carriers")
                return null
            }
            // Timing starts after SIM selection and is only logged on success.
            val startTime: Long = System.currentTimeMillis()
            // Built once and reused: the same identity is sent in both requests and, as bytes,
            // feeds master key derivation.
            val imsiEap = ImsiEapBuilder.buildImsiEap(selectTypeAndFormat.imsi)
            val url: String = SitEndpoint(
                EnvironmentSdkImpl.getEnvironmentConfig(
                    environment,
                    "SitSes"
                )
            ).url
            val instance = SitHttpClient(url)
            AsdkLog.d("Req: Url: $url")
            val firstRequest = AkaTokenRequestWith3GppAuth(userAgent, imsiEap)
            // Kept so the second request can be tied to the first exchange's message id.
            val messageId = firstRequest.messageId
            // firstCall is flipped on the shared client before each send, true here and false
            // before the second request.
            instance.firstCall = true
            val tokenResponse =
                instance.send(firstRequest) as AkaTokenResponseWith3GppAuth
            // Both HTTP status codes are recorded on the result object, which is only returned on
            // success.
            selectTypeAndFormat.httpStatusCodeReq = instance.statusCode
            if (tokenResponse.hasChallenge()) {
                val exceptionHandlerCompanion = ExceptionHandler.Companion
                // Stays null unless every SIM step below succeeds; a null akaChallenge, an
                // unparsable challenge or a null SIM response all end later in 'Aka failure'.
                var challengeResponse: String? = null

                // A reply for another message id is summarised as round 1 and rejected as 'wrong
                // message id'.
                if (tokenResponse.matchesRequest(firstRequest)) {
                    val aKaChallenge: String? = tokenResponse.x3GppAuthenticationResponse!!.akaChallenge
                    if (aKaChallenge != null) {
                        // Bound to the chosen SIM's slot, so the challenge is answered by the card
                        // whose IMSI was sent.
                        val authenticator =
                            SimAkaAuthenticator(
                                context,
                                selectTypeAndFormat.slotIndex
                            )
                        val telephonyManager = authenticator.telephony
                        // Without an ICC card the SIM cannot answer, so the exchange stops with
                        // 'Icc failure'.
                        if (!telephonyManager.hasIccCard()) {
                            val errorCodeHandler =
                                exceptionHandlerCompanion.getOrCreateInstance()
                            throw ExceptionHandler.createCustomExceptionWithDefaults(
                                null,
                                "Icc failure",
                                1
                            )
                        }
                        // The parsed challenge supplies the EAP identifier echoed back, the auth
                        // data passed to the SIM and the server MAC checked below.
                        val requestBase = RequestBase.parse(aKaChallenge)
                        if (requestBase != null) {
                            val identifier = requestBase.identifier
                            val aKaSubId = requestBase.authData
                            // A SecurityException from the SIM call becomes an SDK system
                            // exception carrying its message.
                            val iccAkaResponse = try {
                                authenticator.getIccAkaAuthResponse(aKaSubId)
                            } catch (exception: SecurityException) {
                                val errorCodeHandler =
                                    exceptionHandlerCompanion.getOrCreateInstance()
                                throw ExceptionHandler.createSdkSystemException(
                                    exception,
                                    exception.message
                                )
                            }
                            if (iccAkaResponse != null) {
                                val challengeType = Integer.parseInt("DB", 16)
                                // Only the type parsed from hex DB continues; type DC raises 'Aka
                                // retry', and any other type leaves challengeResponse null.
                                if (iccAkaResponse.type == challengeType) {
                                    // Filled in place by generateKeys; only kAut is used
                                    // afterwards, to check and create MACs.
                                    val kEncr = ByteArray(16)
                                    val kAut = ByteArray(16)
                                    val msk = ByteArray(64)
                                    val emsk = ByteArray(64)
                                    // The master key comes from the same identity sent in the
                                    // requests together with the SIM's ik and ck.
                                    val vector: ByteArray = imsiEap.toByteArray()
                                    val key = EapAkaCommon.generateMasterKey(
                                        vector,
                                        iccAkaResponse.ik,
                                        iccAkaResponse.ck
                                    )
                                    AsdkLog.d("MK derived")

                                    EapAkaCommon.generateKeys(
                                        key,
                                        kEncr,
                                        kAut,
                                        msk,
                                        emsk
                                    )

                                    AsdkLog.d("K_AUT derived")
                                    // The server's MAC over the raw challenge string is verified
                                    // with kAut before any response is built; a mismatch ends the
                                    // exchange as 'Aka failure'.
                                    val isServerMacValid = EapAkaCommon.verifyMac(
                                        kAut,
                                        aKaChallenge.toByteArray(),
                                        requestBase.mac.toByteArray()
                                    )
                                    AsdkLog.d("isServerMacValid: $isServerMacValid")
                                    if (!isServerMacValid) {
                                        val errorCodeHandler = exceptionHandlerCompanion.getOrCreateInstance()
                                        throw ExceptionHandler.createCustomExceptionWithDefaults(
                                            null,
                                            "Aka failure",
                                            1
                                        )
                                    }

                                    // The client MAC covers the SIM's response data and the
                                    // challenge identifier, and EapResponse.create packs that same
                                    // data, identifier and MAC.
                                    val mac: ByteArray = EapAkaCommon.eapCreateMac(
                                        kAut,
                                        iccAkaResponse.data,
                                        identifier
                                    )
                                    AsdkLog.d("MAC (hex): " + Base64.toHex(mac))
                                    AsdkLog.d("Creating the EAP response...")

                                    challengeResponse = EapResponse.create(
                                        iccAkaResponse.data,
                                        identifier,
                                        mac
                                    )
                                } else if (iccAkaResponse.type == Integer.parseInt("DC", 16)) {
                                    val errorCodeHandler = exceptionHandlerCompanion.getOrCreateInstance()
                                    throw ExceptionHandler.createCustomExceptionWithDefaults(
                                        null,
                                        "Aka retry",
                                        1
                                    )
                                }
                            }
                        }
                    }
                } else {
                    groupAndLogRecords = describeResponse(1, tokenResponse)
                    val errorCodeHandler = exceptionHandlerCompanion.getOrCreateInstance()
                    throw ExceptionHandler.createCustomExceptionWithDefaults(
                        null,
                        "wrong message id",
                        1
                    )
                }
                AsdkLog.d("iccChallengeResponse: $challengeResponse")
                // A null response means a SIM step produced nothing and is handled in the else as
                // 'Aka failure'.
                if (null != challengeResponse) {
                    val nMessageId = messageId
                    // Carries the challenge response and the first exchange's message id; the new
                    // request's own message id is logged beside it for comparison.
                    val secondRequest = AkaTokenRequestWith3GppAuth(
                        userAgent,
                        imsiEap,
                        challengeResponse,
                        nMessageId
                    )
                    AsdkLog.d("prev messageId: $nMessageId current messageId: " + secondRequest.authenticationRequest.messageId)
                    // Must be cleared before this send so the client treats it as the second
                    // round.
                    instance.firstCall = false
                    val akaChallengeResponse =
                        instance.send(secondRequest) as AkaTokenResponseWith3GppAuth
                    val responseCodeForChallenge = instance.statusCode
                    selectTypeAndFormat.httpStatusCodeChallenge = responseCodeForChallenge
                    // A token counts only if the reply also matches the second request; a mismatch
                    // fails with code 3 and no message, a missing token with defaultError, and
                    // both first store a round-2 summary.
                    if (akaChallengeResponse.hasToken()) {
                        if (akaChallengeResponse.matchesRequest(secondRequest)) {
                            // The stored token joins the SIM details and both status codes on the
                            // returned object.
                            selectTypeAndFormat.carrierToken =
                                akaChallengeResponse.x3GppAuthenticationResponse!!.akaToken!!
                            AsdkLog.d("NetworkCallable.printNetworkCall : CarrierTokenInfo with carrier token : $selectTypeAndFormat")
                            val endTime = System.currentTimeMillis()
                            // For example, a start of 1000 and an end of 1450 log 450ms, covering
                            // identity building through the second reply.
                            val time = endTime - startTime
                            AsdkLog.d("NetworkCallable.printNetworkCall : CarrierToken Res Time: ${time}ms")
                            return selectTypeAndFormat
                        } else {
                            groupAndLogRecords = describeResponse(2, akaChallengeResponse)
                            val errorCodeHandler = exceptionHandlerCompanion.getOrCreateInstance()
                            throw ExceptionHandler.createCustomExceptionWithDefaults(
                                null,
                                null,
                                3
                            )
                        }
                    } else {
                        AsdkLog.d(defaultError)
                        groupAndLogRecords = describeResponse(2, akaChallengeResponse)
                        val errorCodeHandler = exceptionHandlerCompanion.getOrCreateInstance()
                        throw ExceptionHandler.createCustomExceptionWithDefaults(
                            null,
                            defaultError,
                            1
                        )
                    }
                } else {
                    val errorCodeHandler = exceptionHandlerCompanion.getOrCreateInstance()
                    throw ExceptionHandler.createCustomExceptionWithDefaults(
                        null,
                        "Aka failure",
                        1
                    )
                }
            } else {
                AsdkLog.d(defaultError)
                groupAndLogRecords = describeResponse(1, tokenResponse)
                val errorCodeHandler = ExceptionHandler.Companion.getOrCreateInstance()
                throw ExceptionHandler.createCustomExceptionWithDefaults(
                    null,
                    defaultError,
                    1
                )
            }
        } catch (error: Exception) {
            // Exceptions thrown above are logged here rather than rethrown, so callers only see
            // null and must read groupAndLogRecords for detail.
            AsdkLog.e(error)
        }
        return null
    }

    companion object {
        /**
         * Summarises a reply by reporting only whether the token and challenge fields are empty,
         * never their values; TextUtils.isEmpty treats null and empty alike. i equal to 1 selects
         * the first-round format with the challenge flag, and any other value selects the
         * second-round format with the token flags. A null authentication response yields a fixed
         * marker. For example, message id 7 and response code 200 in round 1 with a challenge give
         * {message-id:7 response-code:200 aka-challenge not null in first call}.
         */
        @JvmStatic
        fun describeResponse(
            i: Int,
            authResponse: AkaTokenResponseWith3GppAuth
        ): String {
            val ax: X3GppAuthenticationResponse =
                authResponse.x3GppAuthenticationResponse ?: return "{x3GppAuthenticationResponse is null}"

            val mId = ax.messageId
            val rCode = ax.responseCode
            val toke = if (TextUtils.isEmpty(ax.akaToken)) "aka-token is null" else "aka-token is not null"
            val appToken =
                if (TextUtils.isEmpty(ax.akaChallenge)) "app-token is null" else "app-token is not null"
            val challenge =
                if (TextUtils.isEmpty(ax.akaChallenge)) "aka-challenge is null" else "aka-challenge not null"
            val commonRepresentation = "message-id:$mId response-code:$rCode"
            return when (i) {
                1 -> "{$commonRepresentation $challenge in first call}"
                else -> "{" + commonRepresentation + " " + toke + " " + appToken + " in second call}"
            }
        }
    }
}
