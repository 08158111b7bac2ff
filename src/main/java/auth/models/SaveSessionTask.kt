/*
 * Merges a saved access token with an SSO auth-code response into a final token carrying session
 * id, authorization code and a GMT expiry string. It then persists that token with the raw session
 * JWT through RasPrefs and returns it wrapped in Result.Success.
 */
package auth.models

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.utils.RasPrefs

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class SaveSessionTask(runTimeData: RasRunTimeData) : RasBaseTask(result = NoResult(), runTimeData = runTimeData) {
    override suspend fun runTask(taskInput: HashMap<String, Any>, currentResult: Result<*>?): Result<*>? {
        // Unchecked casts: a missing key or wrong type throws instead of yielding a failure
        // result.
        val accessToken = taskInput["SAVED_ACCESS_TOKEN"] as AccessToken
        val authSSOSuccessResponse = taskInput["AUTH_CODE_SSO_RESPONSE"] as AuthCodeSSOSuccessResponse
        val sessionId = authSSOSuccessResponse.parseSessionJwt().payload.sessionInfo.sessionId
        val expiredAt = authSSOSuccessResponse.parseSessionJwt().payload.exp
        // exp is epoch seconds; times 1000 gives milliseconds, e.g. 1700000000.0 becomes
        // 1700000000000.
        val instant = Date((expiredAt * 1000).toLong())
        // Fixed US locale and GMT keep the string independent of device settings.
        val date: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz",
            Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        val sessionExpired = date.format(instant)
        AsdkLog.d("Session expire at: $sessionExpired")
        val finalToken = accessToken.copy(
            sso_session_id = sessionId,
            code = authSSOSuccessResponse.authorizationCode,
            sso_session_ttl = sessionExpired
        )
        val accessTokenResult = AccessTokenResult(finalToken)
        val finalResult = Result.Success(accessTokenResult)
        RasPrefs.getSharedInstance().writeAccessTokenAndSessionDetails(finalToken, authSSOSuccessResponse.sessionJWTString)
        return finalResult
    }

}
