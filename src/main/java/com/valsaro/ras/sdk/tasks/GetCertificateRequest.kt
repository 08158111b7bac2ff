/*
 * Supplies the verification certificates, returning a copy cached in RasPrefsData when one exists
 * and otherwise fetching them with a signed GET and caching the raw body. runTask reads the cache,
 * and on a miss builds headers from the DAT token with createParams, adds the x-authorization
 * signature, makes the call and hands the response to parseResponse. Failures go through the
 * inherited handleErrorResponse and handleException.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.RasAgentInternal
import com.valsaro.ras.sdk.RasPrefsData
import auth.models.PublicCertResponse
import auth.models.RasRunTimeData
import okhttp3.Response

class GetCertificateRequest(
    runTimeData: RasRunTimeData,
    private val datToken: String
) : RasNetworkTask(
    runTimeData, LinkedHashMap<String, String>()
) {

    override suspend fun runTask(
        parameters: HashMap<String, Any>,
        currentResult: Result<*>?
    ): Result<*> {
        try {
            var savedCertInfo: PublicCertResponse? = null
            // A cached value that is not valid JSON makes Gson throw, which the catch below turns
            // into handleException with status 0.
            val certs = RasPrefsData.getOrCreateInstance()
                .readString("brass.account.t-mobile.com/dat/v1/openid/certs", null)
            certs?.let {
                savedCertInfo = JsonUtils.gson.fromJson(it, PublicCertResponse::class.java)
            }

            // A cache hit returns at once, with no network call and no REM action.
            savedCertInfo?.let {
                return Result.Success(RasAgentInternal.TMobilePublicCertResult(it))
            }

            val url = EnvironmentSdkImpl.getEnvironmentConfig(
                runTimeData.environment,
                "API_VERIFICATION_CONFIGURATION_SERVICE"
            )

            val headers = createParams(datToken)
            // The GET is signed over the URL and headers with no body; a null signature becomes an
            // empty header value.
            val signature = PopSigningImpl().signGetWithPop(url, headers, null)
            headers["x-authorization"] = signature ?: ""

            val callable = NetworkCallable<Any>()
            callable.url = url
            callable.applyHeaders(headers)
            callable.requestMethod = "GET"
            callable.applyNumberOfRetries(1)

            initRemAction(url, "dat_certificate")
            // A null response makes the non-null assertion on the next statement throw, which is
            // caught and handled with status 0.
            val response = callable.call() as Response?

            return parseResponse(JsonObject(), response!!, parameters) ?: handleErrorResponse(JsonObject(), response, parameters)
        } catch (e: Exception) {
            // Every exception raised here, including a null response or a bad cached value, is
            // mapped with status 0 and an empty request object.
            return handleException(e, 0, JsonObject(), parameters)
        }
    }

    override fun parseResponse(
        `object`: JsonObject?,
        response: Response,
        opData: HashMap<String, Any>
    ): Result<*>? {
        // A null body skips reporting and goes straight to handleErrorResponse.
        val bodyStr = response.body?.string()
        if (bodyStr != null) {

            updateRemAction(opData, response.code, bodyStr, `object`)
            // Non-2xx responses are reported first, then routed to error handling without parsing
            // or caching.
            if (!response.isSuccessful) return handleErrorResponse(`object`, response, opData)

            try {
                val certObject = JsonUtils.gson.fromJson(bodyStr, PublicCertResponse::class.java)
                val result = RasAgentInternal.TMobilePublicCertResult(certObject)
                val datCertResult: Result<*> = Result.Success(result)
                // The cache is written only after the body parses, so later runs skip the network
                // only on a parsed body.
                RasPrefsData.getOrCreateInstance()
                    .writeString("brass.account.t-mobile.com/dat/v1/openid/certs", bodyStr)
                return datCertResult
            } catch (e: Exception) {
                AsdkLog.e(e)
                handleException(e, response.code, `object`, opData)
            }
        }
        return handleErrorResponse(`object`, response, opData)
    }
}
