package auth.models

import com.valsaro.commonssdk.Result
import com.valsaro.ras.sdk.RasAgentInternal

class RebellionResultTask(
    datToken: String, userId: String?, accountId: String?,
    runTimeData: RasRunTimeData,
    oauthParamsMap: MutableMap<String, Any>,
    val rebellionResult: RasAgentInternal.RebellionResult
) : AuthCodeTask(datToken, userId, accountId, runTimeData, oauthParamsMap) {

    /**
     * Sends no request; passes the request and response already held in rebellionResult through
     * the inherited response handling.
     */
    override suspend fun runTask(tempData: HashMap<String, Any>, prevTaskResult: Result<*>?)
            = handleResponse(rebellionResult.request, rebellionResult.response, tempData)
}
