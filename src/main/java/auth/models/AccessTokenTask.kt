/*
 * Turns the token result left in tempData by an earlier step into this task's Result, and persists
 * what that result carries. An AccessTokenResult that holds a token has the token's JSON saved to
 * RasPrefsData. Unless its statusCode is "303", its session and user fields then go either onto
 * runTimeData (for not-me users) or into preferences. An ActionTokenResult passes straight through
 * as success, and any other result type yields a FallBackLoginException error.
 */
package auth.models

import com.valsaro.commonssdk.Result
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.ActionTokenResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult

class AccessTokenTask(runTimeData: RasRunTimeData) :
    NoResultTask(runTimeData) {

    override suspend fun runTask(tempData: java.util.HashMap<String, Any>, prevTaskResult: Result<*>?): Result<*> {

        return when (val accessTokenResult =
            tempData["AccessTokenResult"] as RasResult) {
            is AccessTokenResult -> {
                // An AccessTokenResult without a token fails the task with an
                // AuthorizationException instead of succeeding.
                if (accessTokenResult.accessToken == null) {
                    Result.ExceptionError(ServiceException.AuthorizationException())
                } else {
                    val accessToken = accessTokenResult.accessToken
                    (runTimeData.let {
                        if (accessToken != null) {
                            val prefs = RasPrefsData.Companion.getOrCreateInstance()
                            // The token JSON is written before the status check, so it is stored
                            // even when statusCode is "303".
                            prefs.writeString(
                                "com.valsaro.rassdk.accesstoken",
                                accessToken.toJsonString()
                            )
                            with(accessToken) {
                                if (statusCode != "303") {
                                    // Not-me session data stays in memory on runTimeData only, and
                                    // its userId is derived with false whatever isMsisdnOptional
                                    // says.
                                    if (it.isNotMeUser) {
                                        it.notMeSessionId = sso_session_id
                                        it.notMeSessionTtl = sso_session_ttl
                                        it.notMeUUID = uuid
                                        it.notMeUserId = getUserId(false)
                                    } else {
                                        val msisdnOptional = it.isMsisdnOptional
                                        val userId = getUserId(msisdnOptional)
                                        // With isMsisdnOptional true and a non-null userId, that
                                        // id is stored. With it false, this key is left untouched.
                                        // A null userId falls back to user_input when that is
                                        // non-empty.
                                        if (userId != null) {
                                            if (msisdnOptional) {
                                                prefs.writeString("com.valsaro.access_token.userId", userId)
                                            }
                                        } else {
                                            if (!user_input.isNullOrEmpty()) {
                                                prefs.writeString(
                                                    "com.valsaro.access_token.userId",
                                                    user_input
                                                )
                                            }
                                        }
                                        val msisdnOpt = it.isMsisdnOptional
                                        // Each field is written only when it is non-null, so a
                                        // token lacking, say, uuid leaves the previously stored
                                        // uuid in place.
                                        with(RasPrefsData.Companion.getOrCreateInstance()) {
                                            sso_session_id?.let { writeString("com.valsaro.rassdk_session_id", it) }
                                            sso_session_ttl?.let {
                                                writeString(
                                                    "com.valsaro.rassdk_session_ttl",
                                                    it
                                                )
                                            }
                                            uuid?.let { writeString("com.valsaro.uuid", it) }
                                            val userIdt = getUserId(msisdnOpt)
                                            userIdt?.let { writeString("com.valsaro.userId", it) }
                                        }
                                    }
                                }
                            }
                        } else
                            if (!it.isNotMeUser)
                                RasPrefsData.Companion.getOrCreateInstance()
                                    .remove("com.valsaro.userId")
                    }.let { Result.Success(accessTokenResult) })
                }

            }
            is ActionTokenResult -> {
                // An ActionTokenResult is returned without touching preferences or runTimeData.
                Result.Success(accessTokenResult)
            }
            else -> {
                // Any other RasResult subtype ends the task with a FallBackLoginException error.
                Result.ExceptionError(ServiceException.FallBackLoginException())
            }
        }
    }
}
