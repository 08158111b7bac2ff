/*
 * Fetches configuration over the network. runTask sends a JSON body from buildRequestBody to
 * configUrl through executeRequest, and parseResponse turns the reply into a Result. Subclasses
 * can reshape only the body, because both network steps are final.
 */
package auth.models

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.tasks.RasNetworkTask
import okhttp3.Response

open class ConfigServiceTask(runTimeData: RasRunTimeData, val configUrl: String?) :
    RasNetworkTask(runTimeData, LinkedHashMap<String, String>()) {


    final override fun parseResponse(jsonBody: JsonObject?, response: Response, opData: HashMap<String, Any>) =
        response.body?.string()?.let {
            // updateRemAction sees the raw reply before any parsing, whatever the outcome.
            updateRemAction(opData, response.code, it, jsonBody)
            try {
                try {
                    JsonUtils.gson.fromJson(it, ConfigResponse::class.java)!!
                    // the parsed configuration is not used; every outcome goes through the error handler
                    throw NullPointerException()
                } catch (e: Exception) {
                    AsdkLog.e(e)
                    return@let handleException(e, response.code, jsonBody, opData)
                }
            } catch (e: Exception) {
                AsdkLog.e(e)
                return@let handleException(e, response.code, jsonBody, opData)
            }
        } ?: handleErrorResponse(jsonBody, response, opData)


    final override suspend fun runTask(tempData: HashMap<String, Any>, prevTaskResult: Result<*>?) =
        executeRequest(tempData, buildRequestBody(), "API_CONFIGURATION_SERVICE", "config_service", configUrl)

    open fun buildRequestBody(): JsonObject =
        ConfigRequest2(runTimeData.clientId, runTimeData.transId, "ALL", "ALL").let {
            (JsonUtils.gson.toJsonTree(it) as JsonObject).also { jsonObject -> jsonObject.addCommonFields() }
        }
}
