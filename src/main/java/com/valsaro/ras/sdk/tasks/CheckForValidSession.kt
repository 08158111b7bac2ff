package com.valsaro.ras.sdk.tasks

import auth.models.RasBaseTask
import auth.models.RasRunTimeData
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.models.AccessToken
import java.util.HashMap

/**
 * Task that parses the stored access data.  It returns the access token if it is
 * valid and its SSO session has not expired.
 *
 *
 * If it fails, it clears the stored session id and session TTL and returns an exception.
 */
class CheckForValidSession
/**
 * Constructor
 *
 * @param runTimeData runtime data for the task
 */(runTimeData: RasRunTimeData) : RasBaseTask(NoResult(), runTimeData) {


    /**
     * The method to override for the task to do what it does.
     *
     * @param result The result of the previous operation, if any
     * @return The result of the operation
     */
    override suspend fun runTask(opData : HashMap<String, Any>, result: Result<*>?): Result<*> {
        // readString returns null when nothing is stored, and the code then goes straight to the
        // no-session path.
        val jsonString = RasPrefsData.getOrCreateInstance().readString("com.valsaro.rassdk.accesstoken")
        var token: AccessToken? = null
        if (jsonString != null) {
            try {
                token = JsonUtils.gson.fromJson<AccessToken>(jsonString, AccessToken::class.java)
            } catch(e: Exception){
                // An unreadable stored token is treated as no session.
                token = null
            }

        }

        // Only a token that parsed and whose SSO session has not expired counts as a session. A
        // missing or unreadable token clears the stored data just like an expired one.
        if (token != null && !token.hasSsoSessionExpired()) {
            return Result.Success(AccessTokenResult(token))
        }
        //No valid session: clear the stored session data and report NO_SESSION.
        RasPrefsData.getOrCreateInstance().remove("com.valsaro.rassdk_session_id")
        // The session id and TTL are removed together, so neither is left behind once the session
        // is gone.
        RasPrefsData.getOrCreateInstance().remove("com.valsaro.rassdk_session_ttl")
        ExceptionHandler.reset()
        // The error description comes from the code itself, so the message always matches
        // NO_SESSION.
        var error = ExceptionCode.NO_SESSION
        val exception = ExceptionHandler.createCustomException(error, error.errorDescription)
        return Result.ExceptionError(exception)

    }

}
