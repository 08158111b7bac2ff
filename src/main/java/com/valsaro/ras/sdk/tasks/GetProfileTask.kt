/*
 * Fetches the user's profile with a signed POST request and turns the reply into a profile result.
 * runTask picks one of two request shapes from useProfileApi, signs the serialized body through
 * PopSigningImpl, resolves the endpoint for the current environment and sends it with one retry.
 * parseResponse reads the body and passes it to the V1 or V3 parser chosen by the same flag. Both
 * parsers attach the session actions gathered in opData to the result, and errors at each stage go
 * through handleException.
 */
package com.valsaro.ras.sdk.tasks

import auth.models.ProfileRequestTask
import auth.models.ProfileV1Response
import auth.models.ProfileV3Response
import auth.models.RasRunTimeData
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.ProfileV1Result
import com.valsaro.ras.sdk.ProfileV3Result
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import com.valsaro.remreporting.RemTask
import java.util.HashMap
import okhttp3.Response

/**
 * useProfileApi picks the body builder, the config key and the parser together, so one instance
 * works with a single API version throughout.
 */
class GetProfileTask(val datToken: String, rasRunTimeData: RasRunTimeData, val useProfileApi:Boolean) : ProfileRequestTask(rasRunTimeData,
    LinkedHashMap()
) {

    override fun parseResponse(requestBody: JsonObject?, response: Response, opData: HashMap<String, Any>): Result<*> {
        // OkHttp lets a response body be read only once, so the string is taken here and passed
        // down; updateRemAction records the status and content before any parsing.
        response.body?.string()?.let { content ->
            updateRemAction(opData, response.code, content, requestBody)
            try {
                if(useProfileApi) {
                    return parseV1Response(content, requestBody, response, opData)
                } else {
                    return parseV3Response(content, requestBody, response, opData)
                }
            } catch (e: Exception) {
                AsdkLog.e(e)
                handleException(e, response.code, requestBody, opData)
            }
        }
        // Reached when the body is null, or after the catch above has logged and handled an
        // exception.
        return handleErrorResponse(requestBody, response, opData)
    }

    fun parseV1Response(content: String, requestBody: JsonObject?, response: Response, opData: HashMap<String, Any>): Result<*> {
        return try {
            val parseProfileV1Response = JsonUtils.getGson().fromJson(content, ProfileV1Response::class.java)
            val profileResult = ProfileV1Result(parseProfileV1Response)
            profileResult.addSessionActions(RemTask.getSessionActions(opData))
            Result.Success(profileResult)
        } catch (e: Exception) {
            AsdkLog.e(e)
            handleException(e, response.code, requestBody, opData)
        }
    }

    fun parseV3Response(content: String, requestBody: JsonObject?, response: Response, opData: HashMap<String, Any>): Result<*> {
        return try {
            val parseProfileV3Response = JsonUtils.getGson().fromJson(content, ProfileV3Response::class.java)
            val profileResult = ProfileV3Result(parseProfileV3Response)
            profileResult.addSessionActions(RemTask.getSessionActions(opData))
            // Only the V3 path removes the stored first-name entry, and only after the response
            // has parsed.
            RasPrefsData.getOrCreateInstance().remove("com.valsaro.firstName")
            Result.Success(profileResult)
        } catch (e: Exception) {
            AsdkLog.e(e)
            handleException(e, response.code, requestBody, opData)
        }
    }

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?):Result<*> {
        try {
            val profileRequest = if(useProfileApi) buildProfileV1Body() else buildProfileV3Body()
            val requestHeaders = createParams(datToken)
            val popSigning = PopSigningImpl()
            // The signature covers the headers built from datToken and the same body string that
            // is later set as the payload.
            val popHeader = popSigning.signPostWithPop(requestHeaders, profileRequest?.toString())
            // If signing returns null, the header is still added, with an empty value.
            requestHeaders["x-authorization"] = popHeader ?: ""
            // The config key follows the same flag, for example "PROFILE_API" when useProfileApi
            // is true and "API_GET_PROFILE" otherwise.
            val requestUrl = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, if(useProfileApi) "PROFILE_API" else "API_GET_PROFILE")
            val callable = NetworkCallable<Response>()
            callable.url = requestUrl
            callable.applyHeaders(requestHeaders)
            callable.requestMethod = "POST"
            callable.payload = profileRequest?.toString()
            callable.applyNumberOfRetries(1)
            initRemAction(requestUrl, "config_service")
            // A null request body skips the network call and reports TMOUnknownError with status
            // 0.
            return profileRequest?.let {
                parseResponse(it, callable.call() as Response, opData)
            } ?: handleException(CustomException.TMOUnknownError(), 0, JsonObject(), opData)
        } catch (e: Exception) {
            // Any exception from building, signing or sending the request is reported with status
            // 0 and an empty JSON body.
            AsdkLog.d(e)
            return handleException(e, 0, JsonObject(), opData)
        }
    }
}
