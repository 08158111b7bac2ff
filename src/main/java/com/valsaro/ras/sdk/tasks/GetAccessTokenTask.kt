package com.valsaro.ras.sdk.tasks

import auth.models.AccessTokenRequest
import auth.models.RasRunTimeData
import auth.models.RebellionResultTask
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.internal.InternalRequestAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.ActionTokenResult
import com.valsaro.ras.sdk.RasAgentInternal
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.sdk.models.accesstoken.V3TokenRequestResponse
import com.valsaro.remreporting.RemTask
import java.util.HashMap
import okhttp3.Response

/**
 * Task to get an accessToken
 *
 *
 * It takes several pieces of data to send to the RAS server to get an access token.
 *
 *
 * Some of these are passed in via the constructor and others are read from the
 * stored preferences.
 */
class GetAccessTokenTask
/**
 * Constructor for the task
 *
 * @param datToken Token passed in from the method to run the task
 * @param userId Passed in user id from the method
 * @param deviceToken Device token sent with the request
 * @param idToken the old id token
 * @param runTimeData Runtime data to store for these tasks
 * @param oauthParamsMap passed in custom oauth parameters
 */
internal constructor(
        val datToken: String,
        /**
         * @return return the user id for this task
         */
        var userId: String?,
        /**
         * @return return the device token for this task
         */
        val deviceToken: String?, private val idToken: String?, runTimeData: RasRunTimeData,
        oauthParamsMap: Map<String,String>)
    : RasNetworkTask(runTimeData, oauthParamsMap) {
   /**
     * Parses the response of the token request started in runTask.
     */
    override fun parseResponse(jsonObject: JsonObject?, response: Response, opData : HashMap<String, Any>): Result<*> {

        var body: String? = null

        if (response.body != null) {
            // An OkHttp body can be read only once, so it is read here and this string is passed
            // on instead of reading it again.
            body = response.body?.string()
        }

        if (body != null) {
            updateRemAction(opData,response.code, body, jsonObject)

            val result = V3TokenRequestResponse(body)

            // The rebellion check comes first, then the action token, then the access token. The
            // first one present decides the result.
            if (result.isValid) {
                //Check the push values of the direct id token, if any
                val idTokens = result.accessTokenResponse()?.getIdTokens()
                if (idTokens != null) {
                    val idTokenDirect = idTokens["id_token.direct"]
                    if (idTokenDirect != null) {
                        InternalRequestAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment)).checkPushValues(idTokenDirect, "passwordAuth")
                    }
                }

                //If we are rebellious.
                if (result.isRebellion) {
                    //We are rebellious.  The rebellion result task runs next.

                    @Suppress("UNCHECKED_CAST")
                    successTask = RebellionResultTask(datToken,userId, deviceToken, runTimeData, this.oauthParamsMap as Map<String, String>,RasAgentInternal.RebellionResult(response, jsonObject ?: JsonObject()))
                    // Nothing is stored in opData on this path, unlike the action and access token
                    // paths.
                    return Result.Success(RasAgentInternal.RebellionResult(response, jsonObject ?: JsonObject()))
                }
                //Get the action result.
                var actionResult = result.actionTokenResponse()
                if (actionResult != null) {
                    var actionTokenResult =
                            ActionTokenResult(actionResult)
                    actionTokenResult.httpResponseCode = response.code
                    actionTokenResult.addSessionActions(RemTask.getSessionActions(opData))
                    // Both action and access results go under the same "AccessTokenResult" key, so
                    // later steps find whichever one came back. The map holds this same object, so
                    // adding session actions before or after the put gives the same data.
                    opData.put("AccessTokenResult", actionTokenResult)

                    return Result.Success(actionTokenResult)
                }


                //Get the access token result.
                var accessTokenResult = result.accessTokenResponse()
                if (accessTokenResult != null) {
                    var myAccessTokenResult =
                            AccessTokenResult(accessTokenResult)
                    myAccessTokenResult.httpResponseCode = response.code
                    opData.put("AccessTokenResult", myAccessTokenResult)
                    myAccessTokenResult.addSessionActions(RemTask.getSessionActions(opData))
                    return Result.Success(myAccessTokenResult)
                }
            } else {
                //We have a json error.
                val exception = result.exception
                if (exception != null) {
                    // The value from handleException is not returned here. Control still falls
                    // through to handleFailure.
                    handleException(exception, response.code, jsonObject, opData)
                }
            }
        }
        // This is reached when there is no body, when the response is invalid, or when it is valid
        // but has no rebellion, action or access result.
        return handleErrorResponse(jsonObject, response, opData)

    }


    /**
     * Create an access token request for the auth server.  This is used by the access token task.
     *
     * @return the json object version of the request to try to get an access token with.
     */
    private suspend fun createAccessTokenRequest(): JsonObject? {
        //If we have no user id here, we use the not-me user id or the stored one.

        if (userId.isNullOrEmpty()) {
            // The stored id is read first. A not-me user id then replaces it, even when a stored
            // id exists.
            userId = RasPrefsData.getOrCreateInstance().readString("com.valsaro.userId", null)
            if (runTimeData.isNotMeUser) {
                userId = runTimeData.notMeUserId
            }
        }
        if (userId == null) {
            // With no user id, runTask reports an unknown error and sends no request.
            return null
        }
        //Here we take the id token that was passed in or,
        //if there is none, the older sso session id.
        var id_token: String? = idToken
        if (id_token == null) {
            // The stored SSO session id is used only when the caller passed no id token. It may
            // still be null.
            id_token = getSSOSessionId()
        }
        //Now we write the user id.

        if (!runTimeData.isNotMeUser) {
            // The stored user id is written only for the device's own user, so a not-me id never
            // replaces it.
            RasPrefsData.getOrCreateInstance().writeString("com.valsaro.userId", userId!!)
        }


        //Now we create the actual request.
        val device = DeviceUtils.createAndroidDevice(runTimeData.sdkVersion)

        val accessTokenRequest = AccessTokenRequest(
                runTimeData.clientId, device, id_token, runTimeData.transId, deviceToken, userId!!.toString(),runTimeData.isKeepMeLogin, runTimeData.isWebSession)

        val requestParams = JsonUtils.gson.toJsonTree(accessTokenRequest) as JsonObject


        for (key in oauthParamsMap.keys) {
            val encryptedParam = oauthParamsMap.getValue(key)
            // The oauth params are added after serialization. A key equal to a request field name
            // replaces that field's value.
            requestParams.addProperty(key, encryptedParam?.toString())
        }


        return requestParams
    }

    /**
     * This is used to get the session id sso.  This is used when no id token
     * was passed in.
     *
     * @return the session id or null if it does not exist
     */
    private suspend fun getSSOSessionId(): String? {

        //Get the json string from the prefs
        var sso_session_id: String? = null
        var jsonString: String? = RasPrefsData.getOrCreateInstance().readString("com.valsaro.rassdk.accesstoken")
        var token: AccessToken? = null
        if (jsonString != null) {
            try {
                token = JsonUtils.gson.fromJson<AccessToken>(jsonString, AccessToken::class.java)
            } catch (e : Exception){
                // An unreadable stored token is treated as no token.
                token = null
            }


        }
        if (token != null) {
            // The stored session id is used only while its SSO session is live. Otherwise this
            // returns null.
            if (token.hasSsoSessionNotExpired()) {
                //We do not have an old expired one,
                sso_session_id = token.sso_session_id
            }
        }

        return sso_session_id
    }


    /**
     * The method to override for the task to do what it does.
     *
     * @param opData the operation data
     * @param result The result of the previous operation, if any
     * @return The result of the operation
     */
    override suspend fun runTask(opData : HashMap<String, Any>, result: Result<*>?): Result<*> {
        // The code is 0 because no HTTP call was made. The empty JsonObject stands in for the
        // missing response body.
        val accessTokenRequest = createAccessTokenRequest() ?: return handleException(
            CustomException.TMOUnknownError(),
            0,
            JsonObject(),
            opData
        )
         return this.executeRequest(opData, accessTokenRequest, "API_TOKEN", "ras", datToken)
    }
}
