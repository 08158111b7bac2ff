/*
 * Records a received auth code and clears the session state that came before it. For a not-me user
 * only the in-memory not-me fields on runTimeData are cleared; otherwise the persisted preferences
 * are changed.
 */
package auth.models

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.AuthCodeResult
import com.valsaro.ras.sdk.RasPrefsData

class AuthCodeTask2(runTimeData: RasRunTimeData) : NoResultTask(runTimeData) {

    override suspend fun runTask(
        tempData: java.util.HashMap<String, Any>,
        prevTaskResult: Result<*>?
    ): Result<*> {
        val authCodeResult = tempData["AUTH_CODE_RESPONSE"] as AuthCodeResult

        // With no auth code nothing is changed, yet the task still succeeds with the same result.
        authCodeResult.authCode?.let {
            if (runTimeData.isNotMeUser) {
                runTimeData.notMeSessionId = null
                runTimeData.notMeSessionTtl = null
                runTimeData.notMeUUID = null
                runTimeData.notMeUserId = null
            } else {
                with(RasPrefsData.Companion.getOrCreateInstance()) {
                    writeString(
                        "com.valsaro.rassdk.authcode",

                        JsonUtils.gson.toJson(it)
                    )
                    // Null is passed for the session id, ttl and uuid keys, while the stored
                    // userId key is left as it was.
                    writeString("com.valsaro.rassdk_session_id", null)
                    writeString("com.valsaro.rassdk_session_ttl", null)
                    writeString("com.valsaro.uuid", null)
                }
            }
        }

        return Result.Success(authCodeResult)
    }
}
