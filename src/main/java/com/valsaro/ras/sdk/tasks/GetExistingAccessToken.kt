/*
 * Returns the stored access token wrapped in AccessTokenResult when RasPrefsData reports a valid
 * one, and otherwise an AccessTokenExpired error; no network call is made, and parameters and
 * currentResult are unused.
 */
package com.valsaro.ras.sdk.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasAgentInternal
import com.valsaro.ras.sdk.RasPrefsData
import auth.models.RasBaseTask
import auth.models.RasRunTimeData

class GetExistingAccessToken(runTimeData: RasRunTimeData) : RasBaseTask(NoResult(), runTimeData) {

    override suspend fun runTask(
        parameters: HashMap<String, Any>,
        currentResult: Result<*>?
    ): Result<*> {
        val accessToken = RasPrefsData.getValidAccessToken()
        return if (accessToken == null)
            Result.Error(RasAgentInternal.AccessTokenExpired())
        else
            Result.Success(AccessTokenResult(accessToken))
    }
}
