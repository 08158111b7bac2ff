/*
 * Logs the user out by sending the current SSO session id to the logout endpoint and clearing the
 * local session. runTask builds the request before clearing, because the request reads the session
 * id that clearSession removes. It clears before the network call, so the local session is gone
 * even if the call fails. runTimeData.isNotMeUser decides which session is read and cleared: the
 * in-memory not-me fields or the stored session keys.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.LogoutResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.models.logout.LogoutRequest
import com.valsaro.remreporting.RemTask
import auth.models.RasRunTimeData
import java.util.HashMap
import okhttp3.Response

class LogoutTask(
    val datToken: String,
    rasRunTimeData: RasRunTimeData,
    oauthParamsMap: Map<String, Any?>
) : RasNetworkTask(rasRunTimeData, oauthParamsMap) {

    override fun parseResponse(requestBody: JsonObject?, response: Response, opData: HashMap<String, Any>): Result<*> {
        // Any readable body produces LogoutResult(true); here the status code only goes to
        // updateRemAction and is not checked.
        response.body?.string()?.let { content ->
            updateRemAction(opData, response.code, content, requestBody)
            try {
                val result = LogoutResult(true)
                result.addSessionActions(RemTask.getSessionActions(opData))
                return Result.Success(result)
            } catch (e: Exception) {
                AsdkLog.e(e)
                handleException(e, response.code, requestBody, opData)
            }
        }
        // A null body goes to handleErrorResponse.
        return handleErrorResponse(requestBody, response, opData)
    }

    fun clearSession() {
        runTimeData.apply {
            // For a not-me user only the in-memory fields are reset, and the stored session id,
            // TTL, access token and auth code are left in place.
            if(isNotMeUser) {
                isNotMeUser = false
                notMeSessionId = ""
                notMeSessionTtl = ""
                notMeUserId = ""
            } else {
                RasPrefsData.getOrCreateInstance().remove("com.valsaro.rassdk_session_id")
                RasPrefsData.getOrCreateInstance().remove("com.valsaro.rassdk_session_ttl")
                RasPrefsData.getOrCreateInstance().remove("com.valsaro.rassdk.accesstoken")
                RasPrefsData.getOrCreateInstance().remove("com.valsaro.rassdk.authcode")
            }
        }
    }

    fun buildLogoutRequest(): JsonObject {
        val sessionId = if(runTimeData.isNotMeUser) {
            runTimeData.notMeSessionId
        } else {
            // readString falls back to null, so with no stored session id the request carries a
            // null sso_session_id.
            RasPrefsData.getOrCreateInstance().readString("com.valsaro.rassdk_session_id", null)
        }
        val logoutRequest = LogoutRequest(
            client_id = runTimeData.clientId,
            trans_id = runTimeData.transId,
            sso_session_id = sessionId
        )

        // The Gson tree is cast to JsonObject, and the common fields are added to it before it is
        // returned.
        return (JsonUtils.getGson().toJsonTree(logoutRequest) as JsonObject)
            .also {
                it.addCommonFields()
            }
    }

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {
        try {
            val logoutRequest = buildLogoutRequest()
            clearSession()
            return executeRequest(opData, logoutRequest, "API_LOGOUT", "ras", datToken)
        } catch (e: Exception) {
            // Failures in building the request or in the call are reported with status 0 and an
            // empty JSON body; by then clearSession may already have run.
            return handleException(e, 0, JsonObject(), opData)
        }
    }
}
