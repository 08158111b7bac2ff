package com.valsaro.ras.sdk.tasks

import auth.models.RasBaseTask
import auth.models.RasRunTimeData
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.FailedResult
import com.valsaro.ras.sdk.RasExceptionResult
import com.valsaro.ras.sdk.models.accesstoken.ErrorResponse
import okhttp3.Response

/**
 * A RAS call: the JSON body is signed with the device's PoP key, posted to the route that the
 * environment config names for the API key, and the response handed to [parseResponse].
 */
abstract class RasNetworkTask(runTimeData: RasRunTimeData, val oauthParamsMap: Map<String, *>) :
    RasBaseTask(null, runTimeData) {

    abstract fun parseResponse(requestBody: JsonObject?, response: Response, opData: HashMap<String, Any>): Result<*>?

    fun createParams(datToken: String?): HashMap<String, String> = hashMapOf<String, String>().apply {
        put("Content-Type", "application/json")
        put("Accept", "application/json")
        put("client_id", runTimeData.clientId)
        put("transaction_id", runTimeData.transId)
        datToken?.let { put("x-device-authorization", it) }
    }

    fun JsonObject.addCommonFields() {
        if (!has("client_id")) addProperty("client_id", runTimeData.clientId)
        if (!has("trans_id")) addProperty("trans_id", runTimeData.transId)
        addProperty("sdk_version", runTimeData.sdkVersion)
        addProperty("language", AppLocale.getLanguage(runTimeData.language).value)
    }

    suspend fun executeRequest(
        opData: HashMap<String, Any>,
        body: JsonObject,
        apiKey: String,
        apiProvider: String,
        datToken: String?
    ): Result<*> = try {
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, apiKey)
        val payload = body.toString()
        val headers = createParams(datToken)
        PopSigningImpl().signPostWithPop(headers, payload, null)?.let { headers["x-authorization"] = it }
        val callable = NetworkCallable<Any>()
            .applyUrl(url)
            .applyHeaders(headers)
            .applyRequestMethod("POST")
            .applyPayload(payload)
            .applyNumberOfRetries(1)
        initRemAction(url, apiProvider)
        val response = callable.call() as Response
        parseResponse(body, response, opData) ?: handleErrorResponse(body, response, opData)
    } catch (e: Exception) {
        handleException(e, 0, body, opData)
    }

    fun handleException(e: Exception, code: Int, requestBody: JsonObject?, opData: HashMap<String, Any>): Result<*> {
        AsdkLog.e(e)
        updateRemAction(opData, code, e.message ?: e.javaClass.simpleName, requestBody ?: JsonObject())
        val result = RasExceptionResult(e)
        result.httpResponseCode = code
        result.addSessionActions(getSessionActions(opData))
        return Result.Success(result)
    }

    fun handleErrorResponse(requestBody: JsonObject?, response: Response, opData: HashMap<String, Any>): Result<*> {
        val text = try {
            response.peekBody(Long.MAX_VALUE).string()
        } catch (e: Exception) {
            ""
        }
        val error = try {
            JsonUtils.gson.fromJson(text, ErrorResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val result = FailedResult(
            response.code,
            error?.error ?: "HTTP ${response.code}",
            error?.error_description ?: "Unavailable"
        )
        result.httpResponseCode = response.code
        result.addSessionActions(getSessionActions(opData))
        return Result.Success(result)
    }
}
