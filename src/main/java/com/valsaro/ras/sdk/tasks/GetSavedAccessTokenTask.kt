/*
 * Checks for a locally saved access token and either passes it on or reports that there is no
 * session. A token counts only while its SSO session has not expired. A valid token is also put
 * into opData under SAVED_ACCESS_TOKEN, where other steps that share opData can read it. When the
 * token is missing or expired, its stored entry is removed and a NoSessionException error is
 * returned.
 */
package com.valsaro.ras.sdk.tasks

import auth.models.RasBaseTask
import auth.models.RasRunTimeData
import com.valsaro.commonssdk.Result
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.utils.RasPrefs
import java.util.HashMap

class GetSavedAccessTokenTask(rasRunTimeData: RasRunTimeData) : RasBaseTask(NoResult(), rasRunTimeData) {

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*> {

        val accessToken = RasPrefs.getSharedInstance().getAccessToken()
        // Return access token if available and is still valid
        if(accessToken != null && !accessToken.hasSsoSessionExpired()) {
            opData["SAVED_ACCESS_TOKEN"] = accessToken
            return Result.Success(AccessTokenResult(accessToken))
        } else {
            // Clear any local cache, if any
            RasPrefs.getSharedInstance().remove("com.valsaro.rassdk.accesstoken")
            // Return failure
            return Result.ExceptionError(CustomException.NoSessionException(ExceptionCode.NO_SESSION.errorCode, ExceptionCode.NO_SESSION.errorDescription))
        }
    }
}
