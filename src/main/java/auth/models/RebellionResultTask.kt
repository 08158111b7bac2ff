/*
 * Reuses AuthCodeTask's response handling for an exchange that has already completed. Instead of
 * sending a request, runTask feeds the request and response held in rebellionResult into
 * parseResponse, with tempData as opData.
 */
package auth.models

import com.valsaro.commonssdk.Result
import com.valsaro.ras.sdk.RasAgentInternal

internal class RebellionResultTask(
    datToken: String, userId: String?, accountId: String?,
    runTimeData: RasRunTimeData,
    oauthParamsMap: Map<String, String>,
    val rebellionResult: RasAgentInternal.RebellionResult
) : AuthCodeTask(datToken, userId, accountId, runTimeData, oauthParamsMap) {

    override suspend fun runTask(tempData: HashMap<String, Any>, prevTaskResult: Result<*>?)
            = parseResponse(rebellionResult.request, rebellionResult.response, tempData)
}
