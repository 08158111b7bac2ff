/*
 * Chains a CSDS domain lookup into PKCE parameter generation. When the domain map arrives, its
 * "idp" value is the address for a JWKSRequest. The JWK and key id that request returns are passed
 * to PKCEUtils.generatePkceParams. Each stage logs its failures under the shared tag with error
 * code ERR_0000016C.
 */
package com.evdedex.messaging.network.http

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.model.errors.PkceGenerateError
import com.evdedex.infra.model.types.PkceGenerateFailureReason
import com.evdedex.infra.network.http.requests.JWKSRequest
import com.evdedex.infra.utils.PKCEUtils
import com.evdedex.messaging.network.http.GeneratePKCEParamsRequest.Companion.TAG

class PkceCsdsCallback : ICallback<HashMap<String, String>, Exception> {

    // Runs after CSDS response is received
    override fun onSuccess(domainMap: HashMap<String, String>?) {
        // A null or empty map is logged and ends the flow here, so no JWKS request is made.
        if (domainMap.isNullOrEmpty()) {
            LPLog.e(TAG, ErrorCode.ERR_0000016C, "CSDSRequest: Received empty CSDS domain map")
            return
        }

        LPLog.j(TAG, domainMap.toString())

        // A map without an "idp" entry stops the flow with no log line. With one, the JWKS request
        // is built and started at once by execute().
        domainMap["idp"]?.let {
            JWKSRequest(it, object : ICallback<JWKInfo?, Exception> {
                override fun onSuccess(jwkInfo: JWKInfo?) {
                    if (jwkInfo == null) {
                        LPLog.e(TAG, ErrorCode.ERR_0000016C, "JWKSRequest: Received null JWK")
                        PkceGenerateError(
                            PkceGenerateFailureReason.LP_JWKS,
                            Exception("Failed to get JWK - null value")
                        )
                        return
                    }

                    // Any exception from PKCE generation is caught here and logged with its cause,
                    // so it never leaves this callback. The catch also builds a PkceGenerateError
                    // with reason GENERATE_JWE.
                    try {
                        PKCEUtils.generatePkceParams(jwkInfo.jwk, jwkInfo.keyId)
                    } catch (e: Exception) {
                        LPLog.f(
                            TAG,
                            ErrorCode.ERR_0000016C,
                            "generatePkceParams failed: ",
                            e
                        )
                        PkceGenerateError(PkceGenerateFailureReason.GENERATE_JWE, e)
                    }
                }

                // A JWKS failure uses reason LP_JWKS, the same reason as the null-JWK case above.
                override fun onError(error: Exception?) {
                    LPLog.f(
                        TAG,
                        ErrorCode.ERR_0000016C,
                        "JWKSRequest onError: ",
                        error
                    )
                    PkceGenerateError(
                        PkceGenerateFailureReason.LP_JWKS,
                        error
                    )
                }
            }).execute()
        }
    }

    /**
     * A CSDS failure is only logged, and no PkceGenerateError is built at this stage.
     */
    override fun onError(error: Exception?) {
        LPLog.f(
            TAG,
            ErrorCode.ERR_0000016C,
            "CSDSRequest onError: ",
            error
        )
    }
}
