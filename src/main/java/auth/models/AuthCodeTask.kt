/*
 * Requests an auth code in two steps: runTask builds a JSON body from the account, user, session
 * and device data and passes it to executeRequest, and parseResponse turns the HTTP reply into an
 * AuthCodeResult. For a not-me user, the session id comes from the run-time data instead of the
 * stored preferences. The user id is swapped only when an id is missing. A parsed result is both
 * returned and stored in opData under AUTH_CODE_RESPONSE for later steps.
 */
package auth.models

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.AuthCodeResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import com.valsaro.ras.sdk.models.authtoken.AuthCodeRequest
import com.valsaro.ras.sdk.tasks.RasNetworkTask
import com.valsaro.ras.utils.Utility
import com.valsaro.remreporting.RemTask
import okhttp3.Response

internal open class AuthCodeTask(
    val datToken: String,
    var userId: String?,
    val accountId: String?,
    runTimeData: RasRunTimeData,
    oauthParamsMap: Map<String, String>
) : RasNetworkTask(runTimeData, oauthParamsMap) {

    @Throws(SDKSystemException::class)
    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {
        // If either id is missing, a not-me user's id replaces userId; accountId stays as given,
        // so line_id may still be null.
        if (userId.isNullOrEmpty() || accountId.isNullOrEmpty()) {
            if (runTimeData.isNotMeUser) {
                userId = runTimeData.notMeUserId
            }
        }

        val sessionIdPref = if (runTimeData.isNotMeUser) runTimeData.notMeSessionId
        else RasPrefsData.getOrCreateInstance().readString("com.valsaro.rassdk_session_id", null)

        val authRequest = AuthCodeRequest(
            trans_id = runTimeData.transId,
            line_id = accountId,
            user_id = userId,
            password = null,
            sso_session_id = sessionIdPref,
            client_id = runTimeData.clientId
        )
        val jsonReq = JsonUtils.gson.toJsonTree(authRequest) as JsonObject
        // The device info is turned into a string and parsed again, so it is added under "device"
        // as a parsed JSON element rather than as a plain string.
        val deviceInfo = Utility.buildDeviceInfo(AsdkContextProvider.getContext()).toString()
        jsonReq.add("device", JsonParser.parseString(deviceInfo))
        jsonReq.addCommonFields()
        return executeRequest(opData, jsonReq, "API_AUTH_CODE", "auth_code", datToken)
    }

    override fun parseResponse(
        jsonReqObject: JsonObject?,
        response: Response,
        opData: HashMap<String, Any>
    ): Result<*> {
        response.body?.string()?.let {
            // The REM action is recorded before parsing, so it is logged even when parsing throws.
            updateRemAction(opData, response.code, it, jsonReqObject)
            try {
                val authCodeResponse = JsonUtils.gson.fromJson(it, AuthCodeResponse::class.java)
                val rasResult: RasResult = AuthCodeResult(authCodeResponse)
                rasResult.httpResponseCode = response.code
                rasResult.addSessionActions(RemTask.getSessionActions(opData))
                opData["AUTH_CODE_RESPONSE"] = rasResult
                return Result.Success(rasResult)
            } catch (ex: Exception) {
                AsdkLog.e(ex)
                return handleException(ex, response.code, jsonReqObject, opData)
            }
        } ?: run {
            if (!runTimeData.isNotMeUser) {
                RasPrefsData.getOrCreateInstance().remove("com.valsaro.userId")
            }
        }
        return handleErrorResponse(jsonReqObject, response, opData)
    }
}
